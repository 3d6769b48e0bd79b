/*
 * Looks up the search screen's views in an activity's view tree and stores them in the activity's
 * fields, and routes every text edit in the search input to the activity's afterTextChanged. Both
 * constructors end in the two-argument one, which does all the lookups and registers one text
 * watcher. The watcher and its view are kept in fields so that unbind can detach that exact
 * listener and clear every stored reference. Unbind can run once per binding.
 */
package com.jf.my.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jf.my.R;
import com.jf.my.view.AspectRatioView;
import com.jf.my.view.flowlayout.ExpandedFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;
    /**
     * Kept so unbind can remove this exact watcher; the input view is otherwise stored nowhere on
     * the activity.
     */
    private View inputView;
    private TextWatcher inputTextWatcher;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the decor view so lookups cover the whole window; the activity's content must
        // already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent, and the quoted text names the field in
        // that error.
        target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        target.guideIv = Utils.findRequiredViewAsType(source, R.id.guideIv, "field 'guideIv'", ImageView.class);
        target.hotSearchLL = Utils.findRequiredViewAsType(source, R.id.hotSearchLL, "field 'hotSearchLL'", LinearLayout.class);
        target.videoPlayIv = Utils.findRequiredViewAsType(source, R.id.videoPlayIv, "field 'videoPlayIv'", ImageView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.historyFlowLayout = Utils.findRequiredViewAsType(source, R.id.historyFlowLayout, "field 'historyFlowLayout'", ExpandedFlowLayout.class);
        target.hotFlowLayout = Utils.findRequiredViewAsType(source, R.id.hotFlowLayout, "field 'hotFlowLayout'", ExpandedFlowLayout.class);
        target.rvHotRank = Utils.findRequiredViewAsType(source, R.id.rv_hot_rank, "field 'rvHotRank'", RecyclerView.class);
        target.rlHotRank = Utils.findRequiredViewAsType(source, R.id.rl_hot_rank, "field 'rlHotRank'", RelativeLayout.class);
        target.historyReLay = Utils.findRequiredViewAsType(source, R.id.historyReLay, "field 'historyReLay'", RelativeLayout.class);
        target.asBannerMakeMoney = Utils.findRequiredViewAsType(source, R.id.as_banner_make_money, "field 'asBannerMakeMoney'", AspectRatioView.class);
        target.nsvView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsvView'", NestedScrollView.class);
        target.ivHotRankIcon = Utils.findRequiredViewAsType(source, R.id.iv_hot_rank_icon, "field 'ivHotRankIcon'", ImageView.class);
        target.ivHotRankBg = Utils.findRequiredViewAsType(source, R.id.iv_hot_rank_bg, "field 'ivHotRankBg'", ImageView.class);
        // Found as a plain View and cast to TextView when the listener is added, so a view of
        // another type under this id fails with a ClassCastException.
        inputView = Utils.findRequiredView(source, R.id.input, "method 'afterTextChanged'");
        inputTextWatcher = new TextWatcher() {
            // Only afterTextChanged forwards anything; the other two callbacks are left empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hands the activity the final Editable after each change.
                target.afterTextChanged(s);
            }
        };
        ((TextView)inputView).addTextChangedListener(inputTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.viewBar = null;
        target.mListView = null;
        target.guideIv = null;
        target.hotSearchLL = null;
        target.videoPlayIv = null;
        target.tablayout = null;
        target.viewPager = null;
        target.historyFlowLayout = null;
        target.hotFlowLayout = null;
        target.rvHotRank = null;
        target.rlHotRank = null;
        target.historyReLay = null;
        target.asBannerMakeMoney = null;
        target.nsvView = null;
        target.ivHotRankIcon = null;
        target.ivHotRankBg = null;

        ((TextView)inputView).removeTextChangedListener(inputTextWatcher);
        inputTextWatcher = null;
        inputView = null;
    }
}
