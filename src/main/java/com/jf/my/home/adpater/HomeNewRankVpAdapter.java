/*
 * Each ViewPager page shows one HomeRecommendRank as a three-column grid of goods through a
 * RecommendRankAdapter. The grid's adapter, layout manager and spacing are created only the first
 * time a page view is bound, and later binds reuse them. A tap on a good opens either a
 * graphic-live detail page or the goods detail page, then records a click event with model "126"
 * and the rank name.
 */
package com.jf.my.home.adpater;

import android.app.Activity;
import android.graphics.Color;
import android.taobao.windvane.util.DPUtil;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.R;
import com.jf.my.main.ui.adapter.RecommendRankAdapter;
import com.jf.my.main.ui.fragment.GraphicLiveDetailFragment;
import com.jf.my.pojo.HomeRecommendRank;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.ViewUtils;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.view.GridItemDecoration;

/**
 * @description 新首页排行榜ViewPager适配器
 */
public class HomeNewRankVpAdapter extends BaseQuickAdapter<HomeRecommendRank, BaseViewHolder> {
    public HomeNewRankVpAdapter() {
        super(R.layout.item_home_new_rank_vp);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendRank item) {
        bindRankItem(helper, item);
    }

    protected void bindRankItem(BaseViewHolder helper, final HomeRecommendRank rankModel) {
        RecyclerView rankRv = helper.getView(R.id.recyclerView);
        // A recycled page view keeps its adapter, so null means this RecyclerView is being set up
        // for the first time.
        RecommendRankAdapter adapter = (RecommendRankAdapter) rankRv.getAdapter();
        if (adapter == null) {
            adapter = new RecommendRankAdapter();
            rankRv.setLayoutManager(new GridLayoutManager(mContext, 3));
            // The spacing is added only in this first-time branch, so repeated binds do not stack
            // more spacing on the same RecyclerView.
            rankRv.addItemDecoration(new GridItemDecoration.Builder(mContext)
                    .setColor(Color.TRANSPARENT)
                    .setDividerSize((float) DPUtil.dip2px(6))
                    .setSpacing((float) DPUtil.dip2px(6))
                    .setIncludeEdge(false)
                    .build());
            rankRv.setAdapter(adapter);
        }
        // The listener is replaced on every bind, so the rank name it records belongs to the rank
        // currently shown.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                // With no top activity or no item, the tap neither navigates nor records an event.
                if (activity == null) return;
                ShopGoodInfo item = (ShopGoodInfo) adapter.getItem(position);
                if (item == null) return;
                ShopGoodInfo.ExtendJson extendJson = GoodsUtil.parseExtendJson(item.getExtendJson());
                // If extendJson fails to parse or has no graphic-live id, the goods detail page
                // opens. Otherwise the graphic-live fragment opens with that id.
                if (extendJson == null || extendJson.getGraphicLiveId() == null) {
                    GoodsDetailNewActivity.openDetail(activity, item);
                } else {
                    GraphicLiveDetailFragment.start(activity, item, extendJson.getGraphicLiveId());
                }
                // The event is recorded after navigation starts. It is tied to the enclosing view
                // with id fl_rank, found from the tapped view, and its position starts at 1.
                SensorsDataUtil.getInstance().trackViewClick(new SensorsDataUtil.BigData()
                        .setShopGoodInfo((ShopGoodInfo) adapter.getItem(position))
                        .setModel("126")
                        .setPageId("100_1")
                        .setElement_name(rankModel.getRankName())
                        .setPosition(String.valueOf(position + 1)), ViewUtils.findParentById(R.id.fl_rank, view));
            }
        });
        // This replaces the previous rank's goods in a reused grid.
        adapter.setNewData(rankModel.getItems());
    }
}
