/*
 * Shows a paged list of circle posts in MiYuanCircleAdapter and wires up the actions on those
 * posts. onViewCreated reads the load type and ids from the arguments, hooks up refresh and
 * load-more, and calls loadPosts. loadPosts builds the request for the load type through request
 * and merges the answer into the adapter by the page it asked for. bindActions is static and takes
 * its host, adapter and redraw Runnable as arguments, so it uses no state of this fragment. An
 * EventBus subscription keeps the authors' follow state in step with changes made elsewhere.
 */
package com.jf.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Dialog.CicleCopyGoodsDialog;
import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.Module.service.CommonService;
import com.jf.my.Module.common.View.ReUseListView;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.adapter.MiYuanCircleAdapter;
import com.jf.my.circle.model.OneClickShareManager;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.MiYuanCircleInfo;
import com.jf.my.pojo.ShareRangeInfoResponse;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.event.RefreshCircleFollowEvent;
import com.jf.my.pojo.goods.TKLBean;
import com.jf.my.pojo.request.RequestCircleAuthorBean;
import com.jf.my.pojo.request.RequestCircleCollectBean;
import com.jf.my.pojo.request.RequestMiYuanCircleBean;
import com.jf.my.pojo.request.RequestRemoveCircleCollectBean;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.action.MyAction;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One list of circle posts, page by page, with the posts' actions (bindActions): the posts of a circle category (a tab of CircleFragment),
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
    /**
     * newInstance writes only the first two keys; an item id under KEY_ITEM must be put into the
     * arguments by the caller.
     */
    private static final String KEY_LOAD_TYPE = "miyuan_CIRCLE_LOAD_DATA_TYPE";
    private static final String KEY_ID = "miyuan_CIRCLE_SEARCH_AUTHOR_ID";
    private static final String KEY_ITEM = "TAOBAO";
    /**
     * Page size; an answer shorter than this ends load-more.
     */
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
        // itemSourceId stays null when absent, and request then falls back to id for material
        // posts.
        itemSourceId = args.getString(KEY_ITEM);
        listView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.tv_circle_empty);
        // pageId goes to the adapter as a number. An empty id gives 0, and a non-numeric one stays
        // 0 through the catch.
        int pageId = 0;
        try {
            pageId = TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
        } catch (NumberFormatException e) {
            // An id that is no number is only not tracked by page.
        }
        adapter = new MiYuanCircleAdapter(getActivity(), loadType, loadType, pageId, this);
        // The redraw callback goes through notifyList, so whichever adapter the list view actually
        // uses is notified.
        bindActions(this, adapter, new Runnable() {
            @Override
            public void run() {
                notifyList();
            }
        });
        listView.setAdapter(adapter);
        listView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so that the answer replaces the list.
                page = 1;
                loadPosts();
            }
        });
        listView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more waits while a refresh runs, so a later page cannot land in the middle
                // of the page-1 reload.
                if (!listView.getSwipeList().isRefreshing()) {
                    loadPosts();
                }
            }
        });
        loadPosts();
    }

    private Observable<BaseResponse<List<MiYuanCircleInfo>>> request() {
        // Author posts use their own request, with id read as a numeric author id; an empty id
        // gives author 0.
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
        // Material posts are looked up by item id: the KEY_ITEM argument when it is set, and id
        // otherwise.
        if (loadType == TYPE_MATERIAL) {
            body.setItemSourceId(TextUtils.isEmpty(itemSourceId) ? id : itemSourceId);
            return RetrofitManager.getInstance().getCommonService().getMaterialCircle(body);
        }
        // Category posts come from the share-range call, whose answer the map below reshapes into
        // the same list type as the other two requests.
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
                        // When data or tabData is missing, the reshaped answer's data is left null
                        // instead of throwing.
                        out.data = data == null || data.getTabData() == null ? null : data.getTabData().getList();
                        return out;
                    }
                });
    }

    private void loadPosts() {
        // The page is captured at send time, and page advances only in the answer, so this answer
        // lands on the page it asked for even if a refresh reset page meanwhile.
        final int requested = page;
        request().compose(ResponseFunctions.<BaseResponse<List<MiYuanCircleInfo>>>applySchedulers())
                .compose(this.<BaseResponse<List<MiYuanCircleInfo>>>bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Runs after any outcome, errors included: it stops both loading
                        // indicators and shows the empty view exactly when the adapter holds no
                        // posts.
                        listView.getSwipeList().setRefreshing(false);
                        listView.getListView().refreshComplete(ROWS);
                        emptyView.setVisibility(adapter.getCircleList().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                })
                .subscribe(new DataObserver<List<MiYuanCircleInfo>>(false) {
                    @Override
                    protected void onSuccess(List<MiYuanCircleInfo> posts) {
                        // Page 1 replaces the list and later pages are appended. page then becomes
                        // requested + 1, so it is 3 after page 2 answers.
                        if (requested == 1) {
                            adapter.replaceCircleList(posts);
                        } else {
                            adapter.getCircleList().addAll(posts);
                        }
                        page = requested + 1;
                        // A short page, for example 6 of 10 posts, turns load-more off.
                        listView.getListView().setNoMore(posts.size() < ROWS);
                        notifyList();
                    }

                    @Override
                    protected void onDataListEmpty() {
                        // An empty page 1 clears the list. An empty later page keeps what is
                        // shown, only ends load-more and leaves page unchanged.
                        if (requested == 1) {
                            adapter.clearCircleList();
                            notifyList();
                        }
                        listView.getListView().setNoMore(true);
                    }

                    @Override
                    protected void onDataNull() {
                        // An answer with no data at all is treated as an empty page.
                        onDataListEmpty();
                    }
                });
    }

    /** An author was unfollowed elsewhere (the followed authors' page): the authors' row shows it. */
    @Subscribe
    public void onEventMainThread(RefreshCircleFollowEvent event) {
        // Every post's authors row is scanned, and each author whose id matches the event takes
        // its follow flag and follow id. The list is then redrawn once.
        for (MiYuanCircleInfo row : adapter.getCircleList()) {
            // A row without authors is read as an empty list.
            for (MiYuanCircleInfo author : row.getCircleBrands() == null ? new ArrayList<MiYuanCircleInfo>() : row.getCircleBrands()) {
                if (author.getId() == event.getItem().getId()) {
                    author.setIsCollection(event.getItem().getIsCollection());
                    author.setCollectionId(event.getItem().getCollectionId());
                }
            }
        }
        notifyList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, and the check keeps this subscriber from
        // being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // The fragment unregisters only when it is destroyed, so it keeps receiving events while
        // stopped.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The actions of a list of posts: collecting (种草) a post, following an author of the authors'
     * row, copying the commands of a post's goods (1), and sending a post through the cloud share
     * to the moments (2) or the WeChat groups (4). changed redraws the list.
     */
    public static void bindActions(final BaseFragment host, final MiYuanCircleAdapter adapter, final Runnable changed) {
        // One service instance is shared by all three handlers.
        final CommonService service = RetrofitManager.getInstance().getCommonService();
        adapter.setCollectListener(new MyAction.Two<MiYuanCircleInfo, Integer>() {
            @Override
            public void onResult(final MiYuanCircleInfo post, Integer position) {
                // A post counts as collected if its flag is 1 or it carries a collection id. That
                // decides between deleting by collection id and adding by post id.
                final boolean collected = 1 == post.getIsCollection() || !TextUtils.isEmpty(post.getCollectionId());
                RequestCircleCollectBean collect = new RequestCircleCollectBean();
                collect.setRangId(String.valueOf(post.getId()));
                Observable<BaseResponse<String>> request = collected
                        ? service.deleteShareRangCollection(new RequestRemoveCircleCollectBean().setId(post.getCollectionId()))
                        : service.addShareRangCollection(collect);
                request.compose(ResponseFunctions.<BaseResponse<String>>applySchedulers())
                        .compose(host.<BaseResponse<String>>bindToLifecycle())
                        .subscribe(new DataObserver<String>() {
                            @Override
                            protected void onSuccess(String collectionId) {
                                // After the server accepts, the state flips locally. Uncollecting
                                // clears the id and takes one from the like count, never below 0;
                                // collecting stores the returned id and adds one.
                                post.setIsCollection(collected ? 0 : 1);
                                post.setCollectionId(collected ? null : collectionId);
                                post.setLoveNumber(Math.max(0, post.getLoveNumber() + (collected ? -1 : 1)));
                                ToastUtils.showToast(host.getActivity(), collected ? R.string.cancel_collect_succeed : R.string.collect_succeed);
                                changed.run();
                            }

                            @Override
                            protected void onDataNull() {
                                // An answer without data still counts as success; the stored
                                // collection id is then null.
                                onSuccess(null);
                            }
                        });
            }
        });
        adapter.setBrandClickListener(new MyAction.Two<MiYuanCircleInfo, Integer>() {
            @Override
            public void onResult(MiYuanCircleInfo row, Integer index) {
                // index picks the author within the post's authors row.
                final MiYuanCircleInfo author = row.getCircleBrands().get(index);
                // Same rule as for posts: flag 1 or a follow id means followed. Unfollowing sends
                // that id, and following sends the author id.
                final boolean followed = 1 == author.getIsCollection() || !TextUtils.isEmpty(author.getCollectionId());
                RequestCircleAuthorBean body = new RequestCircleAuthorBean();
                body.setAuthorId(author.getId());
                body.setId(author.getCollectionId());
                (followed ? service.delAuthorCollection(body) : service.addAuthorCollection(body))
                        .compose(ResponseFunctions.<BaseResponse<String>>applySchedulers())
                        .compose(host.<BaseResponse<String>>bindToLifecycle())
                        .subscribe(new DataObserver<String>() {
                            @Override
                            protected void onSuccess(String followId) {
                                // The author's flag and follow id flip in place, and the row
                                // redraws through changed.
                                author.setIsCollection(followed ? 0 : 1);
                                author.setCollectionId(followed ? null : followId);
                                ToastUtils.showToast(host.getActivity(), followed ? host.getString(R.string.circle_removeCollect_success) : "关注成功");
                                changed.run();
                            }

                            @Override
                            protected void onDataNull() {
                                onSuccess(null);
                            }
                        });
            }
        });
        adapter.setActionListener(new MyAction.Two<MiYuanCircleInfo, Integer>() {
            @Override
            public void onResult(MiYuanCircleInfo post, Integer action) {
                // Action codes: 1 copies the goods commands, 2 and 4 share, and any other code
                // does nothing. The host's activity is cast to BaseActivity, so the host must live
                // in one.
                BaseActivity activity = (BaseActivity) host.getActivity();
                if (action == 1) {
                    copyGoodsCommands(activity, adapter.getShareGoods(post, true));
                } else if (action == 2 || action == 4) {
                    // The shared pictures are the adapter's compressed ones, falling back to the
                    // post's own pictures when there are none.
                    List<String> pictures = adapter.getCompressedPictures(post);
                    if (pictures.isEmpty() && post.getPicture() != null) {
                        pictures = post.getPicture();
                    }
                    if (action == 2) {
                        OneClickShareManager.getInstance().publishIntelligent(activity, post.getId(), post.getContent(), pictures);
                    } else {
                        OneClickShareManager.getInstance().publishIntelligentGroup(activity, post.getId(), post.getContent(), pictures);
                    }
                }
            }
        });
    }

    /** Copies the commands of the goods, after the user picked among them when there are several. */
    private static void copyGoodsCommands(final BaseActivity activity, List<ShopGoodInfo> goods) {
        // A single goods item is copied straight away; any other count, zero included, opens the
        // choosing dialog.
        if (goods.size() == 1) {
            copyCommands(activity, goods);
            return;
        }
        CicleCopyGoodsDialog dialog = new CicleCopyGoodsDialog(activity, goods);
        dialog.setOnSureListener(new CicleCopyGoodsDialog.OnSureListener() {
            @Override
            public void onSure(List<ShopGoodInfo> chosen, boolean isTaokouling) {
                // Only the goods the user chose are copied.
                copyCommands(activity, chosen);
            }
        });
        dialog.show();
    }

    private static void copyCommands(final BaseActivity activity, List<ShopGoodInfo> goods) {
        // concatMap asks for the commands one goods item at a time in list order, and toList waits
        // for all the answers, so the copied text keeps the goods order.
        Observable.fromIterable(goods)
                .concatMap(new Function<ShopGoodInfo, Observable<BaseResponse<TKLBean>>>() {
                    @Override
                    public Observable<BaseResponse<TKLBean>> apply(ShopGoodInfo item) {
                        return GoodsUtil.requestTkl(activity, item);
                    }
                })
                .toList()
                .subscribe(new Consumer<List<BaseResponse<TKLBean>>>() {
                    @Override
                    public void accept(List<BaseResponse<TKLBean>> answers) {
                        List<String> commands = new ArrayList<>();
                        // Answers without a command are skipped, and the rest are joined one per
                        // line, so three commands become three lines.
                        for (BaseResponse<TKLBean> answer : answers) {
                            if (answer.getData() != null && !TextUtils.isEmpty(answer.getData().getTkl())) {
                                commands.add(answer.getData().getTkl());
                            }
                        }
                        if (commands.isEmpty()) {
                            ToastUtils.showToast(activity, "复制失败");
                            return;
                        }
                        ClickUtils.copyText(activity, TextUtils.join("\n", commands));
                        ToastUtils.showToast(activity, "淘口令复制成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // Any failed request fails the whole copy, so nothing is copied even if
                        // other goods had answers.
                        ToastUtils.showToast(activity, "复制失败");
                    }
                });
    }

    private void notifyList() {
        // When the list view wraps the adapter, the wrapper is notified; otherwise the adapter
        // itself is.
        if (listView.getlRecyclerViewAdapter() != null) {
            listView.getlRecyclerViewAdapter().notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
