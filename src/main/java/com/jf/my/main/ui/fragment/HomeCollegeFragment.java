/*
 * Builds the business college home from four independent requests that loadAll starts together, on
 * first load and on every pull-to-refresh. Each presenter callback fills or hides its own block:
 * the banner, the four-column module grid, a single information line, or the article sections,
 * which are rebuilt as plain inflated rows. The blocks don't wait for each other, and only the
 * article request's finally callback stops the refresh spinner.
 */
package com.jf.my.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.circle.CollegeListActivity;
import com.jf.my.circle.contract.CommercialCollegeContract;
import com.jf.my.circle.presenter.CommercialCollegePresenter;
import com.jf.my.circle.ui.VideoPlayerActivity;
import com.jf.my.home.view.MyBannerImageAdapter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.mvp.base.frame.MvpFragment;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.CollegeHome;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.MiyuanInformation;
import com.jf.my.pojo.StudyRank;
import com.jf.my.pojo.request.RequestListBody;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.Collections;
import java.util.List;

/**
 * Business college tab (tab 2 of MainActivity): banners, the module grid (each opens its article
 * list), the information line and the article sections of the college home (a row opens its article).
 */
public class HomeCollegeFragment extends MvpFragment<CommercialCollegePresenter> implements CommercialCollegeContract.View {

    /** Sections asked for in one request. */
    private static final int SECTION_ROWS = 10;

    private SwipeRefreshLayout refreshLayout;
    private Banner banner;
    private RecyclerView moduleList;
    private TextView infoView;
    private LinearLayout sectionLayout;
    private TextView emptyView;
    /**
     * Module grid adapter, also used by the click handler to read the tapped module.
     */
    private BaseQuickAdapter<StudyRank, BaseViewHolder> moduleAdapter;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_home_college;
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    protected void initView(View view) {
        // The spacer is sized to the real status bar height, so the page content starts below the
        // status bar.
        View statusBar = view.findViewById(R.id.view_college_status_bar);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = ImmersionBar.getStatusBarHeight(getActivity());
        statusBar.setLayoutParams(params);
        refreshLayout = view.findViewById(R.id.srl_college);
        banner = view.findViewById(R.id.banner_college);
        // Ties the banner's looping to this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this);
        moduleList = view.findViewById(R.id.rv_college_module);
        infoView = view.findViewById(R.id.tv_college_info);
        sectionLayout = view.findViewById(R.id.ll_college_sections);
        emptyView = view.findViewById(R.id.tv_college_empty);

        // Each module shows its name and icon; the icon is loaded from the module's url.
        moduleAdapter = new BaseQuickAdapter<StudyRank, BaseViewHolder>(R.layout.item_college_module) {
            @Override
            protected void convert(BaseViewHolder helper, StudyRank item) {
                helper.setText(R.id.tv_college_module_name, item.getName());
                LoadImgUtils.loadImage(mContext, helper.getView(R.id.iv_college_module_icon), item.getIcon());
            }
        };
        moduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // The module's name and id reach CollegeListActivity as the title and id extras.
                StudyRank module = moduleAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CollegeListActivity.class);
                Bundle extras = new Bundle();
                extras.putString("title", module.getName());
                extras.putString("id", module.getId());
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        // Four modules per row. Nested scrolling is off, so the grid moves with the page instead
        // of scrolling on its own.
        moduleList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        moduleList.setNestedScrollingEnabled(false);
        moduleList.setAdapter(moduleAdapter);
        refreshLayout.setOnRefreshListener(new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats all four requests, not only the sections.
                loadAll();
            }
        });
    }

    @Override
    protected void initData() {
        loadAll();
    }

    private void loadAll() {
        mPresenter.loadBanners(this);
        mPresenter.loadStudyRank(this);
        mPresenter.loadCarousel(this);
        // Sections are always requested from page 1 with SECTION_ROWS rows; this class never asks
        // for a later page.
        RequestListBody body = new RequestListBody();
        body.setPage(1);
        body.setRows(SECTION_ROWS);
        mPresenter.loadCollegeHomes(this, body);
    }

    /**
     * Null or empty banners hide the block. Otherwise a new adapter replaces the old one, so a
     * refresh shows the new list.
     */
    private void showBanner(List<ImageInfo> banners) {
        if (banners == null || banners.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        banner.setAdapter(new MyBannerImageAdapter<ImageInfo>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, ImageInfo data, int position, int size) {
                LoadImgUtils.loadImage(getContext(), holder.imageView, data.getPicture());
            }
        });
        banner.setOnBannerListener(new OnBannerListener<ImageInfo>() {
            @Override
            public void OnBannerClick(ImageInfo data, int position) {
                // A banner tap jumps wherever the tapped ImageInfo describes.
                ImageJumpUtils.jump(getActivity(), data);
            }
        });
    }

    @Override
    public void onBannerSuccessful(List<ImageInfo> banners) {
        showBanner(banners);
    }

    /**
     * Brand banners of any type fill the same view, so whichever banner answer arrives last is the
     * one shown.
     */
    @Override
    public void onBrandBanner(List<ImageInfo> banners, int type) {
        showBanner(banners);
    }

    @Override
    public void onBannerFailure(int type) {
        // A failed banner request hides only the banner and leaves the other blocks as they are.
        banner.setVisibility(View.GONE);
    }

    @Override
    public void onStudyRankSuccessful(List<StudyRank> studyRanks) {
        moduleList.setVisibility(View.VISIBLE);
        // Shown again on success, since an earlier empty answer may have hidden it.
        moduleAdapter.setNewData(studyRanks);
    }

    @Override
    public void onStudyRankEmpty() {
        moduleList.setVisibility(View.GONE);
    }

    @Override
    public void onCarouselSuc(List<MiyuanInformation> carousels) {
        if (carousels == null || carousels.isEmpty()) {
            infoView.setVisibility(View.GONE);
            return;
        }
        // The first piece of information shows; a tap opens its page.
        final MiyuanInformation info = carousels.get(0);
        infoView.setVisibility(View.VISIBLE);
        infoView.setText(info.getTitle());
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A piece with no url does nothing when tapped.
                if (!TextUtils.isEmpty(info.getUrl())) {
                    ShowWebActivity.openWithTitle(getActivity(), info.getUrl(), info.getTitle());
                }
            }
        });
    }

    @Override
    public void onArticleSuccessful(List<CollegeHome> collegeHomes) {
        // Clearing first keeps a refresh from adding the sections a second time.
        sectionLayout.removeAllViews();
        // A null list counts as no sections.
        for (CollegeHome section : collegeHomes == null ? Collections.<CollegeHome>emptyList() : collegeHomes) {
            TextView title = (TextView) getLayoutInflater().inflate(R.layout.item_college_section_title, sectionLayout, false);
            title.setText(section.getTitle());
            sectionLayout.addView(title);
            // A section without an article list still keeps its title row.
            if (section.getList() == null) {
                continue;
            }
            for (final Article article : section.getList()) {
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_college_article, sectionLayout, false);
                row.setText(article.getTitle());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoPlayerActivity.openArticle(getActivity(), article, 0);
                    }
                });
                sectionLayout.addView(row);
            }
        }
        // The empty view shows only when no title or row was added; a single section with no
        // articles still counts as content.
        emptyView.setVisibility(sectionLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onArticleEmpty() {
        sectionLayout.removeAllViews();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onArticleFinally() {
        // Ends the pull-to-refresh spinner once the section request has finished, whatever state
        // the other three are in.
        refreshLayout.setRefreshing(false);
    }
}
