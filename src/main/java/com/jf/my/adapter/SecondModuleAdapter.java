/*
 * Shows banner images in a RecyclerView, choosing a horizontal or vertical item layout for each
 * entry from its display style. setItems and clearItems replace the adapter's own copy of the list
 * and notify the view. During binding, an entry with no picture URL or with an id of -1 hides its
 * image. Tapping any entry whose id is not -1 reports module-click and big-data analytics events
 * under module code 107, then navigates using the entry.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 banner 广告
 */
public class SecondModuleAdapter extends RecyclerView.Adapter<SecondModuleAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter's own list. setItems copies into it rather than keeping the caller's reference.
     */
    private List<ImageInfo> items = new ArrayList<>();

    public SecondModuleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<ImageInfo> items) {
        // A null list is ignored and the current items stay. An empty list clears them.
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType returns only these two values, so one of the two branches always
        // inflates a view.
        if (viewType == TYPE_HORIZONTAL) {
            view = inflater.inflate(R.layout.item_second_horizontal, parent, false);
        } else if (viewType == TYPE_VERTICAL) {
            view = inflater.inflate(R.layout.item_second_vertical, parent, false);
        }

        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.imageView = view.findViewById(R.id.image);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ViewHolder holder, final int position) {
        final ImageInfo info = items.get(position);
        // An id of -1 is treated like a missing picture: the image collapses to GONE and takes no
        // space. The click handler below also does nothing for such entries.
        if (TextUtils.isEmpty(info.getPicture()) || info.getId() == -1) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            LoadImgUtils.loadImageWithPlaceholder(context, holder.imageView, info.getPicture(), R.drawable.home_banner_placeholder);
        }

        // The listener is attached even to hidden images. The -1 check inside it is what skips
        // reporting and navigation.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (-1 != info.getId()) {
                    SensorsDataUtil.getInstance().reportModuleClick("107", position, info.getTitle(), "", "");
                    // The big-data event sends a 1-based position, so the first item is reported
                    // as "1". reportModuleClick above receives the 0-based position.
                    SensorsDataUtil.getInstance().reportBigData(new SensorsDataUtil.BigData().setImageInfo(info).setModel("107").setElement_name(info.getTitle()).setPosition((position + 1) + "").setPageId("100_1"));
                    // The context is cast to Activity, so the adapter must be built with an
                    // Activity context.
                    ImageJumpUtils.jumpTo((Activity) context, info);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static final int TYPE_HORIZONTAL = 0;
    public static final int TYPE_VERTICAL = 1;

    @Override
    public int getItemViewType(int position) {
        ImageInfo info = items.get(position);
        // Style 0 maps to horizontal and 1 maps to vertical. Any other value, or a null entry,
        // falls back to horizontal.
        if (null != info && info.getDisplayStyle() == 0) {
            return TYPE_HORIZONTAL;
        } else if (null != info && info.getDisplayStyle() == 1) {
            return TYPE_VERTICAL;
        }
        return TYPE_HORIZONTAL;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Positions at or past the end return a new empty ImageInfo instead of throwing. Negative
     * positions still reach list.get and throw.
     */
    public ImageInfo getItem(int position) {
        if (position < items.size()) {
            return items.get(position);
        } else {
            return new ImageInfo();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
