/*
 * Shows one FloorChildInfo per row, with a picture, a main title and a subtitle. setItems or
 * clearItems replace the list and redraw every row, and bindItem fills each holder and attaches a
 * click listener to the row layout. A click builds an ImageInfo from the item, sends a click event
 * and a BigData event whose model is "109_" plus the floor id, and then navigates with
 * ImageJumpUtils. For that to work, the Context must be an Activity.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.jf.my.pojo.FloorChildInfo;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.navigation.ImageJumpUtils;

import java.util.ArrayList;
import java.util.List;

public class FloorThreeAdapter extends RecyclerView.Adapter<FloorThreeAdapter.FloorThreeViewHolder> {
    private List<FloorChildInfo> items = new ArrayList<FloorChildInfo>();
    private FragmentManager fragmentManager;
    private LayoutInflater inflater;
    private Context context;
    private int screenWidth = 0;
    /**
     * Read only inside the click listener, so its value at click time is used; it stays 0 until
     * setFloorId is called.
     */
    private int floorId;

    @Override
    public void onBindViewHolder(@NonNull FloorThreeViewHolder holder, int i) {
        bindItem(holder, i);
    }

    @NonNull
    @Override
    public FloorThreeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public FloorThreeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<FloorChildInfo> data) {
        // A null list is ignored, leaving the current rows; an empty list clears them.
        if (data != null) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    public FloorThreeViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root's layout params are not generated from the
        // RecyclerView at this point.
        View view = inflater.inflate(R.layout.item_floor_three, null, false);
        if (view != null) {
            FloorThreeViewHolder viewHolder = new FloorThreeViewHolder(view);
            return viewHolder;
        }
        return null;
    }

    public void bindItem(@NonNull FloorThreeViewHolder viewHolder, final int position) {
        final FloorChildInfo childInfo = items.get(position);
        // Empty texts are skipped rather than cleared, so recycled holders can show stale titles.
        if (!TextUtils.isEmpty(childInfo.getMainTitle())) {
            viewHolder.mainTitle.setText(childInfo.getMainTitle());
        }

        if (!TextUtils.isEmpty(childInfo.getSubTitle())) {
            viewHolder.subTitle.setText(childInfo.getSubTitle());
        }

        // Without a picture the drawable is cleared, unlike the titles, so a recycled holder never
        // shows an old image.
        if (!TextUtils.isEmpty(childInfo.getPicture())) {
            LoadImgUtils.load(context, viewHolder.image, childInfo.getPicture());
        } else {
            viewHolder.image.setImageDrawable(null);
        }

        // Each bind replaces the listener on itemLayout; the captured childInfo and position
        // belong to the current row.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageInfo image = JsonUtil.toImageInfo(childInfo);

                // The position is sent 0-based here and 1-based in the BigData event below, so row
                // 0 appears as 0 and "1".
                SensorsDataUtil.getInstance().trackClick("109_"+ floorId, position, childInfo.getSubTitle(), "", "");
                SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                        .setImageInfo(image)
                        .setModel("109_" + floorId)
                        .setPosition(String.valueOf(position + 1))
                        .setPageId("100_1")
                        .setElement_name(childInfo.getMainTitle()+"_"+childInfo.getSubTitle())
                );
                // The cast fails when the adapter was built with a Context that is not an
                // Activity.
                ImageJumpUtils.jump((Activity) context, JsonUtil.toImageInfo(childInfo));
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FloorThreeViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView mainTitle;
        private TextView subTitle;
        private LinearLayout itemLayout;

        /**
         * Caches the image, both titles and the clickable layout; the ids must exist in
         * item_floor_three.
         */
        public FloorThreeViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            mainTitle = itemView.findViewById(R.id.itemMainTitle);
            subTitle = itemView.findViewById(R.id.itemSubTitle);
            itemLayout = itemView.findViewById(R.id.itemLayout);
        }
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }


}
