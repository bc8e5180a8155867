package com.elsario.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elsario.R;
import com.elsario.standin.State;
import com.elsario.ui.tab.Tab1Fragment;
import com.elsario.ui.user.UserEditActivity;
import com.elsario.ui.user.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The student info screen and its one-field edit screens. */
@RunWith(RobolectricTestRunner.class)
public class StudentInfoTest extends HomeTestCase {
    /**
     * ROWS and FIELDS pair by index: tapping ROWS[i] must leave only FIELDS[i] visible on the edit
     * screen.
     */
    static final int[] ROWS = {R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4};
    static final int[] FIELDS = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4};

    /**
     * Set by info() so tests can check the home tab and tab5 headers after a save.
     */
    Activity main;
    View tab5;

    /** Main screen → 我的 → the member header → 学生信息, loaded. */
    Activity info() {
        main = main();
        tab5 = tab5(main);
        tab5.findViewById(R.id.ll_member).performClick();
        Activity info = follow(main);
        assertTrue(info instanceof UserInfoActivity);
        // Returns only once tv_chineseName is non-empty, so the texts the tests compare are the
        // loaded ones, not the empty layout.
        idleUntil(() -> !text(root(info), R.id.tv_chineseName).isEmpty());
        return info;
    }

    /** Taps 保存 and waits for the save and the five reloads it sets off (API calls, not /img/student/ pictures). */
    void save(Activity edit) {
        // Settling first keeps requests still pending from earlier loading out of the lines
        // counted after from.
        settle();
        // The log size before the tap marks where this save's lines begin.
        int from = standIn.log().size();
        edit.findViewById(R.id.btn_done).performClick();
        // Counts only lines after from that contain " /student/" with its leading space: one save
        // plus five reloads gives 6. Picture requests read " /img/student/", so they never match.
        idleUntil(() -> standIn.log().stream().skip(from).filter(l -> l.contains(" /student/")).count() == 6);
        settle();
        // The edit screen finishing is what shows the save was accepted; a refused save keeps it
        // open.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void theChineseNameIsChangedAndShownEverywhere() {
        Activity info = info();
        // texts joins every text on screen with a newline each, in layout order, so this pins both
        // labels and values.
        assertEquals("返回\n学生信息\n中文名\n王小明\n英文名\nTom\n性别\n男\n生日\n2015-6-1\n", texts(root(info)));
        info.findViewById(R.id.rl_1).performClick();
        Activity edit = follow(info);
        assertEquals("返回\n学生信息\n中文名\n王小明\n保存\n", texts(root(edit)));
        type(edit, R.id.tv_chineseName, "李小红");
        save(edit);
        assertEquals("修改成功", latestToast());
        // Both child.chineseName and the user's own name must change, since the header rows show
        // the user's name.
        State.User u = standIn.state.user(StandInSeed.ACCOUNT);
        assertEquals("李小红", u.child.chineseName);
        assertEquals("李小红", u.name);
        // The new name must reach three places: the info screen, the first tab's fragment and the
        // fifth tab's header.
        idleUntil(() -> "李小红".equals(text(root(info), R.id.tv_chineseName))
                && "李小红".equals(text(Tab1Fragment.mFragment.getView(), R.id.tv_name))
                && "李小红".equals(text(tab5, R.id.tv_name)));
    }

    @Test
    public void eachRowEditsOnlyItsField() {
        Activity info = info();
        for (int row = 0; row < 4; row++) {
            info.findViewById(ROWS[row]).performClick();
            Activity edit = follow(info);
            assertTrue(edit instanceof UserEditActivity);
            for (int f = 0; f < 4; f++) {
                // For each of the four fields, visibility must be true exactly when f equals the
                // tapped row.
                assertEquals(f == row, edit.findViewById(FIELDS[f]).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void theSexDialogRefusesOkUntilAChoiceIsMadeInEachDialog() {
        Activity info = info();
        info.findViewById(R.id.rl_3).performClick();
        Activity edit = follow(info);
        edit.findViewById(R.id.tv_sex).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // OK with nothing chosen keeps the dialog open, toasts 请选择 and leaves the shown sex at 男.
        choice.findViewById(R.id.dialogsure_btn).performClick();
        assertTrue(choice.isShowing());
        assertEquals("请选择", latestToast());
        assertEquals("男", text(root(edit), R.id.tv_sex));
        ListView list = choice.findViewById(R.id.lv_choice);
        // Advancing lets the list lay out its rows before texts and getChildAt read them.
        advance(100);
        assertEquals("男\n女\n", texts(list));
        // Position 1 is 女, the second of the two rows checked just above.
        list.performItemClick(list.getChildAt(1), 1, 1);
        choice.findViewById(R.id.dialogsure_btn).performClick();
        assertFalse(choice.isShowing());
        assertEquals("女", text(root(edit), R.id.tv_sex));
        // Opened again, the earlier dialog's pick doesn't count: OK waits for a new one.
        edit.findViewById(R.id.tv_sex).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.dialogsure_btn).performClick();
        assertTrue(again.isShowing());
        again.findViewById(R.id.dialogcancle_btn).performClick();
        assertEquals("女", text(root(edit), R.id.tv_sex));
        save(edit);
        // After picking 女 and saving, the stored sex flag is true.
        assertTrue(standIn.state.user(StandInSeed.ACCOUNT).child.sex);
        TextView home = Tab1Fragment.mFragment.getView().findViewById(R.id.tv_name);
        // Index 2 of getCompoundDrawables is the end (right) drawable; the home name must carry
        // the female icon.
        idleUntil(() -> "女".equals(text(root(info), R.id.tv_sex))
                && shadowOf(home.getCompoundDrawables()[2]).getCreatedFromResId() == R.drawable.icon_sex_female);
    }

    @Test
    public void theEditScreenRestoredInANewProcessWithoutItsRecordCloses() {
        // Nulling the static record imitates a restored process; setup must then finish the screen
        // at once.
        UserEditActivity.userData = null; // the static a killed process loses
        assertTrue(Robolectric.buildActivity(UserEditActivity.class).setup().get().isFinishing());
    }

    @Test
    public void theBirthdayIsPickedFromTheStoredDateAndSaved() {
        Activity info = info();
        info.findViewById(R.id.rl_4).performClick();
        Activity edit = follow(info);
        edit.findViewById(R.id.tv_childrenBirthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2015, picker.getDatePicker().getYear());
        // DatePicker months count from 0, so 5 is June, matching the stored 2015-6-1.
        assertEquals(5, picker.getDatePicker().getMonth());
        assertEquals(1, picker.getDatePicker().getDayOfMonth());
        // Month 2 is March, so the screen shows 2014-3-5: month plus one, without zero padding.
        picker.getDatePicker().updateDate(2014, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2014-3-5", text(root(edit), R.id.tv_childrenBirthday));
        save(edit);
        assertEquals("2014-3-5", standIn.state.user(StandInSeed.ACCOUNT).child.childrenBirthday);
        idleUntil(() -> "2014-3-5".equals(text(root(info), R.id.tv_childrenBirthday)));
    }

    @Test
    public void aRefusedOrFailedSaveKeepsTheEditOpenWithAMessage() {
        Activity info = info();
        info.findViewById(R.id.rl_1).performClick();
        Activity edit = follow(info);
        type(edit, R.id.tv_chineseName, "李小红");
        State.Child child = standIn.state.user(StandInSeed.ACCOUNT).child;
        // Changing the stored child's id means the save's id no longer matches it; the test
        // expects the refusal toast and an unchanged name.
        child.id = "ch-other";
        edit.findViewById(R.id.btn_done).performClick();
        idleUntil(() -> "孩子信息不存在".equals(latestToast()));
        assertFalse(edit.isFinishing());
        assertEquals("王小明", child.chineseName);

        // With the network cut, the expected toast is the app's connet_net string, and the edit
        // screen stays open.
        withoutNetwork(() -> edit.findViewById(R.id.btn_done).performClick());
        String net = RuntimeEnvironment.getApplication().getString(R.string.connet_net);
        idleUntil(() -> net.equals(latestToast()));
        assertFalse(edit.isFinishing());
    }
}
