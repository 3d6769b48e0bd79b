/*
 * Holds one shared copy of the user's egg campaign info from the server and uses it to decide
 * which pages show an egg entrance view and how those entrances give way to floating ads.
 * fetchEggsInfo loads the info, gated by a request interval and a failure backoff. A successful
 * result updates or removes the entrance view on each BaseActivity, whose getOverrideStatusBarMode
 * value serves as its entrance type. Float ad codes "1", "5" and "6" are linked to entrance types
 * 0, 2 and 4, and entranceStates records which of those entrances are open. Receive and count
 * results are posted on EventBus rather than returned. scheduleRefresh and clearState are the ways
 * past the current interval.
 */
package com.jf.my.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.jf.my.App;
import com.jf.my.MainActivity;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.EggsInfo;
import com.jf.my.pojo.EggsReceiveCountInfo;
import com.jf.my.pojo.EggsReceiveInfo;
import com.jf.my.pojo.event.EggsReceiveInfoEvent;
import com.jf.my.pojo.event.FloatAdViewSateEvent;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.view.eggs.ActivityEnterView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * App彩蛋管理类
 */
public class EggsManager {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static EggsManager instance;
    // 彩蛋入口类型
    public static final int ENTRANCE_TYPE_0 = 0;
    public static final int ENTRANCE_TYPE_1 = 1;
    public static final int ENTRANCE_TYPE_2 = 2;
    public static final int ENTRANCE_TYPE_3 = 3;

    public static final int ENTRANCE_TYPE_4 = 4;
    public static final int ENTRANCE_TYPE_5 = 5;
    /**
     * Last info from the server; null before the first success, after a null response and after
     * clearState. Every entrance check treats null as no entrance.
     */
    private EggsInfo eggsInfo;
    /**
     * Time the last request finished, success or failure, stamped in doFinally; 0 lets the next
     * fetch pass the interval check at once.
     */
    private long lastRequestTime = 0; // 上次请求时间
    /**
     * Minimum gap after lastRequestTime before another fetch: 0 at first and 7 minutes after any
     * server answer. On failures while no info is held it climbs 10 s, 30 s, 60 s, then 7 minutes.
     */
    private long retryDelay = 0; // 重试延迟时间
    /**
     * True while a lookup is in flight, so overlapping fetchEggsInfo calls are dropped instead of
     * queued.
     */
    private boolean requesting = false;

    //页面状态
    private Map<Integer, Boolean> entranceStates = new HashMap<>();

    private EggsManager() {
    }

    public static EggsManager getInstance() {
        if (instance == null) {
            instance = new EggsManager();
        }
        return instance;
    }

    /**
     * Cancels any pending refresh first, so only one is queued and each call restarts the wait.
     * Scheduling 5000 ms and then 2000 ms a second later runs it once, 2000 ms after the second
     * call.
     */
    public void scheduleRefresh(long delay) {
        App.mainHandler.removeCallbacks(refreshRunnable);
        App.mainHandler.postDelayed(refreshRunnable, delay);
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Zeroing lastRequestTime makes now minus it exceed any retryDelay, so the fetch below
            // passes the interval check. It can still be dropped if a request is already in
            // flight.
            lastRequestTime = 0; // 强制刷新
            // Views are removed before the fetch and come back only if the fetch succeeds with
            // available info and reaches updateActivityEntrances.
            refreshEntrances();
            fetchEggsInfo();
        }
    };

    /**
     * 请求彩蛋状态
     */
    public void fetchEggsInfo() {
        // The request is tied to MainActivity's lifecycle. Without a MainActivity in the stack, or
        // without a login, nothing is fetched and no state changes.
        MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityOfClass(MainActivity.class);

        //未登录不请求
        if (!LoginUtils.isLogin(App.getAppContext()) || mainActivity == null) {
            return;
        }

        // 请求间隔控制，需大于retryDelay
        if (System.currentTimeMillis() - lastRequestTime <= retryDelay) {
            // Example: after an answer at time T with retryDelay 7 minutes, a call at T plus 5
            // minutes returns here; a call after T plus 7 minutes goes on.
            return;
        }

        // 防止并发请求
        if (requesting) {
            return;
        }

        // Set before subscribing and cleared only in doFinally. doFinally also runs when the
        // subscription is disposed on MainActivity's destroy, so that path clears the flag too.
        requesting = true;

        RetrofitManager.getInstance().getCommonService().lookupUserEggs()
                .compose(ResponseFunctions.applySchedulers())
                .compose(mainActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(new Action() {
                    // Runs after success, error or disposal; stamping the time here makes the next
                    // interval count from the end of this request.
                    @Override
                    public void run() throws Exception {
                        requesting = false;
                        lastRequestTime = System.currentTimeMillis();
                    }
                })
                .subscribe(new DataObserver(false) {
                    @Override
                    protected void onSuccess(Object data) {
                        // The local variable shadows the field; handleEggsInfo stores it through
                        // EggsManager.this.
                        EggsInfo eggsInfo = (EggsInfo) data;
                        handleEggsInfo(eggsInfo);
                    }

                    @Override
                    protected void onDataNull() {
                        // A null body clears the held info, removes every page's entrance and then
                        // waits the full 7 minutes before asking again.
                        super.onDataNull();
                        // http接口返回空 更新请求间隔为7分钟
                        retryDelay = 7 * 60 * 1000;
                        EggsManager.this.eggsInfo = null;
                        refreshEntrances();
                    }

                    protected void handleEggsInfo(EggsInfo eggsInfo) {
                        // The field is set before updating views because updateActivityEntrances
                        // reads it. If the new info is not available, views already shown stay in
                        // place; only refreshEntrances removes them.
                        EggsManager.this.eggsInfo = eggsInfo;
                        retryDelay = 7 * 60 * 1000;
                        // 更新Activity中的彩蛋入口
                        updateActivityEntrances();
                    }

                    /**
                     * 请求失败会进入
                     */
                    @Override
                    public void onError(Throwable e) {
                        // Here eggsInfo is the manager's field. While an earlier success is still
                        // held, retryDelay keeps its value, so a failure does not change the wait.
                        super.onError(e);

                        //eggsInfo为空才推迟加载
                        if (eggsInfo == null) {
                            // Each failure without info moves one step: 0 to 10 s, 10 s to 30 s,
                            // 30 s to 60 s, and anything else to 7 minutes, where it stays.
                            if (retryDelay == 0) {
                                retryDelay = 10 * 1000; // 首次失败，10秒后重试
                            } else if (retryDelay == 10 * 1000) {
                                retryDelay = 30 * 1000; // 第二次失败，30秒后重试
                            } else if (retryDelay == 30 * 1000) {
                                retryDelay = 60 * 1000; // 第三次失败，1分钟后重试
                            } else {
                                retryDelay = 7 * 60 * 1000; // 之后失败，7分钟后重试
                            }
                        }
                    }
                });
    }

    /**
     * 领取
     */
    public void receiveEggs() {
        //未登录不请求
        if (!LoginUtils.isLogin(App.getAppContext())) {
            return;
        }

        //若当前为baseActivity，则带上生命周期关闭
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // The request is bound to the top activity's lifecycle. When the top one is not a
        // BaseActivity, nothing is sent and no event is posted.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;

            Map params = new HashMap<>();
            // Requires eggsInfo to be set, since the sub task id comes from the held info.
            params.put("subTaskId", eggsInfo.getSubTaskId());
            RetrofitManager.getInstance().getCommonService().receiveGoldenEggs(params)
                    .compose(ResponseFunctions.applySchedulers())
                    .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new DataObserver(false) {
                        @Override
                        protected void onSuccess(Object data) {
                            EggsReceiveInfo eggsReceiveInfo = (EggsReceiveInfo) data;
                            handleReceiveInfo(eggsReceiveInfo);
                        }

                        /**
                         * http接口返回空
                         */
                        @Override
                        protected void onDataNull() {
                            super.onDataNull();
                            // An empty string marks a null response for EggsReceiveInfoEvent
                            // subscribers. Errors pass the server code instead, and success passes
                            // the receive info.
                            EventBus.getDefault().post(new EggsReceiveInfoEvent(""));
                        }

                        protected void handleReceiveInfo(EggsReceiveInfo eggsReceiveInfo) {
                            // Marks the held info as received (status 1) with the award and
                            // overdue time. isEntranceAvailable then keeps it available until
                            // isOverTime reports it expired.
                            if (eggsInfo != null) {
                                eggsInfo.setAwardInfo(eggsReceiveInfo.getAwardInfo());
                                eggsInfo.setOverdueTime(eggsReceiveInfo.getOverdueTime());
                                eggsInfo.setStatus(1);
                            }

                            EventBus.getDefault().post(new EggsReceiveInfoEvent(eggsReceiveInfo));
                        }

                        @Override
                        protected void onError(String code, String message) {
                            super.onError(code, message);
                            EventBus.getDefault().post(new EggsReceiveInfoEvent(code));
                        }
                    });
        }
    }

    /**
     * 查询领取数量
     */
    public void fetchReceiveCount() {
        // Needs held info for the sub task id; without it nothing is requested and no count event
        // is posted.
        if (eggsInfo == null) {
            return;
        }

        //若当前为baseActivity，则带上生命周期关闭
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;

            Map params = new HashMap<>();
            params.put("subTaskId", eggsInfo.getSubTaskId());
            RetrofitManager.getInstance().getCommonService().getGoldenEggsReceiveCount(params)
                    .compose(ResponseFunctions.applySchedulers())
                    .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new DataObserver(false) {
                        @Override
                        protected void onSuccess(Object data) {
                            EggsReceiveCountInfo eggsReceiveCountInfo = (EggsReceiveCountInfo) data;
                            handleReceiveCount(eggsReceiveCountInfo);
                        }

                        protected void handleReceiveCount(EggsReceiveCountInfo eggsReceiveCountInfo) {
                            // The count object itself is the EventBus event, so subscribers listen
                            // for EggsReceiveCountInfo directly.
                            EventBus.getDefault().post(eggsReceiveCountInfo);
                        }
                    });
        }
    }

    /**
     * 按当前彩蛋状态更新各页面的入口
     */
    private void updateActivityEntrances() {
        // When the info is not available this does nothing, leaving each page's current view as it
        // is.
        if (isEntranceAvailable(eggsInfo)) {
            CopyOnWriteArrayList<Activity> activityList = ActivityStack.getInstance().getActivities();
            if (activityList == null) return;
            for (int i = 0; i < activityList.size(); i++) {
                Activity activity = activityList.get(i);
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    // The page's getOverrideStatusBarMode value is matched as an entrance type; a
                    // page without a checked config of that type loses its view.
                    if (hasEntrance(eggsInfo, baseActivity.getOverrideStatusBarMode())) {
                        baseActivity.updateEggsView();
                    } else {
                        baseActivity.removeEggsView();
                    }
                }
            }
        }
    }

    public EggsInfo getEggsInfo() {
        return eggsInfo;
    }

    /**
     * 清空状态并刷新入口
     */
    public void reset() {
        // Because clearState leaves eggsInfo null, refreshEntrances removes every page's view, and
        // none comes back until a later fetch succeeds.
        clearState();
        refreshEntrances();
    }

    /**
     * 获取当前入口是否可用
     */
    private static boolean isEntranceAvailable(EggsInfo eggsInfo) {
        // True only when the user has not closed the enter view, is logged in, and both the info
        // and its entrance list exist. Status must also be 0, or 1 and not over time, or 2; |
        // binds tighter than ||, so this reads status 0 OR ((1 and unexpired) | status 2). Status
        // 1 with isOverTime true gives false, as does status 3.
        return !ActivityEnterView.isActivityEnterViewClosed && LoginUtils.isLogin(App.getAppContext()) && eggsInfo != null &&
                (eggsInfo.getStatus() == 0 ||
                        (eggsInfo.getStatus() == 1 && !eggsInfo.isOverTime()) |
                                eggsInfo.getStatus() == 2
                ) && eggsInfo.getEntrances() != null;
    }

    /**
     * 获取当前彩蛋状态对应的入口
     */
    private static boolean hasEntrance(EggsInfo eggsInfo, int entranceType) {
        // Type -1 means a page with no entrance. The result is true as soon as any config of the
        // given type has isChecked 1, so among duplicate configs of one type a single checked one
        // is enough.
        if (isEntranceAvailable(eggsInfo) && eggsInfo != null && entranceType != -1) {
            List<EggsInfo.EntranceConfig> entranceConfigList = eggsInfo.getEntrances();
            if (entranceConfigList == null) return false;
            for (int i = 0; i < entranceConfigList.size(); i++) {
                if (entranceConfigList.get(i).getEntranceType() == entranceType) {
                    if (entranceConfigList.get(i).getIsChecked() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 当前页是否应该显示入口  入口展示条件：1.已获取彩蛋信息 2.当前彩蛋状态有此入口 3.当前页面为配置的页面
     */
    public static boolean isEntranceShownOn(EggsInfo eggsInfo, BaseActivity baseActivity) {
        // Adds a finishing check on top of hasEntrance, so a closing page never reports an
        // entrance.
        return baseActivity != null && !baseActivity.isFinishing() && hasEntrance(eggsInfo, baseActivity.getOverrideStatusBarMode());
    }

    /**
     * 获取入口优先级
     */
    public int getEntrancePriority(int entryType) {
        // Returns 0 whenever the entrance is not shown, so callers comparing with 1 treat an
        // unshown entrance like a non-top priority. With no checked config of type 2, the result
        // is 0.
        if (hasEntrance(eggsInfo, entryType)) {
            List<EggsInfo.EntranceConfig> entranceConfigList = eggsInfo.getEntrances();
            for (int i = 0; i < entranceConfigList.size(); i++) {
                if (entranceConfigList.get(i).getEntranceType() == entryType) {
                    return entranceConfigList.get(i).getPriority();
                }
            }
        }
        return 0;
    }

    /**
     * 设置当前状态
     */
    public void setEntranceState(int entranceType, boolean entranceState) {
        entranceStates.put(entranceType, entranceState);
    }

    /**
     * 按浮窗code重置对应入口的状态
     */
    public void resetEntranceByCode(String code) {
        // Maps float codes "1", "6" and "5" to types 0, 4 and 2; any other code changes nothing.
        // Closed is stored as false, which isEntranceOpen reads the same as an absent key.
        int entryTypeReset = -1;
        if (TextUtils.equals(code, "1")) {
            entryTypeReset = ENTRANCE_TYPE_0;
        } else if (TextUtils.equals(code, "6")) {
            entryTypeReset = ENTRANCE_TYPE_4;
        } else if (TextUtils.equals(code, "5")) {
            entryTypeReset = ENTRANCE_TYPE_2;
        }
        if (entryTypeReset != -1) {
            entranceStates.put(entryTypeReset, false);
        }
    }

    /**
     * 获取入口状态 判断当前入口是否为打开状态
     */
    public boolean isEntranceOpen(int entranceType) {
        // Types never set are treated as closed.
        Boolean isOpen = entranceStates.get(entranceType);
        if (isOpen == null) {
            return false;
        } else {
            return isOpen;
        }
    }

    /**
     * 浮窗状态变化时更新入口状态
     */
    public static boolean onFloatStateChanged(String code, int thisFloatPriority, int otherFloatPriority) {
        // Only codes "1", "5" and "6" are handled. Other codes, and cases where both priorities
        // are zero or both nonzero, leave state as is and return true.
        if (TextUtils.equals("1", code) || TextUtils.equals("5", code) || TextUtils.equals("6", code)) {
            // This float has a priority and the other does not, so its entrance is marked open,
            // and unless the entrance priority is 1 the main page entrance is removed. Example:
            // code "5", this 2, other 0, type 2 priority 3 marks type 2 open, hides the main
            // entrance and returns true. With priority 1 it returns false and the main entrance
            // stays.
            if (thisFloatPriority != 0 && otherFloatPriority == 0) {
                if (TextUtils.equals("1", code)) {
                    EggsManager.getInstance().setEntranceState(ENTRANCE_TYPE_0, true);
                    if (EggsManager.getInstance().getEntrancePriority(EggsManager.ENTRANCE_TYPE_0) == 1) {
                        return false;
                    } else {
                        hideMainEntrances();
                    }
                } else if (TextUtils.equals("5", code)) {
                    EggsManager.getInstance().setEntranceState(ENTRANCE_TYPE_2, true);
                    if (EggsManager.getInstance().getEntrancePriority(EggsManager.ENTRANCE_TYPE_2) == 1) {
                        return false;
                    } else {
                        hideMainEntrances();
                    }
                } else if (TextUtils.equals("6", code)) {
                    EggsManager.getInstance().setEntranceState(ENTRANCE_TYPE_4, true);
                    if (EggsManager.getInstance().getEntrancePriority(EggsManager.ENTRANCE_TYPE_4) == 1) {
                        return false;
                    } else {
                        hideMainEntrances();
                    }
                }
            } else if (thisFloatPriority == 0 && otherFloatPriority != 0) {
                // The other float has the priority: this entrance is marked closed and the main
                // page's entrance is updated through updateEggsView.
                if (TextUtils.equals("1", code)) {
                    EggsManager.getInstance().setEntranceState(ENTRANCE_TYPE_0, false);
                } else if (TextUtils.equals("5", code)) {
                    EggsManager.getInstance().setEntranceState(ENTRANCE_TYPE_2, false);
                } else if (TextUtils.equals("6", code)) {
                    EggsManager.getInstance().setEntranceState(ENTRANCE_TYPE_4, false);
                }
                showMainEntrances();
            }
        }

        // False is returned only in the open case where the entrance priority is 1.
        return true;
    }

    /**
     * Resets the fetch gate so the next fetchEggsInfo goes out at once, reopens the enter view and
     * cancels a pending scheduled refresh. entranceStates is kept.
     */
    public void clearState() {
        eggsInfo = null;
        lastRequestTime = 0;
        retryDelay = 0;
        requesting = false;
        ActivityEnterView.isActivityEnterViewClosed = false;
        App.mainHandler.removeCallbacks(refreshRunnable);
    }

    /**
     * 刷新入口
     */
    public void refreshEntrances() {
        //刷新触发浮窗更新状态
        notifyFloatStates();
        //移除各页面的彩蛋入口
        CopyOnWriteArrayList<Activity> activityList = ActivityStack.getInstance().getActivities();
        if (activityList == null) return;
        // Float states are republished before views are removed. Views are not re-added here, only
        // by a later successful fetch.
        for (int i = 0; i < activityList.size(); i++) {
            Activity activity = activityList.get(i);
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).removeEggsView();
            }
        }
    }

    /**
     * 通知home页面入口变更
     */

    public static void hideMainEntrances() {
        // 判断主页是否存在
        MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityOfClass(MainActivity.class);
        // Does nothing when MainActivity is not in the activity stack.
        if (mainActivity != null) {
            mainActivity.removeEggsView();
        }
    }

    public static void showMainEntrances() {
        // 判断主页是否存在
        MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityOfClass(MainActivity.class);
        if (mainActivity != null) {
            mainActivity.updateEggsView();
        }
    }

    /**
     * 将当前处于打开状态的入口对应的浮窗显示状态通知出去
     */
    public static void notifyFloatStates() {
        // 判断主页是否存在
        MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityOfClass(MainActivity.class);
        // A finishing MainActivity counts as absent. Each open entrance posts its float code with
        // true, in the order "1", "6", "5"; closed entrances post nothing.
        if (mainActivity != null && !mainActivity.isFinishing()) {
            EggsManager eggsManager = EggsManager.getInstance();
            if (eggsManager.isEntranceOpen(EggsManager.ENTRANCE_TYPE_0)) {
                EventBus.getDefault().post(new FloatAdViewSateEvent("1", true));
            }
            if (eggsManager.isEntranceOpen(EggsManager.ENTRANCE_TYPE_4)) {
                EventBus.getDefault().post(new FloatAdViewSateEvent("6", true));
            }
            if (eggsManager.isEntranceOpen(EggsManager.ENTRANCE_TYPE_2)) {
                EventBus.getDefault().post(new FloatAdViewSateEvent("5", true));
            }
        }
    }

    /**
     * 是否显示浮窗广告
     */
    public static boolean shouldShowFloatAd(int entranceType) {
        // Maps type 0 to itself with code "1", type 2 to type 4 with code "6", and type 4 to type
        // 2 with code "5". Any other type skips the check and returns true.
        String floatAdvertCode = null;
        int thisEntryType = -1;
        if (entranceType == ENTRANCE_TYPE_0) {
            thisEntryType = ENTRANCE_TYPE_0;
            floatAdvertCode = "1";
        } else if (entranceType == ENTRANCE_TYPE_2) {
            thisEntryType = ENTRANCE_TYPE_4;
            floatAdvertCode = "6";
        } else if (entranceType == ENTRANCE_TYPE_4) {
            thisEntryType = ENTRANCE_TYPE_2;
            floatAdvertCode = "5";
        }

        if (thisEntryType != -1) {
            int thisEntryPriority = EggsManager.getInstance().getEntrancePriority(thisEntryType);
            // If open with priority 1, a false visibility event is posted for that float code and
            // true is returned; open with any other priority returns false. Example: type 0 open
            // with priority 2 gives false.
            if (EggsManager.getInstance().isEntranceOpen(thisEntryType)) {
                if (thisEntryPriority == 1) {
                    EventBus.getDefault().post(new FloatAdViewSateEvent(floatAdvertCode, false));
                } else {
                    return false;
                }
            }
        }
        return true;
    }

}
