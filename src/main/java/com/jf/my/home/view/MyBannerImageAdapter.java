/*
 * An abstract banner adapter that builds every page holder around one full-size, center-cropped
 * image view, leaving the data binding to subclasses. The image view filters layout requests,
 * passing one on only after its size has actually changed.
 */
package com.jf.my.home.view;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public abstract class MyBannerImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Routed through createHolder so that a subclass can replace the holder without touching
        // this override.
        return createHolder(parent, viewType);
    }

    public MyBannerImageAdapter(List<T> datas) {
        super(datas);
    }

    /**
     * 可复写该方法,返回自定义的BannerImageHolder<br>
     * 如Glide加载图片的话可以返回BannerImageHolder的子类,并加一个ImageView的成员变量<br>
     * 可以减少在onBindView中的findViewById操作
     * 注意!!! 在返回自定义BannerImageHolder中的imageView必须为holder的内部参数,否则无效,如
     * public class MyHolder extends BannerImageHolder {
     * private ImageView imageView;
     * public MyHolder(View view) {
     * super(view);
     * this.imageView = view;
     * }
     * }
     */
    public BannerImageHolder createHolder(ViewGroup parent, int viewType) {
        // Every requestLayout call is dropped unless layoutPending is set. For example, after a
        // resize from 0x0 to 1080x400 the next request goes through once and clears the flag.
        // Later requests at the same size, such as those from swapping in a new image, are
        // ignored.
        ImageView imageView = new AppCompatImageView(parent.getContext()) {
            boolean layoutPending;
            @Override
            public void requestLayout() {
                if(layoutPending){
                    layoutPending = false;
                    super.requestLayout();
                }
            }

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
                // Only a real change in width or height arms the flag, so a size callback with
                // equal sizes doesn't re-enable layout requests.
                if(w!=oldw || h!=oldh){
                    layoutPending = true;
                }
            }

        };
        // MATCH_PARENT on both axes makes the image fill the whole banner page. CENTER_CROP then
        // scales it to cover that area and crops whatever overflows.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }
}
