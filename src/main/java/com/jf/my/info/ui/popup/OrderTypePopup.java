/*
 * Shows a full-width dropdown of type names as single-select tags and reports picks through a
 * MyAction.One<Integer> callback. The constructor, tag clicks and setSelectedIndex all write
 * selectedIndex, which decides which tag is drawn bold with the checked background. Each change
 * calls notifyDataChanged so the tags are drawn again. A tag click reports its position, and a tap
 * on the root layout or any dismissal reports -1.
 */
package com.jf.my.info.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class OrderTypePopup extends PopupWindow
{

	private RelativeLayout rootLayout;
	private View contentView;
	private Context context;
	private MyAction.One<Integer> listener;
	private int selectedIndex;
	ArrayList<TextView> textViews = new ArrayList<>();
	private TagFlowLayout flowLayout;
	private TagAdapter tagAdapter;
	private List<String> typeNames;

	public OrderTypePopup(Activity context, int selectedIndex, List<String> typeNames, MyAction.One<Integer> listener)
	{
		super();
		this.context = context;
		this.selectedIndex = selectedIndex;
		this.typeNames = typeNames;
		this.listener = listener;
		// Inflated with a null parent, so the setWidth and setHeight calls below decide the size.
		// setFocusable and setOutsideTouchable let a touch outside the popup dismiss it.
		contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_switch_order_type, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
		initViews();
	}

	private void initViews()
	{
		flowLayout = contentView.findViewById(R.id.flowlayout);
		rootLayout = contentView.findViewById(R.id.rl_root);
		final LayoutInflater layoutInflater = LayoutInflater.from(context);
		flowLayout.setMaxSelectCount(1);
		tagAdapter = new TagAdapter<String>(typeNames)
		{

			@Override
			public View getView(FlowLayout parent, int position, String descBean)
			{
				View view = layoutInflater.inflate(R.layout.item_order_type, flowLayout, false);
				TextView tv = view.findViewById(R.id.tv);
				tv.setText(descBean);
				// Styling depends only on selectedIndex, not on TagFlowLayout's own selection
				// state.
				tv.setBackgroundResource(position == selectedIndex ? R.drawable.bg_college_category_checked : R.drawable.bg_dbdbdb_round_2dp);
				tv.setTextColor(ContextCompat.getColor(position == selectedIndex ? context : context, position == selectedIndex ? R.color.color_333333 : R.color.color_666666));
				tv.setTypeface(Typeface.defaultFromStyle(position == selectedIndex ? Typeface.BOLD : Typeface.NORMAL));
				return view;
			}
		};
		flowLayout.setAdapter(tagAdapter);
		flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
		{
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent)
			{
				// The callback receives the new position before selectedIndex changes and the tags
				// are drawn again.
				listener.onResult(position);
				selectedIndex = position;
				tagAdapter.notifyDataChanged();
				return true;
			}
		});
		rootLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			@SensorsDataInstrumented
			public void onClick(View v)
			{
				if (isShowing())
				{
					// dismiss() also fires the dismiss listener below, so on this path the
					// callback receives -1 twice.
					listener.onResult(-1);
					dismiss();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		setOnDismissListener(new OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				listener.onResult(-1);
			}
		});
	}

	@Override
	public void showAsDropDown(View anchor)
	{
		// Below API 24 the height stays WRAP_CONTENT. For example, a root at y 0 with height 1920
		// and an anchor bottom at 400 give h = 1520, so the popup reaches the bottom of the root
		// view.
		if (Build.VERSION.SDK_INT >= 24)
		{
			int[] location = new int[2];
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			View rootView = anchor.getRootView();
			rootView.getLocationOnScreen(location);
			// location[1] plus the root view's height is the root view's bottom on screen;
			// subtracting the anchor's visible bottom gives the height passed to setHeight.
			int h = location[1] + rootView.getHeight() - rect.bottom;
			setHeight(h);
		}
		super.showAsDropDown(anchor);
	}

	public void selectPosition(int position)
	{
		if (flowLayout != null)
		{
			// Changes only TagFlowLayout's selected set; selectedIndex, and so the drawn
			// highlight, stays the same.
			flowLayout.getAdapter().setSelectedList(new int[]{position});
		}
	}

	public void setSelectedIndex(int selectedIndex)
	{
		// Moves the highlighted tag from outside the popup without calling the listener.
		this.selectedIndex = selectedIndex;
		if (tagAdapter != null)
		{
			tagAdapter.notifyDataChanged();
		}
	}
}
