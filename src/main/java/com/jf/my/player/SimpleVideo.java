/*
 * Builds a video player view on the GSY standard player that keeps its top and bottom control bars
 * hidden in each overridden UI state and shows a cover image until a surface is ready. When the
 * player is in state 2, a tap also opens ShortVideoPlayActivity. The cover URL and resource are
 * saved so startWindowFullscreen can apply them to the new full-screen instance. byStartedClick
 * records whether the user has tapped or dragged the seek bar; while it is set, playing and
 * buffering states leave the start button as the base class set it, and changeUiToNormal clears
 * it. setViewShowState refuses to hide the thumbnail layout, so onSurfaceUpdated hides it with a
 * direct setVisibility call.
 */
package com.jf.my.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.jf.my.Activity.ShortVideoPlayActivity;
import com.jf.my.R;
import com.jf.my.utils.LoadImgUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class SimpleVideo extends StandardGSYVideoPlayer {
    /**
     * Cover view found by the thumbImage id in init; loadCoverImage draws into it.
     */
    ImageView mCoverImage;
    /**
     * Saved so startWindowFullscreen can repeat loadCoverImage on the full-screen copy.
     */
    String mCoverOriginUrl;
    int mDefaultRes;
    /**
     * True once the user taps the player or starts dragging the seek bar; changeUiToNormal resets
     * it to false.
     */
    protected boolean byStartedClick;

    public SimpleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SimpleVideo(Context context) {
        super(context);
    }

    public SimpleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // The lookup follows super.init; findViewById returns null if the layout is not in place
        // yet.
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        // The thumbnail layout is shown only for states -1, 0 and 7; in any other state init
        // leaves its visibility unchanged.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == 0
                        || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Stores both values so a full-screen copy can repeat this call, then loads the URL into the
     * cover view.
     */
    public void loadCoverImage(String oriUrl, int res) {
        mCoverOriginUrl = oriUrl;
        mDefaultRes = res;
        LoadImgUtils.loadImage(mContext, mCoverImage, oriUrl);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The returned player must be a SimpleVideo for this cast; it gets this view's saved cover
        // values, since they live only on this instance.
        SimpleVideo gsyBaseVideoPlayer = (SimpleVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        gsyBaseVideoPlayer.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return gsyBaseVideoPlayer;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // Same cast requirement; the copy's start button is hidden and then dropped, so
        // updateStartImage's null check skips that copy.
        SimpleVideo simpleVideo = (SimpleVideo) super.showSmallVideo(size, actionBar, statusBar);
        simpleVideo.mStartButton.setVisibility(GONE);
        simpleVideo.mStartButton = null;
        return simpleVideo;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Sets visibility directly, because setViewShowState would drop this INVISIBLE request.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // A request to make the thumbnail layout anything but VISIBLE is ignored, so the cover
        // stays up; requests to show it pass through.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void onClickUiToggle() {
        // On a locked full-screen player a tap only shows the lock button and returns, without
        // toggling or touching byStartedClick.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // Set before super runs, so any playing or buffering UI change reached during the toggle
        // keeps the start button.
        byStartedClick = true;
        super.onClickUiToggle();
        // while playing, a tap opens the full short video page
        if (mCurrentState == 2) {
            // The state is checked after super.onClickUiToggle has run; mContext must be an
            // Activity or the cast throws ClassCastException.
            ShortVideoPlayActivity.start((Activity) mContext, 1, mOriginUrl);
        }
        // Re-hidden after the toggle so the control bars stay hidden whatever super set.
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // Clearing the flag here makes the next playing state hide the start button again.
        byStartedClick = false;
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        // While preparing, the start button is hidden as well as both bars.
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        // Before any user touch the start button is hidden; after one, it keeps the visibility
        // super gave it.
        if (!byStartedClick) {
            setViewShowState(mStartButton, INVISIBLE);
        }
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Follows the same start-button rule as the buffering state.
        if (!byStartedClick) {
            setViewShowState(mStartButton, INVISIBLE);
        }
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        // After preparation only the thin bottom progress bar stays visible; the bars and start
        // button are hidden.
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging the seek bar counts as a user touch, so later playing states keep the start
        // button.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    protected void updateStartImage() {
        // Requires the start view to be an ImageView; casting null passes, and the check below
        // then skips the update.
        ImageView startButton = (ImageView) mStartButton;
        if (mStartButton != null) {
            // State 2 gets the pause selector; every other state gets the play selector.
            if (mCurrentState == 2) {
                startButton.setImageResource(R.drawable.commercial_college_video_click_pause_selector);
            } else {
                startButton.setImageResource(R.drawable.commercial_college_video_click_play_selector);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must hold a view with the thumbImage id, which init looks up.
        return R.layout.video_layout_cover;
    }
}
