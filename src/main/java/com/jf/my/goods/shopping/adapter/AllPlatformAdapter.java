/*
 * Binds each all-platform goods group to a row that holds a nested three-column grid of the
 * group's goods and a header naming the source platform. Each row view gets its own
 * AllPlatformChildAdapter the first time it is bound. Later binds of that recycled view reuse the
 * adapter and swap in the group's goods list. Taps on the more area are registered with the base
 * adapter's child-click mechanism, so the owning screen handles them.
 */
package com.jf.my.goods.shopping.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.R;
import com.jf.my.adapter.base.BaseMultViewHolder;
import com.jf.my.pojo.AllPlatformGoods;

public class AllPlatformAdapter extends BaseQuickAdapter<AllPlatformGoods, BaseViewHolder> {

    public AllPlatformAdapter(Context mContext) {
        super(R.layout.item_all_plateform);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, AllPlatformGoods item) {
        // The cast requires the adapter's view holders to be BaseMultViewHolder instances; a plain
        // BaseViewHolder would throw ClassCastException here.
        convertPlatform((BaseMultViewHolder) holder, item);
    }

    protected void convertPlatform(BaseMultViewHolder holder, AllPlatformGoods item) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A recycled row view still carries its child adapter from an earlier bind, so only a
        // fresh view enters the null branch and gets a layout manager and adapter.
        AllPlatformChildAdapter allPlatformChildAdapter = (AllPlatformChildAdapter) recyclerView.getAdapter();
        if (allPlatformChildAdapter == null) {
            allPlatformChildAdapter = new AllPlatformChildAdapter(mContext);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(allPlatformChildAdapter);
        }
        allPlatformChildAdapter.setNewData(item.getDatas());

        // itemSource codes "1" to "6" pick the platform label; any other value, including null,
        // sets no text, so tv_platform keeps whatever the view last showed.
        if ("1".equals(item.getItemSource())) {
            holder.setText(R.id.tv_platform, mContext.getString(R.string.goods_team_tb));
        } else if ("2".equals(item.getItemSource())) {
            holder.setText(R.id.tv_platform, mContext.getString(R.string.goods_team_jd));
        } else if ("3".equals(item.getItemSource())) {
            holder.setText(R.id.tv_platform, mContext.getString(R.string.goods_team_vip_shop));
        } else if ("4".equals(item.getItemSource())) {
            holder.setText(R.id.tv_platform, mContext.getString(R.string.goods_team_kl));
        } else if ("5".equals(item.getItemSource())) {
            holder.setText(R.id.tv_platform, mContext.getString(R.string.goods_team_pdd));
        } else if ("6".equals(item.getItemSource())) {
            holder.setText(R.id.tv_platform, mContext.getString(R.string.goods_team_suning));
        }

        // Registers rl_more with the base adapter's item-child click listener instead of handling
        // the tap in this adapter.
        holder.addOnClickListener(R.id.rl_more);
    }
}
