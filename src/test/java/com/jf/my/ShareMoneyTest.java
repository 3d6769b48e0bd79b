/*
 * Drives the goods share page end to end under Robolectric, against a stub backend that each test
 * starts and then stops. The test logs in and reaches the page through openSharePage, which goes
 * through openDetail first. It then checks, in order: the two clipboard copies, the WeChat
 * hand-off before and after WeChat is registered with the package manager, the system chooser
 * behind 更多, the guard on 保存 with nothing ticked, the template edit round trip and the reward
 * rules dialog. The static helpers are package-visible so that other tests reuse the same path to
 * the page.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.Activity.EditTemplateActivity;
import com.jf.my.Activity.TBGoodsShareActivity;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.constants.StoragePaths;
import com.jf.my.view.ConsCommissionRuleDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.BackendServer;

/** Job 22: a goods detail's 分享赚钱 opens the share page: the command, the text, WeChat, 更多, the template. */
@RunWith(RobolectricTestRunner.class)
public class ShareMoneyTest {

    /**
     * Goods title that openDetail taps in the 坚果 list; the share text must start with it, and the
     * template check puts it in front of the expected text.
     */
    private static final String GOODS = "原味每日坚果混合装750g独立小包";

    private BackendServer server;

    @Before
    public void setUp() {
        // A fresh backend for each test keeps recorded requests and state from passing between
        // tests; tearDown stops it.
        server = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSharePageCopiesTheCommandAndTheTextAndHandsThePictureToWechat() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        Activity share = openSharePage(main);
        String text = ((TextView) share.findViewById(R.id.et_copy_recommend)).getText().toString();
        assertTrue(text, text.startsWith(GOODS));
        // The command is a run of digits and capital letters between ￥ signs. find() both proves
        // it is present and makes group() usable for the clipboard and template checks below.
        Matcher command = Pattern.compile("￥[0-9A-Z]+￥").matcher(text);
        assertTrue(text, command.find());

        assertTrue(AppHost.screen(share), AppHost.tap(share, "复制口令"));
        // 复制口令 copies only the matched command, ￥ signs included, while 复制文案 copies the whole
        // text.
        assertEquals(command.group(), clipboard());
        assertTrue(AppHost.tap(share, "复制文案"));
        assertEquals(text, clipboard());

        // no WeChat on this device: the app's own answer, nothing is handed on
        AppHost.advance(600);
        // Without WeChat the page only shows its install toast, so no activity may be started.
        assertTrue(AppHost.tap(share, "微信好友"));
        assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.pumpUntil(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        assertNull(shadowOf(share).getNextStartedActivity());

        installWechat();
        AppHost.advance(600);
        // The same tap, with the WeChat launcher registered, now starts WeChat's image share
        // screen with a stream extra.
        assertTrue(AppHost.tap(share, "微信好友"));
        Intent[] sent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores it in the
        // one-element array for the assertions that follow.
        assertTrue(AppHost.pumpUntil(() -> (sent[0] = shadowOf(share).getNextStartedActivity()) != null, 5_000));
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), sent[0].getComponent());
        assertNotNull(sent[0].getParcelableExtra(Intent.EXTRA_STREAM));
        // Sharing to WeChat also leaves the full text on the clipboard.
        assertEquals(text, clipboard());

        // 更多 with the poster ticked (as the page opens): the system's chooser gets the poster file
        RecyclerView pictures = share.findViewById(R.id.id_recyclerview_horizontal);
        // Two items means the poster plus the goods' single picture. Waiting for both ensures the
        // poster exists and is ticked before 更多 is tapped.
        assertTrue(AppHost.pumpUntil(() -> pictures.getAdapter().getItemCount() == 2, 10_000));
        assertTrue(AppHost.tap(share, "更多"));
        Intent[] chooser = new Intent[1];
        assertTrue(AppHost.pumpUntil(() -> (chooser[0] = shadowOf(share).getNextStartedActivity()) != null, 5_000));
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT. Its stream is the poster file,
        // recognised by the StoragePaths QR file prefix.
        Uri poster = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(poster), poster.getLastPathSegment().startsWith(StoragePaths.qrFilePrefix));
        // The loading dialog must be closed here, or the check after 保存 below could not tell
        // whether 保存 left it open.
        assertTrue(AppHost.pumpUntil(() -> !LoadingHelper.dialog.isShowing(), 5_000));

        // 保存 with every picture unticked: the page asks for one, and no loading is left over it
        for (int i = 0; i < pictures.getChildCount(); i++) {
            // Clicking rl_tick toggles the tick, so only ticked rows are clicked; clicking an
            // unticked row would tick it.
            if (((CompoundButton) pictures.getChildAt(i).findViewById(R.id.rb_tick)).isChecked()) {
                pictures.getChildAt(i).findViewById(R.id.rl_tick).performClick();
            }
        }
        AppHost.advance(600);
        assertTrue(AppHost.tap(share, "保存"));
        assertTrue(AppHost.pumpUntil(() -> "请选择你要分享的图片".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // Checked right after the toast: a loading shown by 保存 must already be hidden once the
        // empty selection is rejected.
        assertFalse(LoadingHelper.dialog.isShowing());

        // 编辑: the user's template, filled in for the goods, is the page's text after 保存
        assertTrue(AppHost.tap(share, "编辑"));
        Activity edit = AppHost.topActivity(main);
        assertTrue(edit instanceof EditTemplateActivity);
        // {标题}, {券后价} and {淘口令} are filled with the title, the after-coupon price and the command.
        // For this goods that gives the title, then 只要69.90元，复制, then the command, as expected
        // below.
        AppHost.type(main, R.id.et_template, "{标题}只要{券后价}元，复制{淘口令}");
        assertTrue(AppHost.tap(edit, "预览并保存"));
        // The preview's 保存 button may not be there at once, so the tap itself is retried until it
        // succeeds.
        assertTrue(AppHost.pumpUntil(() -> AppHost.tap(edit, "保存"), 5_000));
        // Robolectric does not hand the edit screen's result back by itself, so its result code
        // and intent are delivered to the share page by hand.
        shadowOf(share).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        String mine = GOODS + "只要69.90元，复制" + command.group();
        TextView copy = share.findViewById(R.id.et_copy_recommend);
        // Both conditions are polled together: the text must equal the filled template and the
        // loading dialog must be gone.
        assertTrue(copy.getText().toString(), AppHost.pumpUntil(() -> mine.contentEquals(copy.getText()) && !LoadingHelper.dialog.isShowing(), 5_000));

        // the reward rules are the config's text
        assertTrue(AppHost.tap(share, "奖励规则"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof ConsCommissionRuleDialog, 5_000));
        // The expected rule is read from the same data the stub backend serves, so the check
        // follows that data.
        String rule = AppHost.backendData().getAsJsonObject("config").get("WEB_SHARE_RULE").getAsString();
        assertTrue(AppHost.screen(share), AppHost.pumpUntil(() -> AppHost.screenText(share).contains(rule), 5_000));
    }

    /** From the home tab's 坚果 icon to the detail of its goods, with storage allowed. */
    static Activity openDetail(Activity main) {
        // Storage is granted up front because the share flow writes the poster to a file that the
        // chooser receives.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(AppHost.pumpUntil(() -> AppHost.tap(main, "坚果"), 5_000));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(AppHost.topActivity(main)).contains(GOODS), 5_000));
        assertTrue(AppHost.tap(main, GOODS));
        // ll_share_money exists only once the detail screen is on top, which marks the detail as
        // opened.
        assertTrue(AppHost.pumpUntil(() -> AppHost.topActivity(main).findViewById(R.id.ll_share_money) != null, 5_000));
        return AppHost.topActivity(main);
    }

    /** The detail's 分享赚钱. */
    static Activity openSharePage(Activity main) {
        openDetail(main).findViewById(R.id.ll_share_money).performClick();
        assertTrue(AppHost.pumpUntil(() -> AppHost.topActivity(main) instanceof TBGoodsShareActivity, 5_000));
        Activity share = AppHost.topActivity(main);
        // Returns only after the recommend text has loaded; callers read it straight away.
        assertTrue(AppHost.pumpUntil(() -> ((TextView) share.findViewById(R.id.et_copy_recommend)).getText().length() > 0, 5_000));
        return share;
    }

    /** WeChat on the device: its package with a launcher screen. */
    static void installWechat() throws Exception {
        // A MAIN/LAUNCHER activity under WeChat's package is what the second WeChat tap above
        // needs before it hands the picture on.
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(AppHost.context().getPackageManager()).addActivityIfNotPresent(launcher);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(AppHost.context().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) AppHost.context().getSystemService(Context.CLIPBOARD_SERVICE);
        // null when nothing has been copied yet; otherwise the text of the clip's first item.
        return clipboard.getPrimaryClip() == null ? null : clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
