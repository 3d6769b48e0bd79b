/*
 * Shows a category's goods sources as a selectable row and reports each new choice. The owner
 * hands in one ItemSourceData per category. The adapter shows a copy of its list but keeps
 * selectedPosition inside that object, so the choice survives switching between categories. A
 * click on another row stores its position there, redraws every row so the highlight moves, and
 * calls the listener. getSelectedItemSource reads the chosen source code for the next request.
 */
package com.jf.my.main.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.R;
import com.jf.my.pojo.live.GraphicLiveItemSourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of goods sources (platforms) above the graphic live list of a category; one source is
 * selected at a time and filters the list.
 */
public class GraphicLiveItemSourceAdapter extends BaseQuickAdapter<GraphicLiveItemSourceBean, BaseViewHolder> {

    /**
     * The sources of one category with the position chosen there, kept per category so that a tab
     * switch shows its own choice again.
     */
    public static class ItemSourceData {
        private final List<GraphicLiveItemSourceBean> list;
        /**
         * Starts at 0, the first source. Within this class only the click handler in convert
         * writes it.
         */
        private int selectedPosition;

        public ItemSourceData(List<GraphicLiveItemSourceBean> list) {
            // A null list becomes an empty one, so the adapter's reads never meet null.
            this.list = list == null ? new ArrayList<GraphicLiveItemSourceBean>() : list;
        }

        public List<GraphicLiveItemSourceBean> getList() {
            return list;
        }
    }

    public interface OnItemSourceSelectListener {
        void onItemSourceSelect(GraphicLiveItemSourceBean bean);
    }

    private ItemSourceData mItemSourceData;
    private OnItemSourceSelectListener mListener;

    public GraphicLiveItemSourceAdapter() {
        super(R.layout.item_graphic_live_item_source, new ArrayList<GraphicLiveItemSourceBean>());
    }

    public void setOnItemSourceSelectListener(OnItemSourceSelectListener listener) {
        mListener = listener;
    }

    public void setItemSourceData(ItemSourceData itemSourceData) {
        mItemSourceData = itemSourceData;
        // The adapter gets its own copy, so changes to the adapter's data leave the category's
        // list alone. Null data gives an empty row, and the selection then reads as 0.
        setNewData(itemSourceData == null ? new ArrayList<GraphicLiveItemSourceBean>() : new ArrayList<>(itemSourceData.list));
    }

    public int getSelectedPosition() {
        return mItemSourceData == null ? 0 : mItemSourceData.selectedPosition;
    }

    /**
     * The source code of the chosen entry; 0 (all sources) while the category has none.
     */
    public int getSelectedItemSource() {
        if (mItemSourceData == null || mItemSourceData.list.isEmpty()) {
            return 0;
        }
        // Clamps a stale position to the last entry: with position 3 and a two-entry list, the
        // code of entry 1 is returned.
        int position = Math.min(mItemSourceData.selectedPosition, mItemSourceData.list.size() - 1);
        return mItemSourceData.list.get(position).getItemSource();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GraphicLiveItemSourceBean item) {
        TextView name = helper.getView(R.id.tv_item_source);
        name.setText(item.getItemSourceName());
        // The highlight is decided on every bind from the stored position, which is why a click
        // redraws all rows rather than just two.
        boolean selected = helper.getAdapterPosition() == getSelectedPosition();
        name.setBackgroundColor(ContextCompat.getColor(mContext, selected ? R.color.color_FFD800 : R.color.color_F6F6F6));
        name.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.color_333333 : R.color.color_666666));
        helper.itemView.setOnClickListener(v -> {
            int position = helper.getAdapterPosition();
            // Ignores missing data, a row with no position (-1) and a tap on the current choice,
            // so the listener fires only on a real change.
            if (mItemSourceData == null || position < 0 || position == mItemSourceData.selectedPosition) {
                return;
            }
            mItemSourceData.selectedPosition = position;
            // Rebinds every row so the old highlight clears and the new one shows.
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onItemSourceSelect(item);
            }
        });
    }
}
