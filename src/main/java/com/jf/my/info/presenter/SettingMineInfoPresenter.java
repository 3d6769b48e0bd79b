package com.jf.my.info.presenter;

import com.jf.my.info.model.InfoApiService;
import com.jf.my.info.contract.SettingMineInfoContract;
import com.jf.my.mvp.base.frame.BasePresenter2;

/**
 * 设置--我的资料
 */
public class SettingMineInfoPresenter extends BasePresenter2<InfoApiService,SettingMineInfoContract.View> implements SettingMineInfoContract.Present{
}
