/*
 * Lists poster images stored as local file paths, each with a tick control, in a RecyclerView.
 * Selection is kept apart from the items, in a map keyed by position. The constructor seeds every
 * position as unchecked, and callers change a position through setChecked, which also refreshes
 * the list. Tick taps are only passed to the listener, so what becomes checked is decided outside
 * this class. Image taps open the image pager with the full path list and the tapped index.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.Module.common.Activity.ImagePagerActivity;
import com.jf.my.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharePosterAdapter extends RecyclerView.Adapter<SharePosterAdapter.ViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy, so the caller's later changes show up after a
     * refresh. It must be non-null because getItemCount reads its size.
     */
    private List<String> items;
    /**
     * Maps each position to its checked flag. A position that was never set reads as unchecked
     * through isChecked.
     */
    private HashMap<Integer,Boolean> checkedStates;
    private DisplayImageOptions displayOptions;

    public SharePosterAdapter(Context context, List<String> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        checkedStates = new HashMap<>();
        // Seeds false for each position. A null or empty list seeds nothing.
        if (items!=null&&items.size()>0){
            for (int i = 0; i < items.size(); i++) {
                setChecked(i,false);
            }
        }


        // Images show transparent while loading, for an empty URI and on failure. They are not
        // cached in memory or on disk, and they decode as RGB_565, which uses two bytes per pixel
        // instead of four.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.transparent)
                .showImageForEmptyUri(R.color.transparent)
                .showImageOnFail(R.color.transparent)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }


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
        View view = inflater.inflate(R.layout.item_poster_money, parent, false);
        ViewHolder indexViewHolder = new ViewHolder(view);
        indexViewHolder.imageView = view.findViewById(R.id.id_index_gallery_item_image);
        indexViewHolder.radioButton = view.findViewById(R.id.rb_tick);
        indexViewHolder.tickLayout = view.findViewById(R.id.rb_tick_rl);
        return indexViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ViewHolder holder, final int position) {
        ImageLoader.getInstance().displayImage("file:///" + items.get(position), holder.imageView, displayOptions);
        holder.tickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The adapter never changes checked state on a tick tap. The tick changes only if
                // the listener calls setChecked.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(context, ImagePagerActivity.class);
                Bundle bundle = new Bundle();
                // This cast requires the list given to the constructor to be an ArrayList. Any
                // other List type throws ClassCastException here.
                ArrayList<String> sss = (ArrayList<String>) items;
                bundle.putStringArrayList("image_urls", sss);
                bundle.putInt("image_index", position);
                bundle.putString("taobao_id", "get_gther_poster");
                intent.putExtras(bundle);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Binding reads the map every time, so a recycled holder never keeps another position's
        // tick.
        if (isChecked(position)){
            holder.radioButton.setChecked(true);
        }else {
            holder.radioButton.setChecked(false);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RadioButton radioButton;
        RelativeLayout tickLayout;
        TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A position with no entry, such as one added after construction, reads as unchecked instead
     * of unboxing a null Boolean.
     */
    public boolean isChecked(int position){
        if (null!=checkedStates.get(position)){
            return checkedStates.get(position);
        }else {
            return false;
        }
    }

    /**
     * Every call refreshes the whole list, so the constructor's seeding loop triggers one full
     * refresh per item.
     */
    public void setChecked(int position,boolean checked){
        checkedStates.put(position,checked);
        notifyDataSetChanged();
    }



    public void setItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
