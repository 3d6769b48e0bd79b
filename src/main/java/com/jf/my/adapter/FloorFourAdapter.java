/*
 * Shows a list of floor entries, one row per entry. Each row takes that entry's child list and
 * shows the first two children side by side in a left and a right cell, under one title and
 * subtitle taken from the first child. setItems and clearItems replace the backing list and redraw
 * every row; onBindViewHolder hands each row to bindItem, which loads pictures through loadImage
 * and attaches click listeners. A click turns the child into an ImageInfo, sends a click event and
 * a BigData event tagged with the current floor id, and then navigates through ImageJumpUtils. For
 * that to work, the constructor's Context must be an Activity.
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
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.navigation.ImageJumpUtils;

import java.util.ArrayList;
import java.util.List;

public class FloorFourAdapter extends RecyclerView.Adapter<FloorFourAdapter.FloorFourViewHolder> {
    /**
     * setItems copies the caller's entries into this list with addAll, so later changes to the
     * caller's list do not reach the adapter until setItems is called again.
     */
    private List<FloorChildInfo> items = new ArrayList<FloorChildInfo>();
    private FragmentManager fragmentManager;
    private LayoutInflater inflater;
    private Context context;
    private int screenWidth = 0;
    /**
     * Read through getFloorId only when a cell is clicked, so a setFloorId call made after binding
     * still affects the events sent. It stays 0 until set.
     */
    private int floorId;

    @Override
    public void onBindViewHolder(@NonNull FloorFourViewHolder holder, int i) {
        bindItem(holder, i);
    }

    @NonNull
    @Override
    public FloorFourViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public FloorFourAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The default display width in pixels is read once here and is not refreshed when the
        // screen rotates.
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<FloorChildInfo> data) {
        // A null list is ignored and the current rows stay as they are; an empty list clears all
        // rows.
        if (data != null) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    public FloorFourViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_floor_four, null, false);
        if (view != null) {
            FloorFourViewHolder viewHolder = new FloorFourViewHolder(view);
            return viewHolder;
        }
        return null;
    }

    public void bindItem(@NonNull FloorFourViewHolder viewHolder, final int position) {
        // A row whose entry has a null or empty child list is left as it is, so a recycled holder
        // keeps the titles, images and listeners of the row it showed before.
        List<FloorChildInfo> childInfoList = items.get(position).getChild();
        if (childInfoList != null && childInfoList.size() > 0) {
            String mainTitle = childInfoList.get(0).getMainTitle();
            String subTitle = childInfoList.get(0).getSubTitle();
            // Empty titles are skipped rather than cleared, so a recycled holder can keep a
            // previous row's text.
            if (!TextUtils.isEmpty(mainTitle)) {
                viewHolder.mainTitle.setText(mainTitle);
            }
            if (!TextUtils.isEmpty(subTitle)) {
                viewHolder.subTitle.setText(subTitle);
            }
            // The left cell needs no reset here, because this branch runs only when at least one
            // child exists, and index 0 then rebinds it.
            if (childInfoList.size() < 2) {
                viewHolder.rightImage.setImageDrawable(null);
                viewHolder.rightLabel.setVisibility(View.GONE);
                viewHolder.rightLayout.setOnClickListener(null);
            }
            // The loop visits every child, but only indexes 0 and 1 do any work; with three
            // children, the third is ignored.
            for (int index = 0; index < childInfoList.size(); index++) {
                final FloorChildInfo childInfo = childInfoList.get(index);
                // Index 0 fills the left cell and index 1 fills the right cell. With a single
                // child, the right cell is cleared above.
                if (index == 0) {
                    loadImage(childInfo, viewHolder.leftImage);
                    String leftLabel = childInfoList.get(0).getLabel();
                    // Visibility is set in both branches so a recycled holder drops a label left
                    // over from its previous row.
                    if (!TextUtils.isEmpty(leftLabel)) {
                        viewHolder.leftLabel.setVisibility(View.VISIBLE);
                        viewHolder.leftLabel.setText(leftLabel);
                    } else {
                        viewHolder.leftLabel.setVisibility(View.GONE);
                    }

                    // The listener captures childInfo and the bind-time position, and each bind
                    // replaces the listener, so a click acts on the current child.
                    viewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ImageInfo image = JsonUtil.toImageInfo(childInfo);

                            // Both cells report the same row position, so events from the left and
                            // right cells of one row differ only in the subtitle and element name.
                            SensorsDataUtil.getInstance().trackClick("109_"+getFloorId(), position, childInfo.getSubTitle(), "", "");
                            // The position is sent 1-based as a string, so row 0 is sent as "1".
                            // The element name joins the main title and subtitle with "_"; string
                            // concatenation turns a null title into the text "null".
                            SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                                    .setImageInfo(image)
                                    .setModel("109_"+getFloorId())
                                    .setPosition(String.valueOf(position + 1))
                                    .setPageId("100_1")
                                    .setElement_name(childInfo.getMainTitle()+"_"+childInfo.getSubTitle())
                            );
                            // This cast throws ClassCastException when the adapter was built with
                            // a Context that is not an Activity.
                            ImageJumpUtils.jump((Activity) context, JsonUtil.toImageInfo(childInfo));
                        }
                    });
                }

                if (index == 1) {
                    loadImage(childInfo, viewHolder.rightImage);
                    String rightLabel = childInfoList.get(1).getLabel();
                    if (!TextUtils.isEmpty(rightLabel)) {
                        viewHolder.rightLabel.setVisibility(View.VISIBLE);
                        viewHolder.rightLabel.setText(rightLabel);
                    } else {
                        viewHolder.rightLabel.setVisibility(View.GONE);
                    }

                    // Mirrors the left cell's handler: the same events are sent, with the right
                    // child's titles.
                    viewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ImageInfo image = JsonUtil.toImageInfo(childInfo);

                            SensorsDataUtil.getInstance().trackClick("109_"+getFloorId(), position, childInfo.getSubTitle(), "", "");
                            SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                                    .setImageInfo(image)
                                    .setModel("109_"+getFloorId())
                                    .setPosition(String.valueOf(position + 1))
                                    .setPageId("100_1")
                                    .setElement_name(childInfo.getMainTitle()+"_"+childInfo.getSubTitle())
                            );
                            ImageJumpUtils.jump((Activity) context, JsonUtil.toImageInfo(childInfo));
                        }
                    });
                }
            }
        }
    }

    /**
     * A missing picture hides the view, and a present picture makes it VISIBLE again, so a
     * recycled holder shows the picture of the row it is bound to.
     */
    private void loadImage(FloorChildInfo itemData, ImageView imageView) {
        if (!TextUtils.isEmpty(itemData.getPicture())) {
            imageView.setVisibility(View.VISIBLE);
            LoadImgUtils.load(context, imageView, itemData.getPicture());
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every view once when the holder is built, so binding does no findViewById work. The
     * ids must exist in item_floor_four.
     */
    static class FloorFourViewHolder extends RecyclerView.ViewHolder {
        private ImageView leftImage;
        private ImageView rightImage;
        private TextView mainTitle;
        private TextView subTitle;
        private TextView leftLabel;
        private TextView rightLabel;
        private LinearLayout leftLayout;
        private LinearLayout rightLayout;

        public FloorFourViewHolder(View itemView) {
            super(itemView);
            leftImage = itemView.findViewById(R.id.imageLeft);
            rightImage = itemView.findViewById(R.id.imageRight);
            mainTitle = itemView.findViewById(R.id.itemMainTitle);
            subTitle = itemView.findViewById(R.id.itemSubTitle);
            leftLabel = itemView.findViewById(R.id.itemLabelLeft);
            rightLabel = itemView.findViewById(R.id.itemLabelRight);
            rightLayout = itemView.findViewById(R.id.ll_right);
            leftLayout = itemView.findViewById(R.id.ll_left);
        }
    }

    /**
     * Used by both click handlers to build the model string "109_" plus the floor id.
     */
    public int getFloorId() {
        return floorId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

}
