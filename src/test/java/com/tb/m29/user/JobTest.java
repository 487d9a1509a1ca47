package com.tb.m29.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.Accounts;

import com.mivador.luch.tools.data.SharedPreferencesUtil;
import com.tb.m29.user.ui.login.LoginActivity;
import com.tbdata.net.NetUtilsLib;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * A job as its user does it: the app on Robolectric, pointed at the backend replacement, fresh
 * preferences and nobody logged in; screens opened with their callers' extras, taps and typing.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        LocalServer.start();
        // A frame comes each 16 ms of looper time, as on a device.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        SharedPreferencesUtil.preferencesUtil = null;
        SharedPreferencesUtil.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * What the test's screens still wait for arrives within the test; then its screens close, as
     * Android closes them, so that no answer or event of this test reaches a later one.
     */
    @After
    public void closeScreens() throws InterruptedException {
        settle();
        for (ActivityController<?> screen : OPENED) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // a screen the test closed itself
            }
        }
        OPENED.clear();
    }

    /** A screen the test builds itself (a host for a fragment, say), closed with the others. */
    protected static <T extends Activity> ActivityController<T> kept(ActivityController<T> screen) {
        OPENED.add(screen);
        return screen;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
        OPENED.add(screen);
        T activity = screen.setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** The main looper through the next frame. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A finger put down on view at the first height, moved through the others and lifted at the last. */
    protected static void drag(View view, int... ys) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    /** The screen activity started last, once it has started one; null if it started none. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Waits for the backend's answers to reach activity, which then starts a screen; gives that screen. */
    protected static Intent awaitStarted(Activity activity) throws InterruptedException {
        settle();
        LocalServer.waitFor(() -> started(activity) != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until no request of the app is on its way and what the answers posted has run. */
    protected static void settle() throws InterruptedException {
        LocalServer.waitFor(() -> NetUtilsLib.okHttpClient.dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the app shows the toast text. */
    protected static void awaitToast(String text) throws InterruptedException {
        LocalServer.waitFor(() -> text.equals(toast()));
    }

    /** Logs in with mobile on the login screen: the code the server sent it, the agreement, login. */
    protected static void login(String mobile) throws InterruptedException {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.ev_name, mobile);
        ShadowToast.reset();
        tap(login, R.id.tv_vercode);
        awaitToast("验证码已发送");
        type(login, R.id.ev_pwd, LocalServer.SHOP.accounts.code(mobile, "01"));
        ((CheckBox) login.findViewById(R.id.radio_zfb)).setChecked(true);
        tap(login, R.id.btn_login);
        awaitStarted(login);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The class an intent opens. */
    protected static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The backend's member of mobile. */
    protected static Accounts.Member member(String mobile) {
        return LocalServer.SHOP.accounts.byMobile(mobile);
    }

    protected static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The first view under view (itself included) that match takes, or null. */
    protected static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
