/*
 * A chainable helper that finds a Toolbar by a fixed id, either in a fragment's view or in an
 * activity. It caches the title, right-text and right-image views found inside that toolbar and
 * sets the navigation icon, titles and right-side actions on them. Only setNavigation, and
 * setDefaultBack through it, call ensureToolbar. One of them must therefore run first. Until then
 * the toolbar and cached views are null: setTitle throws, and the right-side setters do nothing.
 */
package com.jf.my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jf.my.R;

public class ToolbarHelper {

    /**
     * This activity is used for setSupportActionBar and the action bar title even when the helper
     * works for a fragment.
     */
    private AppCompatActivity activity;
    private Fragment fragment;
    private final int toolbarId = R.id.toolbar;
    private Toolbar toolbar;

    private final int titleId = R.id.toolbar_title;
    private TextView titleView;

    private final int rightTitleId = R.id.toolbar_right_title;
    private TextView rightTitleView;

    private final int rightImageId = R.id.toolbar_right_img;
    private ImageView rightImageView;

    public ToolbarHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The fragment must be attached so that getActivity() returns an AppCompatActivity. Its view
     * must exist before setNavigation runs, because findToolbar(fragment) calls getView() without
     * a null check.
     */
    public ToolbarHelper(Fragment fragment) {
        this((AppCompatActivity) fragment.getActivity());
        this.fragment = fragment;
    }

    public ToolbarHelper setNavigation(View.OnClickListener onClickListener) {
        ensureToolbar();
        // Making the toolbar the support action bar is what lets setActionBarTitle reach it later.
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.btn_title_return_icon_toolbar_helper);
        toolbar.setNavigationOnClickListener(onClickListener);
        return this;
    }

    public ToolbarHelper setDefaultBack() {
        setNavigation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpNavigator.navigateUp(activity, null);
            }
        });
        return this;
    }

    /**
     * The lookup runs only while toolbar is null. A failed lookup is retried on the next call, and
     * a found toolbar is never replaced. The fragment's view is searched in preference to the
     * activity.
     */
    private void ensureToolbar() {
        if (this.toolbar == null) {
            if (fragment != null) {
                this.toolbar = findToolbar(fragment);
            } else {
                this.toolbar = findToolbar(activity);
            }
            if (this.toolbar != null) {
                // The casts fix the types of these ids. A view of another type under one of them
                // throws ClassCastException, and a missing one stays null and is skipped by the
                // setters.
                this.titleView = (TextView) toolbar.findViewById(titleId);
                this.rightTitleView = (TextView) toolbar.findViewById(rightTitleId);
                this.rightImageView = (ImageView) toolbar.findViewById(rightImageId);
            }
        }
    }


    private Toolbar findToolbar(AppCompatActivity appCompatActivity) {
        return (Toolbar) appCompatActivity.findViewById(toolbarId);
    }


    @Nullable
    public Toolbar getToolbar() {
        return toolbar;
    }


    public Toolbar findToolbar(Fragment fragment) {
        return (Toolbar) fragment.getView().findViewById(toolbarId);
    }


    /**
     * Both the action bar title and the toolbar's own title are cleared, so only the custom
     * centred titleView shows text.
     */
    public ToolbarHelper setTitle(String title) {
        setActionBarTitle(null);
        toolbar.setTitle(null);
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }


    public ToolbarHelper setTitle(@StringRes int titleId) {
        setActionBarTitle(null);
        toolbar.setTitle(null);
        if (titleView != null) {
            titleView.setText(titleId);
        }
        return this;
    }

    /**
     * The text and visibility are always applied. A null listener leaves any earlier click
     * listener on the view in place.
     */
    public ToolbarHelper setRightTitle(String text, final View.OnClickListener onClickListener) {
        if (rightTitleView != null) {
            rightTitleView.setVisibility(View.VISIBLE);
            rightTitleView.setText(text);
            if (onClickListener != null) {
                rightTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onClick(v);
                    }
                });
            }
        }
        return this;
    }

    public ToolbarHelper setRightTitle(@StringRes int textId, final View.OnClickListener onClickListener) {
        if (rightTitleView != null) {
            rightTitleView.setVisibility(View.VISIBLE);
            rightTitleView.setText(textId);
            if (onClickListener != null) {
                rightTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onClick(v);
                    }
                });
            }
        }
        return this;
    }

    /**
     * The image is shown only if ensureToolbar found the right image view. Otherwise the call is
     * ignored and still returns this for chaining.
     */
    public ToolbarHelper setRightImage(int imageResourceId, final View.OnClickListener onClickListener) {
        if (rightImageView != null) {
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageResource(imageResourceId);
            if (onClickListener != null) {
                rightImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onClick(v);
                    }
                });
            }
        }

        return this;
    }


    private void setActionBarTitle(String title) {
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
        }
    }


    @Nullable
    public TextView getTitleView() {
        return titleView;
    }


}
