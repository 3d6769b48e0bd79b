/*
 * Lets the user post one goods item to the circle with a category, text and pictures. onCreate
 * reads the item and an optional draft from the intent, prefills from the draft or else from the
 * item, and wires up the picture grid and the buttons. loadCategories then builds a row of
 * category tags. submit checks the fields and sends the post, and on success removes the cached
 * draft and closes. Leaving with changes asks about a draft: yes caches the current state, no
 * removes the cached one, and both close the page. mPictures is the one list used by the grid, the
 * delete listener, submit and the draft.
 */
package com.jf.my.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jf.my.App;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Dialog.ReleaseGoodsDialog;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.circle.adapter.PicGridAdapter;
import com.jf.my.fragment.base.BaseFeedBackFragment;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.CategoryListDtos;
import com.jf.my.pojo.ReleaseManage;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.request.RequestReleaseCategory;
import com.jf.my.pojo.request.RequestReleaseGoods;
import com.jf.my.user.UserSession;
import com.jf.my.utils.ToastUtils;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * Release of a goods item as the user's own circle post: a category, the text and the goods'
 * pictures. Leaving with unsent changes offers to keep them as a draft, which is cached per item
 * and per user (key "miyuan_RELEASE_GOODS" + item source id + invite code) and given back to start.
 */
public class ReleaseGoodsActivity extends BaseActivity {

    private static final String KEY_GOODS = "goods";
    private static final String KEY_DRAFT = "draft";
    /**
     * Prefix of the draft cache key. draftKey appends the item source id and the user's invite
     * code.
     */
    private static final String DRAFT_KEY = "miyuan_RELEASE_GOODS";

    private ShopGoodInfo mGoods;
    private EditText mContent;
    private LinearLayout mCategoryLayout;
    private PicGridAdapter mPicAdapter;
    /**
     * The pictures being edited. The delete listener removes from it, while submit and the saved
     * draft take copies.
     */
    private final List<String> mPictures = new ArrayList<>();
    private final List<CategoryListDtos> mCategories = new ArrayList<>();
    /**
     * 0 means no category is chosen, and submit refuses to send while it is 0.
     */
    private int mCategoryId;
    /**
     * The draft the page opened with, or null. changed() compares the current state against it.
     */
    private ReleaseManage mDraft;

    /**
     * Only the first item of goods is posted, and a null or empty list opens nothing.
     */
    public static void start(Context context, List<ShopGoodInfo> goods, ReleaseManage draft, int type, int from) {
        if (goods == null || goods.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ReleaseGoodsActivity.class);
        intent.putExtra(KEY_GOODS, goods.get(0));
        intent.putExtra(KEY_DRAFT, draft);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_goods);
        mGoods = (ShopGoodInfo) getIntent().getSerializableExtra(KEY_GOODS);
        // Without an item there is nothing to post, so the page closes before any view is set up.
        if (mGoods == null) {
            finish();
            return;
        }
        mDraft = (ReleaseManage) getIntent().getSerializableExtra(KEY_DRAFT);
        mContent = findViewById(R.id.et_release_content);
        mCategoryLayout = findViewById(R.id.ll_release_category);
        // A draft restores its text, category and pictures as saved. Otherwise the item's title is
        // the starting text and its banner images are the pictures, with its main picture used
        // when it has no banner.
        if (mDraft != null) {
            mContent.setText(mDraft.getContent());
            mCategoryId = mDraft.getCategoryId();
            if (mDraft.getPictures() != null) {
                mPictures.addAll(mDraft.getPictures());
            }
        } else {
            mContent.setText(mGoods.getTitle());
            if (mGoods.getItemBanner() != null) {
                mPictures.addAll(mGoods.getItemBanner());
            }
            // Example: an item with no banner and one main picture starts with that single
            // picture.
            if (mPictures.isEmpty() && !TextUtils.isEmpty(mGoods.getPicture())) {
                mPictures.add(mGoods.getPicture());
            }
        }
        mPicAdapter = new PicGridAdapter(this, mPictures, 1);
        mPicAdapter.setDeleteListener(new BaseFeedBackFragment.OnItemDeleteImgClickListener() {
            @Override
            public void onItemDeleteImgClick(int position) {
                // position indexes mPictures directly, so grid positions must follow the list's
                // order.
                mPictures.remove(position);
                mPicAdapter.notifyDataSetChanged();
            }
        });
        ((GridView) findViewById(R.id.gv_release_pictures)).setAdapter(mPicAdapter);
        findViewById(R.id.tv_release_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back goes through onBackPressed, so it gets the same save-draft
                // prompt as the system back key.
                onBackPressed();
            }
        });
        findViewById(R.id.tv_release_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Tags appear only after the categories arrive. Until then no category can be picked, and
        // submit stops at the category check.
        loadCategories();
    }

    private void loadCategories() {
        RetrofitManager.getInstance().getCommonService().getShareRangCategory(new RequestReleaseCategory())
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver<List<CategoryListDtos>>() {
                    @Override
                    protected void onSuccess(List<CategoryListDtos> categories) {
                        // Clearing first keeps tags from being duplicated if the list is loaded
                        // again.
                        mCategories.clear();
                        mCategories.addAll(categories);
                        showCategories();
                    }
                });
    }

    /**
     * Rebuilds every tag from scratch. Selection is shown only by color, so each click stores the
     * new id and redraws the whole row.
     */
    private void showCategories() {
        mCategoryLayout.removeAllViews();
        for (final CategoryListDtos category : mCategories) {
            TextView tag = new TextView(this);
            tag.setText(category.getName());
            tag.setTextSize(14);
            int padding = getResources().getDimensionPixelSize(R.dimen.dp_9);
            // Horizontal padding is twice the vertical padding, and the same dimension is used as
            // the gap after each tag.
            tag.setPadding(padding * 2, padding, padding * 2, padding);
            // A draft's saved category already sits in mCategoryId, so it shows as selected as
            // soon as the tags load.
            boolean selected = category.getId() == mCategoryId;
            tag.setBackgroundColor(ContextCompat.getColor(this, selected ? R.color.color_FF4317 : R.color.color_F6F6F6));
            tag.setTextColor(ContextCompat.getColor(this, selected ? R.color.white : R.color.color_333333));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = padding;
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCategoryId = category.getId();
                    showCategories();
                }
            });
            mCategoryLayout.addView(tag, params);
        }
    }

    private void submit() {
        // Checks run in the order category, text, pictures. The first failure shows a toast and
        // nothing is sent.
        String content = mContent.getText().toString().trim();
        if (mCategoryId == 0) {
            ToastUtils.showToast(this, "请选择分类");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "请填写推荐理由");
            return;
        }
        if (mPictures.isEmpty()) {
            ToastUtils.showToast(this, "请至少保留一张图片");
            return;
        }
        RequestReleaseGoods request = new RequestReleaseGoods();
        request.setItemId(mGoods.getItemSourceId());
        request.setItemSource(mGoods.getItemSource());
        request.setContent(content);
        request.setCategoryId(mCategoryId);
        // A copy is sent, so later edits to mPictures do not alter the request.
        request.setPictures(new ArrayList<>(mPictures));
        LoadingHelper.showLoading(this);
        RetrofitManager.getInstance().getCommonService().saveReleaseApplication(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // The loading dialog shown before the call is dismissed here, whatever the
                        // outcome.
                        LoadingHelper.dismissLoading();
                    }
                })
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        released();
                    }

                    // A reply without data still counts as released.
                    @Override
                    protected void onDataNull() {
                        released();
                    }
                });
    }

    private void released() {
        // The cached draft for this item and user is dropped once the post is sent.
        App.getCache().remove(draftKey());
        ToastUtils.showToast(this, "发布成功，审核通过后将展示在发圈");
        finish();
    }

    private String draftKey() {
        // Example: item source id 123 and invite code AB give "miyuan_RELEASE_GOODS123AB". The
        // same item under another user gets a separate draft.
        return DRAFT_KEY + mGoods.getItemSourceId() + UserSession.getCurrentUser().getInviteCode();
    }

    @Override
    public void onBackPressed() {
        // mContent is null when onCreate closed early for a missing item. In that case, and when
        // nothing changed, the page closes with no prompt.
        if (mContent == null || !changed()) {
            super.onBackPressed();
            return;
        }
        ReleaseGoodsDialog dialog = new ReleaseGoodsDialog(this, R.style.dialog, "保存草稿", "是否保存本次编辑的内容？", ReleaseGoodsDialog.STYLE_DEFAULT);
        dialog.setOnOkListener(new ReleaseGoodsDialog.OnOkListener() {
            @Override
            public void onOk(View v) {
                // The draft takes a copy of the pictures and the untrimmed text, so it reopens
                // exactly as it was left.
                ReleaseManage draft = new ReleaseManage();
                draft.setItemSourceId(mGoods.getItemSourceId());
                draft.setContent(mContent.getText().toString());
                draft.setCategoryId(mCategoryId);
                draft.setPictures(new ArrayList<>(mPictures));
                App.getCache().put(draftKey(), draft);
                finish();
            }
        });
        dialog.setOnCancelListener(new ReleaseGoodsDialog.OnCancelListner() {
            @Override
            public void onCancel(View v) {
                // Declining removes any draft cached earlier for this item, not just the current
                // edits.
                App.getCache().remove(draftKey());
                finish();
            }
        });
        dialog.show();
    }

    /** Whether the text, category or pictures differ from what the page opened with. */
    private boolean changed() {
        // With a draft, any difference in text, category or pictures counts as a change, and a
        // null draft picture list compares as empty. Without a draft, the text must match the
        // item's title (null read as ""), no category may be chosen, and the pictures count only
        // when the item had banner images.
        String content = mContent.getText().toString();
        if (mDraft != null) {
            return !content.equals(mDraft.getContent()) || mCategoryId != mDraft.getCategoryId()
                    || !mPictures.equals(mDraft.getPictures() == null ? new ArrayList<String>() : mDraft.getPictures());
        }
        // Example: an item without a banner started from its main picture. Deleting that picture
        // alone is not a change here, because initial is empty.
        List<String> initial = mGoods.getItemBanner() != null && !mGoods.getItemBanner().isEmpty()
                ? mGoods.getItemBanner() : new ArrayList<String>();
        return !content.equals(mGoods.getTitle() == null ? "" : mGoods.getTitle()) || mCategoryId != 0
                || (!initial.isEmpty() && !mPictures.equals(initial));
    }
}
