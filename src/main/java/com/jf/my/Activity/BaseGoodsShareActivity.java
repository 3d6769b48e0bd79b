/*
 * Base for goods-share screens: it holds the shown product and sends tracking events tagged with
 * the same page id that this class reports as its own.
 */
package com.jf.my.Activity;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.SensorsDataUtil;

/**
 * 商品分享页面基类
 */
public class BaseGoodsShareActivity extends BaseActivity {

    /**商品*/
    protected ShopGoodInfo shopGoodInfo;

    /**发送埋点-业务使用*/
    protected void sendBigData(String model,String element_name){
        // No event is sent while no product is set, and any exception is only printed, so a failed
        // event never breaks the screen.
        try {
            if(shopGoodInfo != null) {
                SensorsDataUtil.BigData build = new SensorsDataUtil.BigData().setShopGoodInfo(shopGoodInfo)
                        .setModel(model)
                        .setElement_name(element_name)
                        .setPageId("900");
                SensorsDataUtil.getInstance().sendBigData(build);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**页面ID*/
    @Override
    protected String getSendBigDataPageId() {
        return "900";
    }
}
