/*
 * Static request helpers on the common service. Each builds a request bean, applies the shared
 * schedulers, binds to the caller's lifecycle when the caller provides one, and then hands the
 * result on. The result goes to a callback, to sticky events for start-up, or out as an Observable
 * from getTkl, which the caller must subscribe to. Several helpers answer failures with a fallback
 * value, but some override no error path and so call back only on success. No state is kept
 * between calls.
 */
package com.jf.my.network;

import android.app.Activity;
import android.content.Context;

import com.jf.my.Activity.EditTemplateActivity;
import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.GoodsLink;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.PushSwitchBean;
import com.jf.my.pojo.Records;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.PrivacyPolicyEvent;
import com.jf.my.pojo.StartUpEvent;
import com.jf.my.pojo.StartUpResponse;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.WechatGroup;
import com.jf.my.pojo.YunState;
import com.jf.my.pojo.goods.TKLBean;
import com.jf.my.pojo.request.RequestApolloConfigBean;
import com.jf.my.pojo.request.RequestConfigKeyBean;
import com.jf.my.pojo.request.RequestGoodsLink;
import com.jf.my.pojo.request.RequestIntelligentPublishBean;
import com.jf.my.pojo.request.RequestIntelligentPublishGroupBean;
import com.jf.my.pojo.request.RequestTKLBean;
import com.jf.my.pojo.requestbodybean.RequestItemSourceId;
import com.jf.my.pojo.requestbodybean.StartUpRequest;
import com.jf.my.user.UserSession;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.cache.HomeDataCache;
import com.trello.rxlifecycle3.LifecycleProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Requests for start-up data, remote configuration and a few share actions, each handing its
 * result to the caller's callback (or, for start-up, to the sticky StartUpEvent MainActivity
 * reads).
 */
public class ApolloConfigRequest {

    /**
     * Fetches the start-up data (startUpType: 1 first start, 2 normal start, 3 login, 4 register,
     * 5 push) and posts it as a sticky StartUpEvent; a failure posts the event with no response.
     * The version map of the cached sections is sent so the server may leave unchanged ones out.
     */
    @SuppressWarnings("unchecked")
    public static void startUpRequest(final int startUpType) {
        // The popup record lists are read back from the app cache with an unchecked cast, so they
        // must have been stored as List<Records>.
        StartUpRequest request = new StartUpRequest()
                .setStartUpType(startUpType)
                .setVersion(HomeDataCache.getInstance().filterStartUpCacheKeys("miyuan_START_CACHE"))
                .setPopupRecords((List<Records>) App.getCache().getAsObject("miyuan_homeRedPagckageRecord3"))
                .setStartUpPopupRecords((List<Records>) App.getCache().getAsObject("miyuan_startUpPopupRecord"));
        // Not bound to any lifecycle: the start-up request belongs to no screen, and it runs to
        // its end and posts its events whatever screen is showing.
        RetrofitManager.getInstance().getCommonService().getStartUp(request)
                .compose(ResponseFunctions.applySchedulers())
                .subscribe(new DataObserver<StartUpResponse>(false) {
                    @Override
                    protected void onSuccess(StartUpResponse data) {
                        // the first start's welcome pages wait for this to show the agreement
                        if (startUpType == 1) {
                            EventBus.getDefault().postSticky(new PrivacyPolicyEvent(data));
                        }
                        // postSticky keeps the latest event for subscribers that register later,
                        // so a screen created after the response still receives it; every
                        // startUpType gets this event.
                        EventBus.getDefault().postSticky(new StartUpEvent(data, startUpType));
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // Failures post the same events with null data, so waiting listeners are
                        // released either way and must handle a null response.
                        if (startUpType == 1) {
                            EventBus.getDefault().postSticky(new PrivacyPolicyEvent(null));
                        }
                        EventBus.getDefault().postSticky(new StartUpEvent(null, startUpType));
                    }
                });
    }

    /**
     * One configuration entry by key (/api/main/getConfigForKey); null when it is missing or the
     * request fails.
     */
    public static void requestConfig(Context context, String key, final MyAction.One<SystemConfigBean> action) {
        // The context is bound only when it is a LifecycleProvider; for any other Context the
        // request runs to completion and calls action even after the screen is gone.
        RequestConfigKeyBean request = new RequestConfigKeyBean();
        request.setKey(key);
        RetrofitManager.getInstance().getCommonService().getConfigForKeySystem(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bind(context))
                .subscribe(new DataObserver<SystemConfigBean>(false) {
                    @Override
                    protected void onSuccess(SystemConfigBean data) {
                        action.onResult(data);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        action.onResult(null);
                    }
                });
    }

    /**
     * The value of one remote (Apollo) configuration key; null when it is missing or the request
     * fails, so the caller always gets an answer.
     */
    public static void getApolloConfig(Activity activity, String key, final MyAction.One<String> action) {
        RequestApolloConfigBean request = new RequestApolloConfigBean();
        request.setKey(key);
        RetrofitManager.getInstance().getCommonService().getApolloConfig(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bind(activity))
                .subscribe(new DataObserver<List<SystemConfigBean>>(false) {
                    @Override
                    protected void onSuccess(List<SystemConfigBean> data) {
                        // Only the first entry's value is passed on; any further entries are
                        // ignored.
                        action.onResult(data.get(0).getSysValue());
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        action.onResult(null);
                    }
                });
    }

    /**
     * Same request and callback as getApolloConfig, reached under another name.
     */
    public static void getConfigValue(Activity activity, String key, MyAction.One<String> action) {
        getApolloConfig(activity, key, action);
    }

    /**
     * The user's push version; called only when the request succeeds.
     */
    public static void checkPushVersion(final MyAction.One<Integer> action) {
        // No lifecycle binding and no onError override, so action can run after the asking screen
        // has closed, and a failure never calls it.
        RetrofitManager.getInstance().getCommonService().getPushMessageList()
                .compose(ResponseFunctions.applySchedulers())
                .subscribe(new DataObserver<PushSwitchBean>(false) {
                    @Override
                    protected void onSuccess(PushSwitchBean data) {
                        action.onResult(data.getVersion());
                    }
                });
    }

    /**
     * The user's push switch: 0 when pushes are turned off in the app. A failed request answers 1,
     * so the caller goes on to the system notification check.
     */
    public static void requestPushConfig(Activity activity, final MyAction.One<Integer> action) {
        RetrofitManager.getInstance().getCommonService().getPushMessageList()
                .compose(ResponseFunctions.applySchedulers())
                .compose(bind(activity))
                .subscribe(new DataObserver<PushSwitchBean>(false) {
                    @Override
                    protected void onSuccess(PushSwitchBean data) {
                        action.onResult(data.getStatus());
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        action.onResult(1);
                    }
                });
    }

    /**
     * The cloud-share state of the user; null when it cannot be had.
     */
    public static void getYunState(Activity activity, final MyAction.One<YunState> action) {
        RetrofitManager.getInstance().getCommonService().getExtraGenerate()
                .compose(ResponseFunctions.applySchedulers())
                .compose(bind(activity))
                .subscribe(new DataObserver<YunState>(false) {
                    @Override
                    protected void onSuccess(YunState data) {
                        action.onResult(data);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        action.onResult(null);
                    }
                });
    }

    /**
     * The WeChat groups open for cloud sharing; called only with a non-empty list.
     */
    public static void getWechatGroups(Activity activity, final MyAction.One<List<WechatGroup>> action) {
        // Unlike the requests above, this one overrides no error path, so a failure never calls
        // action.
        RetrofitManager.getInstance().getCommonService().listOpenWechatGroups()
                .compose(ResponseFunctions.applySchedulers())
                .compose(bind(activity))
                .subscribe(new DataObserver<List<WechatGroup>>() {
                    @Override
                    protected void onSuccess(List<WechatGroup> data) {
                        action.onResult(data);
                    }
                });
    }

    /**
     * Shows a success toast. A response without data also counts as success, because onDataNull
     * forwards to onSuccess with an empty string; failures get no handling beyond what
     * DataObserver does.
     */
    public static void intelligentPublish(final Activity activity, RequestIntelligentPublishBean request) {
        RetrofitManager.getInstance().getCommonService().intelligentPublish(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bind(activity))
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtils.showToast(activity, activity.getString(R.string.circle_one_click_share_success));
                    }

                    @Override
                    protected void onDataNull() {
                        onSuccess("");
                    }
                });
    }

    /**
     * Same flow as intelligentPublish, with the group request and the group success text.
     */
    public static void intelligentPublishGroup(final Activity activity, RequestIntelligentPublishGroupBean request) {
        RetrofitManager.getInstance().getCommonService().intelligentPublishGroup(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bind(activity))
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtils.showToast(activity, activity.getString(R.string.circle_one_click_share_group_success));
                    }

                    @Override
                    protected void onDataNull() {
                        onSuccess("");
                    }
                });
    }

    /**
     * The goods detail for imageInfo (its url holds the goods id); called only when it is found.
     */
    public static void getGoodsDetail(ImageInfo imageInfo, final MyAction.One<ShopGoodInfo> action) {
        // The entry's url is sent as the item source id together with its item source. The request
        // is bound to no lifecycle and overrides neither onError nor onDataNull.
        RetrofitManager.getInstance().getCommonService()
                .getCenterDetails(new RequestItemSourceId()
                        .setItemSourceId(imageInfo.getUrl())
                        .setItemSource(imageInfo.getItemSource()))
                .compose(ResponseFunctions.applySchedulers())
                .subscribe(new DataObserver<ShopGoodInfo>() {
                    @Override
                    protected void onSuccess(ShopGoodInfo data) {
                        action.onResult(data);
                    }
                });
    }

    /**
     * Generates the Taobao password (tkl) of a goods item; its copy is the user's template when
     * there is one (EditTemplateActivity).
     */
    public static Observable<BaseResponse<TKLBean>> getTkl(Activity activity, ShopGoodInfo goodInfo) {
        RequestTKLBean request = new RequestTKLBean();
        request.setItemSourceId(goodInfo.getItemSourceId());
        request.setItemSource(goodInfo.getItemSource());
        request.setItemTitle(goodInfo.getTitle());
        request.setCouponUrl(goodInfo.getCouponUrl());
        // Nothing is sent until the caller subscribes; in the chain, map rewrites each response
        // with the user's template before the shared schedulers and the lifecycle binding are
        // applied.
        return RetrofitManager.getInstance().getCommonService().getGenerateTkl(request)
                .map(response -> EditTemplateActivity.withUserTemplate(response, goodInfo))
                .compose(ResponseFunctions.<BaseResponse<TKLBean>>applySchedulers())
                .compose(ApolloConfigRequest.<BaseResponse<TKLBean>>bind(activity));
    }

    /**
     * The copy text of a circle post with its goods links turned into the user's own links; ""
     * when the server returns none.
     */
    public static void getCopyContent(Activity activity, String content, final MyAction.One<String> action) {
        // A current user must exist here, since its invite code and id are read directly into the
        // request.
        UserInfo user = UserSession.getCurrentUser();
        RequestGoodsLink request = new RequestGoodsLink()
                .setContent(content)
                .setInviteCode(user.getInviteCode());
        request.setUserId(user.getId());
        RetrofitManager.getInstance().getCommonService().batchChangeChain(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bind(activity))
                .subscribe(new DataObserver<GoodsLink>() {
                    @Override
                    protected void onSuccess(GoodsLink data) {
                        action.onResult(data.getResultContent());
                    }

                    @Override
                    protected void onDataNull() {
                        action.onResult("");
                    }
                });
    }

    /**
     * Binds a request to the caller's lifecycle when it has one.
     */
    @SuppressWarnings("unchecked")
    private static <T> ObservableTransformer<T, T> bind(Object host) {
        // bindToLifecycle ends the stream at the lifecycle event that closes the state it was
        // bound in. Any other host, including null or a plain Context, gets a pass-through
        // transformer, so the request runs to completion.
        if (host instanceof LifecycleProvider) {
            return ((LifecycleProvider<?>) host).bindToLifecycle();
        }
        return upstream -> upstream;
    }
}
