/*
 * Keeps a set of checked row indexes. A tap toggles its row, tells the listener, and redraws all
 * rows. setAllSelected fills or empties the set, and getSelectedGoods reads it in list order.
 * Because the set holds positions, not goods, it is cleared whenever setGoods replaces the list.
 */
package com.jf.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.jf.my.pojo.ShopGoodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Goods of a circle post with a check box each, for choosing whose links (or commands) are copied.
 */
public class CicleCopyGoodsAdapter extends RecyclerView.Adapter<CicleCopyGoodsAdapter.ViewHolder> {

    private OnItemSelectedListener itemSelectedListener;
    private List<ShopGoodInfo> goods;
    /**
     * The last row toggled, -1 for none.
     */
    private int selectedPosition = -1;
    /**
     * Row indexes into goods. They only mean something for the current list.
     */
    private final Set<Integer> selected = new HashSet<>();

    public CicleCopyGoodsAdapter(List<ShopGoodInfo> goods) {
        // A null list becomes an empty one, so getItemCount and the loops never see null.
        this.goods = goods == null ? new ArrayList<ShopGoodInfo>() : goods;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A negative value also clears the checks. This does not redraw; the caller must refresh
        // the list.
        if (selectedPosition < 0) {
            selected.clear();
        }
    }

    public void setGoods(List<ShopGoodInfo> goods) {
        this.goods = goods == null ? new ArrayList<ShopGoodInfo>() : goods;
        // The old indexes would point at the wrong goods, so they are dropped.
        selected.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_copy_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ShopGoodInfo good = goods.get(position);
        holder.shopName.setText(good.getTitle());
        // The check mark is drawn from the set, so redraws keep it right for reused views.
        holder.checkImage.setSelected(selected.contains(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                selectedPosition = position;
                // remove returns true when the row was checked, so it is now unchecked. Example:
                // tapping checked row 2 removes it and reports false, and a second tap adds it
                // back and reports true.
                boolean nowSelected = !selected.remove(position);
                if (nowSelected) {
                    selected.add(position);
                }
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(good, nowSelected);
                }
                // Redraws every row rather than one.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkImage;
        public TextView shopName;

        public ViewHolder(View itemView) {
            super(itemView);
            checkImage = itemView.findViewById(R.id.iv_check);
            shopName = itemView.findViewById(R.id.tv_shop);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ShopGoodInfo good, boolean selected);
    }

    public void setAllSelected(boolean allSelected) {
        selected.clear();
        if (allSelected) {
            // Fills in every index 0 to size−1. An empty list leaves the set empty.
            for (int i = 0; i < goods.size(); i++) {
                selected.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public boolean hasSelected() {
        return !selected.isEmpty();
    }

    /**
     * The chosen goods in list order.
     */
    public List<ShopGoodInfo> getSelectedGoods() {
        List<ShopGoodInfo> result = new ArrayList<>();
        // Walks the list instead of the set, so the result follows row order, not tap order.
        for (int i = 0; i < goods.size(); i++) {
            if (selected.contains(i)) {
                result.add(goods.get(i));
            }
        }
        return result;
    }
}
