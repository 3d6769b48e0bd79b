/*
 * Hosts one welcome screen at a time as its only child, either the ad splash (WelcomeAdView) or
 * the first-launch guide (WelcomeFirstView). Each show method clears old children, adds the new
 * view and wraps the host's OnCallBack, then empties and hides itself when the child reports
 * onFinishedWithImage. Static helpers decide whether the ad or the guide is due, using App's cache
 * and shared preferences.
 */
package com.jf.my.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jf.my.App;
import com.jf.my.MainActivity;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.Records;
import com.jf.my.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeView extends RelativeLayout {
	private OnCallBack callBack;
	/**
	 * Set by either show method and cleared only by onFinishedWithImage; onFinished leaves it
	 * true.
	 */
	private boolean isShowing;

	public WelcomeView(Context context) {
		super(context);
	}

	public WelcomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WelcomeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void onResume() {
		if (getChildCount() > 0) {
			View view = getChildAt(0);
			if (view instanceof WelcomeAdView) {
				WelcomeAdView welcomeAdView = (WelcomeAdView) view;
				welcomeAdView.onResume();
			} else if (view instanceof WelcomeFirstView) {
				WelcomeFirstView welcomeFirstView = (WelcomeFirstView) view;
				welcomeFirstView.onResume();
			}
		}
	}

	public void setOnCallBack(OnCallBack callBack) {
		this.callBack = callBack;
	}

	public static ImageInfo getShowWelcomeAd(Context context) {
		ImageInfo imageInfo = (ImageInfo) App.getCache().getAsObject("miyuan_APP_START_IMG");
		long pushTime = App.getCache().getAsLong("miyuan_APP_START_IMG_TIME");
		long intervalTime = App.getCache().getAsLong("miyuan_START_UP_POPUP_INTERVAL_TIME");
		//App.showStartImage是否显示启动图
		if (App.showStartImage && (System.currentTimeMillis() - pushTime) > intervalTime * 60 * 1000) {
			return imageInfo;
		} else {
			return null;
		}
	}

	public static boolean isFirstStart(Context context) {
		// Empty until WelcomeFirstView saves "1" under this key when the agreement is accepted.
		return TextUtils.isEmpty((String) SharedPrefsUtils.getValue(context, "miyuan_PRIVACY_POLICY6510", ""));
	}

	public void showWelcomeAdView(Context context, ImageInfo imageInfo) {
		isShowing = true;
		removeAllViews();
		// 保存启动图最后一次弹出时间
		App.getCache().put("miyuan_APP_START_IMG_TIME", System.currentTimeMillis() + "");
		// 保存已经弹出的广告活动记录
		saveImageHasShowByRecords(imageInfo.getRecords());
		// The last-shown time and the record hash are stored before the ad appears, and clearing
		// App.showStartImage makes getShowWelcomeAd return null until the flag is set again.
		App.showStartImage = false;
		WelcomeAdView welcomeAdView = new WelcomeAdView(context, imageInfo);
		addView(welcomeAdView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		welcomeAdView.setOnCallBack(new OnCallBack() {
			@Override
			public void onFinishedWithImage(ImageInfo imageInfo) {
				isShowing = false;
				// The host is told first, then the children are removed and the container hidden;
				// an exception here is only printed.
				try {
					if (callBack != null) {
						callBack.onFinishedWithImage(imageInfo);
					}
					removeAllViews();
					setVisibility(GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFinished() {
				if (callBack != null) {
					callBack.onFinished();
				}
			}

			@Override
			public boolean shouldIntercept() {
				if (callBack != null) {
					return callBack.shouldIntercept();
				}
				return false;
			}
		});
		setVisibility(VISIBLE);
	}

	public void showWelcomeFirstView(MainActivity activity) {
		isShowing = true;
		removeAllViews();
		WelcomeFirstView welcomeFirstView = new WelcomeFirstView(activity);
		welcomeFirstView.setOnCallBack(new OnCallBack() {
			@Override
			public void onFinishedWithImage(ImageInfo imageInfo) {
				isShowing = false;
				try {
					if (callBack != null) {
						callBack.onFinishedWithImage(imageInfo);
					}
					removeAllViews();
					setVisibility(GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFinished() {
				if (callBack != null) {
					callBack.onFinished();
				}
			}

			@Override
			public boolean shouldIntercept() {
				if (callBack != null) {
					return callBack.shouldIntercept();
				}
				return false;
			}
		});
		addView(welcomeFirstView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setVisibility(VISIBLE);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeAllViews();
		// Dropping the callback on detach keeps the child wrappers from calling back into the host
		// afterwards.
		callBack = null;
	}

	public boolean isShowWelcomeView() {
		return isShowing;
	}

	/**
	 * 当前启动弹窗记录是否已经弹出过
	 */
	public static boolean checksImageHasShowByRecords() {
		// Compares the hash of the cached record list with the hash stored by
		// saveImageHasShowByRecords; a missing or empty list counts as already shown.
		List<Records> records = (ArrayList<Records>) App.getCache().getAsObject("miyuan_startUpPopupRecord");
		if (records != null && records.size() > 0) {
			int recordsLength = records.hashCode();
			int lastRecordsLength = App.getCache().getAsInt("miyuan_lastStartUpPopupRecordsHashCode");
			if (lastRecordsLength != recordsLength) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * 保存当前已经弹出的启动图列表
	 */
	public static void saveImageHasShowByRecords(List<Records> records) {
		// A null or empty list stores "0".
		if (records != null && records.size() > 0) {
			App.getCache().put("miyuan_lastStartUpPopupRecordsHashCode", records.hashCode() + "");
		} else {
			App.getCache().put("miyuan_lastStartUpPopupRecordsHashCode", "0");
		}
	}

	/**
	 * onFinishedWithImage ends the welcome display; onFinished is what the guide sends once the
	 * agreement is accepted; shouldIntercept is forwarded to the host and answers false without
	 * one.
	 */
	public interface OnCallBack {
		void onFinished();

		void onFinishedWithImage(ImageInfo imageInfo);

		boolean shouldIntercept();
	}
}
