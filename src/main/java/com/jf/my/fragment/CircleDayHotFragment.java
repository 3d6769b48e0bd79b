package com.jf.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.Module.common.View.ReUseListView;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.adapter.MiYuanCircleAdapter;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.MiYuanCircleInfo;
import com.jf.my.pojo.ShareRangeInfoResponse;
import com.jf.my.pojo.request.RequestCircleAuthorBean;
import com.jf.my.pojo.request.RequestMiYuanCircleBean;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * One list of circle posts, page by page: the posts of a circle category (a tab of CircleFragment),
 * of an author (TYPE_AUTHOR) or the material posts of a goods item (TYPE_MATERIAL, id under
 * "TAOBAO").
 */
public class CircleDayHotFragment extends BaseFragment {

    /** Posts of the circle category whose id is given. */
    public static final int TYPE_CATEGORY = 0;
    /** Material posts of the goods item whose itemSourceId is given under "TAOBAO". */
    public static final int TYPE_MATERIAL = 9;
    /** Posts of the author whose id is given. */
    public static final int TYPE_AUTHOR = 10;
    private static final String KEY_LOAD_TYPE = "miyuan_CIRCLE_LOAD_DATA_TYPE";
    private static final String KEY_ID = "miyuan_CIRCLE_SEARCH_AUTHOR_ID";
    private static final String KEY_ITEM = "TAOBAO";
    private static final int ROWS = 10;

    private ReUseListView listView;
    private View emptyView;
    private MiYuanCircleAdapter adapter;
    private int loadType;
    private String id;
    private String itemSourceId;
    /** Next page to ask for, from 1. */
    private int page = 1;

    public static CircleDayHotFragment newInstance(int loadDataType, String id) {
        CircleDayHotFragment fragment = new CircleDayHotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LOAD_TYPE, loadDataType);
        bundle.putString(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_day_hot, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        loadType = args.getInt(KEY_LOAD_TYPE, TYPE_CATEGORY);
        id = args.getString(KEY_ID);
        itemSourceId = args.getString(KEY_ITEM);
        listView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.tv_circle_empty);
        int pageId = 0;
        try {
            pageId = TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
        } catch (NumberFormatException e) {
            // An id that is no number is only not tracked by page.
        }
        adapter = new MiYuanCircleAdapter(getActivity(), loadType, loadType, pageId, this);
        listView.setAdapter(adapter);
        listView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPosts();
            }
        });
        listView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!listView.getSwipeList().isRefreshing()) {
                    loadPosts();
                }
            }
        });
        loadPosts();
    }

    private Observable<BaseResponse<List<MiYuanCircleInfo>>> request() {
        if (loadType == TYPE_AUTHOR) {
            RequestCircleAuthorBean body = new RequestCircleAuthorBean();
            body.setPage(page);
            body.setRows(ROWS);
            body.setAuthorId(TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id));
            return RetrofitManager.getInstance().getCommonService().listAuthorPage(body);
        }
        RequestMiYuanCircleBean body = new RequestMiYuanCircleBean();
        body.setPage(page);
        body.setRows(ROWS);
        if (loadType == TYPE_MATERIAL) {
            body.setItemSourceId(TextUtils.isEmpty(itemSourceId) ? id : itemSourceId);
            return RetrofitManager.getInstance().getCommonService().getMaterialCircle(body);
        }
        body.setId(id);
        return RetrofitManager.getInstance().getCommonService().getShareRangeInfo(body)
                .map(new Function<BaseResponse<ShareRangeInfoResponse>, BaseResponse<List<MiYuanCircleInfo>>>() {
                    @Override
                    public BaseResponse<List<MiYuanCircleInfo>> apply(BaseResponse<ShareRangeInfoResponse> response) {
                        // The category answer wraps its posts in tabData; the list goes on alone.
                        BaseResponse<List<MiYuanCircleInfo>> out = new BaseResponse<>();
                        out.code = response.code;
                        out.msg = response.msg;
                        out.status = response.status;
                        ShareRangeInfoResponse data = response.getData();
                        out.data = data == null || data.getTabData() == null ? null : data.getTabData().getList();
                        return out;
                    }
                });
    }

    private void loadPosts() {
        final int requested = page;
        request().compose(ResponseFunctions.<BaseResponse<List<MiYuanCircleInfo>>>applySchedulers())
                .compose(this.<BaseResponse<List<MiYuanCircleInfo>>>bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        listView.getSwipeList().setRefreshing(false);
                        listView.getListView().refreshComplete(ROWS);
                        emptyView.setVisibility(adapter.getCircleList().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                })
                .subscribe(new DataObserver<List<MiYuanCircleInfo>>(false) {
                    @Override
                    protected void onSuccess(List<MiYuanCircleInfo> posts) {
                        if (requested == 1) {
                            adapter.replaceCircleList(posts);
                        } else {
                            adapter.getCircleList().addAll(posts);
                        }
                        page = requested + 1;
                        listView.getListView().setNoMore(posts.size() < ROWS);
                        notifyList();
                    }

                    @Override
                    protected void onDataListEmpty() {
                        if (requested == 1) {
                            adapter.clearCircleList();
                            notifyList();
                        }
                        listView.getListView().setNoMore(true);
                    }

                    @Override
                    protected void onDataNull() {
                        onDataListEmpty();
                    }
                });
    }

    private void notifyList() {
        if (listView.getlRecyclerViewAdapter() != null) {
            listView.getlRecyclerViewAdapter().notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
