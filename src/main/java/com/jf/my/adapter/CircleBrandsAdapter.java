/*
 * Shows a horizontal strip of circle accounts, each with an avatar, a nickname and a collect
 * button. The collect state comes from the item's collection flag or its collection id. Taps on
 * the button and on the item body are forwarded, with the item and its bind-time position, to two
 * separately set callbacks. The adapter owns its item list. Margins are assigned per position so
 * the strip gets wide outer edges and narrow gaps between items.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.jf.my.adapter.base.BaseSysViewHolder;
import com.jf.my.pojo.MiYuanCircleInfo;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.action.MyAction;
import com.jf.my.view.CollectBtn;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CircleBrandsAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Margins are converted from dp to px once in the constructor: 15dp for the outer edges and
     * 6dp between items.
     */
    private int edgeMargin;
    private int itemMargin;

    private List<MiYuanCircleInfo> items = new ArrayList<>();
    private MyAction.Two<MiYuanCircleInfo, Integer> collectClickListener;
    private MyAction.Two<MiYuanCircleInfo, Integer> itemClickListener;

    public CircleBrandsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;

        edgeMargin = DisplayUtils.dpToPx(context, 15.0F);
        itemMargin = DisplayUtils.dpToPx(context, 6.0F);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and keeps the current items. Otherwise the contents are replaced and
     * the whole list is refreshed.
     */
    public void setItems(List<MiYuanCircleInfo> infoList) {
        if (infoList != null) {
            items.clear();
            items.addAll(infoList);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents like setItems but does not notify, so the caller must refresh the
     * adapter afterwards.
     */
    public void addItems(List<MiYuanCircleInfo> list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
        }
    }

    /**
     * Returns the adapter's own backing list, so changes made through it affect what is displayed.
     */
    public List<MiYuanCircleInfo> getItems() {
        return items;
    }

    /**
     * The position must be inside the list, or List.set throws. The payload goes to
     * notifyItemChanged. Since only the two-argument onBindViewHolder is overridden, the item is
     * fully rebound.
     */
    public void updateItem(MiYuanCircleInfo infoUpdate, int position) {
        if (items != null) {
            items.set(position, infoUpdate);
        }
        notifyItemChanged(position, infoUpdate);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBrandViewHolder(parent, viewType);
    }

    @NonNull
    public BrandViewHolder createBrandViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_circle_brands_childitem, parent, false);
        return view != null ? new BrandViewHolder(view) : null;
    }

    public void bindBrandViewHolder(@NonNull BrandViewHolder holder, final int position) {
        final MiYuanCircleInfo info = items.get(position);
        if (!TextUtils.isEmpty(info.getHeadPic())) {
            LoadImgUtils.loadImage(context, holder.headView, info.getHeadPic());
        }
        if (!TextUtils.isEmpty(info.getNickName())) {
            holder.nameView.setText(info.getNickName());
        }
        // An item counts as collected when getIsCollection() is 1 or it has a non-empty collection
        // id.
        if (1 == info.getIsCollection() || !TextUtils.isEmpty(info.getCollectionId())) {
            holder.collectButton.setCollected(true);
        } else {
            holder.collectButton.setCollected(false);
        }
        holder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (collectClickListener != null) {
                    collectClickListener.onResult(info, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onResult(info, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) holder.rootView.getLayoutParams());

        // The first item gets the 15dp edge on its left, the last gets it on its right, and every
        // item except the last has a 6dp gap on its right. With three items the row reads 15,
        // item, 6, item, 6, item, 15. With a single item the first branch wins, so its right
        // margin is 6dp.
        if (position == 0) {
            layoutParams.leftMargin = edgeMargin;
            layoutParams.rightMargin = itemMargin;
        } else if (position == items.size() - 1) {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = edgeMargin;
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = itemMargin;
        }

        holder.rootView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBrandViewHolder((BrandViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnCollectClickListener(MyAction.Two<MiYuanCircleInfo, Integer> collectClickListener) {
        this.collectClickListener = collectClickListener;
    }

    public void setOnItemClickListener(MyAction.Two<MiYuanCircleInfo, Integer> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }


    /**
     * Caches the root, avatar, name and collect button views once per inflated row.
     */
    static class BrandViewHolder extends BaseSysViewHolder {
        private ConstraintLayout rootView;
        private RoundedImageView headView;
        private TextView nameView;
        private CollectBtn collectButton;

        public BrandViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.cl_root_view);
            nameView = itemView.findViewById(R.id.name);
            headView = itemView.findViewById(R.id.headIv);
            collectButton = itemView.findViewById(R.id.collectBtn);
        }
    }
}
