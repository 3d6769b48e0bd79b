/*
 * Starts autoplay for the first fully visible video player in a RecyclerView. setVisibleRange
 * records the adapter positions to scan, and onScrollStateChanged calls playVisibleVideo once
 * scrolling stops. That scan releases playback when an active player has left the view, then picks
 * the first fully shown player that is idle or finished. The choice is queued as an AutoPlayTask
 * on a Handler for 400 ms, and pendingTask keeps at most one queued task. When the task runs, it
 * checks that the player's center is still within the allowed screen band, then plays at once on
 * Wi-Fi or asks the user first on mobile data.
 */
package com.jf.my.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 *
 * 自动播放时对可见的第一个完整的视频进行播放，不可见的停掉，容错处理
 */

public class VideoAutoPlayHelper {

    /**
     * Adapter positions scanned by playVisibleVideo, while playVisibleChildVideo uses lastPosition
     * as a bound on child indices; both stay 0 until setVisibleRange is called.
     */
    private int firstPosition = 0;
    private int lastPosition = 0;
    private int visibleCount = 0;

    // 播放器中心点在屏幕上允许自动播放的Y坐标范围
    private int minScreenY;
    private int maxScreenY;

    /**
     * Looked up in each item view to find its player; items without this id are skipped.
     */
    private int playerViewId;

    /**
     * The single queued task, or null; the playVisible methods replace it, and the task clears it
     * when it runs.
     */
    private AutoPlayTask pendingTask;
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that created this
     * helper, where the views must be touched.
     */
    private Handler handler = new Handler();

    private class AutoPlayTask implements Runnable{
        GSYBaseVideoPlayer player;

        public AutoPlayTask(GSYBaseVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run(){
            // Clears the reference only if no newer task has replaced it, so a later scan for the
            // same player can queue again.
            if(pendingTask == this){
                pendingTask = null;
            }
            if(player != null){
                int location[] = new int[2];
                player.getLocationOnScreen(location);
                // The list may have moved since queuing, so the position is checked again: top at
                // 300 and height 400 give a center of 500, which plays when minScreenY is 200 and
                // maxScreenY is 1200.
                int center = location[1] + player.getHeight() / 2;
                boolean canPlay = center >= minScreenY && center <= maxScreenY;
                if(canPlay){
                    playOrConfirmWifi(player, player.getContext());
                }
            }
        }
    }

    /**
     * @param videoViewId 播放控件的id
     */
    public VideoAutoPlayHelper(int videoViewId, int minScreenY, int maxScreenY){
        playerViewId = videoViewId;
        this.minScreenY = minScreenY;
        this.maxScreenY = maxScreenY;
    }

    /**
     * 节约流量，播放器处理
     *
     * @param view
     * @param newState
     */
    public void onScrollStateChanged(RecyclerView view, int newState) {
        // Only IDLE triggers a scan, so no player starts while the list is being dragged or is
        // settling.
        switch (newState) {
            //滚动停止时
            case RecyclerView.SCROLL_STATE_IDLE:
                playVisibleVideo(view);
                break;
            //滚动时
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;
            //滑动后，自动惯性滚动
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
            default:
                break;
        }
    }


    /**
     * 设置可见范围
     * @param layout
     * @param firstPosition
     * @param lastPosition
     * @param visibleCount
     */
    public void setVisibleRange(RecyclerView layout, int firstPosition, int lastPosition, int visibleCount){
        // Must be refreshed as the list scrolls; playVisibleVideo scans exactly these positions
        // and does not ask the layout manager for them.
        this.firstPosition = firstPosition;
        this.lastPosition = lastPosition;
        this.visibleCount = visibleCount;
    }


    /**
     * 循环遍历查找可见的第一个视频
     * @param view
     */
    public void playVisibleVideo(RecyclerView view){
        if(null == view){
            return;
        }

        view.getLayoutManager();

        boolean canPlay = false;

            GSYBaseVideoPlayer player = null;
            // Ends the whole scan, queuing nothing, as soon as one position in the range has no
            // bound view holder.
            for (int i = firstPosition; i <= lastPosition; i++) {
                if(view.findViewHolderForAdapterPosition(i) == null){
                  return;
                }

                View itemView = view.findViewHolderForAdapterPosition(i).itemView;
                if (itemView == null || itemView.findViewById(playerViewId) == null) {
                    continue;
                }

                player = itemView.findViewById(playerViewId);
                //返回播放器可视情况的Rect,getHeight() >= rect.height()播放器部分不可见,以此判断
                Rect rect = new Rect();

                // 取得视频距离顶部的距离
                player.getLocalVisibleRect(rect);
                // 取得视频高度
                final int height = player.getHeight();

                // 判断:播放器没有显示在View内
                if(!player.getLocalVisibleRect(rect)){
                    // getLocalVisibleRect returns false when no part of the player is visible; a
                    // state other than idle, completed or error then releases all videos through
                    // GSYVideoManager, and the item is skipped.
                    int state = player.getCurrentPlayer().getCurrentState();
                    if(state != GSYBaseVideoPlayer.CURRENT_STATE_NORMAL
                            && state != GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE
                            && state != GSYBaseVideoPlayer.CURRENT_STATE_ERROR){
                        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                    }
                    continue;
                }

                /**
                 * rect.top == 0 && rect.bottom == height 判断至少有一个播放器是完整展示的，
                 * player.getCurrentPlayer().getCurrentState()=0||7 判断播放器状态为：空闲中或播放完成
                 */
                if(rect.top == 0 && rect.bottom == height){
                    // Fully shown means the visible rect spans the whole height: with a height of
                    // 600, top 0 and bottom 600 qualify, but top 120 does not. The scan stops at
                    // the first such player, and any other state leaves canPlay false, so nothing
                    // is queued.
                    canPlay = player.getCurrentPlayer().getCurrentState() == 0
                            || player.getCurrentPlayer().getCurrentState() == 7;
                    break;
                }
            }

            // 视频超出上面屏幕中线或者出屏幕下方不能播放
            if(player != null && canPlay){
                //相同视频不再重复执行播放操作
                if(pendingTask != null){
                    // A queued task for the same player is kept; any other is cancelled first.
                    GSYBaseVideoPlayer playerTemp = pendingTask.player;
                    // Same player already queued, so its timer is kept rather than restarting the
                    // 400 ms wait.
                    if(playerTemp == player){
                        return;
                    }
                    handler.removeCallbacks(pendingTask);
                    pendingTask = null;
                }

                // Screen band and network are checked only when the task runs, not here.
                pendingTask = new AutoPlayTask(player);
                // 延迟400ms是播放视频更平滑
                handler.postDelayed(pendingTask,400);
            }
    }

    /**
     * 循环遍历查找可见的第一个视频
     * @param view
     */
    public void playVisibleChildVideo(RecyclerView view){
        if(null == view){
            return;
        }

        RecyclerView.LayoutManager mLayoutManager = view.getLayoutManager();

        boolean canPlay = false;
        GSYBaseVideoPlayer player = null;
        // Walks layout children by index rather than by adapter position, from 0 up to but not
        // including lastPosition. Unlike playVisibleVideo, it neither stops at a missing child nor
        // releases off-screen players.
        for (int i = 0; i < lastPosition; i++) {
            if(mLayoutManager.getChildAt(i) != null && mLayoutManager.getChildAt(i).findViewById(playerViewId) != null){
                player = mLayoutManager.getChildAt(i).findViewById(playerViewId);
                //返回播放器可视情况的Rect,getHeight() >= rect.height()播放器部分不可见,以此判断
                Rect rect = new Rect();

                // 取得视频距离顶部的距离
                player.getLocalVisibleRect(rect);
                // 取得视频高度
                final int height = player.getHeight();

                LogUtil.d("滚动","i="+ i + ",rect.top=" + rect.top + ",rect.bottom=" + rect.bottom);
                LogUtil.d("滚动","i="+i+",player.getLocalVisibleRect(rect)=" +player.getLocalVisibleRect(rect)+",height="+rect.height());

                // Same full-visibility test and stop-at-first rule as playVisibleVideo.
                if(rect.top == 0 && rect.bottom == height){
                    canPlay = player.getCurrentPlayer().getCurrentState() == 0
                            || player.getCurrentPlayer().getCurrentState() == 7;
                    break;
                }
            }
        }

        // 视频超出上面屏幕中线或者出屏幕下方不能播放
        if(player != null && canPlay){
            //相同视频不再重复执行播放操作
            if(pendingTask != null){
                // Keeps a queued task for the same player, and cancels any other.
                GSYBaseVideoPlayer playerTemp = pendingTask.player;
                if(playerTemp == player){
                    return;
                }
                handler.removeCallbacks(pendingTask);
                pendingTask = null;
            }

            pendingTask = new AutoPlayTask(player);
            // 延迟400ms是播放视频更平滑
            handler.postDelayed(pendingTask,400);
        }
    }

    /**
     * On Wi-Fi, playback starts at once; otherwise showMobileDataDialog makes the decision.
     */
    private void playOrConfirmWifi(GSYBaseVideoPlayer gsyBaseVideoPlayer, Context context) {
        if (CommonUtil.isWifiConnected(context)) {
            gsyBaseVideoPlayer.startPlayLogic();
        }else {
            showMobileDataDialog(gsyBaseVideoPlayer,context);
        }
    }

    /**
     * 流量弹窗提示
     */
    private void showMobileDataDialog(GSYBaseVideoPlayer gsyBaseVideoPlayer, Context context) {
        // With no network at all, a toast replaces the dialog and nothing plays.
        if (!NetworkUtils.isAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.tips_not_wifi));
        // Only the confirm button starts playback. Cancel just closes the dialog, and the next
        // idle scan queues the same player again if it is still fully shown and idle.
        builder.setPositiveButton(context.getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                gsyBaseVideoPlayer.startPlayLogic();
                // Reports the click to the Sensors Data tracker after dismissing the dialog and
                // starting playback.
                SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
            }
        });
        builder.create().show();
    }
}
