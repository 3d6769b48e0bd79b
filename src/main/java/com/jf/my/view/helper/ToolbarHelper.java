/*
 * Finds a toolbar `RelativeLayout` by `ll_toolbar` in either a fragment's view or an activity. It
 * caches its title, extra, off, refresh and share children, and offers chainable setters for them.
 * The lookup runs in the constructor, so the layout must already be inflated by then. For a
 * fragment, that means `getView()` must already be non-null. If the toolbar or a child is missing,
 * the matching setter does nothing instead of failing. Each click setter wraps the caller's
 * listener so the caller's handler runs first and then the click is reported to Sensors analytics.
 */
package com.jf.my.view.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ToolbarHelper {

  private final int toolbarId = R.id.ll_toolbar;
  private final int titleId = R.id.toolbar_title;
  private final int extraId = R.id.iv_extra;
  private final int offId = R.id.iv_off;
  private final int refreshId = R.id.iv_refresh;

  private AppCompatActivity activity;
  private Fragment fragment;

  private RelativeLayout toolbarView;
  private TextView titleView;
  private ImageView offView;
  private ImageView extraView;
  private ImageView refreshView;
  /**
   * The share button is looked up with `R.id.iv_share` directly rather than through an id field
   * like the others.
   */
  private ImageView shareView;

  /**
   * 初始化
   */
  public ToolbarHelper(AppCompatActivity activity) {
    super();
    this.activity = activity;
    initViews();
  }

  /**
   * Only use this once the fragment's view exists. `initViews` calls
   * `fragment.getView().findViewById`, which throws if the view has not been created.
   */
  public ToolbarHelper(Fragment fragment) {
    super();
    this.fragment = fragment;
    initViews();
  }

  /**
   * 设置标题
   */
  public ToolbarHelper setTitle(String title) {
    if (titleView != null) {
      titleView.setText(title);
    }
    return this;
  }

  /**
   * 初始化
   */
  private void initViews() {
    // When a fragment was given it takes priority. Otherwise `activity` is used, and it must be
    // non-null.
    if (toolbarView == null) {
      if (fragment != null) {
        toolbarView = findToolbarInFragment(fragment);
      } else {
        this.toolbarView = findToolbarInActivity(activity);
      }
      // If the toolbar is not found, every child reference stays null and all setters become
      // no-ops.
      if (toolbarView != null) {
        titleView = (TextView) toolbarView.findViewById(titleId);
        extraView = (ImageView) toolbarView.findViewById(extraId);
        offView = (ImageView) toolbarView.findViewById(offId);
        refreshView = (ImageView) toolbarView.findViewById(refreshId);
        shareView = (ImageView) toolbarView.findViewById(R.id.iv_share);
      }
    }
  }

  /**
   * 从activity的布局中找到toolbar
   */
  private RelativeLayout findToolbarInActivity(AppCompatActivity activity) {
    return (RelativeLayout) activity.findViewById(toolbarId);
  }

  /**
   * 从fragment布局中找到toolbar
   */
  public RelativeLayout findToolbarInFragment(Fragment fragment) {
    // Unlike the activity lookup this one is public, and it dereferences `getView()` without a
    // null check.
    return (RelativeLayout) fragment.getView().findViewById(toolbarId);
  }

  /**
   * 设置关闭点击事件
   */
  public ToolbarHelper setOffClickListener(final View.OnClickListener onClickListener) {
    // A null listener is ignored rather than clearing an existing one, so this setter cannot
    // remove a click handler.
    if (offView != null) {
      if (onClickListener != null) {
        offView.setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View view) {
            // The caller's handler runs before the analytics call, so an exception here skips
            // tracking.
            onClickListener.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
          }
        });
      }
    }
    return this;
  }

  /**
   * 设置刷新点击事件
   */
  public ToolbarHelper setRefreshClickListener(final View.OnClickListener onClickListener) {
    if (refreshView != null) {
      if (onClickListener != null) {
        // The refresh and share buttons are shown only when a listener is given. The off and extra
        // buttons keep whatever visibility the layout gives them.
        refreshView.setVisibility(View.VISIBLE);
        refreshView.setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View view) {
            onClickListener.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
          }
        });
      }
    }
    return this;
  }

  /**
   * 设置分享点击事件
   */
  public ToolbarHelper setShareClickListener(final View.OnClickListener onClickListener) {
    if (shareView != null) {
      if (onClickListener != null) {
        shareView.setVisibility(View.VISIBLE);
        shareView.setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View view) {
            onClickListener.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
          }
        });
      }
    }
    return this;
  }

  /**
   * 设置扩展点击事件
   */
  public ToolbarHelper setExtraClickListener(final View.OnClickListener onClickListener) {
    if (extraView != null) {
      if (onClickListener != null) {
        // The extra button's visibility is not changed here, so it must already be visible in the
        // layout for clicks to happen.
        extraView.setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View view) {
            onClickListener.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
          }
        });
      }
    }
    return this;
  }

  /**
   * 显示/隐藏 关闭按钮
   */
  public void setOffVisibility(int visibility) {
    // This method is not chainable, unlike the setters; it expects a `View` visibility constant
    // and does nothing if the off button was not found.
    if (offView != null) {
      offView.setVisibility(visibility);
    }
  }
}
