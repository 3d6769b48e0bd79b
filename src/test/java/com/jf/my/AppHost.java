package com.jf.my;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jf.my.Module.common.Dialog.AgreementPermissionDialog;
import com.jf.my.utils.AppConfig;
import com.jf.my.utils.SharedPrefsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * The host's part, shared by the start command (AppLauncher) and the tests: the backend stand-in
 * on a loopback port, the app's base-URL setting pointed at it, MainActivity started as the
 * launcher starts it, and the text the screen shows.
 */
public final class AppHost {

    private AppHost() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the backend stand-in and points the app's base-URL setting (miyuan_BASE_URL) at it. */
    public static BackendServer startBackend() {
        BackendServer server = BackendServer.start(0);
        SharedPrefsUtils.saveValue(context(), "miyuan_BASE_URL", server.baseUrl());
        AppConfig.cachedBaseUrl = "";
        return server;
    }

    /** Starts the activity that the manifest names for the launcher intent. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch() throws ClassNotFoundException {
        started.clear();
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (ActivityController<Activity>) Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Runs the main looper until done or timeout: real time passes for the network, and the app's
     * clock keeps up with it however slowly the machine runs (the app's click guards count on it).
     */
    public static boolean pumpUntil(BooleanSupplier done, long timeoutMs) {
        long start = System.nanoTime();
        long end = start + timeoutMs * 1_000_000L;
        long pumped = 0;
        while (System.nanoTime() < end) {
            long step = Math.max(20, (System.nanoTime() - start) / 1_000_000L - pumped);
            advance(step);
            pumped += step;
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /** Lets clock time pass on the main looper (countdowns, delayed posts). */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next VIEW intent the app starts (a link handed to a browser or another app), waited for; null if none comes. */
    public static Intent nextViewIntent(Activity activity, long timeoutMs) {
        Intent[] opened = new Intent[1];
        pumpUntil(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                opened[0] = next;
            }
            return opened[0] != null;
        }, timeoutMs);
        return opened[0];
    }

    /** The dialog on top, if one is showing. */
    public static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible text of the activity's window and of the dialog showing over it. */
    public static List<String> screenText(Activity activity) {
        List<String> lines = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), lines);
        Dialog dialog = showingDialog();
        if (dialog != null && dialog.getWindow() != null && ownerOf(dialog) == activity) {
            collect(dialog.getWindow().getDecorView(), lines);
        }
        return lines;
    }

    private static Activity ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Taps the on-screen view showing this text (the dialog on top first); false if there is none. */
    public static boolean tap(Activity activity, String text) {
        advance(50); // lay out what was just shown
        Activity top = topActivity(activity);
        Dialog dialog = showingDialog();
        View view = dialog != null && dialog.getWindow() != null && ownerOf(dialog) == top ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = find(top.getWindow().getDecorView(), text);
        }
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        boolean clicked = view != null && view.performClick();
        advance(100); // a frame for the new layout
        return clicked;
    }

    /** From the home bar: searches the keyword; the results page. */
    public static Activity search(Activity main, String keyword) {
        tap(main, "搜索商品名或粘贴标题");
        type(main, R.id.input, keyword);
        topActivity(main).findViewById(R.id.search_btn).performClick();
        return topActivity(main);
    }

    /** From the home bar: searches the keyword and opens the goods of this title from the results. */
    public static Activity openDetail(Activity main, String keyword, String title) {
        Activity results = search(main, keyword);
        pumpUntil(() -> screenText(results).contains(title), 5_000);
        assertTrue(screen(results), tap(results, title));
        Activity detail = topActivity(main);
        pumpUntil(() -> screenText(detail).contains(title), 5_000);
        return detail;
    }

    /** Scrolls the home tab's feed until the row of the list {@code listId} that shows this title is on the screen, and taps it. */
    public static void tapHomeRow(Activity main, int listId, String title) {
        View[] row = new View[1];
        assertTrue(pumpUntil(() -> (row[0] = rowOf(main.findViewById(listId), title)) != null, 10_000));
        View home = main.findViewById(R.id.srl_home);
        assertTrue(pumpUntil(() -> {
            swipeUp(home);
            return row[0].getGlobalVisibleRect(new Rect()) && row[0].getHeight() > 0;
        }, 10_000));
        assertTrue(row[0].performClick());
        advance(100);
    }

    /** A finger drags the view's content up by a third of its height (on the view itself, not on what lies over it). */
    private static void swipeUp(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.8f, dy = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    /** The list of this type on the screen that shows rows. */
    public static <T extends RecyclerView> T shownList(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown() && ((RecyclerView) view).getChildCount() > 0) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T list = shownList(((ViewGroup) view).getChildAt(i), type);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The list row under the view that shows this title. */
    private static View rowOf(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            View item = view;
            while (item.getParent() instanceof View && !(item.getParent() instanceof RecyclerView)) {
                item = (View) item.getParent();
            }
            return item.getParent() instanceof RecyclerView ? item : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static final List<Activity> started = new ArrayList<>();

    /** The activity on top: follows the activities the app has started (Robolectric only records them). */
    public static Activity topActivity(Activity activity) {
        started.removeIf(Activity::isFinishing);
        Activity top = started.isEmpty() ? activity : started.get(started.size() - 1);
        Intent next = shadowOf(top).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                top = Robolectric.buildActivity(cls, next).setup().get();
                started.add(top);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return top;
    }

    private static View find(View view, String text) {
        if (!onScreen(view)) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean onScreen(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static void collect(View view, List<String> lines) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                lines.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }
    /** The backend stand-in's data file. */
    public static JsonObject backendData() {
        return JsonParser.parseReader(new InputStreamReader(
                AppHost.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static String screen(Activity activity) {
        return String.join("\n", screenText(activity));
    }

    /** Types the text into the view with this id on the top activity, as the keyboard would. */
    public static void type(Activity activity, int id, String text) {
        android.widget.EditText edit = topActivity(activity).findViewById(id);
        edit.requestFocus();
        edit.setText(text);
        advance(50);
    }

    /**
     * Logs in from a login prompt on the screen, as a user does: the phone login page, the SMS code
     * the backend stand-in issued, the terms dialog. Back on {@code main} when it returns.
     */
    public static void loginBySms(Activity main, BackendServer server, String prompt, String phone) {
        loginBySms(main, main, server, prompt, phone);
    }

    /** As above, from a prompt on {@code back} (an activity the app started over main), where the login returns. */
    public static void loginBySms(Activity main, Activity back, BackendServer server, String prompt, String phone) {
        if (!tap(main, prompt) || !tap(main, "本机号码一键登录")) {
            throw new AssertionError("no login page: " + screen(topActivity(main)));
        }
        type(main, R.id.et_phone, phone);
        tap(main, "获取验证码");
        pumpUntil(() -> server.issuedCode(phone) != null && topActivity(main).findViewById(R.id.et_verification_code) != null, 5_000);
        type(main, R.id.et_verification_code, server.issuedCode(phone));
        tap(main, "登录");
        tap(main, "同意并登录");
        if (!pumpUntil(() -> topActivity(main) == back && com.jf.my.utils.LoginUtils.isLogin(main), 5_000)) {
            throw new AssertionError("not logged in: " + screen(topActivity(main)));
        }
        pumpUntil(() -> false, 1_000);
    }

    /** A first start through consent to the home tab, then a login by SMS from the home tab's prompt. */
    public static Activity loggedInHome(BackendServer server, String phone) throws ClassNotFoundException {
        Activity main = agreeAndEnter().get();
        loginBySms(main, server, "登录后可享受更多专属优惠，立即登录", phone);
        return main;
    }

    /** A first start up to the agreement dialog. */
    public static Activity firstStart() throws ClassNotFoundException {
        Activity activity = launch().get();
        if (!pumpUntil(() -> showingDialog() instanceof AgreementPermissionDialog, 10_000)) {
            throw new AssertionError("no agreement dialog");
        }
        return activity;
    }

    /** A first start through consent and the welcome pages to the main tabs. */
    public static ActivityController<Activity> agreeAndEnter() throws ClassNotFoundException {
        ActivityController<Activity> controller = launch();
        pumpUntil(() -> showingDialog() instanceof AgreementPermissionDialog, 10_000);
        tap(controller.get(), "同意");
        pumpUntil(() -> false, 2_000);
        tap(controller.get(), "跳过");
        pumpUntil(() -> false, 2_000);
        return controller;
    }

    /** After a first start with consent, the app's screen is closed and launched again. */
    public static Activity laterStart() throws ClassNotFoundException {
        return laterStartOf(agreeAndEnter());
    }

    /** The app's screen is closed and launched again, as a later start. */
    public static Activity laterStartOf(ActivityController<Activity> running) throws ClassNotFoundException {
        running.pause().stop().destroy();
        Activity later = launch().get();
        pumpUntil(() -> false, 500);
        return later;
    }
}
