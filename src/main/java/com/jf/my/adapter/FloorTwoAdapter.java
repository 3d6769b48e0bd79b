/*
 * Shows a list of FloorChildInfo entries as cards, each with a main title, a subtitle, an optional
 * label and a picture, and opens the entry's target when a card is tapped. Callers fill the list
 * through setItems or clearItems, and both refresh the whole list. RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder, which pass the work to createHolder and bindHolder.
 * setFloorId supplies the id that click tracking reads at the moment a card is tapped, not when
 * the card is bound.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FloorTwoAdapter extends RecyclerView.Adapter {

    /**
     * Owned list of entries; setItems copies into it instead of keeping the caller's list.
     */
    private List<FloorChildInfo> items = new ArrayList<>();
    private LayoutInflater inflater;
    private int screenWidth = 0;
    private Context context;

    private FragmentManager fragmentManager;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((FloorViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The context is cast to Activity when a card is tapped, so it must be an Activity for clicks
     * to work.
     */
    public FloorTwoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and the current entries stay on screen; an empty list clears them.
     */
    public void setItems(List<FloorChildInfo> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @NonNull
    public FloorViewHolder createHolder(@NonNull ViewGroup parent, int type) {
        // Inflates without a parent, so the root's layout_ attributes from the XML are not applied
        // to the item view.
        View v = inflater.inflate(R.layout.item_floor_two, null, false);
        if (v != null) {
            return new FloorViewHolder(v);
        } else {
            return null;
        }

    }

    public void bindHolder(@NonNull FloorViewHolder holder, int position) {

        final FloorChildInfo child = items.get(position);
        // An empty title leaves the TextView untouched, so it keeps whatever text it had before
        // this bind; the subtitle and picture below follow the same rule.
        if (!TextUtils.isEmpty(child.getMainTitle())) {
            holder.mainTitle.setText(child.getMainTitle());
        }

        if (!TextUtils.isEmpty(child.getSubTitle())) {
            holder.subTitle.setText(child.getSubTitle());
        }

        // The label is the only field whose view is hidden when its value is empty.
        if (!TextUtils.isEmpty(child.getLabel())) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(child.getLabel());
        } else {
            holder.label.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(child.getPicture())) {
            LoadImgUtils.loadImage(context, holder.image, child.getPicture(), R.drawable.goods_vertical_placeholder);
        }

        // position is captured when the card is bound and used by both tracking events; floorId is
        // read only when the tap happens.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ImageInfo info = JsonUtil.toImageInfo(child);
                // The click event sends the zero-based position, while the BigData event below
                // reports position + 1. For example, the third card sends 2 here and "3" below.
                SensorsDataUtil.getInstance().trackClick("109_" + floorId, position, child.getSubTitle(), "", "");
                SensorsDataUtil.getInstance().trackBigData(new SensorsDataUtil.BigData().setImageInfo(info)
                .setModel("109_" + floorId).setPosition(String.valueOf(position + 1))
                        .setPageId("100_1").setElement_name(child.getMainTitle() + "_" + child.getSubTitle()));
                // Navigation runs after both tracking calls, and the cast needs the context to be
                // an Activity.
                ImageJumpUtils.jumpTo((Activity) context, JsonUtil.toImageInfo(child));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the five views once for each inflated item, so bindHolder can reach them through
     * fields.
     */
    static class FloorViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView mainTitle, subTitle;
        private TextView label;
        private LinearLayout layout;

        public FloorViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            mainTitle = (TextView) itemView.findViewById(R.id.itemMainTitle);
            subTitle = (TextView) itemView.findViewById(R.id.itemSubTitle);
            label = (TextView) itemView.findViewById(R.id.itemLabel);
            layout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
        }
    }

    /**
     * Used as the suffix of the tracking model name and stays 0 until setFloorId is called.
     */
    private int floorId;
    public void setFloorId(int floorId){
        this.floorId = floorId;
    }

}
