/*
 * Shows a vertical run of product detail images and decides for each one whether to use a plain
 * ImageView, a tall tiled view for very high pictures, or nothing for narrow ones. Each bind first
 * loads the image as a Bitmap to learn its size. Images at least 4096 pixels high are then
 * downloaded to a file and shown in a SubsamplingScaleImageView sized to that height. Other images
 * are displayed through the ImageView. Each holder records the URL it is bound to, so late
 * callbacks from an earlier bind cannot overwrite a recycled row.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.jf.my.network.CallBackObserver;
import com.jf.my.utils.ImageUtils;
import com.jf.my.utils.LoadImgUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GoodDeImgAdapter extends RecyclerView.Adapter {


    private List<String> imageUrls = new ArrayList<>();
    /**
     * Height in pixels from which an image goes to the long-image view instead of the ImageView;
     * the comparison is inclusive.
     */
    private static final int maxImageHeight = 4096;
    private LayoutInflater inflater;
    private Context context;

    /**
     * The list is copied, so later changes to the caller's list are not seen; imageUrls must not
     * be null, or addAll throws.
     */
    public GoodDeImgAdapter(Context context, List<String> imageUrls) {
        inflater = LayoutInflater.from(context);
        this.imageUrls.addAll(imageUrls);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }


    /**
     * Views are looked up here once and stored on the holder, so bindHolder only reads holder
     * fields.
     */
    public ViewHolder createHolder(ViewGroup parent, int type) {
        View v = inflater.inflate(R.layout.item_goodsde_img, parent, false);
        ViewHolder holder = new ViewHolder(v);

        holder.image = (ImageView) v.findViewById(R.id.img);
        holder.text = (TextView) v.findViewById(R.id.tv_text);
        holder.longImage = (SubsamplingScaleImageView) v.findViewById(R.id.sub_imageview);
        holder.subLayout = (LinearLayout) v.findViewById(R.id.sublayout);
        return holder;
    }

    public void bindHolder(final ViewHolder holder, int position) {

        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }

        final String url = imageUrls.get(position);
        // Stored before the load starts; both callbacks compare against this exact String object.
        holder.boundUrl = url;

        // Each bind resets the holder to the ImageView-only state first, because recycled holders
        // may still show the long-image layout or the picture from an earlier URL.
        holder.image.setImageDrawable(null);
        holder.image.setVisibility(View.VISIBLE);
        holder.subLayout.setVisibility(View.GONE);
        holder.text.setVisibility(View.GONE);

        // The load is asynchronous, so the callbacks check that the holder is still bound to this
        // URL before writing into it. Load errors are silently ignored.
        LoadImgUtils.loadBitmap(context, url).subscribe(new CallBackObserver<Bitmap>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(@NonNull Bitmap bitmap) {
                showBitmap(bitmap);
            }

            /**
             * 显示图片
             */
            public void showBitmap(@NonNull Bitmap resource) {
                // A reference comparison is enough here, because the bind stores the same String
                // instance that this closure captured; rebinding the holder to another position
                // replaces it.
                if (holder.boundUrl != url) {
                    return;
                }
                final int imageHeight = resource.getHeight();
                final int imgage_width = resource.getWidth();
                // Images narrower than 200 pixels are hidden entirely. The reset above already hid
                // the long-image layout, so the row shows nothing. For example, a 150x800 bitmap
                // returns here.
                if (imgage_width < 200) {
                    holder.image.setVisibility(View.GONE);
                    return;
                }

                // For example, a 750x5000 bitmap takes this branch, while a 750x1200 bitmap goes
                // to the ImageView branch below.
                if (imageHeight >= maxImageHeight) {
                    holder.image.setVisibility(View.GONE);
                    //需要单独设置长图控件的大小，高度取原始图片的高度
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.subLayout.getLayoutParams();
                    // The cast above requires subLayout's parent to be a RelativeLayout. The
                    // height is the bitmap's raw pixel height and is not scaled to the screen
                    // width.
                    params.height = imageHeight;
                    holder.subLayout.setLayoutParams(params);
                    holder.subLayout.setVisibility(View.VISIBLE);

                    holder.longImage.setZoomEnabled(false);
                    // The file is fetched separately because the long-image view is fed from a
                    // file path, not from the Bitmap already in memory.
                    LoadImgUtils.downloadFile(context,url).subscribe(new CallBackObserver<File>(){

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(File o) {
                            showFile(o);
                        }

                        public void showFile(File file) {
                            super.onNext(file);
                            if (holder.boundUrl != url) {
                                return;
                            }
                            // ImageUtils computes the starting scale from the file. The view state
                            // places the image at that scale with its top-left corner at (0, 0)
                            // and no rotation.
                            float scale = ImageUtils.getImageScale(context, file.getAbsolutePath());
                            holder.longImage.setImage(ImageSource.uri(file.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                        }


                    });

                } else {
                    // Loads the URL again into the ImageView instead of reusing the bitmap from
                    // the first load.
                    LoadImgUtils.displayImage(context, holder.image, url);
                }
            }

        });

    }

    /**
     * Plain field holder: createHolder fills the view fields, and bindHolder sets boundUrl on
     * every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        ImageView image;
        RelativeLayout rootLayout;
        LinearLayout subLayout;
        SubsamplingScaleImageView longImage;
        TextView text;
        String boundUrl;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * A null list is ignored; otherwise the contents are replaced with a copy of the given list.
     */
    public void setImageUrls(List<String> imageUrls) {
        if (imageUrls != null) {
            this.imageUrls.clear();
            this.imageUrls.addAll(imageUrls);
        }
    }
}
