/*
 * Declares a fans view that shows and hides a loading state and receives team data. Its presenter
 * adds no methods of its own.
 */
package com.jf.my.goods.shopping.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.TeamData;

public class MyFansContract {

    public interface Present extends BasePresenter {
    }

    public interface View extends BaseView {

        void showFansLoading();

        void showTeamData(TeamData data);

        void hideFansLoading();

    }


}
