/*
 * Fills a grid with category shortcuts, each an icon above a one-line name, built in code rather
 * than from a layout file. createItemView gives every cell the ids that bindItem later finds.
 * bindItem sets the title, loads the picture and wires a tap that records an analytics event and
 * then navigates according to the entry. The parent list passes in the category's position through
 * setCategoryPosition, so events can name which category page was tapped.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.taobao.windvane.util.DPUtil;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.adapter.holder.SimpleViewHolder;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.ViewUtils;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HomeMenuAdapter extends SimpleAdapter {
    /*** 子布局的图标宽高 */
    private int iconSize = (int)
            App.getInstance().getResources().getDimension(R.dimen.home_page_category_icon);
    /*** picture tab的文字高度 */
    private int textHeight = SizeUtils.dp2px(17.0F);
    private int itemSpacing = SizeUtils.dp2px(8.0F);
    private int itemWidth = SizeUtils.dp2px(33.0F);
    /**
     * Context used to load icons; navigation instead uses the topmost activity.
     */
    private Context context3;
    private String categoryId;
    /**
     * Zero-based position of the owning category page, sent to analytics as 1-based.
     */
    private int categoryPosition;

    public HomeMenuAdapter(Context context) {
        super(context);
        context3 = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder must be a SimpleViewHolder, or this cast throws.
        bindItem((SimpleViewHolder) holder, position);
    }

    public void bindItem(@NonNull SimpleViewHolder holder, final int position) {
        // Items are ImageInfo entries, as supplied through replaceItems.
        final ImageInfo imageInfo = (ImageInfo) getItem(position);

        ImageView icon = (ImageView) holder.getFinder().findView(R.id.im_item_icon);
        TextView name = (TextView) holder.getFinder().findView(R.id.tv_item_name);
        LinearLayout linearLayout = (LinearLayout) holder.getFinder().findView(R.id.itemLayout);

        name.setText(imageInfo.getTitle());
        LoadImgUtils.loadImage(context3, icon, imageInfo.getPicture());
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both numbers are sent 1-based: category page 0 and cell 3 give model '103_1' and
                // position '4'. The view that ViewUtils finds for the vp_home_category id,
                // starting from the clicked view, goes along with the event.
                SensorsDataUtil.getInstance().track(SensorsDataUtil.newBuilder()
                        .setImageInfo(imageInfo)
                        .setUrl(imageInfo.getUrl())
                        .setModel("103_" + (categoryPosition + 1))
                        .setElement_name(imageInfo.getTitle())
                        .setPosition(String.valueOf(position + 1))
                        .setPageId("100_1"), ViewUtils.findParentById(R.id.vp_home_category, v));
                // Navigation starts from the top activity on the stack, not from context3.
                ImageJumpUtils.jump(ActivityStack.getInstance().getTopActivity(), imageInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Every view type gets the same code-built cell.
        View itemView = createItemView(parent.getContext());
        return itemView;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryPosition(int categoryPosition) {
        this.categoryPosition = categoryPosition;
    }

    /*** 创建item视图 */
    private View createItemView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        // These ids let bindItem find the parts through the holder's finder instead of keeping
        // references to them.
        linearLayout.setId(R.id.itemLayout);
        // Uses grid layout params because cells sit in a GridLayoutManager; full width fills the
        // span the grid assigns.
        GridLayoutManager.LayoutParams linearParams = new GridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(linearParams);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // 创建icon
        ImageView itemIcon = new ImageView(context);
        itemIcon.setId(R.id.im_item_icon);
        itemIcon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        itemIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        linearLayout.addView(itemIcon);

        // 创建name
        TextView itemName = new TextView(context);
        itemName.setId(R.id.tv_item_name);
        // The label has a fixed height of 17dp, and long names end in an ellipsis on one line.
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, textHeight);

        itemName.setEllipsize(TextUtils.TruncateAt.END);
        itemName.setGravity(Gravity.CENTER);
        itemName.setMaxLines(1);
        itemName.setTextColor(0xff3d3d47);
        // The size is set in dp, so the label ignores the system font scale.
        itemName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        nameParams.topMargin = DPUtil.dip2px(1.5f);
        linearLayout.addView(itemName, nameParams);

        return linearLayout;
    }
}
