/*
 * Shows a paged, sortable and filterable list of team members from the fans-list endpoint, with
 * pull-to-refresh and load-more. Every fetch goes through refreshData, which resets to page 1 when
 * starting over. getRankData then builds the request in getRankCompose from the shared mType,
 * mSortType, mSort, mFilterType and mPage fields. Results reach showTeamData, which replaces or
 * appends adapter data and advances mPage; on page 1 it also posts a FansEvent with the counts. An
 * empty or failed first page swaps the list for one of two empty-state views that are inflated on
 * first need.
 */
package com.jf.my.info.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.reflect.TypeToken;
import com.jf.my.Module.common.Fragment.LazyLoadFragment;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.adapter.MyTeamAdapter;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.FansCountBean;
import com.jf.my.pojo.FansEvent;
import com.jf.my.pojo.TeamData;
import com.jf.my.pojo.TeamInfo;
import com.jf.my.pojo.request.RequestTeanmListBean;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.ViewUtils;
import com.jf.my.view.FansTabFiltrateView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.stategy.CacheStrategy;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态排行榜
 */
public class DynamicRankFragment extends LazyLoadFragment
{

	/**
	 * Values of mType, sent as the request type. The first-page FansEvent carries mType - 1, so
	 * DIRECT_FANS becomes 0 and INDIRECT_FANS becomes 1. OPERATOR is also the starting value of
	 * mSortType.
	 */
	public static final int DIRECT_FANS = 1;
	public static final int INDIRECT_FANS = 2;
	public static final int OPERATOR = 3;


	/**
	 * Empty-state views inflated from the vs_no_fans and vs_filtrate_fans stubs. Each stays null
	 * until setDataNullView first needs it, which is why that method null-checks both.
	 */
	View dateNullView;
	View dataFiltrateNullView;
	@BindView(R.id.refreshLayout)
	SwipeRefreshLayout refreshLayout;
	@BindView(R.id.fansTabView)
	FansTabFiltrateView fansTabFiltrateView;
	@BindView(com.luck.picture.lib.R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.line)
	View line;

	private MyTeamAdapter myTeamAdapter;

	private int curPosition = 0;
	private boolean isSelect = true;
	private int mType = DIRECT_FANS;
	/**
	 * Defaults for the first request are sort type "3", sort "2" (descending) and filter "0"; the
	 * filter view's callbacks overwrite them.
	 */
	private int mSortType = OPERATOR;
	private static final int ASC = 1;//升序
	private static final int DESC = 2;//降序
	private int mSort = DESC;
	private int mFilterType = 0;
	/**
	 * Next page to request. refreshData(true) resets it to 1, and it grows only after a successful
	 * response, so a failed load-more asks for the same page again.
	 */
	private int mPage = 1;
	private boolean isInit = true;
	SkeletonScreen mSkeletonScreen;
	/**
	 * Set once the skeleton placeholder is hidden, so later requests don't hide it again.
	 */
	private boolean mSkeletonIsHide;

	public static DynamicRankFragment newInstance(int type)
	{
		DynamicRankFragment fragment = new DynamicRankFragment();
		Bundle args = new Bundle();
		args.putInt("MY_FANS_TYPE", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			// Falls back to DIRECT_FANS when the argument is absent.
			mType = getArguments().getInt("MY_FANS_TYPE", DIRECT_FANS);
		}
	}

	@Override
	public void lazyInit(View view, Bundle savedInstanceState)
	{
		LogUtil.d("test","lazyInit");
		refreshData(true);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_dynamic_rank;
	}

	@Override
	public void initViews(View view, Bundle savedInstanceState)
	{
		initView(view);
	}

	private void initView(View view)
	{
		myTeamAdapter = new MyTeamAdapter(getActivity());
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.setAdapter(myTeamAdapter);
		setupViewPager();
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				refreshData(true);
				LogUtil.d("test","onRefresh");
			}
		});
		myTeamAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
		{
			@Override
			public void onLoadMoreRequested()
			{
				refreshData(false);
			}
		},mRecyclerView);
		// The skeleton is shown after the adapter is attached. getRankData's doFinally hides it
		// once the first request ends, whether it succeeds or fails.
		mSkeletonScreen = ViewUtils.showSkeleton(mRecyclerView, myTeamAdapter, R.layout.item_skeleton_news);
	}

	/**
	 * Any sort or filter change starts again from page 1 with the new values, because
	 * refreshData(true) resets mPage before the request reads the fields.
	 */
	private void setupViewPager()
	{
		fansTabFiltrateView.setCurType(mType);
		fansTabFiltrateView.setOnSelectClickListener(new FansTabFiltrateView.OnSelectClickListener()
		{
			@Override
			public void onSortChanged(int sortType, int sort)
			{
				mSortType = sortType;
				mSort = sort;
				refreshData(true);
			}

			@Override
			public void onItemSelected(View view, int pos, String item)
			{
				mFilterType = pos;
				refreshData(true);
			}
		});
	}

	private void refreshData(boolean isInit)
	{
		// A fresh load turns off load-more so the adapter won't ask for another page while page 1
		// is loading; doFinally turns it back on.
		if (isInit)
		{
			myTeamAdapter.setEnableLoadMore(false);
			mPage = 1;
		}
		getRankData();
	}

	public void getRankData()
	{
		getRankCompose().doFinally(new Action()
		{
			@Override
			public void run() throws Exception
			{
				// Runs after both success and error. It re-enables load-more, stops the refresh
				// spinner and, the first time only, hides the skeleton.
				LoadingHelper.dismissLoading();
				myTeamAdapter.setEnableLoadMore(true);
				refreshLayout.setRefreshing(false);
				if (!mSkeletonIsHide){
					mSkeletonScreen.hide();
					mSkeletonIsHide = true;
				}
			}
		}).subscribe(new DataObserver()
		{
			@Override
			protected void onSuccess(Object data)
			{
				showTeamData((TeamData) data);
			}

			@Override
			protected void onError(String errorCode, String errorMsg)
			{
				super.onError(errorCode, errorMsg);

				// A failed first page shows the empty view, hides the list and reports a count of
				// 0. A failed later page ends load-more only when the message counts as no-data.
				if (mPage == 1)
				{
					myTeamAdapter.loadMoreEnd();
					setDataNullView(true);
					mRecyclerView.setVisibility(View.GONE);
					FansCountBean fansEvent = new FansCountBean();
					fansEvent.setFansCount(0);
					fansEvent.setType(mType - 1);
					EventBus.getDefault().post(new FansEvent(fansEvent));
				}
				else if (StringUtils2.isNoData(errorMsg))
				{
					myTeamAdapter.loadMoreEnd();
				}
			}

			protected void showTeamData(TeamData teamInfo)
			{
				List<TeamInfo> list = teamInfo.getChild();
				// On page 1, fewer than 10 items is taken as the whole list. For example, 7 rows
				// call loadMoreEnd(true), while 10 rows call loadMoreComplete and allow page 2.
				if (mPage == 1) // 初始化
				{
					FansCountBean fansEvent = new FansCountBean();
					fansEvent.setType(mType - 1);
					if (list != null && list.size() > 0)
					{
						setDataNullView(false);
						mRecyclerView.setVisibility(View.VISIBLE);
						myTeamAdapter.setNewData(list);
						if (list.size() < 10)
						{
							myTeamAdapter.loadMoreEnd(true);
						}
						else
						{
							myTeamAdapter.loadMoreComplete();
						}
						fansEvent.setFansCount(teamInfo.getFansCount());
						fansEvent.setValidCount(teamInfo.getValidCount());
					}
					else
					{
						fansEvent.setFansCount(0);
						setDataNullView(true);
						mRecyclerView.setVisibility(View.GONE);
						myTeamAdapter.loadMoreEnd(true);
					}
					// Posted for both outcomes. An empty first page sends a fans count of 0 and
					// leaves validCount unset.
					EventBus.getDefault().post(new FansEvent(fansEvent));
				}
				else
				{
					if (list != null && list.size() > 0)
					{
						myTeamAdapter.loadMoreComplete();
						myTeamAdapter.addData(list);
					}
					else
					{
						myTeamAdapter.loadMoreEnd();
					}
				}
				// Advanced after every successful response, including an empty one.
				mPage += 1;
			}
		});
	}

	private void setDataNullView(boolean isNull)
	{
		// Filter position 0 uses the invite empty view and, while empty, hides the filter tabs and
		// divider. Any other position keeps the tabs and shows the filter-specific empty view.
		// Each branch hides the other branch's view if it exists.
		if (mFilterType == 0)
		{
			if (dateNullView == null)
			{
				View inflate = ((ViewStub) mView.findViewById(R.id.vs_no_fans)).inflate();
				dateNullView = inflate;
			}
			// The invite button's listener is set again on every call, replacing the previous one;
			// tapping it opens ShareFriendsFragment.
			dateNullView.findViewById(R.id.btn_invite).setOnClickListener(new View.OnClickListener()
			{
				@Override
				@SensorsDataInstrumented
				public void onClick(View v)
				{
					FragmentLauncher.start(getActivity(),
							ShareFriendsFragment.class.getName(),
							new Bundle());
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			fansTabFiltrateView.setVisibility(isNull ? View.GONE : View.VISIBLE);
			line.setVisibility(isNull ? View.GONE : View.VISIBLE);
			dateNullView.setVisibility(isNull ? View.VISIBLE : View.GONE);
			if (dataFiltrateNullView != null)
			{
				dataFiltrateNullView.setVisibility(View.GONE);
			}
		}
		else
		{
			if (dataFiltrateNullView == null)
			{
				View inflate = ((ViewStub) mView.findViewById(R.id.vs_filtrate_fans)).inflate();
				dataFiltrateNullView = inflate;
			}
			if (dateNullView != null)
			{
				dateNullView.setVisibility(View.GONE);
			}
			dataFiltrateNullView.setVisibility(isNull ? View.VISIBLE : View.GONE);
		}
	}

	private Observable<BaseResponse<TeamData>> getRankCompose()
	{

		RequestTeanmListBean bean = new RequestTeanmListBean();
		bean.setType(mType);
		// Zero values are left out of the request. Otherwise they go as strings, e.g. sort type 3
		// becomes "3".
		if (mSortType!=0){
			bean.setSortType("" + mSortType);
		}

		if (mSort!=0){
			bean.setSort("" + mSort);
		}
		bean.setPage(mPage);
		bean.setFilterType("" + mFilterType);

		// cache key for the request
		String cachedTag =  " " + "/api/user/fansInfo/getFans?type=" + mType + "&mSortType=" + mSortType
				+ "&mFilterType=" + mFilterType;
		// The cache key covers type, sort type and filter but not sort direction or page. Page 1
		// uses CacheStrategy.onlyRemote() and later pages CacheStrategy.none(). onErrorFallback
		// receives the same key and type plus the current page. Schedulers are applied before the
		// stream is bound to the fragment lifecycle.
		return RetrofitManager.getInstance().getCommonService().getFansList(bean)
				.map(ResponseFunctions.<TeamData>toCacheResult())
				.compose(RxCache.getDefault().transformCacheResult(cachedTag,new TypeToken<TeamData>()
						{}.getType(), mPage == 1 ? CacheStrategy.onlyRemote() : CacheStrategy.none()))
				.map(ResponseFunctions.<TeamData>fromCacheResult())
				.onErrorResumeNext(ResponseFunctions.<TeamData>onErrorFallback(cachedTag,new TypeToken<TeamData>()
				{}.getType(),mPage))
				.compose(ResponseFunctions.applySchedulers())
				.compose(bindToLifecycle());
	}
}
