/*
 * Defines the MVP pair for a picture-and-text live screen. The presenter fetches the live detail
 * and its bullet-screen list, and sends a like, each tied to a fragment and a content id. Every
 * request has its own success and failure callback on the view, and a successful like hands back
 * the like count as a String.
 */
package com.jf.my.main.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseRcView;
import com.jf.my.pojo.GraphicLiveBulletScreenBean;
import com.jf.my.pojo.live.GraphicLiveDetailBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

public class PictureTextLiveContract {

    public interface View extends BaseRcView {

        void getGraphicLiveDetailSuccess(GraphicLiveDetailBean data);
        void getGraphicLiveDetailFail();
        void getGraphicLiveBulletScreenSuccess(List<GraphicLiveBulletScreenBean> list);
        void getGraphicLiveBulletScreenError(String msg);
        /*点赞成功*/
        void likeGraphicSuccess(String likeCount);
        /*点赞失败*/
        void likeGraphicFail();
    }

    public interface Present extends BasePresenter {
        void getGraphicLiveDetail(RxFragment mActivity, Integer cmsContentId);
        void getGraphicLiveBulletScreen(RxFragment lifecycleProvider, Integer cmsContentId);
        void likeGraphic(RxFragment lifecycleProvider, Integer cmsContentId, Integer likeStatus);
    }
}
