/*
 * Lets the user pick which goods picture a share poster is built from. start() passes the current
 * poster's local path, the index of the picture in use and the goods. onCreate shows the poster,
 * collects the goods' getAdImgUrl() pictures except the ones marked isPoster, and shows them in a
 * three-column grid with a check mark on posterIndex. Tapping a picture posts its position as a
 * ShareMoenyPosterEvent on the default EventBus and closes the page.
 */
package com.jf.my.goods.shopping.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.event.ShareMoenyPosterEvent;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.view.ToolbarHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换海报: the current poster of the share page and the goods pictures it can be made from. A
 * picked picture is posted as a ShareMoenyPosterEvent (its index among the goods pictures) and
 * the share page makes the new poster when it is shown again.
 */
public class ShareMoneyGetImgActivity extends BaseActivity {

    /**
     * Extra keys that start() and onCreate must agree on.
     */
    private static final String KEY_PATH = "posterPath";
    private static final String KEY_INDEX = "posterIndex";
    private static final String KEY_GOODS = "goodsInfo";

    public static void start(Activity activity, String posterPath, int posterIndex, ShopGoodInfo goodsInfo) {
        Intent intent = new Intent(activity, ShareMoneyGetImgActivity.class);
        intent.putExtra(KEY_PATH, posterPath);
        intent.putExtra(KEY_INDEX, posterIndex);
        intent.putExtra(KEY_GOODS, goodsInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_activity_share_get_img);
        new ToolbarHelper(this).setDefaultBack().setTitle("更换海报");
        String posterPath = getIntent().getStringExtra(KEY_PATH);
        // Defaults to 0 when the extra is missing, which puts the check mark on the first picture.
        final int posterIndex = getIntent().getIntExtra(KEY_INDEX, 0);
        // Read back with getSerializableExtra, which matches how start() stored the goods.
        ShopGoodInfo goods = (ShopGoodInfo) getIntent().getSerializableExtra(KEY_GOODS);
        ImageView poster = findViewById(R.id.iv_share_poster);
        if (!TextUtils.isEmpty(posterPath)) {
            LoadImgUtils.loadLocalImage(this, poster, posterPath);
        }
        List<String> pictures = new ArrayList<>();
        // When the goods or its picture list is null, the grid stays empty.
        if (goods != null && goods.getAdImgUrl() != null) {
            for (ImageInfo image : goods.getAdImgUrl()) {
                // Poster entries are skipped, so positions count only non-poster pictures, and
                // posterIndex and the posted index use this same numbering. For example, entries
                // [poster, A, B] give pictures [A, B], and tapping B posts 1.
                if (!image.isPoster) {
                    // Uses the thumb when the full picture URL is empty.
                    pictures.add(TextUtils.isEmpty(image.getPicture()) ? image.getThumb() : image.getPicture());
                }
            }
        }
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.goods_item_share_get_img, pictures) {
            @Override
            protected void convert(BaseViewHolder helper, String url) {
                LoadImgUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_share_img), url);
                // setVisible runs on every bind, so a recycled cell clears the check mark it
                // showed before; only the cell whose position equals posterIndex shows it.
                helper.setVisible(R.id.tv_share_img_checked, helper.getAdapterPosition() == posterIndex);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // position is the adapter position, which indexes the pictures list.
            EventBus.getDefault().post(new ShareMoenyPosterEvent(position));
            finish();
        });
        RecyclerView list = findViewById(R.id.rv_share_imgs);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
    }
}
