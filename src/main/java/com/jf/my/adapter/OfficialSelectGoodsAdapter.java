/*
 * Shows a list of goods images, each with a delete button, in a plain RecyclerView adapter.
 * setGoods replaces the backing list. createItemHolder inflates a row and caches its two views.
 * bindItem loads the picture through Universal Image Loader and passes delete taps, with the row
 * position, to the registered listener.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.jf.my.pojo.ShopGoodInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class OfficialSelectGoodsAdapter extends RecyclerView.Adapter{

    private LayoutInflater inflater;
    private Context context;
    private List<ShopGoodInfo> goodsList = new ArrayList<ShopGoodInfo>();

    public OfficialSelectGoodsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Shared by every row: the default icon shows while loading, for an empty URI and on
        // failure. Images are cached in memory and on disk, and RGB_565 uses two bytes per pixel
        // instead of four.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default)
                .showImageForEmptyUri(R.drawable.icon_default)
                .showImageOnFail(R.drawable.icon_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Copies the given items into the adapter's own list; null or empty input leaves the list
     * empty. It does not notify the RecyclerView, so the caller has to refresh the view
     * afterwards.
     */
    public void setGoods(List<ShopGoodInfo> goods) {
        goodsList.clear();
        if (goods != null && goods.size() != 0) {
            goodsList.addAll(goods);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfficialSelectGoodsAdapter.ViewHolder itemHolder = (OfficialSelectGoodsAdapter.ViewHolder) holder;
        bindItem(itemHolder, position);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Views are looked up once per holder here, so bindItem does no findViewById work on each
     * bind.
     */
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_official_selectgood, parent, false);
        OfficialSelectGoodsAdapter.ViewHolder holder = new OfficialSelectGoodsAdapter.ViewHolder(itemView);
        holder.picture = (ImageView) itemView.findViewById(R.id.id_index_gallery_item_image);
        holder.deleteView = (TextView) itemView.findViewById(R.id.del);
        return holder;
    }

    public OnRecyclerViewItemClickListener itemClickListener = null;

    public void bindItem(ViewHolder holder, final int position) {
        // getPicture must not return null here, because startsWith is called on it.
        ShopGoodInfo info = goodsList.get(position);
        if (info.getPicture().startsWith("http")) {
            ImageLoader.getInstance().displayImage(info.getPicture(), holder.picture, displayOptions);
        } else {
            ImageLoader.getInstance().displayImage(info.getPicture(), holder.picture, displayOptions);
        }
        // Passes the position captured at bind time; after the list changes, a row reports its old
        // position until it is bound again.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {//这是删除按钮
            @SensorsDataInstrumented
            @Override public void onClick(View v) {
                // With no listener set, a tap only records the analytics event.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView picture;
        TextView deleteView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    private DisplayImageOptions displayOptions;
}
