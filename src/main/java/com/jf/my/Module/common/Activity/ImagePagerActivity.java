/*
 * Shows a list of pictures full screen, one per page of a ViewPager, with a position label laid
 * over the bottom. onCreate reads the extras once into fields, clamps the starting index, builds
 * the views in code and installs ImageAdapter. The adapter reads those same fields as it makes
 * each page, and a page-change listener keeps the label in step. A long press on a page calls
 * save, which downloads the picture and then returns to the main thread to write the file into the
 * gallery and toast the result.
 */
package com.jf.my.Module.common.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.ImageUtils;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.action.MyAction;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen viewer of a list of pictures, paged sideways, with "n/total" below. Extras:
 * image_urls, image_index (the first shown), is_native_img (local file paths),
 * enable_long_saveimg (a long press saves the picture to the gallery), taobao_id (names the
 * saved file). A tap closes it.
 */
public class ImagePagerActivity extends BaseActivity {

    /**
     * Never null after onCreate: an absent extra becomes an empty list, so the adapter and the
     * label read it without checks.
     */
    private ArrayList<String> urls;
    /**
     * True means the entries are local paths, so pages load them as local images and long-press
     * saving is never offered.
     */
    private boolean nativeImages;
    private boolean longPressSaves;
    private String namePrefix;
    private TextView indexView;

    /**
     * Passes only the list and the first index, so images load from the network and long-press
     * saving stays off.
     */
    public static void start(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        urls = intent.getStringArrayListExtra("image_urls");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        nativeImages = intent.getBooleanExtra("is_native_img", false);
        longPressSaves = intent.getBooleanExtra("enable_long_saveimg", false);
        namePrefix = intent.getStringExtra("taobao_id");
        // Clamps the first page into 0..size-1. With 3 pictures, 7 gives 2 (label "3/3") and -1
        // gives 0. With none, min gives -1 and max lifts it to 0.
        int index = Math.max(0, Math.min(intent.getIntExtra("image_index", 0), urls.size() - 1));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        // A ViewPager needs an id of its own to save and restore its state, hence the generated
        // one.
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexView = new TextView(this);
        indexView.setTextColor(Color.WHITE);
        indexView.setTextSize(16);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 32dp to pixels; at density 3 this puts the label 96 px above the bottom edge.
        indexParams.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(indexView, indexParams);
        setContentView(root);

        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps without animation. The label is set by hand next because the listener may not fire
        // when the page is already current, as with index 0.
        pager.setCurrentItem(index, false);
        showIndex(index);
    }

    private void showIndex(int position) {
        // The position is 1-based, so page 0 of 4 reads "1/4"; an empty list shows nothing.
        indexView.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private void save(int position) {
        // With taobao_id "A1" and page 2 this gives "A1_2_<current millis>.jpg"; the time keeps
        // repeated saves of one page from sharing a name.
        String name = (namePrefix == null ? "image" : namePrefix) + "_" + position + "_" + System.currentTimeMillis() + ".jpg";
        GoodsUtil.downloadImage(this, urls.get(position), name, new MyAction.OnResultTwo<File, Integer>() {
            @Override
            public void onResult(final File file, Integer ok) {
                // The result may arrive off the main thread, while the gallery write and the
                // toasts are done on it. A null file means the download failed, and only the
                // failure toast shows.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (file != null) {
                            ImageUtils.saveToAlbum(ImagePagerActivity.this, file);
                            ToastUtils.show(ImagePagerActivity.this, "图片已保存到相册");
                        } else {
                            ToastUtils.show(ImagePagerActivity.this, "图片保存失败");
                        }
                    }
                });
            }

            @Override
            public void onResult() {
            }
        });
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (nativeImages) {
                LoadImgUtils.loadLocalImage(ImagePagerActivity.this, imageView, urls.get(position));
            } else {
                LoadImgUtils.loadImage(ImagePagerActivity.this, imageView, urls.get(position));
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The listener captures this page's position, so a long press saves the picture that
            // this page was made for.
            if (longPressSaves && !nativeImages) {
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so the tap listener that closes
                        // the viewer does not also fire.
                        save(position);
                        return true;
                    }
                });
            }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are built afresh each time, and the pager removes the ones that move out of
            // range.
            container.removeView((View) object);
        }
    }
}
