/*
 * Shows a material list for one goods id or keyword by hosting a single CircleDayHotFragment in
 * fl_content. The static starters put the id or keyword under the TAOBAO extra, and start also
 * adds a load type. onCreate styles the status bar and sets the layout, then initContent passes
 * those extras on as the fragment's arguments. With an empty or missing keyword only the toolbar
 * is shown.
 */
package com.jf.my.goods.shopping.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.fragment.CircleDayHotFragment;
import com.jf.my.utils.navigation.FragmentUtils;
import com.jf.my.view.ToolbarHelper;

/**
 * 商品素材列表界面
 */
public class GoodsMaterialActivity extends BaseActivity {
    private int loadType = -1;

    public static void start(Activity activity, String id, int loadType) {
        Intent intent = new Intent(activity, GoodsMaterialActivity.class);
        intent.putExtra("TAOBAO", id);
        intent.putExtra("type", loadType);
        activity.startActivity(intent);
    }

    /**
     * No type extra is added, so initContent reads -1 and the fragment gets the fallback load type
     * 9.
     */
    public static void startWithKeyword(Activity activity, String keyword) {
        Intent intent = new Intent(activity, GoodsMaterialActivity.class);
        intent.putExtra("TAOBAO", keyword);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBar.statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
        setContentView(R.layout.activity_my_material);
        initContent();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    private void initContent() {
        new ToolbarHelper(this).setDefaultBack().setTitle(getString(R.string.goods_details_material));
        String keyword = getIntent().getStringExtra("TAOBAO");
        loadType = getIntent().getIntExtra("type", -1);
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        CircleDayHotFragment fragment = new CircleDayHotFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TAOBAO", keyword);
        // A load type of -1 is replaced by 9. For example, startWithKeyword or start(..., -1) ends
        // up with 9, while start(..., 3) passes 3 through unchanged.
        bundle.putInt("miyuan_CIRCLE_LOAD_DATA_TYPE", loadType == -1 ? 9 : loadType);
        fragment.setArguments(bundle);
        FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, R.id.fl_content);
    }
}
