/*
 * Binds one goods item per grid cell inside an all-platform row: cover image, platform icon,
 * title, price and commission text. A tap anywhere on the cell opens the goods detail screen.
 * Price and commission formatting is delegated to GoodsTextBinder, and the source icon is chosen
 * by GoodsUtil.
 */
package com.jf.my.goods.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.R;
import com.jf.my.adapter.base.BaseMultViewHolder;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.GoodsTextBinder;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoadImgUtils;

public class AllPlatformChildAdapter extends BaseQuickAdapter<ShopGoodInfo, BaseViewHolder> {

    public AllPlatformChildAdapter(Context mContext) {
        super(R.layout.item_child_all_platform);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopGoodInfo item) {
        // Same cast precondition as the outer adapter: the holders must be BaseMultViewHolder
        // instances.
        convertGoods((BaseMultViewHolder) holder, item);
    }

    protected void convertGoods(BaseMultViewHolder holder, ShopGoodInfo item) {
        ImageView ivRl = holder.getView(R.id.iv_icon);
        ImageView ivLl = holder.getView(R.id.iv_goods_type);
        TextView tvGoodIntroduce = holder.getView(R.id.tv_good_introduce);
        TextView tvCommission = holder.getView(R.id.commission);
        TextView tvPrice = holder.getView(R.id.tv_price);
        GoodsTextBinder.bindShopVoucherPrice(mContext, tvPrice, item);

        // Loads the picture with a corner radius of 4 and shows the vertical placeholder until the
        // image arrives.
        LoadImgUtils.loadRoundImage(mContext, ivRl, item.getPicture(), R.drawable.goods_vertical_placeholder, 4);
        ivLl.setImageResource(GoodsUtil.getItemSourceIcon(item));
        GoodsTextBinder.setCommissionText(mContext, tvCommission, item.getCommission());
        tvGoodIntroduce.setText(item.getTitle());

        // A new listener is set on every bind and captures the current item, so a recycled cell
        // opens the goods it now shows, not the goods from an earlier bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsDetailNewActivity.openDetail(mContext, item);
            }
        });
    }
}
