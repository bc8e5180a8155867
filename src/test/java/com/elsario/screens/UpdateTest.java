package com.elsario.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;

import com.base.common.main.service.InstallFinish;
import com.base.common.main.service.SystemModel;
import com.elsario.R;
import com.elsario.StandInTestCase;
import com.elsario.ui.BaseMainUpdateVersionV2Activity;
import com.elsario.ui.MainActivity;
import com.elsario.ui.dialog.LoadingDialog;
import com.elsario.ui.dialog.UpdateDialog;
import com.elsario.ui.login.SwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A newer server version → UpdateDialog → download with progress → installer; update done → restart. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends StandInTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);

    /** Logs in against a server that offers version 1801204 and returns the update dialog shown. */
    private Dialog updateOffered() {
        standIn.state.version = 1801204;
        loginAsStudent();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("发现新版本", text(offer.getWindow().getDecorView(), R.id.ver_num));
        return offer;
    }

    /** Confirms the update; returns the download's id after checking its request and progress dialog. */
    private long confirm(Dialog offer) {
        offer.findViewById(R.id.sure_btn).performClick();
        assertFalse(offer.isShowing());
        ShadowDownloadManager dm = shadowOf(downloads);
        assertEquals(1, dm.getRequestCount());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof LoadingDialog && progress.isShowing());
        assertEquals("正在下载...", text(progress.getWindow().getDecorView(), R.id.load_txt));
        Cursor c = downloads.query(new DownloadManager.Query());
        assertTrue(c.moveToFirst());
        long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        c.close();
        assertEquals(Uri.parse(standIn.state.apkUrl), ((ShadowDownloadManager.ShadowRequest) Shadow.extract(dm.getRequest(id))).getUri());
        return id;
    }

    private void finishDownload(long id, int status) {
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(shadowOf(downloads).getRequest(id))).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idleUntil(() -> true);
    }

    /** Back on the progress dialog stops the polling and removes the download. */
    private void backOnProgress() {
        Dialog progress = ShadowDialog.getLatestDialog();
        progress.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(progress.isShowing());
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }

    /**
     * Delivers PACKAGE_REPLACED to the receivers the manifest registers for it. Robolectric registers
     * manifest receivers with their actions only (no data scheme), so the system's intent, which carries
     * package:NAME, is handed to them directly.
     */
    private void packageReplaced(String pkg) {
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_REPLACED));
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof InstallFinish);
        receivers.get(0).onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + pkg)));
    }

    @Test
    public void newerVersionDownloadsInstallsAndRestarts() {
        long id = confirm(updateOffered());
        SystemModel.downloadManager = null; // as in a process started after the download began
        finishDownload(id, DownloadManager.STATUS_SUCCESSFUL);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file", install.getData().getScheme());
        assertTrue(install.getData().getPath().endsWith("/iSESOL_MES_Worker.apk"));
        backOnProgress();

        packageReplaced("com.elsario");
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SwitchActivity.class.getName(), restart.getComponent().getClassName());
        Activity splash = open(restart);
        assertTrue(splash instanceof SwitchActivity);
        advance(2500);
        assertTrue(follow(splash) instanceof MainActivity);
    }

    /**
     * The progress text is "已下载" + bytes2kb of the bytes so far (Robolectric's cursor answers getInt
     * with 0 for the size columns, so under it the text stays 正在下载...): rounded up to two
     * decimals, in MB above 1 MB, else in KB.
     */
    @Test
    public void progressSizesRoundUpInKbOrMb() {
        assertEquals("1.5MB", BaseMainUpdateVersionV2Activity.bytes2kb(1572864));
        assertEquals("1024.0KB", BaseMainUpdateVersionV2Activity.bytes2kb(1048576));
        assertEquals("0.01KB", BaseMainUpdateVersionV2Activity.bytes2kb(1));
    }

    @Test
    public void laterDownloadsNothing() {
        Dialog offer = updateOffered();
        offer.findViewById(R.id.cancle_btn).performClick();
        assertFalse(offer.isShowing());
        assertEquals(0, shadowOf(downloads).getRequestCount());
        assertTrue(ShadowDialog.getLatestDialog() == offer);
    }

    /** DownloadManager's shadow, keeping each cursor its query hands out. */
    @Implements(DownloadManager.class)
    public static class CursorsKept extends ShadowDownloadManager {
        static final List<Cursor> cursors = new CopyOnWriteArrayList<>();

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            Cursor c = super.query(query);
            cursors.add(c);
            return c;
        }
    }

    @Test
    @Config(shadows = CursorsKept.class)
    public void failedDownloadToastsAndInstallsNothing() {
        long id = confirm(updateOffered());
        finishDownload(id, DownloadManager.STATUS_FAILED);
        assertEquals("更新地址不正确，下载新版本失败！", latestToast());
        assertEquals(0, shadowOf(downloads).getRequestCount());
        assertNull(shadowOf(app).getNextStartedActivity());
        backOnProgress();
        // The receiver's cursor and every poll's, those after the row went too, end closed.
        idleUntil(() -> CursorsKept.cursors.stream().allMatch(Cursor::isClosed));
    }

    @Test
    public void anotherPackageReplacedRestartsNothing() {
        packageReplaced("com.other.app");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
