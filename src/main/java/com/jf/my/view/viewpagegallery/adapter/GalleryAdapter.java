/*
 * Supplies ViewPager pages for the image carousel, reporting a fixed, very large count and mapping
 * each raw position to an image with position % imageList.size(). Each page is a fresh item_poster
 * view showing the image, the current user's invite code and a QR bitmap looked up in the App
 * cache. Page clicks are reported as image indexes, and setPrimaryItem keeps the current page's
 * view for getPrimaryView.
 */
package com.jf.my.view.viewpagegallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.user.UserSession;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LogUtil;

import java.util.ArrayList;

/**
 * describe:viewpage adapter
 */
public class GalleryAdapter extends PagerAdapter {
    private ArrayList<ImageInfo> imageList;
    private View primaryView;
    private Context context;

    public interface OnClickImagesListener {
        void onImageClick(int position);
    }

    private OnClickImagesListener imageClickListener;

    public void setOnClickImagesListener(OnClickImagesListener listener) {
        this.imageClickListener = listener;
    }

    public GalleryAdapter(ArrayList<ImageInfo> imagesList, Context context) {
        this.imageList = imagesList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Large enough that the start position of 2000 used by ViewPagerGallery leaves room to
        // swipe both ways; real content repeats every imageList.size() pages.
        return 500000;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // getPrimaryView returns this, or null before the pager has set a primary item.
        primaryView = (View) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_poster, container, false);
//    take image view from inflated view
        ImageView imageView = (ImageView) itemView.findViewById(R.id.id_index_gallery_item_image);
        ImageView iv_qrcode = (ImageView) itemView.findViewById(R.id.iv_qrcode);
        TextView tvInviteCode = (TextView) itemView.findViewById(R.id.tv_invite_code);
        // Kept final so the click listener can capture it; position 7 with 3 images gives index 1.
        final int currentIndex = position % imageList.size();
        tvInviteCode.setText(UserSession.getCurrentUser().getInviteCode());  //邀请码
        if (imageList == null || imageList.size() == 0) {
        } else {
            ImageInfo imageInfo = imageList.get(currentIndex);
            if (imageInfo != null) {
                // Any exception from loading or the cache lookup is printed and the page is still
                // added, just without the QR image.
                try {
                    LoadImgUtils.loadImage(context, imageView, imageInfo.getPicture(), R.drawable.user_friends_share_placeholder, R.drawable.user_friends_share_placeholder);
                    // The key combines the invite code and image id, so each user and image pair
                    // has its own cached QR bitmap.
                    String key = "miyuan_share_poster1_qrcode" + UserSession.getCurrentUser().getInviteCode() + imageInfo.getId();
                    Bitmap qrBitmap = App.getInstance().getCachedBitmap(key);
                    LogUtil.log("ShareFriendsFragment", "qrBitmap  get " + qrBitmap.hashCode() + "  id  " + imageInfo.getId() + " key " + key);
                    if (qrBitmap != null) {
                        iv_qrcode.setImageBitmap(qrBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    imageClickListener.onImageClick(currentIndex);
                }
            }
        });

        // The pager expects instantiateItem to add the view itself; the returned view is also the
        // key compared in isViewFromObject.
        container.addView(itemView);

        return itemView;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public View getPrimaryView() {
        return primaryView;
    }
}
