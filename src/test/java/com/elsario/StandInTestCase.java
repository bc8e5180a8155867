package com.elsario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.base.common.main.consts.Constants;
import com.base.common.main.http.Api;
import com.elsario.standin.StandIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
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
    }

    @After
    public void stopStandIn() {
        standIn.stop();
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

    /** Logs in through the app's own login screen, from the launcher on; returns MainActivity. */
    protected Activity loginAsStudent() {
        Activity splash = launch();
        advance(2500);
        Activity login = follow(splash);
        type(login, R.id.login_account, StandInSeed.ACCOUNT);
        type(login, R.id.login_pwd, StandInSeed.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        return follow(login);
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
}
