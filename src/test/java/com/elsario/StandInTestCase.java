package com.elsario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.base.common.main.consts.Constants;
import com.base.common.main.http.Api;
import com.base.common.main.service.ObserverService;
import com.elsario.standin.StandIn;
import com.elsario.ui.tab.Tab1Fragment;
import com.elsario.ui.tab.Tab2Fragment;
import com.elsario.ui.tab.Tab3Fragment;
import com.elsario.ui.tab.Tab4Fragment;
import com.elsario.ui.tab.Tab5Fragment;
import com.elsario.ui.tab2.Tab2Detail1Fragment;
import com.elsario.ui.tab2.Tab2Detail2Fragment;
import com.elsario.ui.tab3.Tab3Detail1Fragment;
import com.elsario.ui.tab3.Tab3Detail2Fragment;
import com.elsario.ui.tab3.Tab3Detail3Fragment;
import com.elsario.ui.tab4.Tab4Detail1Fragment;
import com.elsario.ui.tab4.Tab4Detail2Fragment;
import com.elsario.ui.tab4.Tab4Detail3Fragment;
import com.framework.core.http.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Base of the Robolectric tests: a fresh backend stand-in for each test, Api.HOST pointed at it, and
 * a way to wait for Volley's replies on the PAUSED main looper.
 */
public abstract class StandInTestCase {
    /** The student the stand-in's seed holds. */
    public interface StandInSeed {
        String ACCOUNT = "13800000000";
        String PASSWORD = "abc123";
    }

    protected StandIn standIn;

    @Before
    public void startStandIn() {
        standIn = StandIn.start();
        Api.HOST = standIn.url();
        Constants.token = null;
        // The tab fragments are static singletons and the observers a static map; an earlier test's
        // MainActivity would still hold them, so each test starts them afresh.
        ObserverService.getInstance().map.clear();
        Tab1Fragment.mFragment = null;
        Tab2Fragment.mFragment = null;
        Tab3Fragment.mFragment = null;
        Tab4Fragment.mFragment = null;
        Tab5Fragment.mFragment = null;
        Tab2Detail1Fragment.mFragment = null;
        Tab2Detail2Fragment.mFragment = null;
        Tab3Detail1Fragment.mFragment = null;
        Tab3Detail2Fragment.mFragment = null;
        Tab3Detail3Fragment.mFragment = null;
        Tab4Detail1Fragment.mFragment = null;
        Tab4Detail2Fragment.mFragment = null;
        Tab4Detail3Fragment.mFragment = null;
    }

    @After
    public void stopStandIn() {
        standIn.stop();
        // The queue's pending deliveries die with this test's looper: the next test gets a new queue.
        if (HttpManager.mHttpManager != null) {
            queue().stop();
            HttpManager.mHttpManager = null;
        }
    }

    /** Runs main-looper tasks until cond holds; Volley replies arrive from other threads. */
    public static void idleUntil(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity the manifest names, as the system would. */
    protected Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's one Volley queue. */
    private static RequestQueue queue() {
        try {
            Field queue = HttpManager.class.getDeclaredField("mQueue");
            queue.setAccessible(true);
            return (RequestQueue) queue.get(HttpManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until Volley has delivered (or dropped) every request sent so far. */
    public static void settle() {
        idleUntil(() -> {
            try {
                Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
                current.setAccessible(true);
                Set<?> set = (Set<?>) current.get(queue());
                synchronized (set) {
                    return set.isEmpty();
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Starts the app from its launcher and returns the screen it reaches after the 2 s splash. */
    protected Activity startApp() {
        Activity splash = launch();
        advance(2500);
        return follow(splash);
    }

    /** Runs a step with the backend out of reach (a closed port on this machine) and waits for its failure. */
    public static void withoutNetwork(Runnable step) {
        String host = Api.HOST;
        Api.HOST = "http://127.0.0.1:1";
        step.run();
        settle();
        Api.HOST = host;
    }

    /** Lets the main looper's clock run on, e.g. past the splash delay. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until {@code from} starts an activity, then opens it from the intent the app sent. */
    public static Activity follow(Activity from) {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    /** Opens the activity an intent names (explicit intents only). */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the app's own login screen (remember ticked), from the launcher on; returns MainActivity. */
    protected Activity loginAsStudent() {
        Activity login = startApp();
        login.findViewById(R.id.remember_pwd_tx).performClick();
        type(login, R.id.login_account, StandInSeed.ACCOUNT);
        type(login, R.id.login_pwd, StandInSeed.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        return follow(login);
    }

    /** A finger dragged dy px over a refresh layout: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    public static void drag(View refresh, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Texts of all visible TextViews below v, one per line. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The last SMS code the stand-in wrote to its log for this mobile. */
    protected String smsCodeFromLog(String mobile) {
        String code = null;
        for (String line : standIn.log()) {
            if (line.startsWith("SMS code for " + mobile + ": ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** Whether the stand-in has answered a GET for the picture at this address it handed out. */
    protected boolean served(String url) {
        return standIn.log().contains("GET " + url.substring(standIn.url().length()) + " -> 200 png");
    }
}
