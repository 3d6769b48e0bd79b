/*
 * Binds each Article to a college video row, showing its picture, its title and its click count
 * with a viewing label. setSelectedId only stores the id, and rows take the new color the next
 * time they bind, so callers must refresh the list after changing it.
 */
package com.jf.my.circle.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.R;
import com.jf.my.pojo.Article;
import com.jf.my.utils.LoadImgUtils;

import java.util.ArrayList;

/**
 * Rows of college articles and videos (picture, title, views); the row whose id is selected (the
 * one playing) has its title highlighted.
 */
public class VideoListAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

    /**
     * At -1 no row is highlighted unless an article has id -1.
     */
    private int selectedId = -1;

    public VideoListAdapter(Context context) {
        super(R.layout.item_college_video, new ArrayList<Article>());
        mContext = context;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        LoadImgUtils.loadImage(mContext, helper.getView(R.id.iv_article_picture), item.getPicture());
        TextView title = helper.getView(R.id.tv_article_title);
        title.setText(item.getTitle());
        // Example: with selectedId 12, only the article whose id is 12 gets the FF4317 color.
        // Every other row is set back to 333333 on each bind, which matters because row holders
        // are reused.
        title.setTextColor(ContextCompat.getColor(mContext, item.getId() == selectedId ? R.color.color_FF4317 : R.color.color_333333));
        helper.setText(R.id.tv_article_clicks, item.getClicks() + "次观看");
    }
}
