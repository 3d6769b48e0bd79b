/*
 * Shows one picture per FloorChildInfo. The image width comes from the screen width and the number
 * of items, the height keeps a fixed ratio, and a Space after each image gives the gap. setItems
 * replaces the list; bindItem sizes the views, loads the picture, and attaches a click listener.
 * The listener sends a click event and a BigData event tagged with the floor id, then navigates
 * with ImageJumpUtils.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.jf.my.pojo.FloorChildInfo;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.navigation.ImageJumpUtils;

import java.util.ArrayList;
import java.util.List;

public class FloorOneAdapter extends RecyclerView.Adapter<FloorOneAdapter.FloorOneViewHolder> {
    private List<FloorChildInfo> items = new ArrayList<FloorChildInfo>();
    private FragmentManager fragmentManager;
    private LayoutInflater inflater;
    private Context context;
    private int screenWidth = 0;
    /**
     * Read when a click happens, so setFloorId may be called after binding; it stays 0 until set.
     */
    private int floorId;

    @Override
    public void onBindViewHolder(@NonNull FloorOneViewHolder holder, int i) {
        bindItem(holder, i);
    }

    @NonNull
    @Override
    public FloorOneViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public FloorOneAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Pixel width of the default display, taken once at construction and used by bindItem for
        // every image width.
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
    public FloorOneViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false lets the item's root take layout params
        // generated by the RecyclerView without adding it twice.
        View view = inflater.inflate(R.layout.item_floor_one, viewGroup, false);
        if (view != null) {
            FloorOneViewHolder viewHolder = new FloorOneViewHolder(view);
            return viewHolder;
        }
        return null;
    }

    public void bindItem(@NonNull FloorOneViewHolder viewHolder, final int position) {
        final FloorChildInfo childInfo = items.get(position);
        // The old picture and listener are cleared before the checks, so a recycled holder bound
        // to a row without a picture shows nothing and ignores taps.
        viewHolder.image.setImageDrawable(null);
        viewHolder.image.setOnClickListener(null);
        // Rows with a null item or an empty picture are left unbound. A recycled holder in that
        // case keeps the previous size.
        if (childInfo != null && !TextUtils.isEmpty(childInfo.getPicture())) {
            ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
            ViewGroup.LayoutParams spaceLayoutParam = viewHolder.space.getLayoutParams();
            // With several items the image is the screen width minus 81dp, and with one item minus
            // 54dp. For example, on a 1080px screen at density 3 with two items, the width is 1080
            // - 243 = 837px.
            if (items.size() > 1) {
                layoutParams.width = screenWidth - DisplayUtils.dpToPx(context, 15 + 51 + 15);
            } else if (1 == items.size()) {
                layoutParams.width = screenWidth - DisplayUtils.dpToPx(context, 15 + 24 + 15);
            } else {
                layoutParams.width = screenWidth - DisplayUtils.dpToPx(context, 66 - 6);
            }
            // This keeps a 3.16:1 ratio, truncated to int: 837 / 3.16 = 264.87, so the height is
            // 264px.
            layoutParams.height = (int) (layoutParams.width / 3.16);

            viewHolder.image.setLayoutParams(layoutParams);

            // The last item gets a 12dp trailing space and every other item 6dp, so the end gap is
            // wider than the gaps between items.
            if (position == (items.size() - 1)) {
                spaceLayoutParam.width = DisplayUtils.dpToPx(context, 12);
            } else {
                spaceLayoutParam.width = DisplayUtils.dpToPx(context, 6);
            }
            viewHolder.space.setLayoutParams(spaceLayoutParam);

            if (!TextUtils.isEmpty(childInfo.getPicture())) {
                LoadImgUtils.load(context, viewHolder.image, childInfo.getPicture());
            }

            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ImageInfo image = JsonUtil.toImageInfo(childInfo);

                    // The model string is "109_" plus floorId, and the row position is passed
                    // 0-based here.
                    SensorsDataUtil.getInstance().trackClick("109_" + floorId, position, childInfo.getSubTitle(), "", "");
                    // The same click is sent again as a BigData event, with the position 1-based
                    // and the element name made of the main title and subtitle joined by "_".
                    SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                            .setImageInfo(image)
                            .setModel("109_" + floorId)
                            .setPosition(String.valueOf(position + 1))
                            .setPageId("100_1")
                            .setElement_name(childInfo.getMainTitle() + "_" + childInfo.getSubTitle())
                    );
                    // Reuses the ImageInfo built above. The cast fails when the Context is not an
                    // Activity.
                    ImageJumpUtils.jump((Activity) context, image);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FloorOneViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private Space space;

        /**
         * Caches the image and the Space that follows it; the ids must exist in item_floor_one.
         */
        public FloorOneViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            space = itemView.findViewById(R.id.space);
        }
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

}
