/*
 * onResume sends the page start event, shows the golden-egg entrance and asks for fresh egg state;
 * onPause sends the matching page end event, and onDestroy removes the entrance and the live
 * dialog, then unbinds the views. The live-room and clipboard flows each send one request bound to
 * the activity until DESTROY and choose a dialog from the answer. Every path of the clipboard flow
 * ends in showHomeRedPackageDialog, directly or when its dialog is dismissed, so subclasses can
 * chain the next popup there.
 */
package com.jf.my.Module.common.Activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.jf.my.App;
import com.jf.my.Module.common.Dialog.BaseDialog;
import com.jf.my.Module.common.Dialog.LiveDialog;
import com.jf.my.Module.common.Dialog.MklDialog;
import com.jf.my.R;
import com.jf.my.goods.shopping.ui.GoodsSearchResultActivity;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.SuperSearchBean;
import com.jf.my.pojo.TbLiveInfo;
import com.jf.my.pojo.requestbodybean.RequestAnalysisTKL;
import com.jf.my.pojo.requestbodybean.RequestTbLiveBean;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.EggsManager;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.UrlParamUtil;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.view.MagicLinkDialog;
import com.jf.my.view.SearchArticleDialog;
import com.jf.my.view.SearchGoodsDialog;
import com.jf.my.view.SuperGoodDialog;
import com.jf.my.view.eggs.ActivityEnterView;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Base of the app's activities. Besides the lifecycle binding of RxAppCompatActivity it
 * registers the activity in ActivityStack, binds @BindView fields on setContentView, sets up the
 * immersion bar when isImmersionBarEnabled(), reports page start and end for
 * getSendBigDataPageId(), shows the golden-egg entrance (EggsManager), opens a Taobao live room
 * from a deep link and runs the clipboard "smart search" popups.
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * Preference that holds the last clipboard text the user turned down, so it is not offered
     * again; the search popups write it on close.
     */
    private static final String KEY_SEARCH_TEXT = "miyuan_Search_Text";

    /**
     * Created in onCreate when isImmersionBarEnabled(); subclasses add their own settings to it.
     */
    protected ImmersionBar immersionBar;

    /**
     * True once onResume has completed at least once.
     */
    protected boolean hasResumed;

    /**
     * True after onPause, until the next onResume completes.
     */
    protected boolean paused;

    /**
     * Page start and end events are sent only while this is true.
     */
    protected boolean pageTrackingEnabled = true;

    private Unbinder unbinder;

    private ActivityEnterView eggsView;

    private LiveDialog liveDialog;

    private TbLiveInfo shownLiveInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity stays in ActivityStack until onDestroy removes it.
        ActivityStack.getInstance().addActivity(this);
        // When the bar is disabled, immersionBar stays null, so subclasses must check it before
        // use.
        if (isImmersionBarEnabled()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.init();
        }
    }

    /**
     * Runs only the framework part of onCreate, for an activity that finishes at once.
     */
    protected void superOnCreate(@Nullable Bundle savedInstanceState) {
        // Skips the ActivityStack entry and the immersion bar of onCreate; onDestroy still runs
        // removeActivity for such an activity.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding needs the views in place, so it follows super.setContentView. The Unbinder is
        // kept for onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty page id sends nothing. Start here and end in onPause form one pair per visit.
        if (pageTrackingEnabled && !TextUtils.isEmpty(getSendBigDataPageId())) {
            SensorsDataUtil.BigData data = SensorsDataUtil.newBigData();
            data.setPageId(getSendBigDataPageId());
            SensorsDataUtil.getInstance().pageStart(data);
        }
        // Each return to a page asks for the egg again; EggsManager's throttle spaces the calls.
        refreshEggsInfo();
        // The flags change only after the tracking and the egg refresh have run.
        hasResumed = true;
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // paused is set before the page end event, even for untracked pages.
        paused = true;
        if (pageTrackingEnabled && !TextUtils.isEmpty(getSendBigDataPageId())) {
            SensorsDataUtil.BigData data = SensorsDataUtil.newBigData();
            data.setPageId(getSendBigDataPageId());
            SensorsDataUtil.getInstance().pageEnd(data);
        }
    }

    @Override
    protected void onDestroy() {
        // The entrance and the live dialog go before super.onDestroy so no view or dialog outlives
        // its window.
        removeEggsView();
        if (liveDialog != null && liveDialog.isShowing()) {
            liveDialog.dismiss();
        }
        liveDialog = null;
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
        // Unbinding comes last, so a subclass's onDestroy code that runs before its super call
        // still sees its bound views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A swipe anywhere on the page slides the egg entrance aside for a moment.
        if (eggsView != null) {
            // The entrance sees every touch first. The event still reaches the page, since its
            // result is not used.
            eggsView.closeByActivityDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the page while a golden egg is being opened.
        if (eggsView != null && eggsView.isOpeningJinDanBonus()) {
            return;
        }
        super.onBackPressed();
    }

    protected boolean isImmersionBarEnabled() {
        // Subclasses return true to get immersionBar created and initialised in onCreate.
        return false;
    }

    /**
     * Whether the page may be closed with a swipe gesture.
     */
    public boolean isSwipeEnabled() {
        // Returns true here, so every page allows it unless a subclass overrides this.
        return true;
    }

    /**
     * Analytics page id; an empty id means the page is not tracked.
     */
    protected String getSendBigDataPageId() {
        return "";
    }

    /**
     * Golden-egg entrance type of this page (EggsManager.ENTRANCE_TYPE_*); -1 means none.
     */
    public int getOverrideStatusBarMode() {
        return -1;
    }

    /**
     * Page id that the golden-egg entrance reports with.
     */
    protected String getEggsBigDataPageId() {
        // By default the entrance reports under the analytics page id, which may be empty.
        return getSendBigDataPageId();
    }

    /**
     * Binds a request to this activity until the given event.
     */
    public <T> LifecycleTransformer<T> dismissOtherDialogs(ActivityEvent event) {
        // Returns only bindUntilEvent(event); it dismisses nothing itself.
        return bindUntilEvent(event);
    }

    // ---- golden-egg entrance ----

    /**
     * Shows the golden-egg entrance at the bottom right when EggsManager has one for this page,
     * and removes it otherwise.
     */
    public void updateEggsView() {
        // A closing page gets no entrance, and neither does a page EggsManager rules out for the
        // current egg info.
        if (isFinishing() || !EggsManager.isEntranceShownOn(EggsManager.getInstance().getEggsInfo(), this)) {
            removeEggsView();
            return;
        }
        // One entrance view is created per activity and reused for every later update.
        if (eggsView == null) {
            eggsView = new ActivityEnterView(this);
        }
        eggsView.setBigDataPageId(getEggsBigDataPageId());
        eggsView.setEggsInfo(EggsManager.getInstance().getEggsInfo());
        // A view with no parent is not on screen yet, so the exposure is reported once each time
        // it is attached.
        if (eggsView.getParent() == null) {
            // the view registers for its events itself while it is attached to the window
            eggsView.addToDecorView((FrameLayout) getWindow().getDecorView());
            eggsView.exposureView();
        }
    }

    public void removeEggsView() {
        // The view object is kept after removal, so a later update re-attaches it and reports its
        // exposure again.
        if (eggsView != null) {
            eggsView.removeFromDecorView();
        }
    }

    /**
     * Shows the entrance for what is known now and asks EggsManager for fresh state (it throttles
     * the requests itself).
     */
    protected void refreshEggsInfo() {
        updateEggsView();
        // The known state shows first; the request runs after it.
        EggsManager.getInstance().fetchEggsInfo();
    }

    // ---- Taobao live room ----

    /**
     * Opens the live room named by the romId parameter of uri: its info is fetched and shown in a
     * LiveDialog. closeLiveDialog() runs when the dialog closes, or at once when there is nothing
     * to show.
     */
    public void openLiveRoom(String uri) {
        // The room id comes from the uri's "romId" parameter, read under that exact name. A
        // missing or empty one closes the dialog without a request.
        String roomId = UrlParamUtil.getParam(uri, "romId");
        if (TextUtils.isEmpty(roomId)) {
            closeLiveDialog();
            return;
        }
        // Bound until DESTROY, so none of these callbacks runs on a destroyed activity.
        RetrofitManager.getInstance().getCommonService()
                .getTaobaoLiveInfo(new RequestTbLiveBean().setLiveIds(roomId))
                .compose(ResponseFunctions.applySchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DataObserver<TbLiveInfo>(false) {
                    @Override
                    protected void onSuccess(TbLiveInfo data) {
                        showLiveDialog(data);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        closeLiveDialog();
                    }

                    @Override
                    protected void onDataNull() {
                        closeLiveDialog();
                    }
                });
    }

    private void showLiveDialog(final TbLiveInfo liveInfo) {
        // A finishing activity shows no dialog and leaves the live dialog as it was.
        if (isFinishing()) {
            return;
        }
        // The click handler reads this field and not the dialog's first info, so a dialog updated
        // in place opens the latest room.
        shownLiveInfo = liveInfo;
        // A dialog already on screen is updated and no second one is stacked on it.
        if (liveDialog != null && liveDialog.isShowing()) {
            liveDialog.setLiveInfo(liveInfo);
            return;
        }
        liveDialog = new LiveDialog(this, liveInfo);
        liveDialog.setClickListener(new LiveDialog.DialogClickListener() {
            @Override
            public void onConfirmClick(View v) {
                TaobaoUtil.openTaobaoLiveRoom(BaseActivity.this, shownLiveInfo.getTaobaoUrl(), shownLiveInfo.getLiveIds());
                closeLiveDialog();
            }

            @Override
            public void onCancelClick(View v) {
                closeLiveDialog();
            }
        });
        liveDialog.show();
    }

    /**
     * Closes the live room dialog; also called when the live room could not be shown.
     */
    protected void closeLiveDialog() {
        // The field is always cleared, so the next live room builds a fresh dialog.
        if (liveDialog != null && liveDialog.isShowing()) {
            liveDialog.dismiss();
        }
        liveDialog = null;
    }

    // ---- clipboard smart search ----

    /**
     * Called when the clipboard check is over: no popup was needed, or the popup was closed.
     */
    protected void showHomeRedPackageDialog() {
    }

    /**
     * True when the clipboard check is on and the clipboard holds a text the user has not
     * turned down before.
     */
    public boolean shouldShowCopyDialog() {
        // App.clipboardCheckEnabled switches the check off for the whole app.
        if (!App.clipboardCheckEnabled) {
            return false;
        }
        String text = getClipboardText();
        // The stored text is compared in ClickUtils.toStoredText form. If the user turned down
        // "abc", its stored form is saved, and "abc" on the clipboard again yields false.
        return !TextUtils.isEmpty(text)
                && !TextUtils.equals(ClickUtils.toStoredText(text), (String) SharedPrefsUtils.getValue(this, KEY_SEARCH_TEXT, ""));
    }

    /**
     * Analyses the clipboard text on the server and offers what it names: a subsidised goods, a
     * goods, an article, a magic link or promotion, or else a search of the text itself.
     * showHomeRedPackageDialog() follows when the popup closes, or at once when none is due.
     */
    public void openCopyTextDialog() {
        // With no popup due, the hook runs at once, so the caller's chain goes on.
        if (!shouldShowCopyDialog()) {
            showHomeRedPackageDialog();
            return;
        }
        // The text is captured here, so the dialogs use the text that was sent even if the
        // clipboard changes meanwhile.
        final String text = getClipboardText();
        RetrofitManager.getInstance().getCommonService()
                .superSearchGoods(new RequestAnalysisTKL().setContent(text))
                .compose(ResponseFunctions.applySchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DataObserver<SuperSearchBean>(false) {
                    @Override
                    protected void onSuccess(SuperSearchBean data) {
                        showSuperSearchResult(data, text);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // A failed or empty analysis still offers a plain search of the text.
                        openSearchDialog(null, text);
                    }

                    @Override
                    protected void onDataNull() {
                        openSearchDialog(null, text);
                    }
                });
    }

    private void showSuperSearchResult(SuperSearchBean result, String text) {
        // Nothing is shown for a finishing activity, and showHomeRedPackageDialog is not called on
        // this path.
        if (isFinishing()) {
            return;
        }
        ShopGoodInfo goods = result.getItemInfo();
        if (goods != null) {
            // The first match wins: goods with a super ticket price gets the subsidy dialog, other
            // goods the guess dialog, then article, magic link and mkl in that order, and anything
            // else a plain search.
            if (!TextUtils.isEmpty(goods.getSuperTicketPrice())) {
                openSuperDialog(goods);
            } else {
                openGuessDialog(goods, text);
            }
        } else if (result.getArticleInfo() != null) {
            showClipboardDialog(new SearchArticleDialog(this, R.style.dialog, result.getArticleInfo(), text));
        } else if (result.getMagicInfo() != null) {
            showClipboardDialog(new MagicLinkDialog(this, R.style.dialog, result.getMagicInfo(), text));
        } else if (result.getMklInfo() != null) {
            showClipboardDialog(new MklDialog(this, result.getMklInfo()));
        } else {
            openSearchDialog(null, text);
        }
    }

    /**
     * Offers a subsidised goods found in the clipboard text.
     */
    protected void openSuperDialog(ShopGoodInfo shopGoodInfo) {
        showClipboardDialog(new SuperGoodDialog(this, R.style.dialog, shopGoodInfo));
    }

    /**
     * Offers a search for the goods the clipboard text k was recognised as.
     */
    protected void openGuessDialog(ShopGoodInfo shopGoodInfo, String k) {
        // openGuessDialog and openSearchDialog behave alike here; subclasses may override either
        // one alone.
        showSearchDialog(shopGoodInfo, k);
    }

    /**
     * Offers a search of the clipboard text k on the platform of choice; shopGoodInfo, when given,
     * supplies the title and the link options.
     */
    protected void openSearchDialog(ShopGoodInfo shopGoodInfo, String k) {
        showSearchDialog(shopGoodInfo, k);
    }

    private void showSearchDialog(ShopGoodInfo shopGoodInfo, String k) {
        SearchGoodsDialog dialog = new SearchGoodsDialog(this, R.style.dialog, k, k, "1", 0,
                new SearchGoodsDialog.OnCloseListener() {
                    @Override
                    public void onPlatformSelected(Dialog dialog, int type, String content) {
                        // Choosing a platform opens the search results with the chosen text and
                        // type. Cancel does nothing here, since the dismiss listener runs the
                        // hook.
                        GoodsSearchResultActivity.start(BaseActivity.this, content, type);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                });
        // The listener is set before show, so closing the dialog in any way runs
        // showHomeRedPackageDialog.
        dialog.setDismissListener(clipboardDialogClosed());
        dialog.showWithKeyword(k);
        if (shopGoodInfo != null) {
            // Needs the layout, so it follows show().
            dialog.bindGoodInfo(shopGoodInfo);
        }
    }

    private void showClipboardDialog(BaseDialog dialog) {
        // The dismiss listener is set before show, as for the search dialog.
        dialog.setDismissListener(clipboardDialogClosed());
        dialog.show();
    }

    private BaseDialog.OnDismissListener clipboardDialogClosed() {
        // Each dialog gets its own listener object, which runs the shared hook.
        return new BaseDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                showHomeRedPackageDialog();
            }
        };
    }

    /**
     * The clipboard text, trimmed; empty when the clipboard holds no text.
     */
    protected String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing service or no primary clip yields "", which shouldShowCopyDialog treats as
        // nothing to offer.
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // Only the first item is read. coerceToText turns an item that is not text into text.
        CharSequence text = clip.getItemAt(0).coerceToText(this);
        // Trimming makes whitespace-only content empty, so it never triggers a popup.
        return text == null ? "" : text.toString().trim();
    }
}
