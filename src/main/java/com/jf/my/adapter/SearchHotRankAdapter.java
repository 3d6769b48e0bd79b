/*
 * Fills a hot-search ranking list. Each ImageInfo row gets its 1-based rank in a color chosen by
 * position, its title, and an optional tag image.
 */
package com.jf.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.R;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.LoadImgUtils;

public class SearchHotRankAdapter extends BaseQuickAdapter {

    public SearchHotRankAdapter() {
        super(R.layout.item_rv_search_hot_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ImageInfo info = (ImageInfo) item;
        bindRankItem(helper, info);
    }

    protected void bindRankItem(BaseViewHolder helper, ImageInfo info) {
        // The rank is the adapter position plus one, so position 0 shows "1".
        helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1) )
                .setTextColor(R.id.tv_rank, getRankColor(helper.getAdapterPosition()))
                .setText(R.id.tv_hot_word, info.getTitle());

        ImageView ivHotTag = helper.getView(R.id.iv_hot_tag);
        // The first three rows always show the built-in hot tag. Later rows show the item's
        // picture when it is non-empty and hide the tag otherwise.
        if(helper.getAdapterPosition() < 3){
            ivHotTag.setVisibility(View.VISIBLE);
            ivHotTag.setImageResource(R.drawable.icon_search_hot_tag);
        } else if (!TextUtils.isEmpty(info.getPicture())) {
            ivHotTag.setVisibility(View.VISIBLE);
            LoadImgUtils.loadImage(mContext, ivHotTag,  info.getPicture());
        } else {
            ivHotTag.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a separate opaque ARGB color for each of positions 0, 1 and 2, and one shared color
     * for every later position.
     */
    private int getRankColor(int position) {
        if (position == 0)
            return 0xFFFF4317;
        if (position == 1)
            return 0xFFFF7F17;
        if (position ==2)
            return 0xFFF7B500;
        return 0xFFB0B7C7;
    }
}
