/*
 * Shows a live content feed as rows of three kinds, chosen for each entry by its media type:
 * picture, video cover or plain text. The list framework calls convert for each row, which hands
 * the entry to bindContent. That method looks up the row's views by id, loads the picture, sizes
 * it to the screen and sets what a tap does. A tap on a picture opens a full-screen pager over
 * imageUrls, a list the caller supplies through setImageUrls, and a tap on a video opens the
 * player. New entries are appended through addItem or insertItem.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.Activity.ShortVideoPlayActivity;
import com.jf.my.Module.common.Activity.ImagePagerActivity;
import com.jf.my.R;
import com.jf.my.adapter.holder.SimpleViewHolder;
import com.jf.my.network.CallBackObserver;
import com.jf.my.pojo.live.GraphicLiveContentsBean;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.view.CopyTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class GraphicLiveDetailAdapter extends BaseMultiItemQuickAdapter {
    /**
     * These values serve as both media type codes and view types: getItemViewType returns the
     * entry's code unchanged for 0 and 1, and the constructor registers one layout per value.
     */
    private final static int TYPE_IMAGE = 0;
    private final static int TYPE_VIDEO = 1;
    private final static int TYPE_TEXT = 2;
    private Context context;
    /**
     * Full picture list for the pager; setImageUrls stores the given list itself, so later changes
     * by the caller show up on the next tap.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Highest position already animated; starting at -1 lets position 0 animate first.
     */
    private int lastAnimatedPosition = -1;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every entry must be a GraphicLiveContentsBean, or this cast throws.
        bindContent(baseViewHolder, (GraphicLiveContentsBean) o);
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public GraphicLiveDetailAdapter(Context context, List<GraphicLiveContentsBean> dataList) {
        super(dataList);
        this.context = context;
        addItemType(TYPE_IMAGE, R.layout.item_graphic_image);
        addItemType(TYPE_TEXT, R.layout.item_graphic_text);
        addItemType(TYPE_VIDEO, R.layout.item_graphic_video);
    }

    @Override
    public int getItemViewType(int position) {
        // Media type 0 gives a picture row, 1 gives a video row, and any other value, such as 2 or
        // 7, gives a text row.
        if (((GraphicLiveContentsBean) this.getItem(position)).getMediaType() == TYPE_IMAGE) {
            return TYPE_IMAGE;
        } else if (((GraphicLiveContentsBean) this.getItem(position)).getMediaType() == TYPE_VIDEO) {
            return TYPE_VIDEO;
        } else {
            return TYPE_TEXT;
        }
    }


    public class GraphicImageHolder extends SimpleViewHolder {
        @BindView(R.id.userIcon)
        RoundedImageView userIcon;
        @BindView(R.id.imageGoodPic)
        RoundedImageView imageGoodPic;

        public GraphicImageHolder(View itemView) {
            super(itemView);
        }


    }

    public class GraphicVideoHolder extends SimpleViewHolder {
        @BindView(R.id.userIcon)
        RoundedImageView userIcon;
        @BindView(R.id.imageGoodPic)
        RoundedImageView imageVideoPic;


        public GraphicVideoHolder(View itemView) {
            super(itemView);
        }

    }

    public class GraphicTextHolder extends SimpleViewHolder {
        @BindView(R.id.userIcon)
        RoundedImageView userIcon;
        @BindView(R.id.contextTv)
        CopyTextView contextTv;

        public GraphicTextHolder(View itemView) {
            super(itemView);
        }

    }

    protected void bindContent(final BaseViewHolder baseViewHolder, final GraphicLiveContentsBean data) {
        // The layout position picks the row's type here and again in the click listener, which
        // keeps this bind-time value.
        int position = baseViewHolder.getLayoutPosition();
        ImageView userIcon = baseViewHolder.getView(R.id.userIcon);

        if (getItemViewType(position) == TYPE_IMAGE || getItemViewType(position) == TYPE_VIDEO) {
            final ImageView imageGoodPic = baseViewHolder.getView(R.id.imageGoodPic);

            // A picture row shows getUrl, while a video row shows getContent as its picture and
            // keeps getUrl for playback on tap.
            final String url;
            if (getItemViewType(position) == TYPE_IMAGE) {
                url = data.getUrl();
            } else {
                url = data.getContent();
            }
            // The bitmap load below is asynchronous; its callback writes only while the row still
            // shows this url.
            imageGoodPic.setTag(url);
            // Matches '.gif' anywhere in the url, so 'a.gif?w=1' also takes this branch; GIFs keep
            // their own size, with a 10dp left margin and a placeholder until loaded.
            if (!TextUtils.isEmpty(url) && url.lastIndexOf(".gif") > -1) {
                LinearLayout.LayoutParams linearParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                linearParams.leftMargin = DisplayUtils.dpToPx(context, 10.0F);
                imageGoodPic.setLayoutParams(linearParams);
                LoadImgUtils.loadWithPlaceholder(context, imageGoodPic, url, R.drawable.image_graphic_default);
            } else {
                // The recycled view's last picture is cleared first, so neither a load in progress
                // nor a failed one (its error is ignored) shows another row's picture.
                imageGoodPic.setImageDrawable(null);
                LoadImgUtils.loadBitmap(context, url).subscribe(new CallBackObserver() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        showScaledBitmap((Bitmap) o);
                    }

                    public void showScaledBitmap(@NonNull Bitmap resource) {
                        if (!url.equals(imageGoodPic.getTag())) {
                            return;
                        }
                        int height = resource.getHeight();
                        int width = resource.getWidth();
                        // Fits the picture into the screen width less 148dp of fixed margins (w3),
                        // keeping the original aspect ratio w. For example, on a 1080px screen at
                        // 3x density, w3 = 1080 - 444 = 636 and scale is about 0.589. A 1200x800
                        // bitmap is capped to 1080, which exceeds 636, so it shows at 636x424. A
                        // 500x300 bitmap fits and shows at its own 500x300.
                        int screenWidth = DisplayUtils.getScreenWidth(context);
                        double w = (double) width / height;
                        double w3 = screenWidth - DisplayUtils.dpToPx(context, 42.0F) - DisplayUtils.dpToPx(context, 71.0F) - DisplayUtils.dpToPx(context, 35.0F);
                        double scale = w3 / screenWidth;
                        ViewGroup.LayoutParams para = imageGoodPic.getLayoutParams();
                        if (width > screenWidth) {
                            width = screenWidth;
                        }
                        if (width > w3) {
                            para.width = (int) (width * scale);
                            para.height = (int) (para.width / w);
                        } else {
                            para.width = width;
                            para.height = height;
                        }
                        imageGoodPic.setLayoutParams(para);
                        imageGoodPic.setImageBitmap(resource);
                    }
                });
            }
            // The listener is set on every bind, which replaces the previous row's listener on a
            // recycled view.
            imageGoodPic.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (getItemViewType(position) == TYPE_IMAGE) {
                        int itemPosition = position;
                        ArrayList<String> urls = imageUrls;
                        if (url.lastIndexOf(".gif") > -1) {
                            // A GIF is shown alone, in a list of its own; the shared imageUrls
                            // stays as it is for the other images.
                            urls = new ArrayList<>();
                            urls.add(url);
                            itemPosition = 0;
                        } else {
                            // The start index is the last entry that is a valid url and equals
                            // this row's url, so duplicates resolve to the later copy.
                            for (int i = 0; i < imageUrls.size(); i++) {
                                String item = imageUrls.get(i);
                                if (LoadImgUtils.isValidUrl(item) && item.equals(url)) {
                                    itemPosition = i;
                                }
                            }
                        }
                        Intent intent = new Intent(context, ImagePagerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("image_urls", urls);
                        bundle.putInt("image_index", itemPosition);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if (getItemViewType(position) == TYPE_VIDEO) {
                        // Casts context to Activity, so the adapter must be built with an Activity
                        // for video taps to work.
                        ShortVideoPlayActivity.start((Activity) context, 1, data.getUrl());
                    }
                    // The tap is recorded for analytics after the navigation, for both picture and
                    // video rows.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (getItemViewType(position) == TYPE_TEXT) {
            TextView contextTv = baseViewHolder.getView(R.id.contextTv);
            // Null or empty content leaves the text view's current text in place.
            if (!TextUtils.isEmpty(data.getContent())) {
                contextTv.setText(data.getContent());
            }
        }
    }

    public void addItem(GraphicLiveContentsBean graphicLiveBean) {
        // Appends the entry and redraws every row.
        getData().add(graphicLiveBean);
        notifyDataSetChanged();
    }

    public void insertItem(GraphicLiveContentsBean graphicLiveBean) {
        // Appends the entry and announces only the new last row; for example, after growing to 6
        // entries it notifies position 5.
        getData().add(graphicLiveBean);
        notifyItemInserted(getData().size() - 1);
    }

    /**
     * Slides a row up from the bottom only the first time a position beyond all earlier ones
     * appears, so scrolling back up does not replay it.
     */
    private void startItemAnimation(View itemView, int position) {
        if (position > lastAnimatedPosition) {
            int animationId = R.anim.item_animation_from_bottom;
            Animation animation = AnimationUtils.loadAnimation(context, animationId);
            itemView.startAnimation(animation);
            //  refresh last position
            lastAnimatedPosition = position;
        }
    }
}
