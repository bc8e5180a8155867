package com.elsario.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.elsario.R;
import com.elsario.StandInTestCase;
import com.elsario.ui.ApiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/** The API test screen's 13 rows, each sending its /ctm/api/v1 request. */
@RunWith(RobolectricTestRunner.class)
public class ApiScreenTest extends StandInTestCase {

    /**
     * Indexed by list row; PATHS[0] is checked separately since only that row succeeds.
     */
    private static final String[] PATHS = {"getShareInfo", "getHistoryEarningsInfo",
            "getHistoryEarningsDetailInfo", "getProjectsInfo", "getProjectsDetailInfo",
            "getEarningsProjectsDetailInfo", "getProductInfo", "getProductDetailInfo", "getUserInfo",
            "getWithdrawal", "getCapitalDetails", "getAccountDetails", "getEquipmentInfo"};

    /**
     * Matches whole log lines exactly, not substrings.
     */
    private boolean logged(String line) {
        return standIn.log().contains(line);
    }

    @Test
    public void rowZeroLogsTheStudentsShareEarningsAndEachRowSendsItsRequest() {
        Activity main = loginAsStudent();
        Activity api = open(new Intent(main, ApiActivity.class));
        ListView list = api.findViewById(R.id.listView1);
        assertEquals(13, list.getAdapter().getCount());
        // Exact item texts, including the double space and trailing space in the first row's.
        assertEquals("1.2.1.1  api ", ((Map<?, ?>) list.getAdapter().getItem(0)).get("ItemText"));
        assertEquals("1.2.1.13 api", ((Map<?, ?>) list.getAdapter().getItem(12)).get("ItemText"));

        // A null view is passed; the listener is expected to act on the position alone.
        list.performItemClick(null, 0, 0);
        idleUntil(() -> !ShadowLog.getLogsForTag("main").isEmpty());
        // The first "main" tag log holds three amounts separated by single spaces.
        assertEquals("12.50 3.20 5.10", ShadowLog.getLogsForTag("main").get(0).msg);
        assertTrue(logged("POST /ctm/api/v1/getShareInfo -> 200 success"));

        for (int row = 1; row < 13; row++) {
            list.performItemClick(null, row, row);
            String line = "POST /ctm/api/v1/" + PATHS[row] + " -> 404 error";
            idleUntil(() -> logged(line));
        }
    }
}
