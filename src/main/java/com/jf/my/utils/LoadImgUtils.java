/*
 * Loads images with Glide into ImageViews, into bitmaps or into cached files, and remembers image
 * pixel sizes by URL. Every view load goes through into. It checks that the context can still host
 * a load, takes the model already passed through source, and applies the options built by
 * placeholder or a transform. It also attaches an optional listener. The many public overloads
 * only choose those options. Bitmap and file loads block on Glide futures, so they are wrapped in
 * Observables that run on the io scheduler and deliver on the main thread. setImageSize and the
 * size cache let a view reserve the right height before its image arrives.
 */
package com.jf.my.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jf.my.App;
import com.jf.my.R;

import java.io.File;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Image loading through Glide: into views (with placeholders, rounded corners or a circle),
 * as bitmaps or files (Observables that fetch on an io thread and deliver on the main thread),
 * and the remembered sizes of detail images.
 */
public class LoadImgUtils {

    /**
     * Told whether an image reached its view.
     */
    public interface GlideLoadListener {
        /**
         * Called from Glide's request listener; the view still receives the error drawable
         * afterwards.
         */
        void onLoadFailed();

        void onLoadSuccess();
    }

    /**
     * Pixel size of an image; ratio is height / width.
     */
    public static class ImageSize {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * For example, 750 by 1000 gives about 1.33. A zero or negative width gives 1, so there is
         * never a division by zero.
         */
        public float getRatio() {
            return width <= 0 ? 1f : (float) height / width;
        }
    }

    /**
     * Holds at most 500 URLs, since each entry counts as one; the least recently used size is
     * dropped first.
     */
    private static final LruCache<String, ImageSize> imageSizes = new LruCache<>(500);

    public static ImageSize getImageSize(String url) {
        return url == null ? null : imageSizes.get(url);
    }

    public static void putImageSize(String url, ImageSize size) {
        // Null keys and values are skipped because LruCache rejects nulls.
        if (url != null && size != null) {
            imageSizes.put(url, size);
        }
    }

    // ---- checks ----

    private static boolean usable(Context context) {
        // A context is unusable when it is null, or an Activity that is finishing or destroyed.
        // Glide refuses to start a request for a destroyed Activity, so loads are silently skipped
        // then. Other contexts, such as the application, always pass.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Leading spaces and letter case are ignored, and protocol-relative addresses starting
        // with "//" count as web URLs.
        String u = url.trim().toLowerCase(Locale.ROOT);
        return u.startsWith("http://") || u.startsWith("https://") || u.startsWith("//");
    }

    /**
     * A web URL that is not a video.
     */
    public static boolean isImageUrl(String url) {
        if (!isValidUrl(url)) {
            return false;
        }
        // Only the part before the query is tested, and only known video endings are rejected; a
        // URL with no extension at all counts as an image.
        String path = url.toLowerCase(Locale.ROOT);
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return !(path.endsWith(".mp4") || path.endsWith(".m3u8") || path.endsWith(".mov") || path.endsWith(".avi") || path.endsWith(".flv"));
    }

    public static boolean isValidImageUrl(String url) {
        return isImageUrl(url);
    }

    private static Object source(String url) {
        // Every string model passes through StringUtils2.formatImageUrl before Glide sees it, so
        // all overloads load the same formatted address.
        String u = StringUtils2.formatImageUrl(url);
        return u;
    }

    private static int dp(Context context, int dp) {
        // Converts dp to pixels rounded to nearest. For example, 5 dp at density 2.75 is 13.75,
        // plus 0.5 gives 14.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- into views ----

    private static void into(Context context, ImageView view, Object model, RequestOptions options, final GlideLoadListener listener) {
        if (!usable(context) || view == null) {
            return;
        }
        // Glide.with(context) ties the request to that context's lifecycle, so it stops when the
        // screen goes away.
        RequestBuilder<Drawable> builder = Glide.with(context).load(model);
        if (options != null) {
            builder = builder.apply(options);
        }
        if (listener != null) {
            builder = builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object m, Target<Drawable> target, boolean isFirstResource) {
                    listener.onLoadFailed();
                    // Returning false lets Glide still put the error drawable into the view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    listener.onLoadSuccess();
                    // Returning false lets Glide still set the loaded drawable on the view.
                    return false;
                }
            });
        }
        builder.into(view);
    }

    private static RequestOptions placeholder(int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        // A resource id of 0 means no drawable, so that state is left unset.
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        return options;
    }

    public static void loadImage(Context context, ImageView view, String url) {
        into(context, view, source(url), null, null);
    }

    public static void loadImage(Context context, ImageView view, String url, int placeholder) {
        into(context, view, source(url), placeholder(placeholder, placeholder), null);
    }

    public static void loadImage(Context context, ImageView view, String url, int placeholder, int error) {
        into(context, view, source(url), placeholder(placeholder, error), null);
    }

    /**
     * @param centerCrop crop the image to fill the view
     */
    public static void loadImage(Context context, ImageView view, String url, boolean centerCrop) {
        // Without centerCrop no options are passed, leaving scaling to Glide's defaults for the
        // view.
        into(context, view, source(url), centerCrop ? RequestOptions.centerCropTransform() : null, null);
    }

    public static void loadImage(Context context, ImageView view, String url, boolean centerCrop, GlideLoadListener listener) {
        into(context, view, source(url), centerCrop ? RequestOptions.centerCropTransform() : null, listener);
    }

    public static void loadImage(Context context, ImageView view, Bitmap bitmap) {
        into(context, view, bitmap, null, null);
    }

    /**
     * Loads a (possibly animated) image such as "file:///android_asset/x.gif".
     */
    public static void loadImage(Context context, String url, ImageView view) {
        // Same path as the plain URL overload; Glide decides from the data itself whether the
        // image is animated.
        into(context, view, source(url), null, null);
    }

    public static void loadGif(Context context, String url, ImageView view) {
        if (!usable(context) || view == null) {
            return;
        }
        // asGif forces GIF decoding, so the data must be a GIF for this load to succeed.
        Glide.with(context).asGif().load(source(url)).into(view);
    }

    /**
     * Fetches the image into Glide's cache at the given size ({width, height}), so that a view of
     * that size shows it at once later.
     */
    public static void loadImage(String url, int[] size) {
        loadImage(url, size, null);
    }

    public static void loadImage(String url, int[] size, RequestOptions options) {
        // Uses the application context, so the preload is not bound to any screen and goes on
        // after one closes.
        Context context = App.getAppContext();
        if (context == null || TextUtils.isEmpty(url) || size == null || size.length < 2) {
            return;
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(source(url));
        if (options != null) {
            builder = builder.apply(options);
        }
        // size[0] is the width and size[1] the height; a later view load needs the same size and
        // options to hit this cache entry.
        builder.preload(size[0], size[1]);
    }

    public static void loadImageWithPlaceholder(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public static void loadWithPlaceholder(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public static void loadImageWithDefault(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public static void displayImage(Context context, ImageView view, String url) {
        loadImage(context, view, url);
    }

    public static void loadBannerImage(Context context, ImageView view, String url) {
        into(context, view, source(url), placeholder(R.drawable.home_banner_placeholder, R.drawable.home_banner_placeholder), null);
    }

    public static void loadGoodsImage(Context context, ImageView view, String url) {
        loadImage(context, view, url, R.drawable.goods_vertical_placeholder);
    }

    public static void loadSellerImage(Context context, ImageView view, String url) {
        loadImage(context, view, url, R.drawable.icon_default);
    }

    /**
     * A local file path or URI.
     */
    public static void loadLocalImage(Context context, ImageView view, String path) {
        // Paths beginning with "/" are loaded as files; anything else, such as a content or file
        // URI string, takes the URL route.
        if (path != null && path.startsWith("/")) {
            into(context, view, new File(path), null, null);
        } else {
            loadImage(context, view, path);
        }
    }

    public static void loadImg(Context context, ImageView view, String url) {
        loadImage(context, view, url, R.drawable.icon_default);
    }

    public static void loadImg(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    /**
     * With a placeholder and corners rounded by radiusDp.
     */
    public static void loadImg(Context context, ImageView view, String url, int placeholder, int radiusDp) {
        loadRoundImage(context, view, url, placeholder, radiusDp);
    }

    public static void load(Context context, ImageView view, String url) {
        loadImage(context, view, url);
    }

    public static void load(Context context, ImageView view, String url, int radiusDp) {
        loadImageRounded(context, view, url, radiusDp);
    }

    public static void loadImageRounded(Context context, ImageView view, String url, int radiusDp) {
        loadRoundImage(context, view, url, 0, radiusDp);
    }

    public static void loadRoundImage(Context context, ImageView view, String url, int placeholder, int radiusDp) {
        // Checked here as well as in into because dp below already reads the context's resources.
        if (!usable(context)) {
            return;
        }
        RequestOptions options = placeholder(placeholder, placeholder)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, dp(context, radiusDp))));
        into(context, view, source(url), options, null);
    }

    /**
     * Rounds only the chosen corners.
     */
    public static void loadRoundCornerImg(Context context, ImageView view, String url, int placeholder, int radiusDp,
                                          boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        if (!usable(context)) {
            return;
        }
        // The radius is whole pixels widened to float; unselected corners get 0.
        float r = dp(context, radiusDp);
        // GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left. The last
        // two flags are therefore passed in swapped order relative to this method's parameters.
        RequestOptions options = placeholder(placeholder, placeholder).transform(new CenterCrop(),
                new GranularRoundedCorners(topLeft ? r : 0, topRight ? r : 0, bottomRight ? r : 0, bottomLeft ? r : 0));
        into(context, view, source(url), options, null);
    }

    public static void loadCircleImage(Context context, ImageView view, String url, int placeholder) {
        // The same drawable is shown while loading and on failure, and the image is cropped to a
        // circle.
        into(context, view, source(url), RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder), null);
    }

    public static void loadHeadImage(Context context, ImageView view, String url) {
        loadCircleImage(context, view, url, R.drawable.head_icon);
    }

    public static void loadHeadImg(Context context, ImageView view, String url) {
        loadCircleImage(context, view, url, R.drawable.head_icon);
    }

    // ---- view sizes ----

    /**
     * Gives the view the height that keeps the image's aspect ratio at the view's width.
     */
    public static void setImageSize(final ImageView view, final int width, final int height) {
        if (view == null || width <= 0 || height <= 0) {
            return;
        }
        // Posted so that it runs after the view is laid out and its width is known.
        view.post(new Runnable() {
            @Override
            public void run() {
                int viewWidth = view.getWidth();
                if (viewWidth <= 0) {
                    // A view still without a width keeps its current height.
                    return;
                }
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp != null) {
                    // For example, a width of 1080 and an image of 750 by 1000 give 1080 * 1000 /
                    // 750 = 1440 pixels. Multiplying first keeps integer division from losing
                    // precision early.
                    lp.height = viewWidth * height / width;
                    view.setLayoutParams(lp);
                }
            }
        });
    }

    public static void setAspectRatio(ImageView view, int width, int height) {
        setImageSize(view, width, height);
    }

    // ---- bitmaps and files ----

    /**
     * The image as a bitmap; must be called off the main thread.
     */
    public static Bitmap getBitmap(Context context, String url) throws Exception {
        // submit().get() blocks until the image is decoded, and Glide rejects that call on the
        // main thread. The application context keeps the load independent of any Activity, and
        // failures surface as the thrown exception.
        return Glide.with(context.getApplicationContext()).asBitmap().load(source(url)).submit().get();
    }

    public static Observable<Bitmap> loadBitmap(final Context context, final String url) {
        // Errors from getBitmap reach the subscriber's error callback instead of being thrown.
        return Observable.fromCallable(() -> getBitmap(context, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The image file in Glide's disk cache.
     */
    public static Observable<File> downloadFile(final Context context, final String url) {
        // downloadOnly yields the downloaded data as a file in Glide's disk cache. That file
        // belongs to the cache, so callers that must keep it should copy it.
        return Observable.fromCallable(() -> Glide.with(context.getApplicationContext()).downloadOnly().load(source(url)).submit().get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<File> downloadImage(Context context, String url) {
        return downloadFile(context, url);
    }

    /**
     * Puts the picture inside the frame: the result has the frame's size, the picture fills the
     * frame's inner part (a tenth of the size from each edge).
     */
    public static Bitmap combineBitmap(@NonNull Bitmap picture, @NonNull Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        // The result is a new ARGB_8888 bitmap the size of the frame; neither input is changed or
        // recycled.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(frame, 0, 0, null);
        // For example, a 1000 by 800 frame gives the inner rectangle from (100, 80) to (900, 720).
        Rect inner = new Rect(w / 10, h / 10, w - w / 10, h - h / 10);
        // The picture is stretched over that 800 by 640 area regardless of its own aspect ratio
        // and drawn on top of the frame.
        canvas.drawBitmap(picture, null, inner, null);
        return result;
    }
}
