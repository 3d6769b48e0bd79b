/*
 * Holds the views of one video-list row. The constructor only passes itemView up and assigns none
 * of the fields, so each field stays null until the binding sets it.
 */
package com.jf.my.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of a video list: the player, its play cover, duration, views, title, share and recommend
 * mark, bound by RecyclerItemNormalHolder_ViewBinding.
 */
public class RecyclerItemNormalHolder extends RecyclerItemBaseHolder {

    CircleVideo gsyVideoPlayer;
    FrameLayout flIsplay;
    TextView tv_time;
    TextView tv_see_count;
    LinearLayout ll_count_container;
    TextView video_title;
    LinearLayout ll_share;
    ImageView iv_recommend;

    public RecyclerItemNormalHolder(View itemView) {
        super(itemView);
    }
}
