/*
 * Binds the goods rows inside the home rank card: each row shows the title, voucher price and
 * picture. The first three adapter positions get a numbered rank badge, and later rows hide it.
 */
package com.jf.my.home.adpater;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.R;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.view.GoodsTitleTextView;
import com.jf.my.view.PriceTextView;

public class HomeNewRecommendRankAdapter extends BaseQuickAdapter<ShopGoodInfo, BaseViewHolder> {

    public HomeNewRecommendRankAdapter() {
        super(R.layout.item_home_new_recommend_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodInfo goodModel) {
        bindRankItem(helper, goodModel);
    }

    protected void bindRankItem(BaseViewHolder helper, ShopGoodInfo info) {
        GoodsTitleTextView tvTitle = (GoodsTitleTextView) helper.getView(R.id.tv_title);
        PriceTextView tvVoucherPrice = (PriceTextView) helper.getView(R.id.tv_price);
        ImageView ivPicture = (ImageView) helper.getView(R.id.iv_picture);
        View rankView = helper.getView(R.id.v_rank);

        tvTitle.setTitle(info);
        tvVoucherPrice.setVoucherPrice(info);
        LoadImgUtils.loadImageWithPlaceholder(mContext, ivPicture, PriceUtils.getPictureUrl(info), R.drawable.goods_vertical_placeholder);

        // The position is read at bind time. Because rows are recycled, every branch sets the
        // badge's visibility, so a reused row never keeps a stale badge. For example, position 1
        // shows the second badge and position 3 hides it.
        int position = helper.getAdapterPosition();

        if (position < 3) {
            rankView.setVisibility(View.VISIBLE);

            if (position == 0) {
                rankView.setBackgroundResource(R.drawable.icon_home_new_rcm_rank_1);
            } else if (position == 1) {
                rankView.setBackgroundResource(R.drawable.icon_home_new_rcm_rank_2);
            } else if (position == 2) {
                rankView.setBackgroundResource(R.drawable.icon_home_new_rcm_rank_3);
            }
        } else {
            rankView.setVisibility(View.GONE);
        }

    }
}
