/*
 * Shows chat groups with a check image on each row and lets the user choose several at once.
 * Selection is a map from position to group. A tap toggles that row's entry, tells the listener
 * the group and whether every row is now selected, and refreshes all rows. selectAll fills or
 * empties the map. setGroups swaps the list and clears the selection, and getSelectedGroups
 * returns the chosen groups in list order.
 */
package com.jf.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.jf.my.pojo.WechatGroup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WechatGroupAdapter extends RecyclerView.Adapter<WechatGroupAdapter.ViewHolder> {

    public OnItemSelectedListener itemSelectedListener;
    /**
     * The caller's list, held directly. It must be non-null because getItemCount reads its size.
     */
    private List<WechatGroup> groups;
    private int selectedPosition = -1;

    //存放多选的集合
    private Map<Integer, WechatGroup> selectedGroups = new HashMap<>();

    public WechatGroupAdapter(List<WechatGroup> groups) {
        this.groups = groups;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setGroups(List<WechatGroup> groups) {
        this.groups = groups;
        // Selections are keyed by position, so old entries would point at different groups in the
        // new list. Clearing the map prevents that.
        selectedGroups.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_circle_copy_goods, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final WechatGroup wechatGroup = groups.get(position);
        holder.shopName.setText(wechatGroup.getGroupName()); // 群名

        holder.checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                selectedPosition = position;
                // Toggles this position: an existing entry is removed, and otherwise the row's
                // group is stored under its position.
                if (selectedGroups.get(position) != null) {
                    selectedGroups.remove(position);
                } else {
                    selectedGroups.put(position, wechatGroup);
                }
                if (itemSelectedListener != null) {
                    // isAllSelected compares counts, so it becomes true once the map holds as many
                    // entries as the list has rows.
                    itemSelectedListener.onItemSelected(wechatGroup, isAllSelected());
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The selected state is set on every bind from the map, so recycled holders never keep
        // another row's check.
        if (selectedGroups.get(position) != null) {
            holder.checkImage.setSelected(true);
        } else {
            holder.checkImage.setSelected(false);
        }

    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkImage;
        public TextView shopName;

        public ViewHolder(View itemView) {
            super(itemView);
            checkImage = (ImageView) itemView.findViewById(R.id.iv_check);
            shopName = (TextView) itemView.findViewById(R.id.tv_shop);
        }

    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WechatGroup wechatGroup, boolean isAllSelected);
    }

    /**
     * Selecting all maps each position to its group. For example, three groups give keys 0, 1 and
     * 2, which makes isAllSelected true.
     */
    public void selectAll(boolean flag) {
        if (flag) {
            for (int i = 0; i < groups.size(); i++) {
                selectedGroups.put(i, groups.get(i));
            }
        }else {
            selectedGroups.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        return selectedGroups.size() == groups.size();
    }

    /**
     * Returns true once any selected entry maps to a non-null group. An empty map gives false.
     */
    public boolean hasSelection() {
        boolean result = false;
        for (Map.Entry<Integer, WechatGroup> entry : selectedGroups.entrySet()) {
            if (entry.getValue() != null) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Walks positions in list order and looks each one up among the selected keys, so results
     * follow list order rather than tap order. The Integer key is unboxed and compared with i by
     * value.
     */
    public List<WechatGroup> getSelectedGroups() {
        List<WechatGroup> selectedGroups = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            for (Map.Entry<Integer, WechatGroup> entry : this.selectedGroups.entrySet()) {
                if (entry.getKey() == i) {
                    selectedGroups.add(this.selectedGroups.get(i));
                    break;
                }
            }
        }
        return selectedGroups;
    }

}
