// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here; a video renderer): only the members this app calls. It plays nothing.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * A player view that shows its layout (cover, title, start button) and goes through the player
 * states on start, pause and release, without decoding or rendering any video. Views of the
 * layout are found by the names start, thumb, title, layout_top, layout_bottom, progress,
 * bottom_progressbar, lock_screen, fullscreen and back; missing ones are skipped.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected int mCurrentState = -1;
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected View mStartButton;
    protected View mThumbImageViewLayout;
    protected View mTopContainer;
    protected View mBottomContainer;
    protected View mBottomProgressBar;
    protected View mLockScreen;
    protected TextView mTitleTextView;
    protected VideoAllCallBack mVideoAllCallBack;

    private GSYBaseVideoPlayer mParentPlayer;
    private GSYBaseVideoPlayer mFullPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mStartButton = find("start");
        mThumbImageViewLayout = find("thumb");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mBottomProgressBar = find("bottom_progressbar");
        mLockScreen = find("lock_screen");
        View title = find("title");
        if (title instanceof TextView) {
            mTitleTextView = (TextView) title;
        } else {
            mTitleTextView = new TextView(context);
            addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (mStartButton != null) {
            mStartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLockCurScreen = !mLockCurScreen;
                }
            });
        }
        View progress = find("progress");
        if (progress instanceof SeekBar) {
            ((SeekBar) progress).setOnSeekBarChangeListener(this);
        }
        View fullscreen = find("fullscreen");
        if (fullscreen != null) {
            fullscreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIfCurrentIsFullscreen) {
                        quitFullscreen();
                    } else {
                        startWindowFullscreen(getContext(), true, true);
                    }
                }
            });
        }
        View back = find("back");
        if (back != null) {
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    quitFullscreen();
                }
            });
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUiToggle();
            }
        });
    }

    private View find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setUp(String url, String title) {
        mOriginUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /** Starts "playback": preparing, then playing on the next frame. Any other player is released. */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // No media is opened here, unlike the library, which prepares the URL in its player. This
        // class also never fires onAutoComplete or onPlayError, which the library fires at the end
        // of playback and on failure.
        post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState == CURRENT_STATE_PREPAREING) {
                    startAfterPrepared();
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
                    }
                }
            }
        });
    }

    public void startAfterPrepared() {
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Called when the player is released: back to the cover. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mFullPlayer != null) {
            mFullPlayer.setStateAndUi(CURRENT_STATE_NORMAL);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
        }
    }

    /** Not called here, since nothing renders frames; subclasses react to the first frame in it. */
    public void onSurfaceUpdated(Surface surface) {
    }

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            // CURRENT_STATE_ERROR lands here and shows the cover layout in this stub, whereas the
            // library switches to its own error UI for that state.
            default:
                changeUiToNormal();
                break;
        }
        updateStartImage();
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Marks the start button as selected while playing. */
    protected void updateStartImage() {
        if (mStartButton != null) {
            mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    /** A tap shows or hides the control bars. */
    protected void onClickUiToggle() {
        boolean show = mBottomContainer == null || mBottomContainer.getVisibility() != VISIBLE;
        int visibility = show ? VISIBLE : INVISIBLE;
        setViewShowState(mTopContainer, visibility);
        setViewShowState(mBottomContainer, visibility);
        setViewShowState(mStartButton, visibility);
        setViewShowState(mLockScreen, show && mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
    }

    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        changeUiToPreparingShow();
    }

    protected void changeUiToPauseShow() {
        changeUiToPlayingShow();
    }

    protected void changeUiToCompleteShow() {
        changeUiToNormal();
    }

    /** Shows a copy of this player over the whole activity; the copy is returned. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored in this stub, unlike the library, which hides the
        // action bar and status bar when they are true.
        GSYBaseVideoPlayer copy = copyInto(context, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullPlayer = copy;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, copy);
        }
        return copy;
    }

    /** Shows a copy of this player of the given size at the bottom end of the activity. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored here as well.
        return copyInto(getContext(), new LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
    }

    private GSYBaseVideoPlayer copyInto(Context context, LayoutParams params) {
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot copy " + getClass().getName(), e);
        }
        copy.mParentPlayer = this;
        copy.mNeedLockFull = mNeedLockFull;
        copy.mVideoAllCallBack = mVideoAllCallBack;
        copy.setUp(mOriginUrl, mTitle);
        ViewGroup content = activityOf(context).findViewById(android.R.id.content);
        content.addView(copy, params);
        copy.setStateAndUi(mCurrentState);
        return copy;
    }

    private void quitFullscreen() {
        if (!mIfCurrentIsFullscreen || mParentPlayer == null) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mParentPlayer.mFullPlayer = null;
        mParentPlayer.setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, mParentPlayer);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Releasing the bar does nothing in this stub, whereas the library seeks playback to the
     * chosen position.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
