/*
 * Defines the notice-list MVP pair: loadNotices takes a load-more flag and a page number, and the
 * view gets separate callbacks for a first page, further pages, failure and an empty result.
 */
package com.jf.my.main.contract;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseRcView;
import com.jf.my.pojo.ImageInfo;

import java.util.List;

public class NoticeContract {

    public interface View extends BaseRcView {
        public void showNotices(List<ImageInfo> list);

        public void showMoreNotices(List<ImageInfo> list);

        public void showNoticeFailure();

        void showNoticeEmpty();
    }

    public interface Present extends BasePresenter {
        public void loadNotices(BaseActivity mContext, boolean isLoadMore, int mNextPage);
    }
}
