/*
 * Keeps a process-wide, ordered list of live activities, oldest first and newest last, so other
 * code can find the top activity, look activities up by exact class, and finish groups of them.
 * Callers register each activity with addActivity and drop it with removeActivity. Every finish
 * method removes an activity from the list before calling finish on it. Each add also caps how
 * many goods detail and search result pages stay open. The network-error notifications walk the
 * same list to show or hide a global error view on every tracked activity.
 */
package com.jf.my.utils.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.idlefish.flutterboost.containers.MyBoostFlutterActivity;
import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.Activity.tourist.TouristGoodsActivity;
import com.jf.my.Activity.tourist.TouristHintAndSettingActivity;
import com.jf.my.goods.shopping.ui.CommonGoodsDetailNewActivity;
import com.jf.my.goods.shopping.ui.GoodsSearchResultActivity;
import com.jf.my.utils.navigation.NetErrorWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityStack {

	/**
	 * List order is insertion order, so the last element is the top activity. CopyOnWriteArrayList
	 * lets the for-each loops below call removeActivity while iterating, because each loop walks a
	 * snapshot taken when it started.
	 */
	protected CopyOnWriteArrayList<Activity> activities = new CopyOnWriteArrayList<>();

	private static ActivityStack instance;

	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private volatile Class<?> currentClass;


	public static ActivityStack getInstance(){
		if (instance == null){
			instance = new ActivityStack();
		}
		return instance;
	}

	public Class<?> getCurrentClass() {
		return currentClass;
	}

	public void setCurrentClass(Class<?> currentClass) {
		this.currentClass = currentClass;
	}

	/**
	 * Null is ignored. Trimming runs after every add, and any exception it throws is printed
	 * rather than passed on, so the add itself always stands.
	 */
	public void addActivity(Activity activity) {
		if (activity == null) {
			return;
		}
		activities.add(activity);
		try {
			trimGoodsDetailActivities();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 商品详情/搜索结果页超过上限时，关闭最早的一个
	private void trimGoodsDetailActivities() {
		// Counts activities that are native goods detail, goods search result, or Flutter goods
		// detail pages, and remembers the index of the first (oldest) one. Matching uses exact
		// class equality, so subclasses are not counted.
		int count = 0;
		int limit = 5;
		int saveIndex = 0;
		for (int i = 0; i < activities.size(); i++) {
			Activity activity = activities.get(i);
			boolean needSave = activity.getClass().equals(CommonGoodsDetailNewActivity.class)
					|| activity.getClass().equals(GoodsDetailNewActivity.class)
					|| activity.getClass().equals(GoodsSearchResultActivity.class)
					|| isGoodsDetailFlutter(activity);
			if (needSave) {
				if (count == 0) {
					saveIndex = i;
				}
				count++;
			}
		}
		// Because this runs after each add, the count normally reaches at most 6. For example,
		// opening a sixth goods page gives count 6 > 5, so the oldest goods page at saveIndex is
		// removed and finished, leaving 5.
		if (count > limit) {
			Activity saved = activities.get(saveIndex);
			removeActivity(saved);
			saved.finish();
		}
	}

	private boolean isGoodsDetailFlutter(Activity activity) {
		if (activity instanceof MyBoostFlutterActivity) {
			// A Flutter container counts as a goods detail page only when its container URL is
			// exactly "/goodsDetailPage".
			return TextUtils.equals("/goodsDetailPage", ((MyBoostFlutterActivity) activity).getContainerUrl());
		}
		return false;
	}

	/**
	 * Returns the most recently added activity still in the list, or null when the list is empty.
	 */
	public Activity getTopActivity() {
		try {
			if (activities != null && activities.size() != 0) {
				return activities.get(activities.size() - 1);
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	public boolean removeActivity(final Activity activity) {
		if (activity == null)
			return false;
		// Removes the first occurrence only and returns whether anything was removed.
		return activities.remove(activity);
	}


	public final void finishAll() {
		List<Activity> copiedActivities;
		synchronized (activities) {
			// Iterates over a plain copy, so later adds or removes do not change which activities
			// get finished.
			copiedActivities = new ArrayList<>(activities);
		}

		for (Activity activity : copiedActivities) {
			removeActivity(activity);
			activity.finish();
		}
	}

	public void finishAllExcept(Activity... activityToExcepts) {
		List<Activity> copiedActivities;
		synchronized (activities) {
			copiedActivities = new ArrayList<>(activities);
		}

		if (activityToExcepts != null && activityToExcepts.length > 0) {
			for (Activity activityToExcept : activityToExcepts) {
				// Each excepted activity is dropped from the copy only. It stays registered in the
				// stack and is not finished. Null or empty varargs finish everything.
				copiedActivities.remove(activityToExcept);
			}
		}
		for (Activity activity : copiedActivities) {
			removeActivity(activity);
			activity.finish();
		}
	}

	public void finishAllExceptClass(Class<?> cls) {
		//根据类型删除
		Activity mActivity;
		// Finishes every activity whose exact class differs from cls. If cls is null, every
		// activity is finished.
		for (Activity activity : activities) {
			mActivity = activity;
			if (!mActivity.getClass().equals(cls)) {
				removeActivity(mActivity);
				mActivity.finish();
			}
		}
	}


	public void finishAllOfClass(Class<?> cls) {
		//根据类型删除
		Activity mActivity;
		for (Activity activity : activities) {
			mActivity = activity;
			if (mActivity.getClass().equals(cls)) {
				removeActivity(mActivity);
				mActivity.finish();
			}
		}
	}

	//发生网络异常
	public void notifyAllForeground(){
		//通知所有activiy，显示全局的网络异常提示View
		for (Activity activity : activities) {
			NetErrorWindow.addNetErrorView(activity);
		}
	}

	//网络回复正常
	public void notifyAllBackground(){
		//通知所有activiy，去掉全局的网络异常提示View
		for (Activity activity : activities) {
			NetErrorWindow.removeNetErrorView(activity);
		}
	}


	/**
	 * Returns the oldest activity of exactly class cls, or null if none matches.
	 */
	public Activity getActivityOfClass(Class<?> cls) {
		//获取Activity
		Activity resultActivity = null;

		for (Activity activity : activities) {
			if (activity.getClass().equals(cls)) {
				resultActivity = activity;
				break;
			}
		}
		return resultActivity;
	}

	public boolean hasActivityOfClass(Class<?> cls){
		//获取Activity
		for (Activity activity : activities) {
			if (activity.getClass().equals(cls)) {
				return true;
			}
		}
		return false;
	}

    // 判断是否为栈顶Activity
	public boolean isTopActivityOfClass(Class<?> cls){
	    if (null == activities || 0 == activities.size()){
	        return false;
        }
	    // Compares only the newest activity, by exact class.
	    return activities.get(activities.size() - 1).getClass().equals(cls);
    }

	/**
	 * Returns the live list itself, so changes made by the caller affect the stack.
	 */
	public CopyOnWriteArrayList<Activity> getActivities() {
		return activities;
	}

	/**
	 * remove activities above given class, except the class itself
	 */
	public void finishActivitiesAbove(Class<?> cls) {
		Activity mActivity;
		boolean exists = false;
		// Activities are scanned oldest first. After the first activity of class cls is seen,
		// every later (newer) one is removed and finished. That match and everything older are
		// kept, and if cls is absent nothing happens.
		for (Activity activity : activities) {
			mActivity = activity;
			if (exists) {
				removeActivity(mActivity);
				mActivity.finish();
			} else {
				if (mActivity.getClass().equals(cls)) {
					exists = true;
				}
			}
		}
	}

	public void finishTouristActivities() {
		Activity mActivity;
		for (Activity activity : activities) {
			mActivity = activity;
			// Only these two tourist classes are finished, matched exactly; all other activities
			// stay.
			if (mActivity.getClass().equals(TouristGoodsActivity.class) || mActivity.getClass().equals(TouristHintAndSettingActivity.class)) {
				removeActivity(mActivity);
				mActivity.finish();
			}
		}
	}
}
