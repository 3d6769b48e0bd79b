/*
 * Connects a PostViewHolder's fields to the views of one inflated post row and later detaches
 * them. The constructor resolves each field by resource id from the source view. unbind clears the
 * same fields, so the holder stops referencing the row. Construction comes first, and unbind may
 * run only once per binding: it drops its target and throws if called again.
 */
package com.jf.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.R;
import com.jf.my.view.CollectBtn;
import com.jf.my.view.FixRecyclerView;
import com.youth.banner.Banner;

public class MiYuanCircleAdapter$PostViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder being filled. unbind sets this to null, which is how it detects a repeated call.
     */
    private MiYuanCircleAdapter.PostViewHolder target;

    @UiThread
    public MiYuanCircleAdapter$PostViewHolder_ViewBinding(MiYuanCircleAdapter.PostViewHolder target, View source) {
        // Every lookup is required: Utils.findRequiredViewAsType throws if the id is missing from
        // the row or the view is not of the given class, so the layout must contain each id below.
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The mListView field is backed by the id mListView11, so a rename on either side must
        // keep this pairing.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView11, "field 'mListView'", FixRecyclerView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_shart = Utils.findRequiredViewAsType(source, R.id.tv_shart, "field 'tv_shart'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
        target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
        target.tv_capy = Utils.findRequiredViewAsType(source, R.id.tv_capy, "field 'tv_capy'", TextView.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        target.rl_comment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
        target.iv_role_bg = Utils.findRequiredViewAsType(source, R.id.iv_role_bg, "field 'iv_role_bg'", ImageView.class);
        target.collectBtn = Utils.findRequiredViewAsType(source, R.id.collectBtn, "field 'collectBtn'", CollectBtn.class);
        target.mIvOpenShare = Utils.findRequiredViewAsType(source, R.id.iv_open_share, "field 'mIvOpenShare'", ImageView.class);
        // mViewPager is bound to the ultra_viewpager id but typed as a Banner, so the view in the
        // layout must be a Banner for the type check to pass.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'mViewPager'", Banner.class);
        target.mTvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'mTvCollectCount'", TextView.class);
        target.tvSaveSource = Utils.findRequiredViewAsType(source, R.id.tv_save_source, "field 'tvSaveSource'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.mClListHead = Utils.findRequiredViewAsType(source, R.id.cl_list_head, "field 'mClListHead'", ConstraintLayout.class);
        target.ivLabelPic = Utils.findRequiredViewAsType(source, R.id.iv_label_pic, "field 'ivLabelPic'", ImageView.class);
        target.tvLabelName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'tvLabelName'", TextView.class);
        target.rlSaveSource = Utils.findRequiredViewAsType(source, R.id.rl_save_source, "field 'rlSaveSource'", RelativeLayout.class);
        target.rlCopy = Utils.findRequiredViewAsType(source, R.id.rl_copy, "field 'rlCopy'", RelativeLayout.class);
        target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        target.ll_link_activity = Utils.findRequiredViewAsType(source, R.id.ll_link_activity, "field 'll_link_activity'", LinearLayout.class);
        target.tv_link_activity = Utils.findRequiredViewAsType(source, R.id.tv_link_activity, "field 'tv_link_activity'", TextView.class);
        // gradient_view is looked up without a type check, so any View class in the layout is
        // accepted here.
        target.gradient_view = Utils.findRequiredView(source, R.id.gradient_view, "field 'gradient_view'");
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the nulling below still
        // reaches the holder.
        MiYuanCircleAdapter.PostViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These clears mirror the constructor one for one; a field added there must also be nulled
        // here, or the holder keeps the old row alive.
        target.title = null;
        target.mListView = null;
        target.tv_time = null;
        target.tv_shart = null;
        target.tv_content = null;
        target.userIcon = null;
        target.tv_role = null;
        target.tv_capy = null;
        target.tv_comment = null;
        target.rl_comment = null;
        target.iv_role_bg = null;
        target.collectBtn = null;
        target.mIvOpenShare = null;
        target.mViewPager = null;
        target.mTvCollectCount = null;
        target.tvSaveSource = null;
        target.tvCopy = null;
        target.tvShare = null;
        target.mClListHead = null;
        target.ivLabelPic = null;
        target.tvLabelName = null;
        target.rlSaveSource = null;
        target.rlCopy = null;
        target.rlShare = null;
        target.ll_link_activity = null;
        target.tv_link_activity = null;
        target.gradient_view = null;
    }

}
