/*
 * Helpers for scrolling RecyclerViews and checking what they show, for testing a view's
 * visibility, for a TextView with two clickable agreement links, for a skeleton placeholder over a
 * list, and for walking up the view tree. setLinkText builds the combined text and passes each
 * link range to applyLinkSpan. The click handler there opens the user agreement or privacy policy
 * on the top activity from ActivityStack and reports the click to Sensors Data analytics.
 */
package com.jf.my.utils;

import com.jf.my.utils.activity.ActivityStack;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ViewUtils {

    /**
     * RecyclerView 点击跳转
     * @param mLayoutManager 管理器
     * @param recyclerView
     * @param position 要跳到的item位置position
     */
    public static void scrollToItem(LinearLayoutManager mLayoutManager, RecyclerView recyclerView, int position) {
        // 第一个可见位置
        int firstItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
        // With first visible 3 and last visible 8: position 2 uses scrollToPosition(2). Position 5
        // is child index 5-3=2, and scrolling by its top moves it to the top edge. Position 10
        // uses scrollToPosition(10).
        if (position <= firstItemPosition) {
            // 如果跳转位置在firstItem 之前(滑出屏幕的情况)，就用scrollToPosition直接跳转
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItemPosition) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），用scrollBy来滑动到指定位置
            int top = recyclerView.getChildAt(position - firstItemPosition).getTop();
            // Children are indexed from the first visible item, which is why the offset is
            // subtracted before getChildAt.
            recyclerView.scrollBy(0,top);
        } else {
            // 如果要跳转的位置在lastItem 之后，则调用scrollToPosition将要跳转的位置滚动到可见位置
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * RecyclerView 切换
     * @param mLayoutManager 管理器
     * @param position 要跳到的item位置position
     */
    public static void scrollToPositionFromEnd(LinearLayoutManager mLayoutManager, int position) {
        // 滚动到指定的item
        mLayoutManager.scrollToPositionWithOffset(position, 0);
        // The manager also switches to filling from the end, and this stays in effect for later
        // layouts of the list.
        mLayoutManager.setStackFromEnd(true);
    }

    /**
     * 是否还能上下滚动
     *
     * @param recyclerView rec
     * @return rec
     */
    public static boolean hasUnseenItems(RecyclerView recyclerView) {
        // A layout manager that is not a LinearLayoutManager makes this cast throw; a null manager
        // passes the cast and yields false.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Only the end of the list is checked: with 20 items, a last fully visible position of 17
        // gives true and 19 gives false.
        return null != layoutManager && null != adapter && layoutManager.findLastCompletelyVisibleItemPosition() < adapter.getItemCount() - 1;
    }

    /**
     * 判断viwe是否在可视范围中
     *
     */
    public static boolean isVisibleOnScreen(View view) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        // The rect is filled with the visible region but only the boolean is used.
        boolean isDisplay = view.getLocalVisibleRect(rect);
        //true 部分View可见，或者全部可见，false View不可见
        return isDisplay;
    }

    /**
     * 设置跳转文字
     * @param context
     * @param textView textview
     * @param testStr textview内容
     */
    public static void setLinkText(Context context, TextView textView, String headStr, String testStr, String testStr2, String special, boolean isExchange,boolean isFromUser) {
        // A null head or special becomes empty text, but testStr and testStr2 must be non-null
        // because their lengths are read.
        if (headStr == null) {
            headStr = "";
        }
        String fullText = headStr + testStr + (special==null ?"": special) + testStr2;
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(fullText);

        // indexOf takes the first match: head "Read ", testStr "A", special " and ", testStr2 "B"
        // give "Read A and B" with spans [5,6) and [11,12). Matching text earlier in the head
        // would take the span instead.
        applyLinkSpan(context, ssb, fullText.indexOf(testStr), fullText.indexOf(testStr) + testStr.length(), 0,isExchange,isFromUser);

        applyLinkSpan(context, ssb, fullText.indexOf(testStr2), fullText.indexOf(testStr2) + testStr2.length(), 1,isExchange,isFromUser);

        // Without LinkMovementMethod, ClickableSpan never receives the tap.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        textView.setText(ssb);

        // A transparent highlight stops the tapped link from being painted with a selection
        // colour.
        textView.setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
    }

    // 给指定区间设置可点击、无下划线的高亮链接
    private static void applyLinkSpan(Context context, SpannableStringBuilder style, int start, int end, int type, boolean isExchange,boolean isFromUser) {
        // Two spans cover the same range: one handles the click and one sets the colour.
        style.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                // When there is no top activity, only the click tracking runs and no page opens.
                if (activity == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Type 0 is the first link (user agreement) and type 1 is the second (privacy
                // policy), matching the calls in setLinkText.
                if (type == 0) {
                    LoginUtils.showUserAgreement(activity, isExchange);
                    // The extra analytics event is sent only when isFromUser is set, using fixed
                    // model and page ids.
                    if(isFromUser){
                        SensorsDataUtil.getInstance().trackEvent(new SensorsDataUtil.BigData().setModel("204").setElement_name("晨帆用户协议").setPageId("208"));
                    }

                } else if (type == 1) {
                    LoginUtils.showPrivacyPolicy(activity, isExchange);
                    if(isFromUser){
                        SensorsDataUtil.getInstance().trackEvent(new SensorsDataUtil.BigData().setModel("204").setElement_name("个人信息保护政策").setPageId("208"));
                    }
                }

                // The click is tracked on both exit paths: here and in the early return.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super skips ClickableSpan's default link colour and underline, so
                // only the ForegroundColorSpan colour shows.
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FFCB03)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 显示骨架屏
     *
     * @param recyclerView
     * @param adapter recyclerview的adapter
     * @return SkeletonScreen
     */
    public static SkeletonScreen showSkeleton(RecyclerView recyclerView, RecyclerView.Adapter adapter, @LayoutRes int layoutResId) {
        // 0 means no layout was given, so the news skeleton row is used.
        if (layoutResId == 0) {
            layoutResId = R.layout.item_skeleton_news;
        }
        // Binds 10 placeholder rows without shimmer in place of the adapter; the returned screen
        // is the caller's handle to the placeholder.
        return Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(false)
                .count(10)
                .load(layoutResId)
                .show();
    }

    /**
     * Walks up recursively and returns the child whose parent has the id, not the parent itself.
     * For A(id) > B > C, a call with C checks B, recurses with B, finds A, and returns B.
     */
    public static View findParentById(int id, View v) {
        View parent = (View) v.getParent();
        if (null != parent) {
            // The walk also stops when the parent is the root view, returning the root's direct
            // child even when no ancestor has the id.
            if (parent.getId() != id && parent != v.getRootView()) {
                // Logs every ancestor passed on the way up.
                LogUtil.log("findParentById", parent.toString());
                return findParentById(id, parent);
            } else {
                return v;
            }
        } else {
           // A view with no parent is returned as is.
           return v;
        }

    }
}
