/*
 * Backs a grid of picture slots: each entry of the caller's list is either an image path, loaded
 * into a rounded image view, or the placeholder string that shows the add button instead. getView
 * binds each row through a cached ViewHolder, and the deleteMode given at construction decides
 * whether delete buttons appear at all. Delete clicks go to the listener set by setDeleteListener,
 * which receives the row position so the caller can remove that entry from its list.
 */
package com.jf.my.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.jf.my.R;
import com.jf.my.fragment.base.BaseFeedBackFragment;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PicGridAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, and getCount and getView read it on each call, so
     * the caller's later edits show once the grid redraws.
     */
    private List<String> picPaths;
    private LayoutInflater inflater;
    private Context context;
    private BaseFeedBackFragment.OnItemDeleteImgClickListener deleteListener;
    /**
     * Only the value 1 enables delete buttons and their click handling; any other value hides them
     * on every row.
     */
    private int deleteMode;

    @Override
    public Object getItem(int i) {
        return getPath(i);
    }

    public PicGridAdapter(Context context, List<String> picPaths,int deleteMode) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.picPaths = picPaths;
        this.deleteMode=deleteMode;
    }

    @Override
    public int getCount() {
        return picPaths.size();
    }

    public String getPath(int position) {

        return picPaths.get(position);
    }

    /**
     * The position itself serves as the id, so ids shift when entries are removed.
     */
    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On a fresh row the three child views are looked up once and cached in the tag; recycled
        // rows reuse them without further lookups.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_release_goods_selectpic_gridview, parent, false);
            holder.image = (RoundedImageView) convertView.findViewById(R.id.imageView);
            holder.addLy = (RelativeLayout) convertView.findViewById(R.id.add_ly);
            holder.delButton = (RelativeLayout) convertView.findViewById(R.id.rl_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Entries must be non-null, since toString is called on each path below.
        final String path = picPaths.get(position);
        LogUtil.log("test", "path: " + path);

        // "toAddPic" is the placeholder entry that shows the add button instead of an image
        if ("toAddPic".equals(path.toString())) {

            holder.image.setImageResource(R.color.transparent);
            holder.addLy.setVisibility(View.VISIBLE);
            holder.delButton.setVisibility(View.GONE);

        } else {
            LoadImgUtils.loadImage(context, holder.image, path);
            holder.addLy.setVisibility(View.GONE);
            holder.delButton.setVisibility(View.VISIBLE);
        }

        // Runs after the branch above and overrides its delete-button visibility, so in mode 1 the
        // placeholder slot shows one too.
        if (deleteMode==1){
            holder.delButton.setVisibility(View.VISIBLE);
        // The listener is set again on every bind, so a recycled row reports its current position
        // rather than the one it was first created for.
        holder.delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (deleteListener != null) {

                    deleteListener.onItemDeleteImgClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });}else{
            holder.delButton.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setDeleteListener(BaseFeedBackFragment.OnItemDeleteImgClickListener listener) {
        deleteListener = listener;
    }

    class ViewHolder {
        RoundedImageView image;
        RelativeLayout addLy;
        RelativeLayout delButton;
    }
}
