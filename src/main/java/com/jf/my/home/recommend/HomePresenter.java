/*
 * Runs the main screen's requests and hands each answer to the attached view, checking first that
 * a view is still attached. The notices go through the NoticeModel, while the other requests go
 * straight to the common service, each bound to the activity's lifecycle. saveFlashScreen sends
 * nothing and only writes caches: the in-memory start-up response and two App cache entries. The
 * contract methods forward to the named request methods, except loadSpreeData, which holds the
 * notice request itself.
 */
package com.jf.my.home.recommend;

import com.jf.my.App;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.home.contract.MainContract;
import com.jf.my.main.model.NoticeModel;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.Records;
import com.jf.my.pojo.TaskNewUserSpree;
import com.jf.my.utils.cache.HomeDataCache;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter of the main screen: the system notices shown as urgency notifications, the link list
 * kept for the clipboard check, the new-user gift task and the cached splash ad. The contract's
 * load* names run the same requests as the names MainActivity calls.
 */
public class HomePresenter extends BasePresenter2<NoticeModel, MainContract.View> implements MainContract.Present {

    /** Notice type of the system notices. */
    private static final int NOTICE_TYPE_SYSTEM = 1;

    /**
     * The system notices of the first page; the view shows each on the tab its displayPage names.
     */
    public void requestSysNotification(RxAppCompatActivity activity) {
        // Passes false as the dark-theme flag, which disposeImageList receives unchanged.
        loadSpreeData(activity, false);
    }

    /**
     * The link list the app keeps for recognising copied links.
     */
    public void requestTaobaoLinks(RxAppCompatActivity activity) {
        RetrofitManager.getInstance().getCommonService().getGraphicInfoLinkList()
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new DataObserver<List<String>>(false) {
                    @Override
                    protected void onSuccess(List<String> data) {
                        // The view may have detached while the request ran; in that case the
                        // answer is dropped.
                        if (getView() != null) {
                            getView().disposeTabTitles(data);
                        }
                    }
                });
    }

    /**
     * The state of the logged-in user's new-user gift task.
     */
    public void requestNewUserSpree(RxAppCompatActivity activity) {
        // Sends an empty map as the body, so the request carries no parameters of its own.
        RetrofitManager.getInstance().getCommonService().enquiryTaskNewUserSpree(new HashMap<String, Object>())
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new DataObserver<TaskNewUserSpree>(false) {
                    @Override
                    protected void onSuccess(TaskNewUserSpree data) {
                        if (getView() != null) {
                            getView().disposeNewUserSpree(data);
                        }
                    }
                });
    }

    /**
     * Keeps the new splash ad for the next start, where WelcomeView reads it, together with its
     * records, which the start-up request sends back.
     */
    public void saveFlashScreen(ImageInfo info, RxAppCompatActivity activity) {
        // Updates the in-memory start-up response now and the App cache for later reads.
        HomeDataCache.getInstance().getStartUpResponse().setFlashScreenInfo(info);
        App.getCache().put("miyuan_APP_START_IMG", info);
        List<Records> records = info.getRecords();
        // Stores a copy of the records, or an empty list when the ad has none. The cached value is
        // therefore never null, and later changes to the list held by info do not reach it.
        App.getCache().put("miyuan_startUpPopupRecord", records == null ? new ArrayList<Records>() : new ArrayList<>(records));
    }

    @Override
    public void loadTaskList(RxAppCompatActivity rxFragment) {
        requestNewUserSpree(rxFragment);
    }

    @Override
    public void loadSpreeData(RxAppCompatActivity rxFragment, final boolean isDarkTheme) {
        // Only a BaseActivity can be handed to getNoticeList; any other activity makes this call
        // do nothing, with no callback.
        if (!(rxFragment instanceof BaseActivity)) {
            return;
        }
        // Asks the model for page 1 of the notices of type NOTICE_TYPE_SYSTEM and subscribes to
        // its Observable as returned.
        model.getNoticeList((BaseActivity) rxFragment, 1, NOTICE_TYPE_SYSTEM)
                .subscribe(new DataObserver<List<ImageInfo>>(false) {
                    @Override
                    protected void onSuccess(List<ImageInfo> data) {
                        if (getView() != null) {
                            // isDarkTheme is final so the callback can pass the caller's flag
                            // through unchanged.
                            getView().disposeImageList(data, isDarkTheme);
                        }
                    }
                });
    }

    @Override
    public void loadMainData(RxAppCompatActivity rxFragment) {
        requestTaobaoLinks(rxFragment);
    }

    @Override
    public void loadNewUserSpree(RxAppCompatActivity rxFragment) {
        requestNewUserSpree(rxFragment);
    }
}
