/*
 * An abstract RecyclerView.ViewHolder that, when created, applies the app's regular typeface to
 * all views under its item root. Subclasses get this by calling super(itemView).
 */
package com.jf.my.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.App;

public  abstract class BaseSysViewHolder extends RecyclerView.ViewHolder {

    public BaseSysViewHolder(@NonNull View itemView) {
        super(itemView);
        //用于修改Adapter中的View字体而加入的代码
        if(itemView instanceof ViewGroup){
            FontUtil.applyFontToGroup((ViewGroup)itemView,FontUtil.getRegularTypeface(App.getAppContext()));
        }
    }
}
