/*
 * Shows recommended floor items in one of four layouts, chosen by the floorType fixed in the
 * constructor. The same floorType sets a column count, which bindItem uses to divide the screen
 * width into image and title widths. setItems replaces the list, and bindItem sets the title, the
 * size and the picture. A click only converts the item to an ImageInfo and navigates with
 * ImageJumpUtils; no tracking event is sent. The Context must be an Activity.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.jf.my.pojo.FloorChildInfo;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.navigation.ImageJumpUtils;

import java.util.ArrayList;
import java.util.List;

public class FloorRecommondAdapter extends RecyclerView.Adapter<FloorRecommondAdapter.FloorRecommondViewHolder> {
    private List<FloorChildInfo> items = new ArrayList<FloorChildInfo>();
    private FragmentManager fragmentManager;
    private LayoutInflater inflater;
    private Context context;
    private int screenWidth = 0;
    /**
     * Fixed at construction. Type 3 chooses the three layout, 1 the one layout and 2 the two
     * layout; any other value falls back to the four layout and four columns.
     */
    private int floorType = 0;

    @Override
    public void onBindViewHolder(@NonNull FloorRecommondViewHolder holder, int i) {
        bindItem(holder, i);
    }

    @NonNull
    @Override
    public FloorRecommondViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public FloorRecommondAdapter(Context context, int floorType) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // floorType has to be set before any holder is created, because createItemViewHolder reads
        // it to pick the layout.
        this.floorType = floorType;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<FloorChildInfo> data) {
        if (data != null) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    public FloorRecommondViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = null;
        // The view type argument does not affect the choice, so every holder of one adapter uses
        // the same layout.
        if (floorType == 3) {
            view = inflater.inflate(R.layout.item_floor_three_rv, viewGroup, false);
        } else if (floorType == 1) {
            view = inflater.inflate(R.layout.item_floor_one_rv, viewGroup, false);
        } else if (floorType == 2) {
            view = inflater.inflate(R.layout.item_floor_two_rv, viewGroup, false);
        } else {
            view = inflater.inflate(R.layout.item_floor_four_rv, viewGroup, false);
        }

        if (view != null) {
            FloorRecommondViewHolder viewHolder = new FloorRecommondViewHolder(view);
            return viewHolder;
        }
        return null;
    }

    public void bindItem(@NonNull FloorRecommondViewHolder viewHolder, final int position) {
        final FloorChildInfo childInfo = items.get(position);

        // An empty title leaves the text as it was, so a recycled holder can show a previous
        // item's title.
        if (!TextUtils.isEmpty(childInfo.getMainTitle())) {
            viewHolder.title.setText(childInfo.getMainTitle());
        }

        ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
        ViewGroup.LayoutParams titleLayoutParam = viewHolder.title.getLayoutParams();

        // This mirrors the layout choice in createItemViewHolder, so the column count always
        // matches the inflated layout.
        int columns = 2;
        if (floorType == 3) {
            columns = 3;
        } else if (floorType == 1) {
            columns = 1;
        } else if (floorType == 2) {
            columns = 2;
        } else {
            columns = 4;
        }

        if (floorType != 1) { //第一层推荐不处理宽高
            // 180 is subtracted in raw pixels, while the nine 12dp gaps are converted. On a 1080px
            // screen at density 3 with type 3: 12dp = 36px, so (1080 - 180 - 324) / 3 = 192px. The
            // integer division truncates.
            int imageWidth = (screenWidth - 180 - DisplayUtils.dpToPx(context, 12) * 9) / columns;
            layoutParams.width = imageWidth;
            titleLayoutParam.width = imageWidth;
            // Only types 3 and exactly 4 get square images. Type 2, and fallback types such as 0
            // that use the four layout, keep the height from the XML.
            if (floorType == 3 || floorType == 4) {
                layoutParams.height = imageWidth;
            }

            viewHolder.image.setLayoutParams(layoutParams);
            viewHolder.title.setLayoutParams(titleLayoutParam);
        }
        // Without a picture the drawable is cleared, so a recycled holder does not show the
        // previous item's image.
        if (!TextUtils.isEmpty(childInfo.getPicture())) {
            LoadImgUtils.load(context, viewHolder.image, childInfo.getPicture());
        } else {
            viewHolder.image.setImageDrawable(null);
        }

        // Each bind replaces the listener, so a click always uses the current item; the cast fails
        // when the Context is not an Activity.
        viewHolder.itemRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageInfo image = JsonUtil.toImageInfo(childInfo);
                ImageJumpUtils.jump((Activity) context, image);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FloorRecommondViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private LinearLayout itemRootLayout;

        /**
         * Caches the image, title and root layout; the ids must exist in every one of the four
         * item layouts.
         */
        public FloorRecommondViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            itemRootLayout = itemView.findViewById(R.id.itemRootLayout);
        }
    }

}
