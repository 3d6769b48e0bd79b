/*
 * Binds a list of TBSearchImageBean entries, each shown as an animated GIF, a button icon, a title
 * and a text, using the item layout inflated in onCreateView. Items come from SimpleAdapter's
 * list, and the views are found through the holder's finder.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jf.my.R;
import com.jf.my.adapter.holder.SimpleViewHolder;
import com.jf.my.pojo.TBSearchImageBean;

public class TBSearchImageAdapter extends SimpleAdapter<TBSearchImageBean, SimpleViewHolder> {

    private Context context5;

    public TBSearchImageAdapter(Context context) {
        super(context);
        this.context5 = context;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(SimpleViewHolder holder, int position) {
        TBSearchImageBean tbSearchImageBean = getItem(position);
        ImageView image = (ImageView) holder.getFinder().findView(R.id.im_item_icon);
        ImageView icon = (ImageView) holder.getFinder().findView(R.id.iv_icon_button);
        TextView title = (TextView) holder.getFinder().findView(R.id.tv_title);
        TextView content = (TextView) holder.getFinder().findView(R.id.tv_content);
        icon.setImageResource(tbSearchImageBean.getClickRes());
        // Loads the GIF resource through Glide as an animation. If Glide throws, the same resource
        // is set directly on the ImageView instead.
        try {
            Glide.with(context5)
                    .asGif()
                    .load(tbSearchImageBean.getGifRes())
                    .into(image);
        }catch (Exception e){
            image.setImageResource(tbSearchImageBean.getGifRes());
        }

        title.setText(tbSearchImageBean.getTitle());
        content.setText(tbSearchImageBean.getContent());
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_tb_search_image, parent, false);
        return view;
    }
}
