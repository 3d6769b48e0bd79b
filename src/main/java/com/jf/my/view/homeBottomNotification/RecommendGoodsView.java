/*
 * Shows one recommended item as a card and records each dismissal in app storage, so
 * NotificationView can stop showing it. setData fills the card, wires three click targets and
 * posts a 5-second auto-dismiss. The arrow, the close button and the timeout all go through
 * recordCloseAndRemove. That method writes a count keyed by the current user's phone value and the
 * item id, then detaches this view from its parent. Detaching triggers onDetachedFromWindow, which
 * cancels the pending timeout.
 */
package com.jf.my.view.homeBottomNotification;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.user.UserSession;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 描述：首页推荐的商品view
 */
public class RecommendGoodsView extends FrameLayout {
    private RelativeLayout recommendLayout;
    private TextView titleView;
    private TextView descView;
    private ImageView pictureView;
    private ImageView iconView;
    private ImageView closeButton;
    private ImageView belowArrow;
    /**
     * Created on the first setData call and kept, so onDetachedFromWindow can cancel every
     * callback posted through it.
     */
    private Handler handler;
    private CardView goodsCard;

    public RecommendGoodsView(@NonNull Context context) {
        this(context, null);
    }

    public RecommendGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Called from the three-argument constructor, which the other two delegate to, so the child
     * fields are set before setData can run.
     */
    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_recommend_goods, null);
        addView(view);

        recommendLayout = findViewById(R.id.recommendLayout);
        closeButton = findViewById(R.id.tv_clese);
        goodsCard = findViewById(R.id.goodCard);
        pictureView = findViewById(R.id.iv_picture);
        descView = findViewById(R.id.tv_desc);
        titleView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.iv_icon);
        belowArrow = findViewById(R.id.iv_to_below);
    }

    public void setData(final ImageInfo imageInfo,final int caheClese) {
        descView.setText(imageInfo.getDesc());
        titleView.setText(imageInfo.getTitle());
        LoadImgUtils.loadImage(getContext(), pictureView, imageInfo.getPicture());
        LoadImgUtils.loadImageWithPlaceholder(getContext(), iconView
                , imageInfo.getIcon(), R.drawable.home_recommend_goods_dz);

        // The arrow and the timeout store the passed count plus one (0 becomes 1, 1 becomes 2), so
        // these paths let the card appear at most twice.
        belowArrow.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                recordCloseAndRemove(imageInfo,caheClese);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Passing 2 stores 3, which is at or above NotificationView's limit of 2, so after
                // one close tap later calls skip this item.
                recordCloseAndRemove(imageInfo,2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        recommendLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ImageJumpUtils.jumpTo(ActivityStack.getInstance().getTopActivity(), imageInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //保证是同一个handler
        if (null == handler) {
            // The Handler binds to the looper of the thread that first calls setData.
            handler = new Handler();
        }
        // Auto-dismisses after 5000 ms unless the view is detached first, which cancels this
        // runnable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recordCloseAndRemove(imageInfo,caheClese);
            }
        }, 5000);
    }


    /**
     * 添加关闭计数缓存 并移除view
     * @param imageInfo 商品实体类
     * @param caheClese 操作移除前 缓存的缓存数量
     */
    private void recordCloseAndRemove(ImageInfo imageInfo,int caheClese) {
        // The key must match the format NotificationView reads, or the stored count is never seen.
        int id = imageInfo.getId();
        //记录关闭的次数
        App.getStorage().put("miyuan_CLESE_RECOMMEND_GOODS"
                + UserSession.getCurrentUser().getPhone() + id, caheClese+1);

        ViewGroup viewGroup = (ViewGroup) getParent();
        // With no parent nothing is removed, but the count has already been written.
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // A null token removes all of this handler's pending callbacks and messages, including
            // the auto-dismiss.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
