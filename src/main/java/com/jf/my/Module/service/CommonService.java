/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps one server endpoint to a
 * Java call, and Retrofit builds the implementation at runtime. Every method is an HTTP POST whose
 * path is given by its annotation. Each method returns an RxJava Observable, and nearly all wrap
 * the payload in BaseResponse<T>. Where a method takes a parameter, it is sent as the request
 * body, either a request bean, a Map of fields, or a ready-made okhttp RequestBody. Several
 * endpoints are declared more than once with different parameter or result types, so the same
 * server path can be reached through more than one method.
 */
package com.jf.my.Module.service;

import com.jf.my.network.BaseResponse;
import com.jf.my.pojo.AccountDestroy;
import com.jf.my.pojo.ActivityBalance;
import com.jf.my.pojo.AgentDetailList;
import com.jf.my.pojo.AllPlatformGoods;
import com.jf.my.pojo.AppUpgradeInfo;
import com.jf.my.pojo.AreaCodeBean;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.ArticleBody;
import com.jf.my.pojo.BankInfo;
import com.jf.my.pojo.BeatGoodSutffBean;
import com.jf.my.pojo.BrandSell;
import com.jf.my.pojo.CategoryListDtos;
import com.jf.my.pojo.CheckWithDrawBean;
import com.jf.my.pojo.CircleBrand;
import com.jf.my.pojo.CollegeHome;
import com.jf.my.pojo.ConsComGoodsInfo;
import com.jf.my.pojo.CouponGoods;
import com.jf.my.pojo.DayEarnings;
import com.jf.my.pojo.DayHotBean;
import com.jf.my.pojo.DegradePageByMarkBean;
import com.jf.my.pojo.EarningDayIncomeBean;
import com.jf.my.pojo.EarningDayIncomeItmeBean;
import com.jf.my.pojo.EarningsMsg;
import com.jf.my.pojo.EggsInfo;
import com.jf.my.pojo.EggsReceiveCountInfo;
import com.jf.my.pojo.EggsReceiveInfo;
import com.jf.my.pojo.FansData;
import com.jf.my.pojo.FansInfo;
import com.jf.my.pojo.FeedbackNum;
import com.jf.my.pojo.FirstScreenResponse;
import com.jf.my.pojo.FlutterUIConfigInfo;
import com.jf.my.pojo.GeetestApiOneBean;
import com.jf.my.pojo.GeetestApiTwoBean;
import com.jf.my.pojo.GoodsBeatGoodSutffListBean;
import com.jf.my.pojo.GoodsExtraDetailInfo;
import com.jf.my.pojo.GoodsLink;
import com.jf.my.pojo.GraphicLiveBulletScreenBean;
import com.jf.my.pojo.GuideVideoBean;
import com.jf.my.pojo.HomeNewRecommendBean;
import com.jf.my.pojo.HomePageBean;
import com.jf.my.pojo.HotKeywords;
import com.jf.my.pojo.IconBean;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.KuaizhanTOShortBean;
import com.jf.my.pojo.LicenseListBean;
import com.jf.my.pojo.MessageCenterBean;
import com.jf.my.pojo.MiYuanCircleInfo;
import com.jf.my.pojo.MiyuanInformation;
import com.jf.my.pojo.MonthEarnings;
import com.jf.my.pojo.PanicBuyTiemBean;
import com.jf.my.pojo.PddAuthInfo;
import com.jf.my.pojo.ProtocolRuleBean;
import com.jf.my.pojo.PushSwitchBean;
import com.jf.my.pojo.ReleaseGoodsPermission;
import com.jf.my.pojo.ReleaseManage;
import com.jf.my.pojo.RequestGeetestApiOneBean;
import com.jf.my.pojo.RequestGoodsdetailShareRangBean;
import com.jf.my.pojo.ResponseData;
import com.jf.my.pojo.SearchArticleBody;
import com.jf.my.pojo.SearchHotKeyBean;
import com.jf.my.pojo.SecondScreenResponse;
import com.jf.my.pojo.ShareFriendsBean;
import com.jf.my.pojo.ShareRangPageResponse;
import com.jf.my.pojo.ShareRangeInfoResponse;
import com.jf.my.pojo.ShareUrlBaen;
import com.jf.my.pojo.ShieldMsgSwitch;
import com.jf.my.pojo.ShopGoodBean;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.StartUpResponse;
import com.jf.my.pojo.StudyRank;
import com.jf.my.pojo.SuperSearchBean;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.pojo.TaobaoAuth;
import com.jf.my.pojo.TaskNewUserSpree;
import com.jf.my.pojo.TbLiveInfo;
import com.jf.my.pojo.TeamData;
import com.jf.my.pojo.TeamInfo;
import com.jf.my.pojo.UpgradeInstructions;
import com.jf.my.pojo.UserFeedback;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.UserPageDataResponse;
import com.jf.my.pojo.UserPageResponse;
import com.jf.my.pojo.VipUseInfoBean;
import com.jf.my.pojo.WechatGroup;
import com.jf.my.pojo.WithdrawInfo;
import com.jf.my.pojo.YunState;
import com.jf.my.pojo.goods.BandingAliRelationBean;
import com.jf.my.pojo.goods.Child2;
import com.jf.my.pojo.goods.GoodsBuyRecordBean;
import com.jf.my.pojo.goods.NewRecommendBean;
import com.jf.my.pojo.goods.ShareUrlListBaen;
import com.jf.my.pojo.goods.ShareUrlStringBaen;
import com.jf.my.pojo.goods.TKLBean;
import com.jf.my.pojo.home.ByItemSourceIdBean;
import com.jf.my.pojo.home.TmallActivityBean;
import com.jf.my.pojo.live.GraphicLiveDetailBean;
import com.jf.my.pojo.live.GraphicLiveItemSourceBean;
import com.jf.my.pojo.login.InviteUserInfoBean;
import com.jf.my.pojo.myInfo.OssKeyBean;
import com.jf.my.pojo.request.AgreementPopupBean;
import com.jf.my.pojo.request.AllianceAppKeyAndUrlBean;
import com.jf.my.pojo.request.ClassroomBean;
import com.jf.my.pojo.request.GoodsRuyRecordListBean;
import com.jf.my.pojo.request.KoalaCommissionBean;
import com.jf.my.pojo.request.ReqeustGoodsDetailShareRang;
import com.jf.my.pojo.request.ReqeustGoodsDetailShareRangList;
import com.jf.my.pojo.request.ReqeustVideoLike;
import com.jf.my.pojo.request.RequestALiCodeBean;
import com.jf.my.pojo.request.RequestAllianceAppKeyAndUrl;
import com.jf.my.pojo.request.RequestApolloConfigBean;
import com.jf.my.pojo.request.RequestAppFeedBackBean;
import com.jf.my.pojo.request.RequestArticleBean;
import com.jf.my.pojo.request.RequestAuthCodeBean;
import com.jf.my.pojo.request.RequestBannerBean;
import com.jf.my.pojo.request.RequestBaseBean;
import com.jf.my.pojo.request.RequestBindWxBean;
import com.jf.my.pojo.request.RequestByGoodList;
import com.jf.my.pojo.request.RequestCaptchaBean;
import com.jf.my.pojo.request.RequestCheckCaptchaBean;
import com.jf.my.pojo.request.RequestCheckGoodsBean;
import com.jf.my.pojo.request.RequestCheckOutPhoneBean;
import com.jf.my.pojo.request.RequestCheckPhoneNumBean;
import com.jf.my.pojo.request.RequestCircleAuthorBean;
import com.jf.my.pojo.request.RequestCircleBransBean;
import com.jf.my.pojo.request.RequestCircleCollectBean;
import com.jf.my.pojo.request.RequestCircleFeedBackBean;
import com.jf.my.pojo.request.RequestCircleSearchBean;
import com.jf.my.pojo.request.RequestCircleShareCountBean;
import com.jf.my.pojo.request.RequestCollectSearchList;
import com.jf.my.pojo.request.RequestCollectionListBean;
import com.jf.my.pojo.request.RequestConfigKeyBean;
import com.jf.my.pojo.request.RequestEarningsBean;
import com.jf.my.pojo.request.RequestEarningsDetailsBean;
import com.jf.my.pojo.request.RequestFansInfoBean;
import com.jf.my.pojo.request.RequestFeedBackTypeBean;
import com.jf.my.pojo.request.RequestGoodTrillListBean;
import com.jf.my.pojo.request.RequestGoodsCollectBean;
import com.jf.my.pojo.request.RequestGoodsExtraDetailBean;
import com.jf.my.pojo.request.RequestGoodsLink;
import com.jf.my.pojo.request.RequestGoodsOrderBean;
import com.jf.my.pojo.request.RequestGoodsValidityBean;
import com.jf.my.pojo.request.RequestGradeBean;
import com.jf.my.pojo.request.RequestGradeUrlBean;
import com.jf.my.pojo.request.RequestGraphicLiveBean;
import com.jf.my.pojo.request.RequestGrayBean;
import com.jf.my.pojo.request.RequestIconBean;
import com.jf.my.pojo.request.RequestIntelligentPublishBean;
import com.jf.my.pojo.request.RequestIntelligentPublishGroupBean;
import com.jf.my.pojo.request.RequestJiGuangLoginBean;
import com.jf.my.pojo.request.RequestListBody;
import com.jf.my.pojo.request.RequestLoginBean;
import com.jf.my.pojo.request.RequestLoginCodeBean;
import com.jf.my.pojo.request.RequestMaterial;
import com.jf.my.pojo.request.RequestMaterialLink;
import com.jf.my.pojo.request.RequestMiYuanCircleBean;
import com.jf.my.pojo.request.RequestMoreTKLBean;
import com.jf.my.pojo.request.RequestMtopJsonpBean;
import com.jf.my.pojo.request.RequestNickNameBean;
import com.jf.my.pojo.request.RequestNoticeListBean;
import com.jf.my.pojo.request.RequestOilBean;
import com.jf.my.pojo.request.RequestOrderPrivacyBean;
import com.jf.my.pojo.request.RequestPanicBuyTabBean;
import com.jf.my.pojo.request.RequestPddAuthBean;
import com.jf.my.pojo.request.RequestPopupBean;
import com.jf.my.pojo.request.RequestPushBean;
import com.jf.my.pojo.request.RequestPutErrorBean;
import com.jf.my.pojo.request.RequestRecommendBean;
import com.jf.my.pojo.request.RequestRegisterAndBindWeChatBean;
import com.jf.my.pojo.request.RequestRegisterloginBean;
import com.jf.my.pojo.request.RequestReleaseCategory;
import com.jf.my.pojo.request.RequestReleaseGoods;
import com.jf.my.pojo.request.RequestReleaseGoodsDelete;
import com.jf.my.pojo.request.RequestReleaseManage;
import com.jf.my.pojo.request.RequestRemarkBean;
import com.jf.my.pojo.request.RequestRemoveCircleCollectBean;
import com.jf.my.pojo.request.RequestReplyBean;
import com.jf.my.pojo.request.RequestSearchBean;
import com.jf.my.pojo.request.RequestSearchGuideBean;
import com.jf.my.pojo.request.RequestSearchOrderBean;
import com.jf.my.pojo.request.RequestSearchStatistics;
import com.jf.my.pojo.request.RequestSetAlipayBean;
import com.jf.my.pojo.request.RequestSetPasswordBean;
import com.jf.my.pojo.request.RequestSplashStatistics;
import com.jf.my.pojo.request.RequestSystemBransBean;
import com.jf.my.pojo.request.RequestSystemNoticeBean;
import com.jf.my.pojo.request.RequestTKLBean;
import com.jf.my.pojo.request.RequestTaobaoCallbackBean;
import com.jf.my.pojo.request.RequestTeanmListBean;
import com.jf.my.pojo.request.RequestTmallActivityLinkBean;
import com.jf.my.pojo.request.RequestUpPasswordBean;
import com.jf.my.pojo.request.RequestUpdateHeadPortraitBean;
import com.jf.my.pojo.request.RequestUpdateNewPhoneBean;
import com.jf.my.pojo.request.RequestUserInfoBean;
import com.jf.my.pojo.request.RequestVaultListBean;
import com.jf.my.pojo.request.RequestVideoId;
import com.jf.my.pojo.request.RequestVideoList;
import com.jf.my.pojo.request.RequestWechatCodeBean;
import com.jf.my.pojo.request.RequestWeixiLoginBean;
import com.jf.my.pojo.request.goods.RequestCenterCouponUrlBean;
import com.jf.my.pojo.request.live.RequestGraphicLiveByIndexBean;
import com.jf.my.pojo.requestbodybean.CheckPlainTextRequest;
import com.jf.my.pojo.requestbodybean.FirstScreenRequest;
import com.jf.my.pojo.requestbodybean.RequestAnalysisTKL;
import com.jf.my.pojo.requestbodybean.RequestCheckWithdrawBean;
import com.jf.my.pojo.requestbodybean.RequestDeleteCollection;
import com.jf.my.pojo.requestbodybean.RequestGetActivitiesDetails;
import com.jf.my.pojo.requestbodybean.RequestGetGoodsByBrand;
import com.jf.my.pojo.requestbodybean.RequestGetNinepinkageGoods;
import com.jf.my.pojo.requestbodybean.RequestGetRankings;
import com.jf.my.pojo.requestbodybean.RequestGetTimedSpikeList;
import com.jf.my.pojo.requestbodybean.RequestGoodsLike;
import com.jf.my.pojo.requestbodybean.RequestInviteCodeBean;
import com.jf.my.pojo.requestbodybean.RequestItemSourceId;
import com.jf.my.pojo.requestbodybean.RequestKeyBean;
import com.jf.my.pojo.requestbodybean.RequestModelId;
import com.jf.my.pojo.requestbodybean.RequestModelIdData;
import com.jf.my.pojo.requestbodybean.RequestOfficialRecommend;
import com.jf.my.pojo.requestbodybean.RequestOsBean;
import com.jf.my.pojo.requestbodybean.RequestPage;
import com.jf.my.pojo.requestbodybean.RequestShareGoods;
import com.jf.my.pojo.requestbodybean.RequestShopId;
import com.jf.my.pojo.requestbodybean.RequestSystemStaticPage;
import com.jf.my.pojo.requestbodybean.RequestTbLiveBean;
import com.jf.my.pojo.requestbodybean.RequestTwoLevel;
import com.jf.my.pojo.requestbodybean.RequestWithdrawBean;
import com.jf.my.pojo.requestbodybean.SecondScreenRequest;
import com.jf.my.pojo.requestbodybean.StartUpRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CommonService {

    /**
     * 获取资质信息
     * /api/system/queryQualificationInfo
     *
     * @return
     */
    @POST("/api/system/queryQualificationInfo")
    Observable<BaseResponse<LicenseListBean>> getQualificationInfo();

    /**
     * 分发优惠券
     * /api/upload/goods/coupon/distribute
     *
     * @return
     */
    @POST("/api/upload/goods/coupon/distribute")
    Observable<BaseResponse<CouponGoods>> distributeCoupons();

    /**
     * Has no parameter, so the POST goes out with no request body. The server decides the result
     * from the request alone, and the popup data comes back as an AgreementPopupBean inside
     * BaseResponse. This bean is imported from the request package even though it is used here as
     * a response type.
     */
    @POST("/api/system/getAgreementPopup")
    Observable<BaseResponse<AgreementPopupBean>> getAgreementPopup();

    /**
     * Returns the status as a boxed Integer inside BaseResponse, because a generic type argument
     * cannot be a primitive. The request has no body, so the server works out the result from the
     * request alone. What each integer value means is not defined in this interface and must be
     * agreed with the server.
     */
    @POST("/api/wechat/user/getWechatStatus")
    Observable<BaseResponse<Integer>> getWechatStatus();

    /**
     * 获取商品分类列表
     * 接口路径: /api/goods/trill/getFcatId
     *
     * @return
     */
    @POST("/api/goods/trill/getFcatId")
    Observable<BaseResponse<List<BeatGoodSutffBean>>> getGoodsTrillCategoryId();

    /**
     * 获取粉丝信息
     * /api/user/fansInfo/getFansCount
     *
     * @return
     */
    @POST("/api/user/fansInfo/getFansCount")
    Observable<BaseResponse<FansData>> getFansCount();

    /**
     * 清空推送缓存标识
     * /api/user/push/delAliasByUserId
     *
     * @return
     */
    @POST("/api/user/push/delAliasByUserId")
    Observable<BaseResponse<String>> deletePushAlias();

    /**
     * Is a bodiless POST, like the other no-argument methods here. The tutorial content is
     * converted into a GuideVideoBean. As with every Observable here, the request is built when
     * the method is called but is sent only once something subscribes.
     */
    @POST("/api/main/getNewcomerTutorial")
    Observable<BaseResponse<GuideVideoBean>> getNewcomerTutorial();

    /**
     * 查询银行卡/支付宝信息
     * /api/user/bank/query
     *
     * @return
     */
    @POST("/api/user/bank/query")
    Observable<BaseResponse<BankInfo>> getBankInfo();

    /**
     * 获取我可用的金额
     * /api/order/center/getUserAvailableAmount
     *
     * @return
     */
    @POST("/api/order/center/getUserAvailableAmount")
    Observable<BaseResponse<String>> getUserAvailableAmount();

    /**
     * 校验是否可提现
     * /api/order/common/checkWithdraw
     *
     * @return
     */
    @POST("/api/order/common/checkWithdraw")
    Observable<BaseResponse<Boolean>> checkWithdraw();

    /**
     * 提现资金账户余额
     * /api/order/common/withdrawAccountBalance
     *
     * @return
     */
    @POST("/api/order/common/withdrawAccountBalance")
    Observable<BaseResponse<ActivityBalance>> getWithdrawAccountBalance();

    /**
     * 图搜转换
     * /api/goods/center/tusou/convert
     *
     * @return
     */
    @POST("/api/goods/center/tusou/convert")
    Observable<BaseResponse<String>> convertTusou();

    /**
     * 获取用户推广海报
     * /api/main/poster/share/info
     *
     * @return
     */
    @POST("/api/main/poster/share/info")
    Observable<BaseResponse<ShareFriendsBean>> getPosterShareInfo();


    /**
     * 进入页面时查询/生成优惠券
     * POST/api/coupon/center/extraGetGenerate
     *
     * @return
     */
    @POST("/api/coupon/center/extraGetGenerate")
    Observable<BaseResponse<YunState>> getExtraGenerate();

    /**
     * 返回可开启的微信群分组列表
     * /api/wechat/group/listOpenWechatSourceWithStatus
     *
     * @return
     */
    @POST("/api/wechat/group/listOpenWechatSourceWithStatus")
    Observable<BaseResponse<List<WechatGroup>>> listOpenWechatGroups();

    /**
     * 查询用户jpush消息屏蔽开关
     * /api/user/labelAffiliation/jpush/switch
     *
     * @return
     */
    @POST("/api/user/labelAffiliation/jpush/switch")
    Observable<BaseResponse<ShieldMsgSwitch>> getJpushSwitch();

    /**
     * 查询用户金蛋信息
     *
     * @return
     */
    @POST("/gw/api/taskCenter/proxy/goldenEggs/lookupUserEggs")
    Observable<BaseResponse<EggsInfo>> lookupUserEggs();

    /**
     * 用户注销
     * /api/user/signOut
     *
     * @return
     */
    @POST("/api/user/signOut")
    Observable<BaseResponse<String>> signOut();

    /**
     * 获取我的今日收益
     * /api/user/getDayIncome
     *
     * @return
     */
    @POST("/api/user/getDayIncome")
    Observable<BaseResponse<DayEarnings>> getDayIncome();

    /**
     * 优惠券下线/上架
     * /api/upload/goods/coupon/offTheShelf
     *
     * @param requestTKLBean
     * @return
     */
    @POST("/api/upload/goods/coupon/offTheShelf")
    Observable<BaseResponse<Boolean>> offTheShelfCoupon(@Body CouponGoods requestTKLBean);

    /**
     * 快站地址转换短域名
     * /api/system/kuaizhan/toshort
     *
     * @param kuaizhanTOShortBean
     * @return
     */
    @POST("/api/system/kuaizhan/toshort")
    Observable<BaseResponse<KuaizhanTOShortBean>> toShortKuaizhanLink(@Body KuaizhanTOShortBean kuaizhanTOShortBean);

    /**
     * 极验初始化接口
     * 获取极验Id, key
     * /api/user/geetest/api1/preProcess
     *
     * @return
     */
    @POST("/api/user/geetest/api1/preProcess")
    Observable<BaseResponse<GeetestApiOneBean>> preProcessGeetest(@Body RequestGeetestApiOneBean requestGeetestApiOneBean);

    /**
     * 查询自定义头条列表
     * /api/business/commercial/search
     *
     * @param body
     * @return
     */
    @POST("/api/business/commercial/search")
    Observable<BaseResponse<List<Article>>> searchArticles(@Body SearchArticleBody body);

    /**
     * 根据商品id及标题获取商品详情
     * /api/marketing/official/getItemDetails
     *
     * @param byItemSourceIdBean
     * @return
     */
    @POST("/api/marketing/official/getItemDetails")
    Observable<BaseResponse<ShopGoodInfo>> getOfficialItemDetails(@Body ByItemSourceIdBean byItemSourceIdBean);

    /**
     * 获取最近购买数据
     * /api/order/buyrecord/last
     *
     * @param requestTKLBean
     * @return
     */
    @POST("/api/order/buyrecord/last")
    Observable<BaseResponse<List<GoodsBuyRecordBean>>> getLastBuyRecords(@Body GoodsRuyRecordListBean requestTKLBean);

    /**
     * 获取考拉佣金
     * /api/goods/kaola/getCommission
     *
     * @param koalaCommissionBean
     * @return
     */
    @POST("/api/goods/kaola/getCommission")
    Observable<BaseResponse<Integer>> getKaolaCommission(@Body KoalaCommissionBean koalaCommissionBean);

    /**
     * 根据商品ID查询圈子
     * /api/business/sharerange/author/selectShareRangByItemSourceId
     *
     * @param reqeustGoodsdetailShareRang
     * @return
     */
    @POST("/api/business/sharerange/author/selectShareRangByItemSourceId")
    Observable<BaseResponse<RequestGoodsdetailShareRangBean>> getShareRangByItemSourceId(@Body ReqeustGoodsDetailShareRang reqeustGoodsdetailShareRang);

    /**
     * 圈子列表
     * /api/business/sharerange/author/selectShareRangListByItemSourceId
     *
     * @param reqeustGoodsdetailShareRang
     * @return
     */
    @POST("/api/business/sharerange/author/selectShareRangListByItemSourceId")
    Observable<BaseResponse<List<MiYuanCircleInfo>>> getShareRangListByItemSourceId(@Body ReqeustGoodsDetailShareRangList reqeustGoodsdetailShareRang);

    /**
     * 文章点赞
     * /api/business/commercial/clickArticleUseful
     *
     * @param reqeustVideoLike
     * @return
     */
    @POST("/api/business/commercial/clickArticleUseful")
    Observable<BaseResponse<String>> clickArticleUseful(@Body ReqeustVideoLike reqeustVideoLike);

    /**
     * 更新用户的支付宝
     * /api/user/bandingAliRelation
     *
     * @param requestALiCodeBean
     * @return
     */
    @POST("/api/user/bandingAliRelation")
    Observable<BaseResponse<BandingAliRelationBean>> bindAliRelation(@Body RequestALiCodeBean requestALiCodeBean);

    /**
     * 获取appkey
     * /api/user/auth/getAllianceAppKeyAndUrl
     *
     * @param requestAllianceAppKeyAndUrl
     * @return
     */
    @POST("/api/user/auth/getAllianceAppKeyAndUrl")
    Observable<BaseResponse<AllianceAppKeyAndUrlBean>> getAllianceAppKeyAndUrl(@Body RequestAllianceAppKeyAndUrl requestAllianceAppKeyAndUrl);

    /**
     * 获取云控数据
     * /api/system/apollo/config/get
     *
     * @param body
     * @return
     */
    @POST("/api/system/apollo/config/get")
    Observable<BaseResponse<List<SystemConfigBean>>> getApolloConfig(@Body RequestApolloConfigBean body);


    /**
     * 添加APP反馈
     * /api/user/feeback/app/add
     *
     * @param body
     * @return
     */
    @POST("/api/user/feeback/app/add")
    Observable<BaseResponse<String>> addAppFeedback(@Body RequestAppFeedBackBean body);

    /**
     * 头条-文章更换
     * /api/business/commercial/forChange
     *
     * @param body
     * @return
     */
    @POST("/api/business/commercial/forChange")
    Observable<BaseResponse<List<Article>>> getArticlesForChange(@Body RequestArticleBean body);

    /**
     * Overloads the method above on the same path, taking an ArticleBody instead of a
     * RequestArticleBean. Java chooses between the two at compile time from the argument's
     * declared type. The converter then writes whichever bean was passed, so the JSON sent depends
     * on that bean's fields. Both overloads return the same List<Article> type. Removing or
     * merging either one would break callers that build the other bean type.
     */
    @POST("/api/business/commercial/forChange")
    Observable<BaseResponse<List<Article>>> getArticlesForChange(@Body ArticleBody body);

    /**
     * 发送验证码
     * /api/user/sendCode
     *
     * @param body
     * @return
     */
    @POST("/api/user/sendCode")
    Observable<BaseResponse<String>> sendAuthCode(@Body RequestAuthCodeBean body);

    /**
     * 轮播图
     * /api/main/getWheelChartDisplay
     *
     * @param body
     * @return
     */
    @POST("/api/main/getWheelChartDisplay")
    Observable<BaseResponse<List<ImageInfo>>> getWheelChartDisplay(@Body RequestBannerBean body);

    /**
     * 获取联盟appkey
     * /api/user/getAllianceAppKey
     *
     * @param body
     * @return
     */
    @POST("/api/user/getAllianceAppKey")
    Observable<BaseResponse<String>> getAllianceAppKey(@Body RequestBaseBean body);

    /**
     * 绑定微信
     * /api/user/setWechat
     *
     * @param body
     * @return
     */
    @POST("/api/user/setWechat")
    Observable<BaseResponse<String>> setWechat(@Body RequestBindWxBean body);

    /**
     * 商品列表
     * /api/goods/list
     *
     * @param body
     * @return
     */
    @POST("/api/goods/list")
    Observable<BaseResponse<List<ShopGoodInfo>>> listGoods(@Body RequestByGoodList body);

    /**
     * 获取验证码图片/api/user/getCaptcha
     *
     * @param body
     * @return
     */
    @POST("/api/user/getCaptcha")
    Observable<ResponseBody> getCaptcha(@Body RequestCaptchaBean body);

    /**
     * 校验验证码/api/user/checkCaptcha
     *
     * @param body
     * @return
     */
    @POST("/api/user/checkCaptcha")
    Observable<BaseResponse<Object>> checkCaptcha(@Body RequestCheckCaptchaBean body);

    /**
     * 根据商品ID获取商品详情
     * /api/goods/getItemDetailByItemSourceId
     *
     * @param body
     * @return
     */
    @POST("/api/goods/getItemDetailByItemSourceId")
    Observable<BaseResponse<ShopGoodInfo>> getItemDetailByItemSourceId(@Body RequestCheckGoodsBean body);

    /**
     * 校验原手机号码
     * /api/user/checkPhone
     *
     * @param body
     * @return
     */
    @POST("/api/user/checkPhone")
    Observable<BaseResponse<String>> checkPhone(@Body RequestCheckOutPhoneBean body);

    /**
     * 校验新手机号码
     * /api/user/checkNewPhone
     *
     * @param body
     * @return
     */
    @POST("/api/user/checkNewPhone")
    Observable<BaseResponse<String>> checkNewPhone(@Body RequestCheckPhoneNumBean body);

    /**
     * 查询头条作者列表
     * /api/business/sharerange/author/listAuthorPage
     *
     * @param body
     * @return
     */
    @POST("/api/business/sharerange/author/listAuthorPage")
    Observable<BaseResponse<List<MiYuanCircleInfo>>> listAuthorPage(@Body RequestCircleAuthorBean body);


    /**
     * 查询头条频道列表
     * /api/business/sharerange/collection/selectSystemShareRangCollectionDtoList
     *
     * @param body
     * @return
     */
    @POST("/api/business/sharerange/collection/selectSystemShareRangCollectionDtoList")
    Observable<BaseResponse<List<MiYuanCircleInfo>>> listSystemShareRangCollections(@Body RequestCircleBransBean body);

    /**
     * /api/business/sharerange/collection/addShareRangCollection
     * 订阅频道
     *
     * @param body
     * @return
     */
    @POST("/api/business/sharerange/collection/addShareRangCollection")
    Observable<BaseResponse<String>> addShareRangCollection(@Body RequestCircleCollectBean body);

    /**
     * 反馈
     * /api/business/commercial/addUserFeedback
     *
     * @param body
     * @return
     */
    @POST("/api/business/commercial/addUserFeedback")
    Observable<BaseResponse<String>> addUserFeedback(@Body RequestCircleFeedBackBean body);

    /**
     * 获取搜索框联想词
     * /api/business/commercial/getSearchSet
     *
     * @param body
     * @return
     */
    @POST("/api/business/commercial/getSearchSet")
    Observable<BaseResponse<List<SearchHotKeyBean>>> getSearchSet(@Body RequestCircleSearchBean body);

    /**
     * 增加分享次数
     * /api/business/sharerange/incrCount
     *
     * @param body
     * @return
     */
    @POST("/api/business/sharerange/incrCount")
    Observable<BaseResponse> incrementShareCount(@Body RequestCircleShareCountBean body);

    /**
     * 我的收藏搜索
     * /api/user/collection/new/collectionSearch
     *
     * @param body
     * @return
     */
    @POST("/api/user/collection/new/collectionSearch")
    Observable<BaseResponse<List<ShopGoodInfo>>> searchCollections(@Body RequestCollectSearchList body);

    /**
     * 获取我的收藏列表
     * /api/user/collection/new/getCollectionList
     *
     * @param body
     * @return
     */
    @POST("/api/user/collection/new/getCollectionList")
    Observable<BaseResponse<List<ShopGoodInfo>>> getCollectionList(@Body RequestCollectionListBean body);

    /**
     * 根据key批量获取配置
     * /api/main/getConfigList
     *
     * @param body
     * @return
     */
    @POST("/api/main/getConfigList")
    Observable<BaseResponse<List<SystemConfigBean>>> getConfigList(@Body RequestConfigKeyBean body);

    /**
     * 获取用户收益
     * /api/order/center/getUserIncome
     *
     * @param body
     * @return
     */
    @POST("/api/order/center/getUserIncome")
    Observable<BaseResponse<EarningDayIncomeBean>> getUserIncome(@Body RequestEarningsBean body);


    /**
     * 获取用户CPS收益明细
     * /api/order/center/getCpsUserIncome
     *
     * @param body
     * @return
     */
    @POST("/api/order/center/getCpsUserIncome")
    Observable<BaseResponse<List<EarningDayIncomeItmeBean>>> getCpsUserIncome(@Body RequestEarningsDetailsBean body);

    /**
     * 根据粉丝id获取粉丝详情
     * / api/user/fansInfo/getFansDetail
     *
     * @param body
     * @return
     */
    @POST(" /api/user/fansInfo/getFansDetail")
    Observable<BaseResponse<FansInfo>> getFansDetail(@Body RequestFansInfoBean body);


    /**
     * 获取反馈类型
     * /api/user/feeback/type
     *
     * @param body
     * @return
     */
    @POST("/api/user/feeback/type")
    Observable<BaseResponse<String>> getFeedbackType(@Body RequestFeedBackTypeBean body);

    /**
     * 获取trill商品列表
     * /api/goods/trill/getTrillList
     *
     * @param body
     * @return
     */
    @POST("/api/goods/trill/getTrillList")
    Observable<BaseResponse<GoodsBeatGoodSutffListBean>> getTrillList(@Body RequestGoodTrillListBean body);

    /**
     * 添加用户商品收藏
     * /api/user/collection/new/addUserCollection
     *
     * @param body
     * @return
     */
    @POST("/api/user/collection/new/addUserCollection")
    Observable<BaseResponse<Integer>> addUserCollection(@Body RequestGoodsCollectBean body);


    /**
     * 商品附加详情信息
     * /api/goods/center/extraDetails
     *
     * @param body
     * @return
     */
    @POST("/api/goods/center/extraDetails")
    Observable<BaseResponse<GoodsExtraDetailInfo>> getExtraDetails(@Body RequestGoodsExtraDetailBean body);


    /**
     * 批量新生成素材或转链
     *
     * @param body
     * @return
     */
    @POST("/api/coupon/center/shareRange/batchChangeChain")
    Observable<BaseResponse<GoodsLink>> batchChangeChain(@Body RequestGoodsLink body);

    /**
     * 获取订单列表
     * /api/order/center/getOrderList
     *
     * @param body
     * @return
     */
    @POST("/api/order/center/getOrderList")
    Observable<BaseResponse<List<ConsComGoodsInfo>>> getOrderList(@Body RequestGoodsOrderBean body);

    /**
     * 商品是否失效
     * /api/goods/program/isInvalid
     *
     * @param body
     * @return
     */
    @POST("/api/goods/program/isInvalid")
    Observable<BaseResponse<Integer>> isGoodsInvalid(@Body RequestGoodsValidityBean body);

    /**
     * 我要赚钱页面弹框
     * / api/system/getMakeMoneyPlanPopup
     *
     * @param body
     * @return
     */
    @POST("/api/system/getMakeMoneyPlanPopup")
    Observable<BaseResponse<UpgradeInstructions>> getMakeMoneyPlanPopup(@Body RequestGradeBean body);

    /**
     * 记录用户在等级描述页的点击时间事件
     * /api/user/UpgradeInstructions
     *
     * @param body
     * @return
     */
    @POST("/api/user/UpgradeInstructions")
    Observable<BaseResponse<String>> postUpgradeInstructions(@Body RequestGradeUrlBean body);


    /**
     * 查询图文直播弹幕信息
     * /api/system/graphicLive/getGraphicLiveBulletScreen
     *
     * @param body
     * @return
     */
    @POST("/api/system/graphicLive/getGraphicLiveBulletScreen")
    Observable<BaseResponse<List<GraphicLiveBulletScreenBean>>> getGraphicLiveBulletScreen(@Body RequestGraphicLiveBean body);

    /**
     * 记录灰度分群数据
     * /api/user/gray/incrCount
     *
     * @param body
     * @return
     */
    @POST("/api/user/gray/incrCount")
    Observable<BaseResponse<String>> incrementGrayCount(@Body RequestGrayBean body);

    /**
     * 获取ICON项
     * /api/system/getIcon
     *
     * @param body
     * @return
     */
    @POST("/api/system/getIcon")
    Observable<BaseResponse<List<IconBean>>> getIcons(@Body RequestIconBean body);

    /**
     * 微信素材智能发布
     * /api/wechat/material/intelligentPublish
     *
     * @param body
     * @return
     */
    @POST("/api/wechat/material/intelligentPublish")
    Observable<BaseResponse<String>> intelligentPublish(@Body RequestIntelligentPublishBean body);

    /**
     * 微信素材按分组智能发布
     * /api/wechat/material/intelligentPublishGroup
     *
     * @param body
     * @return
     */
    @POST("/api/wechat/material/intelligentPublishGroup")
    Observable<BaseResponse<String>> intelligentPublishGroup(@Body RequestIntelligentPublishGroupBean body);

    /**
     * 校验极光返回ID并登录
     * /api/user/oneKeyVerifyPhoneToLogin
     *
     * @param body
     * @return
     */
    @POST("/api/user/oneKeyVerifyPhoneToLogin")
    Observable<BaseResponse<ResponseData.JiGuangLoginBean>> oneKeyLogin(@Body RequestJiGuangLoginBean body);

    /**
     * 自定义头条列表
     * /api/business/commercial/recommendList
     *
     * @param body
     * @return
     */
    @POST("/api/business/commercial/recommendList")
    Observable<BaseResponse<List<Article>>> getRecommendList(@Body RequestListBody body);

    /**
     * 密码登录
     * /api/user/login/password
     *
     * @param body
     * @return
     */
    @POST("/api/user/login/password")
    Observable<BaseResponse<UserInfo>> loginWithPassword(@Body RequestLoginBean body);

    /**
     * 验证码登录
     * /api/user/login/vercode
     *
     * @param body
     * @return
     */
    @POST("/api/user/login/vercode")
    Observable<BaseResponse<UserInfo>> loginWithCode(@Body RequestLoginCodeBean body);

    /**
     * 获取素材商品
     * 接口路径: /api/goods/tlj/material/app
     *
     * @return
     */
    @POST("/api/goods/tlj/material/app")
    Observable<BaseResponse<List<ShopGoodInfo>>> getMaterialGoods(@Body RequestMaterial body);

    /**
     * 根据URL生成转链与短链接
     * 接口路径: /api/goods/tlj/sendUrl
     *
     * @return
     */
    @POST("/api/goods/tlj/sendUrl")
    Observable<BaseResponse<String>> sendMaterialUrl(@Body RequestMaterialLink body);

    /**
     * 获取素材圈列表
     * 接口路径: /api/business/sharerange/getMaterial
     *
     * @return
     */
    @POST("/api/business/sharerange/getMaterial")
    Observable<BaseResponse<List<MiYuanCircleInfo>>> getMaterialCircle(@Body RequestMiYuanCircleBean body);

    /**
     * 批量生成淘口令
     * /api/coupon/center/batchGenerate
     *
     * @param requestListBody
     * @return
     */
    @POST("/api/coupon/center/batchGenerate")
    Observable<BaseResponse<List<TKLBean>>> batchGenerateTkl(@Body RequestMoreTKLBean requestListBody);


    /**
     * 解析mtopjsonp
     * /api/goods/parse/mtopjsonp
     *
     * @param body
     * @return
     */
    @POST("/api/goods/parse/mtopjsonp")
    Observable<BaseResponse<List<String>>> parseMtopJsonp(@Body RequestMtopJsonpBean body);


    /**
     * 修改昵称
     * /api/user/updateUserInfo
     *
     * @param requestNickNameBean
     * @return
     */
    @POST("/api/user/updateUserInfo")
    Observable<BaseResponse<String>> updateNickName(@Body RequestNickNameBean requestNickNameBean);

    /**
     * 查询公告轮播信息
     * /api/system/getNoticeList
     *
     * @param requestNoticeListBean
     * @return
     */
    @POST("/api/system/getNoticeList")
    Observable<BaseResponse<List<ImageInfo>>> getNoticeList(@Body RequestNoticeListBean requestNoticeListBean);


    /**
     * 获取团油加油站列表
     * /api/marketing/tuanYou/stationList
     *
     * @param requestOilBean
     * @return
     */
    @POST("/api/marketing/tuanYou/stationList")
    Observable<BaseResponse<String>> getTuanYouStationList(@Body RequestOilBean requestOilBean);


    /**
     * 修改是否显示隐私订单
     * /api/user/orderPrivacy/edit
     *
     * @param orderPrivacyBean
     * @return
     */
    @POST("/api/user/orderPrivacy/edit")
    Observable<BaseResponse<Object>> editOrderPrivacy(@Body RequestOrderPrivacyBean orderPrivacyBean);


    /**
     * 获取限时抢购时间段列表
     * /api/system/getRushHour
     *
     * @param requestPanicBuyTabBean
     * @return
     */
    @POST("/api/system/getRushHour")
    Observable<BaseResponse<List<PanicBuyTiemBean>>> getRushHour(@Body RequestPanicBuyTabBean requestPanicBuyTabBean);


    /**
     * 绑定pdd PId接口
     * /api/user/channelAuth/bindPid
     *
     * @param pddAuthBean
     * @return
     */
    @POST("/api/user/channelAuth/bindPid")
    Observable<BaseResponse<PddAuthInfo>> bindPddPid(@Body RequestPddAuthBean pddAuthBean);

    /**
     * 显示弹窗图片接口
     * /api/system/getPopup
     *
     * @param requestPopupBean
     * @return
     */
    @POST("/api/system/getPopup")
    Observable<BaseResponse<List<ImageInfo>>> getPopup(@Body RequestPopupBean requestPopupBean);


    /**
     * 保存推送开关接口
     * /api/user/labelAffiliation/pushMessage/edit
     *
     * @param pushBean
     * @return
     */
    @POST("/api/user/labelAffiliation/pushMessage/edit")
    Observable<BaseResponse<String>> editPushMessage(@Body RequestPushBean pushBean);

    /**
     * 上传错误日志接口
     * /api/user/getErroLogInfo
     *
     * @param errorLogBean
     * @return
     */
    @POST("/api/user/getErroLogInfo")
    Observable<BaseResponse<String>> uploadErrorLog(@Body RequestPutErrorBean errorLogBean);


    /**
     * 获取推荐商品信息接口
     * /api/goods/center/getRecommend
     *
     * @param recommendBean
     * @return
     */
    @POST("/api/goods/center/getRecommend")
    Observable<BaseResponse<NewRecommendBean>> getRecommendGoods(@Body RequestRecommendBean recommendBean);


    /**
     * 注册账号并绑定微信接口
     * /api/user/wechatRegister
     *
     * @param recommendBean
     * @return
     */
    @POST("/api/user/wechatRegister")
    Observable<BaseResponse<UserInfo>> registerWechat(@Body RequestRegisterAndBindWeChatBean recommendBean);

    /**
     * 账号注册接口
     * /api/user/register
     *
     * @param recommendBean
     * @return
     */
    @POST("/api/user/register")
    Observable<BaseResponse<UserInfo>> register(@Body RequestRegisterloginBean recommendBean);


    /**
     * 根据商圈类目展示商圈列表接口
     * /api/business/sharerange/getShareRangCategory
     *
     * @param requestReleaseCategory
     * @return
     */
    @POST("/api/business/sharerange/getShareRangCategory")
    Observable<BaseResponse<List<CategoryListDtos>>> getShareRangCategory(@Body RequestReleaseCategory requestReleaseCategory);


    /**
     * 用户申请发布接口
     * /api/business/sharerange/save/user/application
     *
     * @param requestReleaseGoods
     * @return
     */
    @POST("/api/business/sharerange/save/user/application")
    Observable<BaseResponse<String>> saveReleaseApplication(@Body RequestReleaseGoods requestReleaseGoods);


    /**
     * 删除发布接口
     * /api/business/sharerange/del/release
     *
     * @param requestReleaseGoodsDelete
     * @return
     */
    @POST("/api/business/sharerange/del/release")
    Observable<BaseResponse<String>> deleteRelease(@Body RequestReleaseGoodsDelete requestReleaseGoodsDelete);


    /**
     * 发布管理列表接口
     * /api/business/sharerange/getReleaseManage
     *
     * @param requestReleaseManage
     * @return
     */
    @POST("/api/business/sharerange/getReleaseManage")
    Observable<BaseResponse<List<ReleaseManage>>> getReleaseManage(@Body RequestReleaseManage requestReleaseManage);


    /**
     * 修改或新增备注接口
     * /api/user/fansInfo/updateRemark
     *
     * @param remarkBean
     * @return
     */
    @POST("/api/user/fansInfo/updateRemark")
    Observable<BaseResponse<String>> updateFansRemark(@Body RequestRemarkBean remarkBean);


    /**
     * 取消订阅频道接口
     * /api/business/sharerange/collection/deleteShareRangCollectionById
     *
     * @param removeCircleCollectBean
     * @return
     */
    @POST("/api/business/sharerange/collection/deleteShareRangCollectionById")
    Observable<BaseResponse<String>> deleteShareRangCollection(@Body RequestRemoveCircleCollectBean removeCircleCollectBean);


    /**
     * 获取反馈详情接口
     * /api/business/commercial/getUserFeedback
     *
     * @param replyBean
     * @return
     */
    @POST("/api/business/commercial/getUserFeedback")
    Observable<BaseResponse<UserFeedback>> getUserFeedback(@Body RequestReplyBean replyBean);


    /**
     * 关键词搜索商品
     * /api/goods/center/search
     *
     * @param replyBean
     * @return
     */
    @POST("/api/goods/center/search")
    Observable<BaseResponse<ShopGoodBean>> searchGoods(@Body RequestSearchBean replyBean);


    /**
     * 获取关键词搜索引导图接口
     * /api/system/searchGuide/list
     *
     * @param searchGuideBean
     * @return
     */
    @POST("/api/system/searchGuide/list")
    Observable<BaseResponse<List<ImageInfo>>> getSearchGuideList(@Body RequestSearchGuideBean searchGuideBean);


    /**
     * 使用关键词搜索订单接口
     * /api/order/center/search
     *
     * @param searchOrderBean
     * @return
     */
    @POST("/api/order/center/search")
    Observable<BaseResponse<List<ConsComGoodsInfo>>> searchOrders(@Body RequestSearchOrderBean searchOrderBean);

    /**
     * 记录搜索次数接口
     * /api/system/searchStatistics
     *
     * @param searchOrderBean
     * @return
     */
    @POST("/api/system/searchStatistics")
    Observable<BaseResponse<String>> postSearchStatistics(@Body RequestSearchStatistics searchOrderBean);


    /**
     * 更新用户的支付宝绑定接口
     * /api/user/updateAlipay
     *
     * @param recommendBean
     * @return
     */
    @POST("/api/user/updateAlipay")
    Observable<BaseResponse<String>> updateAlipay(@Body RequestSetAlipayBean recommendBean);


    /**
     * 设置密码接口
     * /api/user/setPasswd
     *
     * @param recommendBean
     * @return
     */
    @POST("/api/user/setPasswd")
    Observable<BaseResponse<String>> setPassword(@Body RequestSetPasswordBean recommendBean);

    /**
     * 点击统计接口
     * /api/system/clickStatistics
     *
     * @param recommendBean
     * @return
     */
    @POST("/api/system/clickStatistics")
    Observable<BaseResponse<Object>> postClickStatistics(@Body RequestSplashStatistics recommendBean);


    /**
     * 喜欢的品牌接口
     * /api/business/sharerange/collection/selectSystemLoveShareRangDtoList
     *
     * @param systemBansBean
     * @return
     */
    @POST("/api/business/sharerange/collection/selectSystemLoveShareRangDtoList")
    Observable<BaseResponse<List<CircleBrand>>> getSystemLoveShareRangList(@Body RequestSystemBransBean systemBansBean);


    /**
     * 获取涨姿势列表
     * /api/system/selectNoticeListPage
     *
     * @param systemBansBean
     * @return
     */
    @POST("/api/system/selectNoticeListPage")
    Observable<BaseResponse<List<EarningsMsg>>> getNoticeListPage(@Body RequestSystemNoticeBean systemBansBean);


    /**
     * 查询或生成淘口令接口
     * /api/coupon/center/getGenerate
     *
     * @param tKLBean
     * @return
     */
    @POST("/api/coupon/center/getGenerate")
    Observable<BaseResponse<TKLBean>> getGenerateTkl(@Body RequestTKLBean tKLBean);


    /**
     * 淘宝授权回调
     * /api/user/auth/appCallback
     *
     * @param pddAuthBean
     * @return
     */
    @POST("/api/user/auth/appCallback")
    Observable<BaseResponse<TaobaoAuth>> handleTaobaoCallback(@Body RequestTaobaoCallbackBean pddAuthBean);

    /**
     * 团队粉丝-列表数据接口
     * /api/user/fansInfo/getFans
     *
     * @param teanmListBean
     * @return
     */
    @POST("/api/user/fansInfo/getFans")
    Observable<BaseResponse<TeamData>> getFansList(@Body RequestTeanmListBean teanmListBean);


    /**
     * 查询/生成活动链接
     * /api/marketing/official/getGenerateActivityLink
     *
     * @param pageBean
     * @return
     */
    @POST("/api/marketing/official/getGenerateActivityLink")
    Observable<BaseResponse<TmallActivityBean>> getActivityLink(@Body RequestTmallActivityLinkBean pageBean);


    /**
     * 修改用户密码
     * /api/user/updatePass
     *
     * @param upPasswordBean
     * @return
     */
    @POST("/api/user/updatePass")
    Observable<BaseResponse<String>> updatePassword(@Body RequestUpPasswordBean upPasswordBean);

    /**
     * 修改用户头像
     * /api/user/updateUserInfo
     *
     * @param bean
     * @return
     */
    @POST("/api/user/updateUserInfo")
    Observable<BaseResponse<String>> updateHeadPortrait(@Body RequestUpdateHeadPortraitBean bean);


    /**
     * 修改新手机号码
     * /api/user/updateNewPhone
     *
     * @param bean
     * @return
     */
    @POST("/api/user/updateNewPhone")
    Observable<BaseResponse<String>> updateNewPhone(@Body RequestUpdateNewPhoneBean bean);


    /**
     * 获取用户信息
     * /api/user/getUserSimpleInfo
     *
     * @param bean
     * @return
     */
    @POST("/api/user/getUserSimpleInfo")
    Observable<BaseResponse<InviteUserInfoBean>> getUserSimpleInfo(@Body RequestUserInfoBean bean);


    /**
     * 获取用户金库列表
     * /api/user/userScore/getUsersVaultList
     *
     * @param body
     * @return
     */
    @POST("/api/user/userScore/getUsersVaultList")
    Observable<BaseResponse<List<AgentDetailList>>> getUsersVaultList(@Body RequestVaultListBean body);


    /**
     * 增加视频的点击率
     * /api/business/commercial/updateVideoClicks
     *
     * @param body
     * @return
     */
    @POST("/api/business/commercial/updateVideoClicks")
    Observable<BaseResponse<String>> updateVideoClicks(@Body RequestVideoId body);


    /**
     * 获取视频列表
     * /api/business/commercial/getVideoList
     *
     * @param body
     * @return
     */
    @POST("/api/business/commercial/getVideoList")
    Observable<BaseResponse<List<Article>>> getVideoList(@Body RequestVideoList body);

    /**
     * 保存微信信息
     * /api/user/saveWechatInfo
     *
     * @param body
     * @return
     */
    @POST("/api/user/saveWechatInfo")
    Observable<BaseResponse<String>> saveWechatInfo(@Body RequestWechatCodeBean body);


    /**
     * 微信授权登录接口
     * /api/user/login/wechat
     *
     * @param body
     * @return
     */
    @POST("/api/user/login/wechat")
    Observable<BaseResponse<UserInfo>> loginWithWechat(@Body RequestWeixiLoginBean body);


    /**
     * 中心化查优惠券接口
     * /api/coupon/center/getCouponUrl
     *
     * @param body
     * @return
     */
    @POST("/api/coupon/center/getCouponUrl")
    Observable<BaseResponse<String>> getCouponUrl(@Body RequestCenterCouponUrlBean body);

    /**
     * 图文直播查询接口（根据tag）
     * /api/system/graphicLive/getGraphicLiveByNewIndexV643
     *
     * @param body
     * @return
     */
    @POST("/api/system/graphicLive/getGraphicLiveByNewIndexV643")
    Observable<BaseResponse<List<ShopGoodInfo>>> getGraphicLiveByIndex(@Body RequestGraphicLiveByIndexBean body);

    /**
     * 判断是否为明文
     * /api/coupon/center/isPlainText
     *
     * @param body
     * @return
     */
    @POST("/api/coupon/center/isPlainText")
    Observable<BaseResponse<Integer>> checkPlainText(@Body CheckPlainTextRequest body);

    /**
     * 首页一屏加载
     * /api/proxy/homepage/firstScreen
     *
     * @param body
     * @return
     */
    @POST("/api/proxy/homepage/firstScreen")
    Observable<BaseResponse<FirstScreenResponse>> getFirstScreen(@Body FirstScreenRequest body);


    /**
     * 淘口令解析接口
     * /api/goods/center/superSearch
     *
     * @param body
     * @return
     */
    @Headers({"CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000", "WRITE_TIMEOUT:3000"})
    @POST("/api/goods/center/superSearch")
    Observable<BaseResponse<SuperSearchBean>> superSearchGoods(@Body RequestAnalysisTKL body);

    /**
     * 获取判断用户是否可以提现接口
     * /api/user/checkWithdrawalRecord
     *
     * @param body
     * @return
     */
    @POST("/api/user/checkWithdrawalRecord")
    Observable<BaseResponse<CheckWithDrawBean>> checkWithdrawalRecord(@Body RequestCheckWithdrawBean body);


    /**
     * 删除用户商品收藏接口
     * /api/user/collection/new/delUserCollection
     *
     * @param body
     * @return
     */
    @POST("/api/user/collection/new/delUserCollection")
    Observable<BaseResponse<String>> deleteCollection(@Body RequestDeleteCollection body);


    /**
     * 获取优惠券专场列表接口
     * /api/system/getActivityList
     *
     * @param body
     * @return
     */
    @POST("/api/system/getActivityList")
    Observable<BaseResponse<List<ShopGoodInfo>>> getActivityList(@Body RequestGetActivitiesDetails body);


    /**
     * 获取品牌商品列表接口
     * /api/goods/brandnew/getBrandItemList
     *
     * @param body
     * @return
     */
    @POST("/api/goods/brandnew/getBrandItemList")
    Observable<BaseResponse<List<ShopGoodInfo>>> getBrandItemList(@Body RequestGetGoodsByBrand body);


    /**
     * 获取包邮商品列表接口
     * /api/goods/getFreeShipping
     *
     * @param body
     * @return
     */
    @POST("/api/goods/getFreeShipping")
    Observable<BaseResponse<List<ShopGoodInfo>>> getFreeShippingGoods(@Body RequestGetNinepinkageGoods body);

    /**
     * 获取排名商品列表接口
     * /api/goods/ranking
     *
     * @param body
     * @return
     */
    @POST("/api/goods/ranking")
    Observable<BaseResponse<List<ShopGoodInfo>>> getRankingGoods(@Body RequestGetRankings body);


    /**
     * 获取限时秒杀的分页信息接口
     * /api/goods/getTimedSpikeList
     *
     * @param body
     * @return
     */
    @POST("/api/goods/getTimedSpikeList")
    Observable<BaseResponse<List<ShopGoodInfo>>> getTimedSpikeList(@Body RequestGetTimedSpikeList body);

    /**
     * 猜你喜欢
     * /api/goods/listNewItemsGuessLike
     *
     * @param body
     * @return
     */
    @POST("/api/goods/listNewItemsGuessLike")
    Observable<BaseResponse<List<ShopGoodInfo>>> getGuessLikeGoods(@Body RequestGoodsLike body);


    /**
     * 获取个人二维码
     * /api/user/getQrCode
     *
     * @param body
     * @return
     */
    @POST("/api/user/getQrCode")
    Observable<BaseResponse<TeamInfo>> getInviteQrCode(@Body RequestInviteCodeBean body);


    /**
     * 获取商品详情信息接口
     * /api/goods/getItemDetails
     *
     * @param body
     * @return
     */
    @POST("/api/goods/getItemDetails")
    Observable<BaseResponse<ShopGoodInfo>> getItemDetails(@Body RequestItemSourceId body);


    /**
     * 根据key获取系统配置接口
     * /api/main/getConfigForKey
     *
     * @param body
     * @return
     */
    @POST("/api/main/getConfigForKey")
    Observable<BaseResponse<HotKeywords>> getConfigForKey(@Body RequestKeyBean body);

    /**
     * 获取二级模块接口
     * /api/business/commercial/getTwoLevel
     *
     * @param body
     * @return
     */
    @POST("/api/business/commercial/getTwoLevel")
    Observable<BaseResponse<List<RequestModelIdData>>> getTwoLevelModules(@Body RequestModelId body);


    /**
     * 获取官方推荐商品接口
     * /api/goods/getOfficialRecommendation
     *
     * @param body
     * @return
     */
    @POST("/api/goods/getOfficialRecommendation")
    Observable<BaseResponse<List<ShopGoodInfo>>> getOfficialRecommendation(@Body RequestOfficialRecommend body);


    /**
     * 请求APP的版本信息
     * /api/system/appversion/newone
     *
     * @param body
     * @return
     */
    @POST("/api/system/appversion/newone")
    Observable<BaseResponse<AppUpgradeInfo>> getNewAppVersion(@Body RequestOsBean body);

    /**
     * 获取品牌列表接口
     * /api/goods/getBrandList
     *
     * @param body
     * @return
     */
    @POST("/api/goods/getBrandList")
    Observable<BaseResponse<List<BrandSell>>> getBrandList(@Body RequestPage body);


    /**
     * 商品分享
     * /api/goods/share/getItemUnionLinks
     *
     * @param body
     * @return
     */
    @POST("/api/goods/share/getItemUnionLinks")
    Observable<BaseResponse<ShareUrlListBaen>> getItemUnionLinks(@Body RequestShareGoods body);

    /**
     * 获取相同商品列表接口
     * /api/goods/getIdentical
     *
     * @param body
     * @return
     */
    @POST("/api/goods/getIdentical")
    Observable<BaseResponse<List<ShopGoodInfo>>> getIdenticalGoods(@Body RequestShopId body);


    /**
     * 获取静态页面配置
     * /api/system/systemStaticPage
     *
     * @param body
     * @return
     */
    @POST("/api/system/systemStaticPage")
    Observable<BaseResponse<List<ProtocolRuleBean>>> getStaticPages(@Body RequestSystemStaticPage body);


    /**
     * 根据itemSourceId查找淘宝直播间信息
     * /api/system/getTaobaoLiveInfo
     *
     * @param body
     * @return
     */
    @POST("/api/system/getTaobaoLiveInfo")
    Observable<BaseResponse<TbLiveInfo>> getTaobaoLiveInfo(@Body RequestTbLiveBean body);


    /**
     * 根据二级模块ID获取文章列表接口
     * /api/business/commercial/getModuleArticleList
     *
     * @param body
     * @return
     */
    @POST("/api/business/commercial/getModuleArticleList")
    Observable<BaseResponse<List<Article>>> getModuleArticles(@Body RequestTwoLevel body);

    /**
     * 提现接口
     * /api/user/withdraw
     *
     * @param body
     * @return
     */
    @POST("/api/user/withdraw")
    Observable<BaseResponse<String>> withdraw(@Body RequestWithdrawBean body);


    /**
     * 首页二屏加载
     * /api/proxy/homepage/secondScreen
     *
     * @param body
     * @return
     */
    @POST("/api/proxy/homepage/secondScreen")
    Observable<BaseResponse<SecondScreenResponse>> getSecondScreen(@Body SecondScreenRequest body);


    /**
     * 开屏接口
     * /api/proxy/homepage/startUp
     *
     * @param body
     * @return
     */
    @POST("/api/proxy/homepage/startUp")
    Observable<BaseResponse<StartUpResponse>> getStartUp(@Body StartUpRequest body);

    /**
     * 图文直播-查询直播商品接口
     * /api/system/graphicLive/selectItemSourceList
     */
    @POST("/api/system/graphicLive/selectItemSourceList")
    Observable<BaseResponse<List<GraphicLiveItemSourceBean>>> selectItemSourceList(@Body Map<String, Object> params);

    /**
     * 上传商品详情码
     * /api/upload/goods/goodsDetailsCode
     */
    @POST("/api/upload/goods/goodsDetailsCode")
    Observable<BaseResponse<ShopGoodInfo>> uploadGoodsDetailsCode(@Body RequestBody body);

    /**
     * 我的收益本月收益提示信息接口
     *
     * @return
     */
    @POST("/api/user/getMonthIncome")
    Observable<BaseResponse<MonthEarnings>> getMonthIncome();

    /**
     * 获取唯品会商品佣金接口
     * /api/goods/wph/getCommission
     *
     * @return
     */
    @POST("/api/goods/wph/getCommission")
    Observable<BaseResponse<Integer>> getWphCommission(@Body KoalaCommissionBean koalaCommissionBean);

    /**
     * 根据ID获取圈子接口
     * /api/business/sharerange/author/selectShareRangById
     *
     * @return
     */
    @POST("/api/business/sharerange/author/selectShareRangById")
    Observable<BaseResponse<List<MiYuanCircleInfo>>> getShareRangById(@Body ReqeustGoodsDetailShareRangList rang);

    /**
     * 查询首页广告图片接口
     * /api/main/getDisplayPageGraphic
     *
     * @param body
     * @return
     */
    @POST("/api/main/getDisplayPageGraphic")
    Observable<BaseResponse<List<ImageInfo>>> getDisplayPageGraphic(@Body RequestBannerBean body);

    /**
     * 绑定微信接口
     * /api/user/setWechatNew
     *
     * @param body
     * @return
     */
    @POST("/api/user/setWechatNew")
    Observable<BaseResponse<String>> setWechatNew(@Body RequestBindWxBean body);

    /**
     * 获取超值商品列表
     * /api/marketing/getGreatValueList
     *
     * @param body
     * @return
     */
    @POST("/api/marketing/getGreatValueList")
    Observable<BaseResponse<List<ShopGoodInfo>>> getGreatValueList(@Body RequestByGoodList body);

    /**
     * 查询京东跳转详情/api/order/jd/getJumpDetails
     *
     * @param body
     * @return
     */
    @POST("/api/order/jd/getJumpDetails")
    Observable<BaseResponse<ShopGoodInfo>> getJdJumpDetails(@Body RequestCheckGoodsBean body);

    /**
     * 校验原手机号码和微信
     * /api/user/checkPhoneAndWx
     *
     * @param body
     * @return
     */
    @POST("/api/user/checkPhoneAndWx")
    Observable<BaseResponse<String>> checkPhoneAndWx(@Body RequestCheckOutPhoneBean body);

    /**
     * 查询用户订阅的作者列表
     * /api/business/sharerange/author/selectCollectionAuthorByUserId
     *
     * @param body
     * @return
     */
    @POST("/api/business/sharerange/author/selectCollectionAuthorByUserId")
    Observable<BaseResponse<List<MiYuanCircleInfo>>> getCollectionAuthorByUserId(@Body RequestCircleAuthorBean body);

    /**
     * 分页查询系统圈子列表
     * /api/business/sharerange/searchSystemShareRangDtoList
     *
     * @param body
     * @return
     */
    @POST("/api/business/sharerange/searchSystemShareRangDtoList")
    Observable<BaseResponse<List<MiYuanCircleInfo>>> searchSystemShareRangs(@Body RequestCircleBransBean body);

    /**
     * 头条搜索词列表
     * /api/business/sharerange/getSearchSet
     *
     * @param body
     * @return
     */
    @POST("/api/business/sharerange/getSearchSet")
    Observable<BaseResponse<List<SearchHotKeyBean>>> getShareRangSearchSet(@Body RequestCircleSearchBean body);

    /**
     * 根据key获取系统配置接口/api/main/getConfigForKey
     *
     * @param body
     * @return
     */
    @POST("/api/main/getConfigForKey")
    Observable<BaseResponse<SystemConfigBean>> getConfigForKeySystem(@Body RequestConfigKeyBean body);


    /**
     * 查询粉丝接口/api/user/fansInfo/searchUser
     *
     * @param body
     * @return
     */
    @POST("/api/user/fansInfo/searchUser")
    Observable<BaseResponse<List<TeamInfo>>> searchFansUser(@Body RequestFansInfoBean body);


    /**
     * 添加收藏接口
     * /api/user/collection/new/addUserCollection
     *
     * @param body
     * @return
     */
    @POST("/api/user/collection/new/addUserCollection")
    Observable<BaseResponse<Integer>> addCollectionCount(@Body RequestGoodsCollectBean body);

    /**
     * 分页查询图文直播接口
     * /api/system/graphicLive/pageGraphicLiveV643
     *
     * @param body
     * @return
     */
    @POST("/api/system/graphicLive/pageGraphicLiveV643")
    Observable<BaseResponse<List<ShopGoodInfo>>> pageGraphicLive(@Body RequestGraphicLiveBean body);

    /**
     * 反馈回复列表接口
     * /api/user/feeback/reply/list
     *
     * @param body
     * @return
     */
    @POST("/api/user/feeback/reply/list")
    Observable<BaseResponse<List<EarningsMsg>>> getFeedbackReplyList(@Body RequestListBody body);

    /**
     * 登出接口
     * /api/user/logout
     *
     * @param body
     * @return
     */
    @POST("/api/user/logout")
    Observable<BaseResponse<String>> logout(@Body RequestLoginCodeBean body);

    /**
     * 获取圈子信息
     * /api/proxy/sharerange/getShareRangeInfo
     *
     * @param body
     * @return
     */
    @POST("/api/proxy/sharerange/getShareRangeInfo")
    Observable<BaseResponse<ShareRangeInfoResponse>> getShareRangeInfo(@Body RequestMiYuanCircleBean body);

    /**
     * 授权拼多多PID 接口
     * /api/user/channelAuth/auth
     *
     * @param body
     * @return
     */
    @POST("/api/user/channelAuth/auth")
    Observable<BaseResponse<PddAuthInfo>> authPdd(@Body RequestPddAuthBean body);

    /**
     * 首页新版推荐商品列表
     * /api/proxy/homepage/new/recommend/goods/list
     *
     * @param body
     * @return
     */
    @POST("/api/proxy/homepage/new/recommend/goods/list")
    Observable<BaseResponse<HomeNewRecommendBean>> getNewRecommendGoodsList(@Body RequestRecommendBean body);

    /**
     * 校验发布/api/business/sharerange/getReleaseAddPermissions
     *
     * @param body
     * @return
     */
    @POST("/api/business/sharerange/getReleaseAddPermissions")
    Observable<BaseResponse<ReleaseGoodsPermission>> getReleaseAddPermissions(@Body RequestReleaseGoods body);

    /**
     * 比价搜索商品/api/goods/center/search/comparison
     *
     * @param body
     * @return
     */
    @POST("/api/goods/center/search/comparison")
    Observable<BaseResponse<List<AllPlatformGoods>>> searchGoodsComparison(@Body RequestSearchBean body);

    /**
     * 搜索联想词/api/system/searchKeyWord/list
     *
     * @param body
     * @return
     */
    @POST("/api/system/searchKeyWord/list")
    Observable<BaseResponse<List<SearchHotKeyBean>>> getSearchKeywordList(@Body RequestSearchGuideBean body);

    /**
     * 搜索点击/api/system/clickStatistics
     *
     * @param body
     * @return
     */
    @POST("/api/system/clickStatistics")
    Observable<BaseResponse<String>> postSearchClick(@Body RequestSearchStatistics body);

    /**
     * 根据状态查询我的下级/api/user/fansInfo/getFansByType
     *
     * @param body
     * @return
     */
    @POST("/api/user/fansInfo/getFansByType")
    Observable<BaseResponse<TeamData>> getFansByType(@Body RequestTeanmListBean body);

    /**
     * 增加主题的点击量/api/business/commercial/updateThemeClicks
     *
     * @param body
     * @return
     */
    @POST("/api/business/commercial/updateThemeClicks")
    Observable<BaseResponse<String>> updateThemeClicks(@Body RequestVideoId body);

    /**
     * 获取点赞数量/api/business/commercial/getFeedbackNum
     *
     * @param body
     * @return
     */
    @POST("/api/business/commercial/getFeedbackNum")
    Observable<BaseResponse<FeedbackNum>> getFeedbackNum(@Body RequestVideoList body);

    /**
     * 删除收藏/api/user/collection/new/delUserCollection
     *
     * @param body
     * @return
     */
    @POST("/api/user/collection/new/delUserCollection")
    Observable<BaseResponse<String>> deleteUserCollection(@Body RequestDeleteCollection body);

    /**
     * 获取猜你喜欢商品接口/api/goods/itemsObserveGuessLike
     *
     * @param body
     * @return
     */
    @POST("/api/goods/itemsObserveGuessLike")
    Observable<BaseResponse<List<ShopGoodInfo>>> getObserveGuessLike(@Body RequestGoodsLike body);

    /**
     * 获取商品详细信息/api/goods/center/details
     *
     * @param body
     * @return
     */
    @POST("/api/goods/center/details")
    Observable<BaseResponse<ShopGoodInfo>> getCenterDetails(@Body RequestItemSourceId body);

    /**
     * 图文中失效商品上报接口 /api/upload/goods/coupon/reportExpressionError
     *
     * @param body
     * @return
     */
    @POST("/api/upload/goods/coupon/reportExpressionError")
    Observable<BaseResponse<Boolean>> reportExpressionError(@Body RequestKeyBean body);


    /**
     * 获取品牌商品接口/api/goods/getBrandItems
     *
     * @param body
     * @return
     */
    @POST("/api/goods/getBrandItems")
    Observable<BaseResponse<List<BrandSell>>> getBrandItems(@Body RequestPage body);

    /**
     * 商品分享/api/goods/share/getItemLinks
     *
     * @param body
     * @return
     */
    @POST("/api/goods/share/getItemLinks")
    Observable<BaseResponse<ShareUrlStringBaen>> getItemLinks(@Body RequestShareGoods body);

    /**
     * 获取内容列表 /api/business/commercial/getContentList
     *
     * @param body
     * @return
     */
    @POST("/api/business/commercial/getContentList")
    Observable<BaseResponse<List<Article>>> getContentList(@Body RequestTwoLevel body);

    /**
     * 提现渠道列表/api/user/withdraw/channel/query
     *
     * @param body
     * @return
     */
    @POST("/api/user/withdraw/channel/query")
    Observable<BaseResponse<WithdrawInfo>> queryWithdrawChannel(@Body RequestWithdrawBean body);

    /**
     * 新版的首页一屏加载 /api/proxy/homepage/new/firstScreen
     *
     * @param body
     * @return
     */
    @POST("/api/proxy/homepage/new/firstScreen")
    Observable<BaseResponse<HomePageBean>> getNewFirstScreen(@Body SecondScreenRequest body);

    /**
     * 热门搜索/api/system/hotSearch/list
     *
     * @param body
     * @return
     */
    @POST("/api/system/hotSearch/list")
    Observable<BaseResponse<List<ImageInfo>>> getHotSearchList(@Body Map body);


    /**
     * 上传商品详情图片
     *
     * @param body
     * @return
     */
    @POST("/api/upload/goods/uploadItemDetailPictures")
    Observable<BaseResponse<Boolean>> uploadItemDetailPictures(@Body RequestBody body);

    /**
     * 获取用户信息/api/user/getUserInfo
     *
     * @return
     */
    @POST("/api/user/getUserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo();


    /**
     * 获取我的订单Banner图配置/api/system/getMyOrderConfig
     *
     * @return
     */
    @POST("/api/system/getMyOrderConfig")
    Observable<BaseResponse<List<ResponseData.OrderConfigBean>>> getMyOrderConfig(@Body RequestBannerBean body);

    /**
     * 获取商品列表/api/marketing/handanku
     *
     * @return
     */
    @POST("/api/marketing/handanku")
    Observable<BaseResponse<List<ShopGoodInfo>>> getHandanku(@Body RequestByGoodList body);

    /**
     * 收藏作者 /api/business/sharerange/author/addAuthorCollection
     *
     * @return
     */
    @POST("/api/business/sharerange/author/addAuthorCollection")
    Observable<BaseResponse<String>> addAuthorCollection(@Body RequestCircleAuthorBean body);

    /**
     * 根据作者ID获取批量的圈子列表/api/business/sharerange/author/selectShareRangByAuthorId
     *
     * @return
     */
    @POST("/api/business/sharerange/author/selectShareRangByAuthorId")
    Observable<BaseResponse<List<MiYuanCircleInfo>>> getShareRangByAuthorId(@Body RequestCircleBransBean body);

    /**
     * 获取图文素材详情信息 /api/system/graphicLive/getGraphicLiveContents
     *
     * @return
     */
    @POST("/api/system/graphicLive/getGraphicLiveContents")
    Observable<BaseResponse<GraphicLiveDetailBean>> getGraphicLiveContents(@Body RequestGraphicLiveBean body);

    /**
     * 推荐头条
     *
     * @return
     */
    @POST("/api/system/commercial/recommendList")
    Observable<BaseResponse<List<Article>>> getCommercialRecommendList(@Body RequestListBody body);

    /**
     * 搜索猜你喜欢或排行榜
     * /api/goods/search/searchGuessLikeOrRanking
     */
    @POST("/api/goods/search/searchGuessLikeOrRanking")
    Observable<BaseResponse<List<ShopGoodInfo>>> searchGuessLikeOrRanking(@Body RequestGoodsLike body);


    /**
     * 提现功能
     * /api/order/common/withdraw
     */
    @POST("/api/order/common/withdraw")
    Observable<BaseResponse<String>> commonWithdraw(@Body RequestWithdrawBean body);

    /**
     * 获取圈子页面
     * /api/proxy/sharerange/getShareRangePage
     */
    @POST("/api/proxy/sharerange/getShareRangePage")
    Observable<BaseResponse<ShareRangPageResponse>> getShareRangePage(@Body Map body);


    /**
     * 获取商品详情图片码/api/goods/getItemDetailPictureCode
     */
    @POST("/api/goods/getItemDetailPictureCode")
    Observable<BaseResponse<List<String>>> getItemDetailPictureCode(@Body RequestBody body);


    /**
     * 获取每日热销商品列表（新）/api/system/everydayHotCommodityListNew
     */
    @POST("/api/system/everydayHotCommodityListNew")
    Observable<BaseResponse<List<DayHotBean>>> getEverydayHotCommodityList();


    /**
     * 获取订单轮播文案或图片 /api/system/getAllOrderConfig
     */
    @POST("/api/system/getAllOrderConfig")
    Observable<BaseResponse<List<ImageInfo>>> getAllOrderConfig(@Body RequestBannerBean body);

    /**
     * 删除收藏作者 ：/api/business/sharerange/author/delAuthorCollection
     *
     * @return
     */
    @POST("/api/business/sharerange/author/delAuthorCollection")
    Observable<BaseResponse<String>> delAuthorCollection(@Body RequestCircleAuthorBean body);

    /**
     * 图文直播点赞（记录点赞数）/api/system/graphicLive/graphicLiveLike
     *
     * @return
     */
    @POST("/api/system/graphicLive/graphicLiveLike")
    Observable<BaseResponse<String>> graphicLiveLike(@Body RequestGraphicLiveBean body);

    /**
     * 头条预览 ：/api/business/commercial/preview
     *
     * @return
     */
    @POST("/api/business/commercial/preview")
    Observable<BaseResponse<List<Article>>> previewCommercial(@Body RequestListBody body);


    /**
     * 用户主页数据 ：/api/proxy/personal/getUserPageData
     *
     * @return
     */
    @POST("/api/proxy/personal/getUserPageData")
    Observable<BaseResponse<UserPageDataResponse>> getUserPageData(@Body Map body);


    /**
     * 极验二次校验接口
     * /api/user/geetest/api2/validateRequest
     *
     * @return
     */
    @POST("/api/user/geetest/api2/validateRequest")
    Observable<BaseResponse<GeetestApiTwoBean>> validateGeetestApi2(@Body RequestBody body);


    /**
     * 界面下载二维码 /api/goods/share/getDownloadLink
     *
     * @return
     */
    @POST("/api/goods/share/getDownloadLink")
    Observable<BaseResponse<ShareUrlBaen>> getDownloadLink();

    /**
     * 精选头条分页聚合 /api/business/commercial/getPageAggregationList
     *
     * @return
     */
    @POST("/api/business/commercial/getPageAggregationList")
    Observable<BaseResponse<List<CollegeHome>>> getPageAggregationList(@Body RequestListBody body);


    /**
     * 用户主页 ：/api/proxy/personal/getUserPage
     *
     * @return
     */
    @POST("/api/proxy/personal/getUserPage")
    Observable<BaseResponse<UserPageResponse>> getUserPage(@Body Map body);


    /**
     * 上报心跳（处理在线人数）：/api/user/heart
     *
     * @return
     */
    @POST("/api/user/heart")
    Observable<BaseResponse> sendHeartbeat();

    /**
     * 查询支持降级的模块：/api/system/dgrade/listDgradePageByMark
     *
     * @return
     */
    @POST("/api/system/dgrade/listDgradePageByMark")
    Observable<BaseResponse<List<DegradePageByMarkBean>>> listDegradePageByMark(@Body Map body);

    /**
     * 获取oss的配置：/api/system/oss/getKey
     *
     * @return
     */
    @POST("/api/system/oss/getKey")
    Observable<BaseResponse<OssKeyBean>> getOssKey();

    /**
     * 消息中心获取消息类目及未读数：/api/system/message/center/category
     *
     * @return
     */
    @POST("/api/system/message/center/category")
    Observable<BaseResponse<List<MessageCenterBean>>> getMessageCenterCategory(@Body Map body);

    /**
     * 获取账号注销信息：/api/user/findWechatInfo
     *
     * @return
     */
    @POST("/api/user/findWechatInfo")
    Observable<BaseResponse<AccountDestroy>> findWechatInfo();

    /**
     * 更新猜你喜欢接口：/api/user/guessLike/switch/edit
     *
     * @return
     */
    @POST("/api/user/guessLike/switch/edit")
    Observable<BaseResponse<Object>> editGuessLikeSwitch(@Body Map body);

    /**
     * 注销文案接口：/api/user/logout/rtnInfo
     *
     * @return
     */
    @POST("/api/user/logout/rtnInfo")
    Observable<BaseResponse<HotKeywords>> getLogoutRtnInfo();

    /**
     * 查询flutter UI配置：/api/system/findFlutterUIConfig
     *
     * @return
     */
    @POST("/api/system/findFlutterUIConfig")
    Observable<BaseResponse<List<FlutterUIConfigInfo>>> findFlutterUIConfig(@Body Map body);
    /**
     * 商学院模块：/api/business/commercial/module
     *
     * @return
     */
    @POST("/api/business/commercial/module")
    Observable<BaseResponse<List<StudyRank>>> getBusinessModule();

    /**
     * 设置用户接收推送的标签关联信息：/api/user/labelAffiliation/edit
     *
     * @return
     */
    @POST("/api/user/labelAffiliation/edit")
    Observable<BaseResponse<Object>> editLabelAffiliation(@Body Map body);

    /**
     * 查询轮播图接口：/api/business/commercial/rotationChart
     *
     * @return
     */
    @POST("/api/business/commercial/rotationChart")
    Observable<BaseResponse<List<ImageInfo>>> getRotationChart();

    /**
     * 查询新用户任务状态接口：/api/taskCenter/proxy/task/enquiryTaskNewUserSpree
     *
     * @return
     */
    @POST("/api/taskCenter/proxy/task/enquiryTaskNewUserSpree")
    Observable<BaseResponse<TaskNewUserSpree>> enquiryTaskNewUserSpree(@Body Map body);

    /**
     * 查询系统消息列表接口：/api/system/systemNotice
     *
     * @return
     */
    @POST("/api/system/systemNotice")
    Observable<BaseResponse<List<EarningsMsg>>> getSystemNotice();

    /**
     * 首页一级类目子分类列表：/api/proxy/homepage/categorySubList
     *
     * @return
     */
    @POST("/api/proxy/homepage/categorySubList")
    Observable<BaseResponse<List<Child2>>> getProxyCategorySubList(@Body Map body);

    /**
     * 查询轮播图列表接口：/api/system/commercial/rotationChart
     *
     * @return
     */
    @POST("/api/system/commercial/rotationChart")
    Observable<BaseResponse<String>> getCommercialRotationChart();

    /**
     * 领取金蛋接口：/gw/api/taskCenter/proxy/goldenEggs/receive
     *
     * @return
     */
    @POST("/gw/api/taskCenter/proxy/goldenEggs/receive")
    Observable<BaseResponse<EggsReceiveInfo>> receiveGoldenEggs(@Body Map body);

    /**
     * 用户权益：/api/user/userApplyToUpgrade/list
     *
     * @return
     */
    @POST("/api/user/userApplyToUpgrade/list")
    Observable<BaseResponse<VipUseInfoBean>> getUserApplyToUpgradeList();

    /**
     * 获取金蛋次数接口：/gw/api/taskCenter/proxy/goldenEggs/getReceiveCount
     *
     * @return
     */
    @POST("/gw/api/taskCenter/proxy/goldenEggs/getReceiveCount")
    Observable<BaseResponse<EggsReceiveCountInfo>> getGoldenEggsReceiveCount(@Body Map body);

    /**
     * 提交VIP升级申请：/api/user/userApplyToUpgrade/up
     *
     * @return
     */
    @POST("/api/user/userApplyToUpgrade/up")
    Observable<BaseResponse<String>> upgradeUserApply();

    /**
     * 获取已订阅的推送消息集合:/api/user/labelAffiliation/pushMessage/list
     *
     * @return
     */
    @POST("/api/user/labelAffiliation/pushMessage/list")
    Observable<BaseResponse<PushSwitchBean>> getPushMessageList();

    /**
     * 查询我的课程：/api/business/commercial/myCurriculum
     *
     * @return
     */
    @POST("/api/business/commercial/myCurriculum")
    Observable<BaseResponse<List<ClassroomBean>>> getMyCurriculum();

    /**
     * 获取“更多”模块：/api/business/commercial/more
     *
     * @return
     */
    @POST("/api/business/commercial/more")
    Observable<BaseResponse<List<RequestModelIdData>>> getMoreModules();

    /**
     * 首页底部cell信息：/api/system/listBottomNotification
     *
     * @return
     */
    @POST("/api/system/listBottomNotification")
    Observable<BaseResponse<List<ImageInfo>>> listBottomNotification();

    /**
     * 获取平台联系方式：/api/user/getSystemCustomService
     *
     * @return
     */
    @POST("/api/user/getSystemCustomService")
    Observable<BaseResponse<String>> getSystemCustomService();

    /**
     * 查询素材上下滑动的连接地址：/api/system/graphicInfo/sorting/linkList
     *
     * @return
     */
    @POST("/api/system/graphicInfo/sorting/linkList")
    Observable<BaseResponse<List<String>>> getGraphicInfoLinkList();

    /**
     * 获取国家区域码：/api/user/getCountryList
     *
     * @return
     */
    @POST("/api/user/getCountryList")
    Observable<BaseResponse<List<AreaCodeBean>>> getCountryList();

    /**
     * 联系客服接口 ：/api/user/getSystemCustomService
     *
     * @return
     */
    @POST("/api/user/getSystemCustomService")
    Observable<BaseResponse<String>> getCustomServiceContact();

    /**
     * 轮播图接口 ：/api/business/commercial/getCarousel
     *
     * @return
     */
    @POST("/api/business/commercial/getCarousel")
    Observable<BaseResponse<List<MiyuanInformation>>> getCarousel();

    /**
     * 解绑微信个人 ：/api/user/untied/wechat
     *
     * @return
     */
    @POST("/api/user/untied/wechat")
    Observable<BaseResponse<String>> unbindWechat();

    /**
     * 用户订单的隐私设置
     * /api/user/orderPrivacy/list
     *
     * @return
     */
    @POST("/api/user/orderPrivacy/list")
    Observable<BaseResponse<RequestOrderPrivacyBean>> listOrderPrivacy();
}
