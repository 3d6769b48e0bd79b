/*
 * Plays a college video and handles the actions around it. openArticle routes videos to start,
 * which passes the Article and the module id as intent extras; onCreate reads them and hands the
 * article to play. play sets up the player, reports one view and loads the like and feedback state
 * into mFeedbackNum. showFeedback draws that state, and like and feedback update it from their
 * answers. The list popup loads the module's videos page by page through loadVideos, and picking a
 * different video calls play again on the same screen.
 */
package com.jf.my.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.player.CircleVideo;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.FeedbackNum;
import com.jf.my.pojo.request.ReqeustVideoLike;
import com.jf.my.pojo.request.RequestCircleFeedBackBean;
import com.jf.my.pojo.request.RequestVideoId;
import com.jf.my.pojo.request.RequestVideoList;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.action.MyAction;
import com.jf.my.view.CollegeVideoListPopWindow;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

/**
 * Player of a college video with its likes, a feedback mark and the list of the module's other
 * videos to switch to. Each video played counts one view.
 */
public class VideoPlayerActivity extends BaseActivity {

    private static final String KEY_ARTICLE = "article";
    private static final String KEY_MODEL_ID = "modelId";
    /**
     * Videos per list page; a shorter page ends load-more in the popup.
     */
    private static final int ROWS = 10;

    CircleVideo mVideoPlayer;
    RelativeLayout rl_bottom;
    ImageView mIvLike;
    TextView mTvLike;
    ImageView mIvFeedback;
    TextView mTvFeedback;

    private Article mArticle;
    private int mModelId;
    /**
     * Starts empty so that showFeedback, like and feedback have an object before the first
     * getFeedbackNum answer replaces it.
     */
    private FeedbackNum mFeedbackNum = new FeedbackNum();
    private CollegeVideoListPopWindow mVideoListPop;
    /**
     * Next page of the popup's video list, counted from 1 and reset each time the popup is built.
     */
    private int mVideoPage = 1;

    public static void start(Activity activity, Article article, int modelId) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra(KEY_ARTICLE, article);
        intent.putExtra(KEY_MODEL_ID, modelId);
        activity.startActivity(intent);
    }

    /**
     * A video opens in this player, any other article as its page.
     */
    public static void openArticle(Activity activity, Article article, int modelId) {
        // A null article opens nothing at all.
        if (article == null) {
            return;
        }
        if (article.isVideo()) {
            start(activity, article, modelId);
        } else {
            ShowWebActivity.openWithTitle(activity, article.getUrl(), article.getTitle());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_video_player);
        findViewById(R.id.tv_video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without the extra, the module id reads as 0.
        mModelId = getIntent().getIntExtra(KEY_MODEL_ID, 0);
        Article article = (Article) getIntent().getSerializableExtra(KEY_ARTICLE);
        // Without an article there is nothing to play, so the screen closes and returns before
        // play is called.
        if (article == null) {
            finish();
            return;
        }
        play(article);
    }

    private void play(Article article) {
        // mArticle is set first because loadFeedbackNum, like, feedback and the list popup all
        // read the current video from it.
        mArticle = article;
        mVideoPlayer.setUp(article.getVideoUrl(), article.getTitle());
        mVideoPlayer.startPlayLogic();
        RequestVideoId request = new RequestVideoId();
        request.setId(article.getId());
        // The answer to the view count is ignored; counting a view changes nothing on screen.
        RetrofitManager.getInstance().getCommonService().updateVideoClicks(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver<String>(false) {
                    @Override
                    protected void onSuccess(String data) {
                    }
                });
        // Feedback state is reloaded for every video played, so switching videos replaces the
        // previous video's likes and mark.
        loadFeedbackNum();
    }

    private void loadFeedbackNum() {
        RequestVideoList request = new RequestVideoList();
        request.setId(mArticle.getId());
        RetrofitManager.getInstance().getCommonService().getFeedbackNum(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver<FeedbackNum>(false) {
                    @Override
                    protected void onSuccess(FeedbackNum data) {
                        // The answer replaces the whole object, so a like or mark set before it
                        // arrives is overwritten by the server's state.
                        mFeedbackNum = data;
                        showFeedback();
                    }
                });
    }

    private void showFeedback() {
        // isUseful 1 means this user liked the video. A feedbackId other than 0 means the mark was
        // already left, which selects the icon and switches the label.
        mIvLike.setSelected(mFeedbackNum.getIsUseful() == 1);
        mTvLike.setText(String.valueOf(mFeedbackNum.getFeedbackNum()));
        mIvFeedback.setSelected(mFeedbackNum.getFeedbackId() != 0);
        mTvFeedback.setText(mFeedbackNum.getFeedbackId() != 0 ? "已反馈" : "反馈");
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_video_list:
                showVideoList(v);
                break;
            case R.id.ll_video_like:
                // Liking and marking must first pass LoginUtils.checkLogin; the video list opens
                // without it.
                if (LoginUtils.checkLogin(this)) {
                    like();
                }
                break;
            case R.id.ll_video_feedback:
                if (LoginUtils.checkLogin(this)) {
                    feedback();
                }
                break;
        }
    }

    /** Likes the video, or takes the like back; the answer is the new count. */
    private void like() {
        // The new state is the opposite of the one shown: 1 becomes 0, and any other value becomes
        // 1.
        final int useful = mFeedbackNum.getIsUseful() == 1 ? 0 : 1;
        ReqeustVideoLike request = new ReqeustVideoLike();
        request.setId(mArticle.getId());
        request.setIsUseful(useful);
        RetrofitManager.getInstance().getCommonService().clickArticleUseful(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String count) {
                        // Local state changes only after the server accepts. The answer text is
                        // the new like count, parsed as an int, so "12" gives 12.
                        mFeedbackNum.setIsUseful(useful);
                        mFeedbackNum.setFeedbackNum(Integer.parseInt(count));
                        showFeedback();
                    }
                });
    }

    /** Marks the video as not helpful, once per user; the answer is the id of the mark. */
    private void feedback() {
        // A mark already known locally stops here with a toast, and nothing is sent.
        if (mFeedbackNum.getFeedbackId() != 0) {
            ToastUtils.showToast(this, "已反馈过了");
            return;
        }
        RequestCircleFeedBackBean request = new RequestCircleFeedBackBean();
        request.setArticleId(mArticle.getId());
        RetrofitManager.getInstance().getCommonService().addUserFeedback(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String feedbackId) {
                        // The returned id makes feedbackId non-zero. This redraws the mark as done
                        // and also stops the next attempt at the check above.
                        mFeedbackNum.setFeedbackId(Integer.parseInt(feedbackId));
                        showFeedback();
                        ToastUtils.showToast(VideoPlayerActivity.this, "感谢您的反馈");
                    }
                });
    }

    private void showVideoList(View anchor) {
        // A new popup is built on each open, starting from the current video. Its callback replays
        // only when the chosen video's id differs from mArticle's.
        mVideoListPop = new CollegeVideoListPopWindow(this, mArticle, new MyAction.One<Article>() {
            @Override
            public void onResult(Article article) {
                if (article.getId() != mArticle.getId()) {
                    play(article);
                }
            }
        });
        mVideoListPop.setLoadMoreListener(new CollegeVideoListPopWindow.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadVideos();
            }
        });
        // The page is reset before the first load, so each popup lists from page 1.
        mVideoPage = 1;
        loadVideos();
        mVideoListPop.showAsDropDown(anchor);
    }

    private void loadVideos() {
        // The popup is captured now, so an answer that arrives after a newer popup was built still
        // goes to the popup that asked for it.
        final CollegeVideoListPopWindow pop = mVideoListPop;
        RequestVideoList request = new RequestVideoList();
        request.setModelId(mModelId);
        request.setPage(mVideoPage);
        request.setRows(ROWS);
        RetrofitManager.getInstance().getCommonService().getVideoList(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver<List<Article>>(false) {
                    @Override
                    protected void onSuccess(List<Article> videos) {
                        pop.appendVideos(videos);
                        // The page moves on only after a successful answer, so a failed page is
                        // asked for again on the next load-more.
                        mVideoPage++;
                        // Fewer than ROWS videos, for example 4 of 10, marks the last page; a full
                        // page leaves load-more on.
                        if (videos.size() < ROWS) {
                            pop.showLoadMoreEnd();
                        } else {
                            pop.showLoadMoreComplete();
                        }
                    }

                    @Override
                    protected void onDataListEmpty() {
                        pop.showLoadMoreEnd();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All player videos are released when the screen is destroyed, after the base teardown.
        GSYVideoManager.releaseAllVideos();
    }
}
