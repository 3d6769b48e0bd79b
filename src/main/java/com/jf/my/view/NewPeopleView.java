/*
 * Shows two goods side by side and, when there are more than two, keeps swapping in the next pair,
 * with the left slot taking the even list indices and the right slot the odd ones. startAnimation
 * loads the list and fills both slots. start then posts autoScrollRunnable on the supplied Handler
 * with a 3 second delay; the runnable plays mValueAnimator, whose update listener swaps the goods
 * midway and whose end listener calls start again, so the cycle repeats until onStop. Taps on the
 * card or on a slot fetch the "NEW_PEOPLE" config and open a web page. Exposure events are sent
 * once per index until cleanBigData clears the record.
 */
package com.jf.my.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.R;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.SystemConfigCache2;
import com.jf.my.utils.action.MyAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class NewPeopleView extends LinearLayout {

    LinearLayout ll_home_new_people_goods1;
    LinearLayout ll_home_new_people_goods2;
    ImageView iv_home_new_people_goods1;
    ImageView iv_home_new_people_goods2;
    TextView tv_home_new_people_goods1;
    TextView tv_home_new_people_goods2;
    TextView tv_home_new_people_goods1_yuan;
    TextView tv_home_new_people_goods2_yuan;
    TextView tv_home_new_people_goods_discount;
    TextView tv_home_new_people_goods_discount2;
    LinearLayout ll_home_new_people_goods1_price1;
    LinearLayout ll_home_new_people_goods1_price2;
    LinearLayout ll_home_new_people;
    ImageView iv_bg;

    /**
     * Index of the goods in the left slot; it starts at 0 and moves in steps of 2, wrapping back
     * to 0, so it stays even.
     */
    int mLeftPos;
    /**
     * Index of the goods in the right slot; it starts at 1 and moves in steps of 2, wrapping back
     * to 1, so it stays odd.
     */
    int mRightPos = 1;
    List<ShopGoodInfo> mList = new ArrayList<>();
    /**
     * Set once the goods have been swapped during the current animator run, so the swap happens
     * only once per run; the end listener clears it.
     */
    boolean mUpdate;
    /**
     * Only the first Handler passed to startAnimation is kept; later ones are ignored.
     */
    Handler mHandler;
    /**
     * Indices whose exposure has already been reported; a missing or false entry means not yet
     * reported.
     */
    SparseArray<Boolean> mSparseArray = new SparseArray<>();

    ValueAnimator mValueAnimator;
    private Runnable autoScrollRunnable;

    public NewPeopleView(Context context) {
        super(context);
        initView(context);
    }

    public NewPeopleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewPeopleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        //加载layout
        View left = inflater.inflate(R.layout.home_new_people, null);
        addView(left, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bindViews(left, context);
    }

    private void bindViews(View view, Context context) {

        ll_home_new_people_goods1 = view.findViewById(R.id.ll_home_new_people_goods1);
        ll_home_new_people_goods2 = view.findViewById(R.id.ll_home_new_people_goods2);
        iv_home_new_people_goods1 = view.findViewById(R.id.iv_home_new_people_goods1);
        iv_home_new_people_goods2 = view.findViewById(R.id.iv_home_new_people_goods2);
        tv_home_new_people_goods1 = view.findViewById(R.id.tv_home_new_people_goods1);
        tv_home_new_people_goods2 = view.findViewById(R.id.tv_home_new_people_goods2);
        tv_home_new_people_goods1_yuan = view.findViewById(R.id.tv_home_new_people_goods1_yuan);
        tv_home_new_people_goods2_yuan = view.findViewById(R.id.tv_home_new_people_goods2_yuan);
        tv_home_new_people_goods_discount = view.findViewById(R.id.tv_home_new_people_goods_discount);
        tv_home_new_people_goods_discount2 = view.findViewById(R.id.tv_home_new_people_goods_discount2);
        ll_home_new_people_goods1_price1 = view.findViewById(R.id.ll_home_new_people_goods1_price1);
        ll_home_new_people_goods1_price2 = view.findViewById(R.id.ll_home_new_people_goods1_price2);
        ll_home_new_people = view.findViewById(R.id.ll_home_new_people);
        iv_bg = view.findViewById(R.id.iv_bg);

        // Posted by start and removed by onStop; each run plays one fade-out and fade-in cycle of
        // the animator.
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                mValueAnimator.start();
            }
        };

        // Builds mValueAnimator, which the runnable and both slot click handlers read.
        initAnimator();

        // Tapping the card opens the config value as the page URL, or a default path on the API
        // base URL when the config result is null.
        ll_home_new_people.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SystemConfigCache2.fetchConfig(((RxAppCompatActivity) getContext()), "NEW_PEOPLE", new MyAction.One<SystemConfigBean>() {
                    @Override
                    public void onResult(SystemConfigBean result) {
                        String url_new_people = RetrofitManager.getInstance().getBaseUrl() + "/api/h5/activity/new_welfare/#/index";

                        if (result != null) {
                            url_new_people = result.getSysValue();
                        }
                        ShowWebActivity.openWithTitle(((Activity) getContext()), url_new_people, "");
                    }
                });

                SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                        .setModel("121")
                        .setElement_name("背景图")
                        .setPageId("100_1"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ll_home_new_people_goods1.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Taps are dropped while the animator runs, since mLeftPos can change partway
                // through a run.
                if (!mValueAnimator.isRunning()) {
                    // Covers a list too short for this slot, such as an empty one; only the click
                    // is tracked.
                    if (mLeftPos >= mList.size()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    ShopGoodInfo shopGoodInfo = mList.get(mLeftPos);
                    SystemConfigCache2.fetchConfig(((RxAppCompatActivity) getContext()), "NEW_PEOPLE", new MyAction.One<SystemConfigBean>() {
                        @Override
                        public void onResult(SystemConfigBean result) {
                            // Both branches append the item as a query, so itemSourceId 123 and
                            // itemSource 1 give "?itemSourceId=123&itemSource=1" after the config
                            // value or the default path.
                            String url_new_people = RetrofitManager.getInstance().getBaseUrl() + "/api/h5/activity/new_welfare/#/index?"
                                    + "itemSourceId="
                                    + shopGoodInfo.getItemSourceId()
                                    + "&itemSource="
                                    + shopGoodInfo.getItemSource();
                            if (result != null) {
                                url_new_people = result.getSysValue()
                                        + "?"
                                        + "itemSourceId="
                                        + shopGoodInfo.getItemSourceId()
                                        + "&itemSource="
                                        + shopGoodInfo.getItemSource();
                            }
                            ShowWebActivity.openWithTitle(((Activity) getContext()), url_new_people, "");
                        }
                    });


                    // Reported position is 1-based, so index 0 is sent as "1".
                    SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                            .setShopGoodInfo(shopGoodInfo)
                            .setModel("121")
                            .setPosition((mLeftPos + 1) + "")
                            .setElement_name("商品")
                            .setPageId("100_1")
                    );
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ll_home_new_people_goods2.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!mValueAnimator.isRunning()) {
                    // With a single goods item, mRightPos 1 is not below size 1, so this slot does
                    // nothing.
                    if (mRightPos >= mList.size()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    ShopGoodInfo shopGoodInfo = mList.get(mRightPos);
                    SystemConfigCache2.fetchConfig(((RxAppCompatActivity) getContext()), "NEW_PEOPLE", new MyAction.One<SystemConfigBean>() {
                        @Override
                        public void onResult(SystemConfigBean result) {
                            String url_new_people = RetrofitManager.getInstance().getBaseUrl() + "/api/h5/activity/new_welfare/#/index?"
                                    + "itemSourceId="
                                    + shopGoodInfo.getItemSourceId()
                                    + "&itemSource="
                                    + shopGoodInfo.getItemSource();
                            if (result != null) {
                                url_new_people = result.getSysValue()
                                        + "?"
                                        + "itemSourceId="
                                        + shopGoodInfo.getItemSourceId()
                                        + "&itemSource="
                                        + shopGoodInfo.getItemSource();
                            }
                            ShowWebActivity.openWithTitle(((Activity) getContext()), url_new_people, "");
                        }
                    });
                    // Unlike the left slot, no element name is set on this event.
                    SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                            .setShopGoodInfo(shopGoodInfo)
                            .setModel("121")
                            .setPosition((mRightPos + 1) + "")
                            .setPageId("100_1")
                    );
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initAnimator() {
        // Runs from 1 to 0 in 400 ms, then reverses once from 0 back to 1, giving 800 ms in total;
        // the play-time checks below rely on this timing.
        mValueAnimator = ObjectAnimator.ofFloat(new float[]{1f, 0f});
        mValueAnimator.setDuration(400L);
        mValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mValueAnimator.setRepeatCount(1);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Past 400 ms the images are at their smallest, so the next pair is loaded here,
                // once per run. Each index gains 2 and resets to 0 or 1 once it reaches the list
                // size. With 5 goods the left slot cycles 0, 2, 4 and the right slot cycles 1, 3,
                // so the pairs run (0,1), (2,3), (4,1), (0,3) and so on.
                if (animation.getCurrentPlayTime() > 400L && !mUpdate) {
                    mLeftPos += 2;
                    mRightPos += 2;
                    if (mRightPos >= mList.size()) {
                        mRightPos = 1;
                    }
                    if (mLeftPos >= mList.size()) {
                        mLeftPos = 0;
                    }
                    mUpdate = true;
                    StringUtils2.setText(tv_home_new_people_goods1, getResources().getString(R.string.moeny_rnb) + mList.get(mLeftPos).getPrice());
                    LoadImgUtils.load(getContext(), iv_home_new_people_goods1, mList.get(mLeftPos).getPicture(), 6);
                    StringUtils2.setText(tv_home_new_people_goods2, getResources().getString(R.string.moeny_rnb) + mList.get(mRightPos).getPrice());
                    setFirstBuyPriceText(mList.get(mLeftPos).getFirstBuyPrice(), tv_home_new_people_goods_discount, tv_home_new_people_goods1_yuan);
                    setFirstBuyPriceText(mList.get(mRightPos).getFirstBuyPrice(), tv_home_new_people_goods_discount2, tv_home_new_people_goods2_yuan);
                    LoadImgUtils.load(getContext(), iv_home_new_people_goods2, mList.get(mRightPos).getPicture(), 6);
                    reportExposure(mList.get(mLeftPos), mLeftPos);
                    reportExposure(mList.get(mRightPos), mRightPos);
                }

                // Hides the price rows during the second half of the fade-out; visibility 0 is
                // View.VISIBLE, and the end listener shows the rows again.
                if (animation.getCurrentPlayTime() > 200L && animation.getCurrentPlayTime() < 400L) {
                    if (ll_home_new_people_goods1_price1.getVisibility() == 0) {
                        ll_home_new_people_goods1_price1.setVisibility(View.INVISIBLE);
                    }
                    if (ll_home_new_people_goods1_price2.getVisibility() == 0) {
                        ll_home_new_people_goods1_price2.setVisibility(View.INVISIBLE);
                    }
                }


                // A single animated value drives both alpha and scale for both images, so they
                // fade and shrink to nothing, then grow back together.
                iv_home_new_people_goods1.setAlpha((Float) animation.getAnimatedValue());
                iv_home_new_people_goods2.setAlpha((Float) animation.getAnimatedValue());
                iv_home_new_people_goods1.setScaleX((Float) animation.getAnimatedValue());
                iv_home_new_people_goods1.setScaleY((Float) animation.getAnimatedValue());
                iv_home_new_people_goods2.setScaleX((Float) animation.getAnimatedValue());
                iv_home_new_people_goods2.setScaleY((Float) animation.getAnimatedValue());
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restores the price rows, clears the swap flag and schedules the next run, which
                // keeps the rotation going.
                ll_home_new_people_goods1_price1.setVisibility(View.VISIBLE);
                ll_home_new_people_goods1_price2.setVisibility(View.VISIBLE);
                mUpdate = false;
                start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    /**
     * Stops any running cycle, replaces the list and resets both slots to indices 0 and 1. More
     * than two goods clears the exposure record, fills both slots and starts the rotation. Exactly
     * two fills both slots without rotating. Fewer than two updates no views, so the slots keep
     * their earlier content.
     */
    public void startAnimation(List<ShopGoodInfo> l, Handler handler) {
        onStop();
        mList.clear();
        mList.addAll(l);
        // The Handler is stored only on the first call that supplies one.
        if (mHandler == null) {
            mHandler = handler;
        }
        mLeftPos = 0;
        mRightPos = 1;
        if (mList.size() > 2) {
            // The exposure record is cleared only when a list of more than two goods is loaded.
            cleanBigData();
            LoadImgUtils.load(getContext(), iv_home_new_people_goods2, mList.get(mRightPos).getPicture());
            tv_home_new_people_goods2.setText(getResources().getString(R.string.moeny_rnb) + mList.get(mRightPos).getPrice());
            LoadImgUtils.load(getContext(), iv_home_new_people_goods1, mList.get(mLeftPos).getPicture());
            tv_home_new_people_goods1.setText(getResources().getString(R.string.moeny_rnb) + mList.get(mLeftPos).getPrice());
            setFirstBuyPriceText(mList.get(mLeftPos).getFirstBuyPrice(), tv_home_new_people_goods_discount, tv_home_new_people_goods1_yuan);
            setFirstBuyPriceText(mList.get(mRightPos).getFirstBuyPrice(), tv_home_new_people_goods_discount2, tv_home_new_people_goods2_yuan);
            reportExposure(mList.get(mRightPos), mRightPos);
            reportExposure(mList.get(mLeftPos), mLeftPos);
            start();
        } else if (mList.size() == 2) {
            LoadImgUtils.load(getContext(), iv_home_new_people_goods2, mList.get(mRightPos).getPicture());
            tv_home_new_people_goods2.setText(getResources().getString(R.string.moeny_rnb) + mList.get(mRightPos).getPrice());
            LoadImgUtils.load(getContext(), iv_home_new_people_goods1, mList.get(mLeftPos).getPicture());
            tv_home_new_people_goods1.setText(getResources().getString(R.string.moeny_rnb) + mList.get(mLeftPos).getPrice());
            setFirstBuyPriceText(mList.get(mLeftPos).getFirstBuyPrice(), tv_home_new_people_goods_discount, tv_home_new_people_goods1_yuan);
            setFirstBuyPriceText(mList.get(mRightPos).getFirstBuyPrice(), tv_home_new_people_goods_discount2, tv_home_new_people_goods2_yuan);
            reportExposure(mList.get(mRightPos), mRightPos);
            reportExposure(mList.get(mLeftPos), mLeftPos);
        }
    }

    /**
     * Empties the exposure record so every index is reported again the next time it is shown.
     */
    public void cleanBigData() {
        mSparseArray.clear();
    }

    /**
     * Cancelling the animator fires its end listener, which calls start and posts the runnable
     * again. Removing the callbacks afterwards drops that new post too, so this order matters.
     */
    public void onStop() {
        mValueAnimator.cancel();
        if (mHandler != null) {
            mHandler.removeCallbacks(autoScrollRunnable);
        }
    }

    /**
     * Needs a Handler and more than two goods. The old post is removed before the new one, so at
     * most one runnable is ever waiting.
     */
    public void start() {
        if (mHandler != null && mList.size() > 2) {
            mHandler.removeCallbacks(autoScrollRunnable);
            mHandler.postDelayed(autoScrollRunnable, 3000);
        }
    }

    private void reportExposure(ShopGoodInfo shopGoodInfo, int pos) {
        // A null Boolean counts as not reported; the entry is set to true after the event is sent.
        if (mSparseArray.get(pos) == null || !mSparseArray.get(pos)) {
            SensorsDataUtil.getInstance().trackExposure(new SensorsDataUtil.BigData()
                    .setShopGoodInfo(shopGoodInfo)
                    .setModel("121")
                    .setPosition(String.valueOf(pos + 1))
                    .setPageId("100_1"));
            mSparseArray.put(pos, true);
        }
    }

    public void setLeaderNewUserPicture(String url) {
        // Loads the given image URL into the background view.
        Glide.with(getContext()).load(url).into(iv_bg);
    }

    /**
     * An empty price shows "0" with the currency label. A price longer than 3 characters hides the
     * label, so "12.5" hides it and "9.9" keeps it.
     */
    private void setFirstBuyPriceText(String firstBuyPrice, TextView discount, TextView yuan) {
        if (TextUtils.isEmpty(firstBuyPrice)) {
            discount.setText("0");
            yuan.setVisibility(View.VISIBLE);
        } else {
            if (firstBuyPrice.length() > 3) {
                yuan.setVisibility(View.GONE);
            } else {
                yuan.setVisibility(View.VISIBLE);
            }
            discount.setText(firstBuyPrice);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the rotation when the view leaves the window, so the Handler no longer posts work
        // for it.
        onStop();
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
    }
}
