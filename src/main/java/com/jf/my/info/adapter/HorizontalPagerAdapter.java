/*
 * Backs a ViewPager of invite posters, one page per image URL. Each page shows the poster image,
 * the shared QR code bitmap and the current user's invite code. The adapter records the page
 * ViewPager marks as primary so callers can fetch the view on screen through getCurrentView.
 * Because getItemPosition always answers POSITION_NONE, every notifyDataSetChanged rebuilds all
 * pages.
 */
package com.jf.my.info.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jf.my.R;
import com.jf.my.user.UserSession;
import com.jf.my.utils.LoadImgUtils;

import java.util.List;

public class HorizontalPagerAdapter extends PagerAdapter {

    private Context context;

    private LayoutInflater inflater;
    private List<String> imageUrls;
    private Bitmap qrCodeBitmap;

    /**
     * Set only by setPrimaryItem, so it stays null until ViewPager has chosen a primary page.
     */
    private View currentView;

    public HorizontalPagerAdapter(Context context, List<String> urlList, Bitmap qrcode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imageUrls = urlList;
        this.qrCodeBitmap = qrcode;
    }

    @Override
    public int getCount() {
        // A null URL list counts as zero pages, so the adapter can be built before the images
        // arrive.
        if (imageUrls == null) {
            return 0;
        }
        return imageUrls.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 导入布局
        View view = inflater.inflate(R.layout.item_poster, container, false);
        ImageView ivPoster = view.findViewById(R.id.id_index_gallery_item_image);
        ImageView ivQRCode = view.findViewById(R.id.iv_qrcode);
        TextView tvInviteCode = view.findViewById(R.id.tv_invite_code);
        // Read again for every page, so the code reflects whichever user is current when the page
        // is built.
        tvInviteCode.setText(UserSession.getCurrentUser().getInviteCode());
        if (imageUrls != null) {
            LoadImgUtils.loadImage(context, ivPoster, imageUrls.get(position));
        }
        // The same bitmap goes on every page; when it is null the QR view keeps whatever the
        // layout defines.
        if (qrCodeBitmap != null) {
            ivQRCode.setImageBitmap(qrCodeBitmap);
        }
        // view就是我们每个页面显示的内容
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The key object returned by instantiateItem is the page view itself, so identity here is
        // a direct comparison.
        return arg0.equals(arg1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public View getCurrentView() {
        return currentView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells ViewPager that no existing page keeps its position, so it destroys and rebuilds
        // every page on each data change.
        return POSITION_NONE;
    }
}
