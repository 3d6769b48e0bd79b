/*
 * Shows one splash advertisement, either a video or an image, for a short countdown. It then tells
 * the host through WelcomeView.OnCallBack how the ad ended: a null image means skipped, timed out
 * or failed, and the ImageInfo means the user chose to open details. Construction inflates the
 * layout, counts the show, picks the video or image path and wires the detail clicks from the
 * cached jump switch and the ad type. The countdown starts after the video starts or the image
 * loads, and only if the callback allows it; otherwise onResume starts it later. A finish that
 * happens before a callback is attached is held and replayed in setOnCallBack.
 */
package com.jf.my.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.network.CallBackObserver;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.MyCountDownTimer;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.SharedPrefsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

public class WelcomeAdView extends LinearLayout {
    private TextView skipView;
    private LinearLayout skipLayout;
    private ImageView imageBg;
    private WelcomeView.OnCallBack callBack;
    private MyCountDownTimer countDownTimer;
    private VideoView videoView;
    private ImageInfo imageInfo;
    /**
     * Set when startCountDown runs without a callback that allows it; onResume clears it and tries
     * again.
     */
    private boolean pendingCountDown;
    /**
     * Set when the ad ends with no callback attached. setOnCallBack clears it and replays the
     * finish with a null image.
     */
    private boolean pendingFinish;

    public WelcomeAdView(Context context, ImageInfo imageInfo) {
        super(context);
        this.imageInfo = imageInfo;
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_appstart, null);
        // A click listener makes the root clickable, so taps on empty parts of the ad are consumed
        // here and only logged and tracked.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LogUtil.debug("WelcomeAdView","rootView click");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageBg = findViewById(R.id.imgBg);
        skipLayout = findViewById(R.id.ll_skip);
        skipView = findViewById(R.id.skip);
        skipView.setOnClickListener(new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Skipping ends the ad with a null image. Type "59" ads are reported under model
                // "113_4" and all others under "237".
                onAdFinished(null);
                if ("59".equals(imageInfo.getType())) {
                    trackAdClick( imageInfo,"跳过", "113_4");
                } else {
                    trackAdClick( imageInfo,"跳过", "237");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Per-ad show counter in shared preferences; the first show stores 1.
        String key = "miyuan_APPSTART_SHOW_COUNT" + imageInfo.getId();
        int value = (int) SharedPrefsUtils.getValue(context, key, 0);
        SharedPrefsUtils.saveValue(context, key, value + 1);

        String jumpSwitch = App.getCache().getString("miyuan_STARTUP_BANNER_JUMP_SWITCH");
        // Stores the show time as epoch milliseconds in string form, keyed by the ad id.
        String shouDongKey = "miyuan_APPSTART_POPUPTYPE" + imageInfo.getId();//拿到开屏图的id
        App.getCache().put(shouDongKey, System.currentTimeMillis() + "");
        // 判断图片还是视频
        if (imageInfo.getMediaType() == 1) {
            imageBg.setVisibility(GONE);
            playVideo(imageInfo, jumpSwitch);
        } else {
            imageBg.setVisibility(VISIBLE);
            loadImage(imageInfo);
        }
        // Jump switch "0": the separate details buttons are hidden, and the whole image (and the
        // video, in playVideo) opens details. Any other value, including null, shows one details
        // button: the new-user button for type "59" or the generic one otherwise.
        if ("0".equals(jumpSwitch)) {
            findViewById(R.id.rl_to_details).setVisibility(GONE);
            findViewById(R.id.iv_new_user_to_details).setVisibility(GONE);
            imageBg.setOnClickListener(new DetailsClickListener());
        } else {
            if ("59".equals(imageInfo.getType())) {
                findViewById(R.id.iv_new_user_to_details).setOnClickListener(new DetailsClickListener());
                findViewById(R.id.rl_to_details).setVisibility(GONE);
                findViewById(R.id.iv_new_user_to_details).setVisibility(VISIBLE);
            } else {
                findViewById(R.id.rl_to_details).setOnClickListener(new DetailsClickListener());
                findViewById(R.id.rl_to_details).setVisibility(VISIBLE);
                findViewById(R.id.iv_new_user_to_details).setVisibility(GONE);
            }
        }

        // Type "59" ads are reported as a page view of "114" instead of an ad exposure.
        if (null != imageInfo && "59".equals(imageInfo.getType())) {
            trackPageView("114");
        } else {
            trackAdShow(imageInfo);
        }
    }

    private void playVideo(ImageInfo imageInfo, String jumpSwitch) {
        String videoPath = imageInfo.videoPath;
        // With no video path there is nothing to play, so the ad ends at once.
        if (TextUtils.isEmpty(videoPath)) {
            onAdFinished(null);
            return;
        }
        videoView = findViewById(R.id.videoView);
        if ("0".equals(jumpSwitch)) {
            videoView.setOnClickListener(new DetailsClickListener());
        } 
        ((RelativeLayout) findViewById(R.id.rl_videoView)).setVisibility(VISIBLE);
        if (null != callBack) {
            callBack.onFinished();
        }
        try {
            Uri uri = Uri.parse(imageInfo.videoPath);
            videoView.setVideoURI(uri);
            videoView.start();
            // The countdown starts right after start() is called, not when the video is prepared.
            // An exception while setting up playback ends the ad instead.
            startCountDown();
        } catch (Exception e) {
            e.printStackTrace();
            onAdFinished(null);
        }
    }

    /**
     * Ends the ad with the ImageInfo itself, so the host knows details were requested and
     * onAdFinished can clear App.newUserAdPending for type "59".
     */
    class DetailsClickListener implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            LogUtil.debug("WelcomeAdView","  click to details");
            onAdFinished(imageInfo);
            if ("59".equals(imageInfo.getType())) {
                trackAdClick( imageInfo,"立即领取", "113_3");
            } else {
                trackAdClick( imageInfo,"点击图片", "237");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private void startCountDown() {
        if (skipView != null) {
            // If there is no callback, or shouldIntercept returns false, the countdown is deferred
            // rather than dropped.
            if (callBack != null && callBack.shouldIntercept()) {
                skipLayout.setVisibility(View.VISIBLE);
                skipView.setText(getContext().getString(R.string.start_skip, " 3"));
                // Three seconds in one-second ticks. The label starts at " 3" and shows each
                // tick's second value, and the tick that reports 3 also calls callBack.onFinished.
                countDownTimer = new MyCountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished, long second) {
                        skipView.setText(getContext().getString(R.string.start_skip, " " + second));
                        if (second == 3 && null != callBack) {
                            callBack.onFinished();
                        }
                    }

                    @Override
                    public void onFinish() {
                        skipView.setText(getContext().getString(R.string.start_skip, " " + 0));
                        // Running out of time ends the ad the same way a skip does, with a null
                        // image.
                        onAdFinished(null);
                    }
                };
                countDownTimer.start();
            } else {
                pendingCountDown = true;
            }
        }
    }

    private void loadImage(ImageInfo imageInfo) {
        App.getCache().put("miyuan_APP_START_BIG_DATA", imageInfo);
        if (null == imageInfo || TextUtils.isEmpty(imageInfo.getPicture())) {
            onAdFinished(null);
            return;
        }
        imageBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A picture starting with "http" is downloaded first. Its value is then replaced by the
        // file's absolute path, and loadImage runs again, which takes the local branch on that
        // second pass.
        if (imageInfo.getPicture().startsWith("http")) {
            LoadImgUtils
                    .downloadImage(getContext(), imageInfo.getPicture())
                    .subscribe(new CallBackObserver() {
                        @Override
                        public void onNext(Object o) {
                            onDownloaded((File) o);
                        }

                        public void onDownloaded(File file) {
                            imageInfo.setPicture(file.getAbsolutePath());
                            loadImage(imageInfo);
                        }

                        @Override
                        public void onError(Throwable t) {
                            onAdFinished(null);
                        }
                    });
        } else {
            try {
                LoadImgUtils.loadImage(getContext(), imageBg, imageInfo.getPicture(), false, new LoadImgUtils.GlideLoadListener() {
                    @Override
                    public void onLoadFailed() {
                        // A failed load hides the image and ends the ad. A successful load sets a
                        // fixed background color behind the image and starts the countdown.
                        imageBg.setVisibility(GONE);
                        onAdFinished(null);
                    }

                    @Override
                    public void onLoadSuccess() {
                        imageBg.setBackgroundColor(0xFFFFE01D);
                        startCountDown();
                    }

                });
            } catch (Exception | OutOfMemoryError e) {
                onAdFinished(null);
            }
        }
    }

    /**
     * imageInfo is non-null only for a details click. Any running countdown is cancelled before
     * the result is reported or held as pending.
     */
    private void onAdFinished(ImageInfo imageInfo) {
        if (null != imageInfo && "59".equals(imageInfo.getType())) {
            App.newUserAdPending = false;
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        if (callBack != null) {
            callBack.onFinishedWithImage(imageInfo);
        } else {
            pendingFinish = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer and the video so neither keeps running after the view leaves the window.
        // The video's listeners are cleared and its reference is dropped.
        super.onDetachedFromWindow();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        if (null != videoView) {
            videoView.stopPlayback();
            videoView.setOnCompletionListener(null);
            videoView.setOnPreparedListener(null);
            videoView = null;
        }
    }

    public void setOnCallBack(WelcomeView.OnCallBack callBack) {
        this.callBack = callBack;
        if (pendingFinish && callBack != null) {
            pendingFinish = false;
            // Reported later: the host sets its own callback only after this one.
            post(new Runnable() {
                @Override
                public void run() {
                    onAdFinished(null);
                }
            });
        }
    }

    /**
     * The host calls this when it resumes, to start a countdown that startCountDown had deferred.
     */
    public void onResume() {
        if (pendingCountDown) {
            pendingCountDown = false;
            startCountDown();
        }
    }
    private void trackPageView(String pageId) {
        try {
            SensorsDataUtil.getInstance().reportPageView(new SensorsDataUtil.BigData().setPageId(pageId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an exposure under model "237" for this view's ad and title. Any reporting exception
     * is printed and ignored.
     */
    private void trackAdShow(ImageInfo imageInfo) {
        try {
            SensorsDataUtil.getInstance().reportExposure(new SensorsDataUtil.BigData()
                    .setImageInfo(this.imageInfo)
                    .setModel("237")
                    .setProducttitle(this.imageInfo.getTitle()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackAdClick(ImageInfo imageInfo, String element_name, String model) {
        try {
            String page_id = null;
            // New-user clicks, "113_3" for details and "113_4" for skip, are tagged with page
            // "114"; all other clicks carry a null page id.
            if ("113_3".equals(model) || "113_4".equals(model)) {
                page_id = "114";
            }
            SensorsDataUtil.getInstance().reportClick(new SensorsDataUtil.BigData()
                    .setImageInfo(this.imageInfo)
                    .setPageId(page_id)
                    .setModel(model)
                    .setElement_name(element_name)
                    .setProducttitle(imageInfo.getTitle()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
