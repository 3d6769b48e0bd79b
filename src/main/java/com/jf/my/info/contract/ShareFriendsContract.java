/*
 * The share-friends fragment asks its presenter for the poster data. The answer comes back through
 * onSuccessful, or through onError when the request fails.
 */
package com.jf.my.info.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.ShareFriendsBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * 分享好友: the invite posters with their link.
 */
public class ShareFriendsContract {
    public interface View extends BaseView {
        void onSuccessful(ShareFriendsBean data);

        /**
         * The request failed.
         */
        void onError();
    }

    public interface Present extends BasePresenter {
        void loadShareFriends(RxFragment rxFragment);
    }
}
