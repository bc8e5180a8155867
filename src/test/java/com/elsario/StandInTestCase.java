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
