/*
 * Lists circle accounts in vertical rows. Each row shows an avatar with a default image, a
 * nickname, a description, formatted follow and works counts, and a share icon that appears only
 * when the account has no user label. The collect button is always drawn as collected. Row taps
 * forward only the position. Collect taps first require login and then forward the item and
 * position. removeItem deletes entries by id and sends the removal notifications either to the
 * list view's wrapping adapter or to this one.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.Module.common.View.ReUseListView;
import com.jf.my.R;
import com.jf.my.pojo.MiYuanCircleInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.StringUtils2;
import com.jf.my.view.CollectBtn;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircleFollowAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;

    private List<MiYuanCircleInfo> items = new ArrayList<>();
    private OnCollectClickListener collectClickListener;
    private OnAdapterClickListener adapterClickListener;

    /**
     * The given list is copied into the adapter's own list. A null or empty list leaves the
     * adapter empty.
     */
    public CircleFollowAdapter(Context context, List<MiYuanCircleInfo> infoList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (infoList != null && infoList.size() > 0) {
            items.addAll(infoList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FollowViewHolder(inflater.inflate(R.layout.item_circle_collect, viewGroup, false));
    }

    /**
     * Replaces the contents, and null or empty empties the list, but it does not notify. The
     * caller must refresh the adapter.
     */
    public void setItems(List<MiYuanCircleInfo> list) {
        items.clear();
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        FollowViewHolder holder = (FollowViewHolder) viewHolder;

        final MiYuanCircleInfo info = items.get(position);

        LoadImgUtils.loadImageWithDefault(context, holder.avatarView, info.getHeadPic(), R.drawable.circle_default_head);

        holder.nicknameView.setText(info.getNickName());
        holder.descriptionView.setText(info.getDescription());
        holder.fansCountView.setText(String.format("关注：%s", StringUtils2.formatCount(info.getLoveNumber())));
        holder.worksCountView.setText(String.format("作品：%s", StringUtils2.formatCount(info.getArticleNumber())));
        // The share icon is shown only when getUserLabel() is empty and hidden otherwise.
        holder.shareIcon.setVisibility(TextUtils.isEmpty(info.getUserLabel()) ? View.VISIBLE : View.GONE);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (adapterClickListener != null) {
                    adapterClickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Every row is bound as collected regardless of the item's own fields.
        holder.collectButton.setCollected(true);
        holder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Without login the collect callback is skipped. The cast requires the context to
                // be an Activity.
                if (!LoginUtils.checkLogin((Activity) context)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                if (collectClickListener != null) {
                    collectClickListener.onCollectClick(info, position);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    private class FollowViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rootView;
        RoundedImageView avatarView;
        ImageView shareIcon;
        TextView nicknameView;
        CollectBtn collectButton;
        TextView fansCountView, worksCountView;
        TextView descriptionView;

        public FollowViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.cl_root);
            avatarView = itemView.findViewById(R.id.iv_user_icon);
            shareIcon = itemView.findViewById(R.id.iv_open_share);
            nicknameView = itemView.findViewById(R.id.tv_title);
            collectButton = itemView.findViewById(R.id.tv_collect);
            fansCountView = itemView.findViewById(R.id.tv_count);
            worksCountView = itemView.findViewById(R.id.tv_works);
            descriptionView = itemView.findViewById(R.id.tv_desc);
        }
    }

    /**
     * Every entry whose id equals the given item's id is removed. When the list view exposes an
     * adapter, the notifications go to that adapter; otherwise they go to this one. For example,
     * with ids 7, 9 and 12, removing 9 deletes index 1 and notifies removal at 1 plus a change
     * over 2 items from 1.
     */
    public void removeItem(ReUseListView listView, MiYuanCircleInfo infoRemove, int position) {
        if (items != null) {
            int i = 0;
            for (Iterator<MiYuanCircleInfo> it = items.iterator(); it.hasNext(); ) {
                MiYuanCircleInfo info = it.next();
                if (info.getId() == infoRemove.getId()) {
                    it.remove();

                    if (listView.getlRecyclerViewAdapter() != null) {
                        listView.getlRecyclerViewAdapter().notifyItemRemoved(i);
                        listView.getlRecyclerViewAdapter().notifyItemRangeChanged(i, items.size());
                    } else {
                        notifyItemRemoved(i);
                        notifyItemRangeChanged(i, items.size());
                    }
                }
                i++;
            }
        }
    }

    /**
     * Receives the item and its bind-time position when a logged-in user taps the collect button.
     */
    public interface OnCollectClickListener {
        void onCollectClick(MiYuanCircleInfo info, int position);
    }

    public void setOnAdapterClickListener(OnAdapterClickListener listener) {
        this.adapterClickListener = listener;
    }

    public void setOnCollectClickListener(OnCollectClickListener listener) {
        this.collectClickListener = listener;
    }

    /**
     * Receives only the bind-time position of a tapped row. The listener has to look the item up
     * itself.
     */
    public interface OnAdapterClickListener {
        void onItemClick(int position);
    }
}
