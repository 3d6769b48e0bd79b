/*
 * Lists the country and region dialling codes grouped by letter, with a side index for jumping
 * between groups. The list is fetched once in onCreate and turned into rows, group heads among
 * them, by AreaCodeUtils; the two item decorations draw group headers and dividers from each row's
 * tag. A tap returns that row's AreaCodeBean as the extra "country" with RESULT_OK and closes the
 * screen. Leaving any other way sets no result.
 */
package com.jf.my.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.login.model.LoginModel;
import com.jf.my.login.ui.areacode.AreaCodeDividerDecoration;
import com.jf.my.login.ui.areacode.AreaCodeIndexDecoration;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.AreaCodeBean;
import com.jf.my.pojo.AreaCodeItem;
import com.jf.my.utils.AreaCodeUtils;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.view.IndexView;

import java.util.List;

/**
 * 区号选择：the countries and regions grouped by index letter; the chosen one goes back to the
 * caller as the extra "country".
 */
public class AreaCodeActivity extends BaseActivity {
    /** The request code the login screens read the choice under. */
    public static final int REQUEST_CODE = 1000;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.index_view)
    IndexView indexView;

    private AreaCodeAdapter mAdapter;

    public static void start(Activity activity) {
        // The choice is delivered only to the caller's onActivityResult under REQUEST_CODE.
        activity.startActivityForResult(new Intent(activity, AreaCodeActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_area_code);
        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        recyclerView.addItemDecoration(new AreaCodeIndexDecoration(DisplayUtils.dpToPx(this, 28), 0xFFF5F5F5,
                DisplayUtils.spToPx(this, 13), 0xFF999999));
        recyclerView.addItemDecoration(new AreaCodeDividerDecoration(new ColorDrawable(0xFFEEEEEE),
                DisplayUtils.dpToPx(this, 16), 0));
        mAdapter = new AreaCodeAdapter();
        // The position indexes the adapter's current data, the same list that scrollToGroup
        // searches.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent data = new Intent();
            data.putExtra("country", mAdapter.getItem(position).getAreaCode());
            setResult(RESULT_OK, data);
            finish();
        });
        recyclerView.setAdapter(mAdapter);
        // The index view reports both a letter and a position; only the letter is used, to find
        // the matching head row.
        indexView.setOnIndexChangedListener((index, position) -> scrollToGroup(index));
        // On failure the default DataObserver handling applies and the list stays empty, so the
        // index then finds no group.
        new LoginModel().getCountryList()
                .compose(this.<BaseResponse<List<AreaCodeBean>>>bindToLifecycle())
                .subscribe(new DataObserver<List<AreaCodeBean>>() {
                    @Override
                    protected void onSuccess(List<AreaCodeBean> data) {
                        // setNewData replaces any earlier rows rather than appending to them.
                        mAdapter.setNewData(AreaCodeUtils.toAreaCodeItems(data));
                    }
                });
    }

    /** Scrolls to the first row of the group of the letter, if there is one. */
    private void scrollToGroup(String letter) {
        // Scans linearly from the top, and the first head row whose group name equals the letter
        // wins. For rows [head A, Albania, head B, Belgium] and the letter "B", the scan stops at
        // i = 2. With no match, or before the list has loaded, nothing scrolls. TextUtils.equals
        // also copes with a null letter or group name.
        List<AreaCodeItem> items = mAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHead() && TextUtils.equals(letter, items.get(i).getGroupName())) {
                recyclerView.smoothScrollToPosition(i);
                return;
            }
        }
    }

    void onclick(View view) {
        finish();
    }

    /**
     * Every row, heads included, binds one AreaCodeItem to the same layout.
     */
    private static class AreaCodeAdapter extends BaseQuickAdapter<AreaCodeItem, BaseViewHolder> {
        AreaCodeAdapter() {
            super(R.layout.item_login_area_code);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaCodeItem item) {
            // The decorations read the row's group from its tag.
            helper.itemView.setTag(item);
            // The code gets a plus prefix, so an area code of 86 shows as "+86".
            helper.setText(R.id.tv_area_name, item.getAreaCode().getName())
                    .setText(R.id.tv_area_code, "+" + item.getAreaCode().getAreaCode());
        }
    }
}
