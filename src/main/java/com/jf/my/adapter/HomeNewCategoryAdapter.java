/*
 * Shows home category pages, each row holding a five-column grid of that category's shortcuts
 * served by a HomeMenuAdapter. The grid's adapter, layout manager and spacing are set up once per
 * row view and reused when the row is rebound. Each bind only swaps the items and the category
 * position. The compact flag picks the grid's side padding.
 */
package com.jf.my.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.R;
import com.jf.my.pojo.HomeCategory;
import com.jf.my.view.GridSpacingItemDecoration;

public class HomeNewCategoryAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindCategory(baseViewHolder, (HomeCategory) o);
    }

    private boolean compact;

    public HomeNewCategoryAdapter(boolean compact) {
        super(R.layout.vp_home_new_category_item);
        this.compact = compact;
    }

    protected void bindCategory(BaseViewHolder holder, HomeCategory item) {
        RecyclerView recyclerView = holder.getView(R.id.item_category_recyclerView);
        HomeMenuAdapter adapter = (HomeMenuAdapter) recyclerView.getAdapter();

        if (compact) {
            recyclerView.setPadding(SizeUtils.dp2px(8.0F), 0, SizeUtils.dp2px(8.0F), 0);
        }else{
            recyclerView.setPadding(SizeUtils.dp2px(14.0F), 0, SizeUtils.dp2px(14.0F), 0);
        }

        // A recycled row already has its grid set up, so only a new one gets the 8dp spacing
        // decoration, which would pile up if added on every bind.
        if (adapter == null) {

            adapter = new HomeMenuAdapter(mContext);

            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
            recyclerView.addItemDecoration(GridSpacingItemDecoration.create(
                    layoutManager,
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp_8),
                    0,
                    false));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

        adapter.replaceItems(item.getVo());
        adapter.setCategoryPosition(holder.getAdapterPosition());
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        // Redraws every row so the new padding applies.
        notifyDataSetChanged();
    }
}
