/*
 * Binds the fragment's views in Butter Knife style. The constructor looks up the target's views in
 * source and stores the clickable ones in its own fields. It routes four clicks through one
 * DebouncingOnClickListener to target.onClick, which tells them apart by the clicked view. unbind
 * undoes all of this exactly once, clearing the target's fields and removing the listeners.
 */
package com.jf.my.info.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.R;
import com.jf.my.view.viewpagegallery.ViewPagerGallery;

/**
 * Binds ShareFriendsFragment's views and its four clicks (share link, share poster, save the
 * picture, fill in the WeChat number), and clears them on unbind.
 */
public class ShareFriendsFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    private ShareFriendsFragment target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View shareUrlView;

    private View sharePosterView;

    private View saveImgView;

    private View writeView;

    @UiThread
    public ShareFriendsFragment_ViewBinding(final ShareFriendsFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the layout lacks the id, and the message carries the given
        // field or method text. A layout mismatch therefore shows up at bind time, not at first
        // use.
        target.viewPagerGallery = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPagerGallery'", ViewPagerGallery.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
        target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_right_title, "field 'mTvRightTitle'", TextView.class);
        target.mLlWrite = Utils.findRequiredViewAsType(source, R.id.ll_write, "field 'mLlWrite'", LinearLayout.class);
        target.room_view = Utils.findRequiredView(source, R.id.room_view, "field 'room_view'");
        // One listener serves all four views, and its debouncing drops repeated taps that come
        // close together.
        DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        };
        view = Utils.findRequiredView(source, R.id.share_url, "method 'onClick'");
        shareUrlView = view;
        view.setOnClickListener(onClick);
        view = Utils.findRequiredView(source, R.id.share_poster, "method 'onClick'");
        sharePosterView = view;
        view.setOnClickListener(onClick);
        view = Utils.findRequiredView(source, R.id.ll_save_img, "method 'onClick'");
        saveImgView = view;
        view.setOnClickListener(onClick);
        view = Utils.findRequiredView(source, R.id.tv_write, "method 'onClick'");
        writeView = view;
        view.setOnClickListener(onClick);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling this.target before the work means any later call hits the
        // null check.
        ShareFriendsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view is gone.
        target.viewPagerGallery = null;
        target.mTvTitle = null;
        target.mTvRightTitle = null;
        target.mLlWrite = null;
        target.room_view = null;

        // Removing each listener drops the reference that its closure holds to the target.
        shareUrlView.setOnClickListener(null);
        shareUrlView = null;
        sharePosterView.setOnClickListener(null);
        sharePosterView = null;
        saveImgView.setOnClickListener(null);
        saveImgView = null;
        writeView.setOnClickListener(null);
        writeView = null;
    }
}
