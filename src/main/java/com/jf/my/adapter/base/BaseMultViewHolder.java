/*
 * A BaseViewHolder that, when created, applies the app's regular typeface to every view under a
 * ViewGroup item root.
 */
package com.jf.my.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.App;

public class BaseMultViewHolder extends BaseViewHolder {

    public BaseMultViewHolder(View view) {
        super(view);
        //用于修改Adapter中的View字体而加入的代码
        if(itemView instanceof ViewGroup){
            // This happens once per holder, not on each bind, because the framework reuses holders
            // and the typeface stays on their views.
            FontUtil.applyFontToGroup((ViewGroup)itemView,FontUtil.getRegularTypeface(App.getAppContext()));
        }

    }
}
