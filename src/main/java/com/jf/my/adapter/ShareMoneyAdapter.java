/*
 * Shows shareable images, each with a tick control, in a RecyclerView, and tracks selection
 * through each ImageInfo's isChecked flag. The constructor copies the given list. updateItems
 * replaces it only when the new list is non-empty, and it does not notify the view. Tapping the
 * tick area flips the item's flag, clears every other item's flag in single-choice mode, informs
 * the listener and refreshes all rows. Tapping the image opens a pager over the pictures, starting
 * at that position.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.Module.common.Activity.ImagePagerActivity;
import com.jf.my.R;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.LoadImgUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ShareMoneyAdapter extends RecyclerView.Adapter<ShareMoneyAdapter.ViewHolder> {


    private Context context;
    private LayoutInflater inflater;


    //单选效果
    private boolean singleChoice;

    /**
     * The list holds the same ImageInfo objects the caller passed in, so isChecked flags changed
     * here are visible through the caller's references too.
     */
    private List<ImageInfo> items = new ArrayList<>();

    /**
     * beans must be non-null, because addAll on null throws.
     */
    public ShareMoneyAdapter(Context context, List<ImageInfo> beans, boolean singleChoice) {
        inflater = LayoutInflater.from(context);
        items.clear();
        items.addAll(beans);
        this.singleChoice = singleChoice;
        this.context = context;
    }


    public void updateItems(List<ImageInfo> beans) {
        // Null or empty input keeps the current items. No notify call is made here, so the caller
        // must refresh the view to show a replacement.
        if (beans == null || beans.size() == 0) {
            return;
        }
        items.clear();
        items.addAll(beans);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position, boolean checkState);
    }


    /**
     * Public and also settable through setItemClickListener. When it is null, tick taps still
     * toggle and refresh but report to no one.
     */
    public OnRecyclerViewItemClickListener itemClickListener = null;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_share_money, parent, false);
        ViewHolder indexViewHolder = new ViewHolder(view);
        indexViewHolder.imageView = view.findViewById(R.id.id_index_gallery_item_image);
        indexViewHolder.radioButton = view.findViewById(R.id.rb_tick);
        indexViewHolder.tickLayout = view.findViewById(R.id.rl_tick);
        return indexViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ViewHolder holder, final int position) {
        if (position < 0 || items.size() < position) {
            return;
        }
        ImageInfo copyrightGoodsBean = items.get(position);
        if (copyrightGoodsBean == null) {
            return;
        }
        // getPicture must be non-null because startsWith is called on it. Values starting with
        // "http" load from the network, and anything else is treated as a local image path.
        if (copyrightGoodsBean.getPicture().startsWith("http")) {
            LoadImgUtils.loadImage(context, holder.imageView, copyrightGoodsBean.getPicture());
        } else {
            LoadImgUtils.loadLocalImage(context, holder.imageView, copyrightGoodsBean.getPicture());
        }
        final ImageInfo info = copyrightGoodsBean;
        final ViewHolder finalHolder = holder;

        holder.tickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The flag is flipped before the listener runs, so the checkState passed on is the
                // new state.
                info.isChecked = !info.isChecked;
                finalHolder.radioButton.setChecked(info.isChecked);
                // In single-choice mode, every item except this position gets its flag set to
                // false. Checking one item therefore unchecks the rest in the data.
                if (singleChoice) {
                    for (int i = 0; i < items.size(); i++) {
                        if (i != position) {
                            ImageInfo imageInfo = items.get(i);
                            imageInfo.isChecked = false;
                            finalHolder.radioButton.setChecked(false);
                        }
                    }
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, info.isChecked);
                }
                // A full refresh rebinds every row, and the setChecked call at the end of bindItem
                // makes each radio button show its own item's flag again.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Collects the picture of every non-null item so the pager can swipe through the
                // whole set, opening at this item's position.
                ArrayList<String> sss = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    ImageInfo imageInfo = items.get(i);
                    if (imageInfo != null) {
                        sss.add(imageInfo.getPicture());
                    }
                }
                ImagePagerActivity.start(context, sss, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // This runs after the listeners are attached, so a recycled holder always shows the flag
        // of the item now bound to it.
        holder.radioButton.setChecked(info.isChecked);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RadioButton radioButton;
        RelativeLayout tickLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
