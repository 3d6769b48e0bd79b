/*
 * Shows a full-width drop-down that lays out category tags in a flow layout and highlights the tag
 * at selectedIndex with a checked background and bold text. Tapping a tag reports its position
 * through selectListener, records it and redraws the tags so the highlight moves. Tapping the root
 * layout, or any other dismissal, reports -1. setSelectedIndex moves the highlight from outside
 * without calling the listener, while selectTag sets the flow layout adapter's own selected list
 * instead.
 */
package com.jf.my.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jf.my.R;
import com.jf.my.utils.action.MyAction;
import com.jf.my.view.flowlayout.FlowLayout;
import com.jf.my.view.flowlayout.TagAdapter;
import com.jf.my.view.flowlayout.TagFlowLayout;

import java.util.List;

public class CollegeCategoryPopup extends PopupWindow {
    private RelativeLayout rootLayout;
    private Context context;
    private TagFlowLayout tagLayout;//标签布局
    /**
     * Compared against each tag position in getView, so a value outside 0..tags.size()-1
     * highlights no tag.
     */
    private int selectedIndex;
    private List<String> tags;
    /**
     * Receives the tapped tag position, or -1 when the popup is closed.
     */
    private MyAction.One<Integer> selectListener;
    private View contentView;
    private TagAdapter tagAdapter;

    public CollegeCategoryPopup(Activity context, int selectedIndex, List<String> tags, MyAction.One<Integer> selectListener) {
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.tags = tags;
        this.selectListener = selectListener;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mLayoutInflater.inflate(R.layout.college_more_category, null);
        setContentView(contentView);
        //设置弹出窗体的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable let a touch outside the window close it, and the dismiss
        // listener set in initViews then reports -1.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        Drawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.transparent));
        //给PopupWindow窗口设置透明背景
        this.setBackgroundDrawable(dw);
        // Runs after setContentView, because every lookup it makes searches contentView.
        initViews();
    }


    private void initViews() {
        tagLayout = contentView.findViewById(R.id.flowlayout);
        rootLayout = contentView.findViewById(R.id.rl_root);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Caps selection at one tag, so the layout acts as a single-choice list.
        tagLayout.setMaxSelectCount(1);
        tagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = mInflater.inflate(R.layout.item_college_categroy_tv, tagLayout, false);
                TextView flow_text = (TextView) view.findViewById(R.id.flow_text);
                flow_text.setText(s);
                // Only the tag whose position equals selectedIndex is styled as checked. For
                // example, with selectedIndex 2 the third tag is checked and bold, and every other
                // tag gets the grey rounded background.
                flow_text.setBackgroundResource(position == selectedIndex ? R.drawable.bg_college_category_checked : R.drawable.bg_dbdbdb_round_2dp);
                flow_text.setTypeface(Typeface.defaultFromStyle(position == selectedIndex ? Typeface.BOLD : Typeface.NORMAL));
                return view;
            }
        };
        //标签的适配器
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The listener hears the new position before selectedIndex changes.
                // notifyDataChanged then rebuilds the views, and getView re-reads selectedIndex to
                // draw the new highlight.
                selectListener.onResult(position);
                selectedIndex = position;
                tagAdapter.notifyDataChanged();
                return true;
            }
        });
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check ignores root clicks that arrive once the popup has already
                // closed.
                if (CollegeCategoryPopup.this.isShowing()) {
                    selectListener.onResult(-1);
                    dismiss();
                }
            }
        });
        // Covers outside touches as well as explicit dismiss calls, so every way of closing
        // reports -1.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                selectListener.onResult(-1);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and up a drop-down of WRAP_CONTENT height can be placed wrongly, so the height
        // is fixed to the space below the anchor. Example: root top 0 and height 1920, anchor
        // bottom 300 gives h = 1620.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            View root = anchor.getRootView();
            int[] location = new int[2];
            root.getLocationOnScreen(location);
            int h = location[1] + root.getHeight() - rect.bottom;
            setHeight(h);
        }
        // Any fixed height set above is in place before the parent class measures and positions
        // the window.
        super.showAsDropDown(anchor);
    }

    //使标签选中
    public void selectTag(int index) {
        if (tagLayout != null) {
            // Changes the adapter's selected list and leaves selectedIndex as it is.
            tagLayout.getAdapter().setSelectedList(new int[]{index});
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        // Redraws every tag so getView applies the new index, without notifying selectListener.
        this.selectedIndex = selectedIndex;
        if (tagAdapter != null) {
            tagAdapter.notifyDataChanged();
        }
    }
}
