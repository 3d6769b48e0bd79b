/*
 * Declares the main screen's view, which receives tab titles, an image list with a dark-theme flag
 * and new-user spree data. Its presenter has four load calls, each taking the hosting
 * RxAppCompatActivity.
 */
package com.jf.my.home.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.TaskNewUserSpree;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

public class MainContract {
    public interface View extends BaseView {

      void disposeTabTitles(List<String> tabTitles);

      void disposeImageList(List<ImageInfo> imageInfoList, boolean isDarkTheme);

      void disposeNewUserSpree(TaskNewUserSpree taskNewUserSpree);
    }

    public interface Present extends BasePresenter {


      void loadTaskList(RxAppCompatActivity rxFragment);
      /**
       * Its isDarkTheme parameter matches the flag passed to disposeImageList.
       */
      void loadSpreeData(RxAppCompatActivity rxFragment,boolean isDarkTheme);
      void loadMainData(RxAppCompatActivity rxFragment);
      void loadNewUserSpree(RxAppCompatActivity rxFragment);
    }
}
