/*
 * Builds a first-screen request from the version map of the cached home page, fetches the first
 * screen with it, writes the response back into HomePageCache and then tells the view. On refresh,
 * the keys in excludedKeys are dropped from the copied map, so the request carries no cached
 * version for those modules. Building the request runs inside an Observable on the schedulers from
 * ResponseFunctions. If building fails, an empty SecondScreenRequest is sent instead. The view's
 * finally callback runs once the fetch ends, whether it succeeded or failed.
 */
package com.jf.my.home.recommend;

import com.jf.my.home.contract.HomeNewContract;
import com.jf.my.home.model.HomeNewApi;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.CallBackObserver;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.HomePageBean;
import com.jf.my.pojo.requestbodybean.SecondScreenRequest;
import com.jf.my.utils.HomePageCache;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.Map;

public class HomeFirstScreenPresenter extends BasePresenter2<HomeNewApi, HomeNewContract.View> implements HomeNewContract.Present
{

    public static final String TAG = HomeRecommendPresenter.class.getName();
    /**
     * 刷新时需要从本地缓存版本中排除的数据
     */
    public String[] excludedKeys = {"HOMEPAGE_NEW_USER_MODULE_INFO", "HOMEPAGE_SUSPEND_WINDOW_LIST", "BOTTOM_NOTIFICATION_LIST"};

    /**
     * With refresh false, every cached version is sent as is. For example, with refresh true and
     * cached versions {A, HOMEPAGE_SUSPEND_WINDOW_LIST}, only A is sent.
     */
    public void loadHomePage(RxFragment fragment, boolean refresh)
    {
        Observable.create(new ObservableOnSubscribe<SecondScreenRequest>()
        {
            @Override
            public void subscribe(ObservableEmitter<SecondScreenRequest> emitter) throws Exception
            {

                // Any exception thrown while reading the cache or copying the map reaches onError
                // below rather than the caller.
                Map<String, String> requestParams = HomePageCache.getInstance().getHomePage().getVersion();
                // 复制为可修改的Map
                Map<String, String> version = new HashMap<>();
                // The copy keeps the removals below from touching the map held by HomePageCache.
                version.putAll(requestParams);
                if (refresh)
                {
                    for (String key : excludedKeys)
                    {
                        version.remove(key);
                    }
                }
                SecondScreenRequest secondScreenRequest = new SecondScreenRequest();
                secondScreenRequest.setVersion(version);
                // Exactly one request is emitted, and it leads to exactly one fetch.
                emitter.onNext(secondScreenRequest);

            }
        }).compose(ResponseFunctions.<SecondScreenRequest>applySchedulers()).subscribe(new CallBackObserver()
        {
            @Override
            public void onError(Throwable e)
            {
                // The fallback request has no version set, so the fetch still runs and the view
                // still gets its finally callback.
                requestHomePage(new SecondScreenRequest());
            }

            @Override
            public void onNext(Object o)
            {
                onRequest((SecondScreenRequest) o);
            }

            public void requestHomePage(SecondScreenRequest secondScreenRequest)
            {
                // doFinally is attached before subscribing, so onGetFirstScreenFinally fires after
                // success and after failure alike.
                model.getFirstScreen(fragment, secondScreenRequest).
                        doFinally(new Action()
                {
                    @Override
                    public void run() throws Exception
                    {
                        getView().onGetFirstScreenFinally();
                    }
                }).subscribe(new DataObserver<HomePageBean>(false)
                {
                    @Override
                    protected void onSuccess(HomePageBean data)
                    {
                        handleHomePage(data);
                    }

                    protected void handleHomePage(HomePageBean homePageBean)
                    {
                        // 更新本地缓存
                        HomePageCache.getInstance().updateHomePage(homePageBean);

                        getView().onGetFirstScreenSuccess();
                    }

                });
            }

            public void onRequest(SecondScreenRequest secondScreenRequest)
            {
                requestHomePage(secondScreenRequest);
            }
        });
    }

}
