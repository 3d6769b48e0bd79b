/*
 * Renders a list of floors, each a row whose layout follows the floor's show type. Type 1 is a
 * horizontal strip, types 2 and 4 are two-column grids, type 3 is a three-column grid, and any
 * other value gets an empty view. Binding builds a fresh child adapter for the floor's items,
 * trims grid items down to whole rows and fills in the titles. It then binds an optional
 * horizontal recommendation strip from the floor's second child floor. Each child adapter also
 * gets a 1-based index that skips earlier floors with no items to show. The only shared state is
 * the floor list, which setFloors replaces and clearFloors empties.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.jf.my.pojo.FloorChildInfo;
import com.jf.my.pojo.FloorInfo;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.view.CustomRecyclerView;
import com.jf.my.view.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/***楼层列表***/
public class FloorAdapter extends RecyclerView.Adapter {
    /**
     * Floors in display order. A null entry maps to view type 1 and binds nothing.
     */
    private List<FloorInfo> floorInfos = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private FragmentManager fragmentManager;

    public FloorAdapter(Context context ,FragmentManager fragmentManager) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void clearFloors(){
        floorInfos.clear();
        notifyDataSetChanged();
    }

    public void setFloors(List<FloorInfo> floors){
        // A null list is ignored and the current floors stay; an empty list clears them.
        if (floors != null){
            floorInfos.clear();
            floorInfos.addAll(floors);
            notifyDataSetChanged();
        }
    }

    public FloorInfo getFloor (int index) {
        // An index at or past the end returns a blank FloorInfo instead of throwing; a negative
        // index still throws from the list.
        if (index < floorInfos.size()) {
            return floorInfos.get(index);
        } else {
            return new FloorInfo();
        }
    }

    @NonNull
    public FloorViewHolder createFloorHolder(@NonNull ViewGroup parent, int floorId) {
        View itemView = null;
        if (floorId == 1) {
            itemView = inflater.inflate(R.layout.vlayout_floor_one, parent, false);
        } else if(floorId==2) {
            itemView = inflater.inflate(R.layout.vlayout_floor_two, parent, false);
        } else if(floorId==3) {
            itemView = inflater.inflate(R.layout.vlayout_floor_three, parent, false);
        }else if(floorId==4) {
            itemView = inflater.inflate(R.layout.vlayout_floor_four, parent, false);
        }else{
            itemView = inflater.inflate(R.layout.view_empty, parent, false);
        }
        if (itemView != null) {
            return new FloorViewHolder(itemView);
        } else {
            return null;
        }
    }

    public void bindFloor(@NonNull FloorViewHolder holder, int position) {
        // The view type is recomputed from the same list entry the holder was created for, so it
        // matches the inflated layout.
        int floorId = getItemViewType(position);
        FloorInfo floorInfo = floorInfos.get(position);
        // A null floor binds nothing.
        if (floorInfo == null) {
            return;
        }
        List<FloorChildInfo> childInfos = floorInfo.getChild();
        FloorInfo childFloorInfo = floorInfo.getChildTwo();
        // Type 1 refreshes titles only when there are items; the grid types below always refresh
        // titles first.
        if (floorId==1) {
            if (childInfos != null && childInfos.size() > 0) {
                bindTitles(holder, floorInfo);
                // A new child adapter is made on every bind, so no item state carries over from
                // the floor this holder showed before.
                FloorOneAdapter adapter = new FloorOneAdapter(context);
                adapter.setFloorId(computeAdjustedPosition(position));
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.bannerRecyclerView.setLayoutManager(layoutManager);
                holder.bannerRecyclerView.setNestedScrollingEnabled(false);
                holder.bannerRecyclerView.setAdapter(adapter);
                adapter.setItems(childInfos);
                holder.floorOneLayout.setVisibility(View.VISIBLE);
            }else{
                // The layout is hidden, so a recycled holder bound to a later floor can show it again.
                holder.floorOneLayout.setVisibility(View.GONE);
            }
            // The recommendation strip is bound whether or not the main items were shown, so it
            // can appear under a hidden section.
            bindRecommend(holder,childFloorInfo);
        }else if(floorId==2){
            bindTitles(holder, floorInfo);
            if (childInfos != null && childInfos.size() > 0) {
                //一排显示2个
                int columnCount = 2;
                // Only whole rows are kept: 5 items in 2 columns gives 4 and drops the last, and 1
                // item gives 0, which hides the grid below.
                int roundToFFourList = roundDownToMultiple(childInfos.size(), columnCount);
                if (roundToFFourList>=columnCount){
                    // subList is a view backed by the floor's own child list.
                    List<FloorChildInfo> data = childInfos.subList(0, roundToFFourList);
                    FloorTwoAdapter adapter = new FloorTwoAdapter(context);
                    adapter.setFloorId(computeAdjustedPosition(position));
                    GridLayoutManager layoutManager = new GridLayoutManager(context, columnCount);
                    holder.floorTwoRecycler.setLayoutManager(layoutManager);
                    holder.floorTwoRecycler.setNestedScrollingEnabled(false);
                    GridItemDecoration itemDecoration = new GridItemDecoration.Builder(context)
                            .setDividerSizeRes(R.dimen.grid_line)
                            .setSpacingRes(R.dimen.grid_line)
                            .setColorRes(R.color.color_ECECEC)
                            .setIncludeEdge(false)
                            .setEdgeHorizontal(DisplayUtils.dpToPx(context, 12), DisplayUtils.dpToPx(context, 12))
                            .setEdgeVertical(DisplayUtils.dpToPx(context, 26), DisplayUtils.dpToPx(context, 3))
                            .build();
                    // A recycled holder already carries the decoration from an earlier bind.
                    // Adding another would stack the spacing, so the decoration just built is used
                    // only on the first bind.
                    if (holder.floorTwoRecycler.getItemDecorationCount() == 0) {
                        holder.floorTwoRecycler.addItemDecoration(itemDecoration);
                    }
                    holder.floorTwoRecycler.setAdapter(adapter);
                    adapter.setItems(data);
                    holder.floorTwoLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.floorTwoLayout.setVisibility(View.GONE);
                }
            }else{
                holder.floorTwoLayout.setVisibility(View.GONE);
            }
            bindRecommend(holder,childFloorInfo);
        }else if(floorId==3){
            bindTitles(holder, floorInfo);
            if (childInfos != null && childInfos.size() > 0) {
                //一排显示3个
                int columnCount = 3;
                // With 3 columns, 7 items become 6 and 2 items become 0, which hides the grid.
                int roundToFFourList = roundDownToMultiple(childInfos.size(), columnCount);
                if (roundToFFourList >= columnCount){
                    List<FloorChildInfo> data = childInfos.subList(0, roundToFFourList);
                    FloorThreeAdapter adapter = new FloorThreeAdapter(context);
                    adapter.setFloorId(computeAdjustedPosition(position));
                    GridLayoutManager layoutManager = new GridLayoutManager(context, columnCount);
                    holder.floorThreeRecycler.setLayoutManager(layoutManager);
                    holder.floorThreeRecycler.setNestedScrollingEnabled(false);

                    GridItemDecoration itemDecoration = new GridItemDecoration.Builder(context)
                            .setDividerSizeRes(R.dimen.grid_line_floor_three)
                            .setSpacingRes(R.dimen.grid_line_floor_three)
                            .setColorRes(R.color.color_F8F8F8)
                            .setIncludeEdge(false)
                            .setEdgeHorizontal(DisplayUtils.dpToPx(context, 12), DisplayUtils.dpToPx(context, 12))
                            .setEdgeVertical(DisplayUtils.dpToPx(context, 12), DisplayUtils.dpToPx(context, 12))
                            .build();
                    // Same guard as the two-column grid: only the first bind on this holder adds a
                    // decoration.
                    if (holder.floorThreeRecycler.getItemDecorationCount() == 0) {
                        holder.floorThreeRecycler.addItemDecoration(itemDecoration);
                    }
                    holder.floorThreeRecycler.setAdapter(adapter);
                    adapter.setItems(data);
                    holder.floorThreeLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.floorThreeLayout.setVisibility(View.GONE);
                }
            }else{
                holder.floorThreeLayout.setVisibility(View.GONE);
            }
            bindRecommend(holder,childFloorInfo);
        }else if(floorId==4){
            bindTitles(holder, floorInfo);
            if (childInfos != null && childInfos.size() > 0) {
                //一排显示2个
                int columnCount = 2;
                int roundToFFourList = roundDownToMultiple(childInfos.size(), columnCount);
                // Recomputes the same value as roundToFFourList on the line above, so the two
                // agree.
                if (roundDownToMultiple(childInfos.size(), columnCount) >= columnCount){
                    List<FloorChildInfo> data = childInfos.subList(0, roundToFFourList);
                    FloorFourAdapter adapter = new FloorFourAdapter(context);
                    adapter.setFloorId(computeAdjustedPosition(position));
                    GridLayoutManager layoutManager = new GridLayoutManager(context, columnCount);
                    holder.floorFourRecycler.setLayoutManager(layoutManager);
                    holder.floorFourRecycler.setNestedScrollingEnabled(false);
                    GridItemDecoration itemDecoration = new GridItemDecoration.Builder(context)
                            .setDividerSizeRes(R.dimen.grid_line)
                            .setSpacingRes(R.dimen.grid_line)
                            .setColorRes(R.color.color_ECECEC)
                            .setIncludeEdge(false)
                            .setEdgeHorizontal(DisplayUtils.dpToPx(context, 12), DisplayUtils.dpToPx(context, 12))
                            .setEdgeVertical(DisplayUtils.dpToPx(context, 11), DisplayUtils.dpToPx(context, 13))
                            .build();
                    // Decoration is added only once per holder, as in the other grid types.
                    if (holder.floorFourRecycler.getItemDecorationCount() == 0) {
                        holder.floorFourRecycler.addItemDecoration(itemDecoration);
                    }
                    holder.floorFourRecycler.setAdapter(adapter);
                    adapter.setItems(data);
                    holder.floorFourLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.floorFourLayout.setVisibility(View.GONE);
                }
            }else{
                holder.floorFourLayout.setVisibility(View.GONE);
            }
            bindRecommend(holder,childFloorInfo);
        }
    }

    //绑定推荐
    private void bindRecommend(@NonNull FloorViewHolder holder, FloorInfo parentFloor){
        // parentFloor is the floor's second child floor. When it is null or has no items, the
        // recommendation layout is hidden, and so is the extra wrapper where the layout has one.
        if(parentFloor!=null){
            List<FloorChildInfo> childFloorInfos = parentFloor.getChild();
            String mainTitle = parentFloor.getMainTitle();
            String subTitle = parentFloor.getSubTitle();
            if(childFloorInfos!=null && childFloorInfos.size()>0){
                // Only some floor layouts contain this wrapper, and findViewById left it null in
                // the rest. recommendLayout is used without a check, so every layout reaching this
                // point has to contain it.
                if (holder.recommendLayoutExtra != null) {
                    holder.recommendLayoutExtra.setVisibility(View.VISIBLE);
                }
                holder.recommendLayout.setVisibility(View.VISIBLE);
                // The recommendation adapter gets the child floor's show type, not the parent
                // floor's.
                FloorRecommondAdapter recommondAdapter = new FloorRecommondAdapter(context,parentFloor.getShowType());
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recommendRecycler.setLayoutManager(layoutManager);
                holder.recommendRecycler.setNestedScrollingEnabled(false);
                holder.recommendRecycler.setAdapter(recommondAdapter);
                recommondAdapter.setItems(childFloorInfos);
                // Titles are written only when non-empty; an empty title leaves whatever text the
                // view already holds.
                if(!TextUtils.isEmpty(mainTitle)){
                    holder.recommendMainTitle.setText(mainTitle);
                }
                if(!TextUtils.isEmpty(subTitle)){
                    holder.recommendSubTitle.setText(subTitle);
                }
            }else{
                //隐藏推荐
                if (holder.recommendLayoutExtra != null) {
                    holder.recommendLayoutExtra.setVisibility(View.GONE);
                }
                holder.recommendLayout.setVisibility(View.GONE);
            }
        }else{
            //隐藏推荐
            if (holder.recommendLayoutExtra != null) {
                holder.recommendLayoutExtra.setVisibility(View.GONE);
            }
            holder.recommendLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return floorInfos.size();
    }


    /**
     * Returns position + 1 minus the number of earlier blank floors, and never less than 1. For
     * floors of type 1 (3 items), type 2 (1 item) and type 3 (6 items) at position 2, the type-2
     * floor is blank because 1 rounds down to 0. So removed is 1 and pos is 2 + 1 - 1 = 2. Each
     * call rescans every earlier floor.
     */
    private int computeAdjustedPosition(int position) {
        // Blank floors before this position are counted from the data, so binding order does not
        // matter.
        int removed = 0;
        for (int i = 0; i < position; i++) {
            if (isBlankFloor(i)) {
                removed++;
            }
        }
        int pos = position + 1 - removed;
        if (pos < 1) {
            pos = 1;
        }
        LogUtil.logMessage("埋点曝光 position " + position + "  pos  " + pos + "  removeViewIndex  " + removed);
        return pos;
    }

    /**
     * Mirrors bindFloor's rules for the main item area. Type 1 is blank with no items, types 2 and
     * 4 with fewer than 2 whole-row items, and type 3 with fewer than 3.
     */
    private boolean isBlankFloor(int position) {
        FloorInfo floorInfo = floorInfos.get(position);
        if (floorInfo == null) {
            // A null floor is not counted as blank, so it still takes a number.
            return false;
        }
        int floorId = getItemViewType(position);
        List<FloorChildInfo> childInfos = floorInfo.getChild();
        int size = childInfos == null ? 0 : childInfos.size();
        if (floorId == 1) {
            return size == 0;
        } else if (floorId == 2 || floorId == 4) {
            return roundDownToMultiple(size, 2) < 2;
        } else if (floorId == 3) {
            return roundDownToMultiple(size, 3) < 3;
        }
        // Any other type renders the empty layout, so it is always skipped in the numbering.
        return true;
    }

    private void bindTitles(@NonNull FloorViewHolder holder, FloorInfo floorInfo) {
        if (floorInfo == null){
            return;
        }

        // The main title needs both the show flag equal to 1 and non-empty text, while the
        // subtitle depends on its text alone. Each is set to GONE otherwise, so a recycled holder
        // does not keep the previous floor's titles.
        if (floorInfo.getMainTitleShow() == 1 && !TextUtils.isEmpty(floorInfo.getMainTitle())){
            holder.mainTitleView.setVisibility(View.VISIBLE);
            holder.mainTitleView.setText(floorInfo.getMainTitle());
        }else{
            holder.mainTitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(floorInfo.getSubTitle())){
            holder.subTitleView.setVisibility(View.VISIBLE);
            holder.subTitleView.setText(floorInfo.getSubTitle());
        }else{
            holder.subTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null floor defaults to type 1. Cases 1 to 4 map to themselves and default passes
        // showType through, so a non-null floor's type always equals its showType. Any value other
        // than 1 to 4 selects the empty layout in createFloorHolder.
        FloorInfo floorInfo = floorInfos.get(position);
        int floorType = 1;
        if (floorInfo != null){
            int showType = floorInfo.getShowType();
            switch (showType){
                case 2:
                    floorType = 2;
                    break;
                case 3:
                    floorType = 3;
                    break;
                case 4:
                    floorType = 4;
                    break;
                case 1:
                    floorType = 1;
                    break;
                default:
                    floorType = showType;
                    break;
            }
        }
        return floorType;
    }

    /**
     * 获取不大于pos的divisor的最大整数倍
     * 如果list的真实的size=10，divisor=4，4的整数倍为8，那么返回8
     */
    private int roundDownToMultiple(int pos, int divisor) {
        // Walks counts 1 to pos and keeps the last one divisible by divisor, which equals pos -
        // pos % divisor for pos of 0 or more. For example, pos 7 with divisor 3 gives 6. A pos of
        // zero or less returns 0, and a positive pos with divisor 0 throws ArithmeticException.
        int realSize = 0;
        for (int i = 0; i < pos; i++) {
            if ((i + 1) % divisor == 0) {
                realSize = i + 1;
            }
        }
        return realSize;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the view type as floorId, so the holder's layout follows getItemViewType.
        return createFloorHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates FloorViewHolder instances.
        bindFloor((FloorViewHolder) holder, position);
    }

    /**
     * Looks up every possible floor view once. Each layout contains only some of these ids and
     * findViewById returns null for the rest, so callers touch only the fields their floor type's
     * layout has.
     */
    static class FloorViewHolder extends RecyclerView.ViewHolder {
        private CustomRecyclerView bannerRecyclerView;
        private RecyclerView floorTwoRecycler;
        private RecyclerView floorThreeRecycler;
        private RecyclerView floorFourRecycler;
        private RecyclerView recommendRecycler;
        private TextView mainTitleView;
        private TextView subTitleView;
        private TextView recommendMainTitle;
        private TextView recommendSubTitle;
        private LinearLayout floorTwoLayout;
        private LinearLayout floorThreeLayout;
        private LinearLayout floorFourLayout;
        private LinearLayout recommendLayout;
        private LinearLayout recommendLayoutExtra;
        private LinearLayout floorOneLayout;

        public FloorViewHolder(View itemView) {
            super(itemView);
            bannerRecyclerView = itemView.findViewById(R.id.bannerRv);
            mainTitleView = itemView.findViewById(R.id.mainTitle);
            subTitleView = itemView.findViewById(R.id.subTitle);

            floorTwoRecycler = itemView.findViewById(R.id.floorTwoRv);
            floorThreeRecycler = itemView.findViewById(R.id.floorThreeRv);
            floorFourRecycler = itemView.findViewById(R.id.floorFourRv);

            floorTwoLayout = itemView.findViewById(R.id.floorTwoLayout);
            floorThreeLayout = itemView.findViewById(R.id.floorThreeLayout);
            floorFourLayout = itemView.findViewById(R.id.floorFourLayout);
            floorOneLayout = itemView.findViewById(R.id.floorOneLayout);

            recommendRecycler = itemView.findViewById(R.id.recommondRv);
            recommendMainTitle = itemView.findViewById(R.id.recommondMainTitle);
            recommendSubTitle = itemView.findViewById(R.id.recommondSubTitle);
            recommendLayout = itemView.findViewById(R.id.recommondLayout);
            // Has a different id from recommondLayout and is null in layouts without it, which is
            // why bindRecommend checks it before use.
            recommendLayoutExtra = itemView.findViewById(R.id.recommod_layout);
        }
    }
}
