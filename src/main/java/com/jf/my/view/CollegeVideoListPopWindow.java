/*
 * Popup that lists video articles vertically, highlights the current article, and reports a tapped
 * item to the caller before closing. The constructor inflates the content, measures its natural
 * height for getContentHeight, and then initViews wires the adapter and listeners. Paging is
 * driven by the caller: the adapter's load-more request is forwarded to loadMoreListener, and the
 * caller answers with appendVideos followed by showLoadMoreComplete or showLoadMoreEnd. On API 24
 * and above, showAsDropDown resizes the popup to fill the screen below the anchor.
 */
package com.jf.my.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.my.R;
import com.jf.my.circle.adapter.VideoListAdapter;
import com.jf.my.pojo.Article;
import com.jf.my.utils.action.MyAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

public class CollegeVideoListPopWindow extends PopupWindow {

    private RxAppCompatActivity activity;


    private RecyclerView videoListView;
    private VideoListAdapter adapter;
    private MyAction.One<Article> itemClickAction;
    private int contentHeight;
    private RelativeLayout rootLayout;
    private int articleId;
    private View contentView;

    /**
     * article must be non-null because only its id is read here, to seed the highlighted row.
     */
    public CollegeVideoListPopWindow(RxAppCompatActivity activity, Article article, MyAction.One<Article> itemClickAction) {
        this.activity = activity;
        this.articleId = article.getId();
        this.itemClickAction = itemClickAction;
        contentView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_video_list,null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Both specs are 0, which is MeasureSpec.UNSPECIFIED with size 0, so the measured height
        // is the content's natural height before any width limit applies.
        contentView.measure(0, 0);
        contentHeight = contentView.getMeasuredHeight();
        update();
        // On older Android versions, outside-touch dismissal needs a background drawable to be
        // set; a transparent color supplies one without any visible fill.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity,R.color.transparent)));
        initViews();
    }
    private void initViews() {
        rootLayout = contentView.findViewById(R.id.rl_root);
        videoListView = contentView.findViewById(R.id.rv_video_list);
        adapter = new VideoListAdapter(activity);
        adapter.setSelectedId(articleId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        videoListView.setLayoutManager(linearLayoutManager);
        videoListView.setAdapter(adapter);

        // The order is: the caller gets the tapped article, the highlight moves to its id, the
        // list redraws, and then the popup closes. The outer adapter field is used rather than the
        // callback parameter.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                itemClickAction.onResult(CollegeVideoListPopWindow.this.adapter.getItem(position));
                CollegeVideoListPopWindow.this.adapter.setSelectedId(CollegeVideoListPopWindow.this.adapter.getItem(position).getId());
                CollegeVideoListPopWindow.this.adapter.notifyDataSetChanged();

                dismiss();
            }
        });

        // Taps on the root area outside the list close the popup, and the isShowing check avoids a
        // second dismiss.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(isShowing()){
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The listener is attached to videoListView so the adapter can detect scrolling to the
        // end. With no loadMoreListener set, nothing is requested and the adapter keeps waiting
        // for showLoadMoreComplete or showLoadMoreEnd.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (loadMoreListener != null){
                    loadMoreListener.onLoadMore();
                }
            }
        },videoListView);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // For example, a 2000 px screen and an anchor whose visible bottom is at 300 give a height
        // of 1700, so the popup reaches the bottom of the screen. Below API 24 the WRAP_CONTENT
        // height from the constructor is kept.
        int height = anchor.getResources().getDisplayMetrics().heightPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int heightMinusVisibleFrame = height - visibleFrame.bottom;
            setHeight(heightMinusVisibleFrame);
        }

        super.showAsDropDown(anchor);
    }
    /**
     * New articles are added after the existing ones, and the current highlight id is left
     * unchanged.
     */
    public void appendVideos(List<Article> articles){
        if (adapter != null){
            adapter.addData(articles);
        }
    }

    /**
     * This value is measured once in the constructor, before any items are added, and is not
     * updated by appendVideos.
     */
    public int getContentHeight(){
        return contentHeight;
    }


    private LoadMoreListener loadMoreListener;

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener{
        void onLoadMore();
    }

    /**
     * Call when no further pages exist, so the adapter stops asking for more.
     */
    public void showLoadMoreEnd(){
        if (adapter != null){
            adapter.loadMoreEnd();
        }
    }

    /**
     * Call after a page has been appended, so the adapter can request the next one.
     */
    public void showLoadMoreComplete(){
        if (adapter != null){
            adapter.loadMoreComplete();
        }
    }

}
