/*
 * Runs the full-mode jobs end to end against a stub server started fresh for each test. They cover
 * creating a test from a scanned key sheet, scanning student sheets, the completion screen's error
 * table, upload and removal, and the list of past tests. FullSupport helpers feed sheets to
 * scanner activities and seed stored results. Each step builds the next activity from the intent
 * the previous one started, and outcomes are checked in views, toasts, the preferences store and
 * direct HTTP calls to the stub. The last test makes the server refuse a stale token and then
 * stops it, to reach the callbacks' error branches.
 */
package com.example.android_tksm.full;

import static com.example.android_tksm.full.FullSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_tksm.R;
import com.example.android_tksm.TestSupport;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.bean.User;
import com.example.android_tksm.common.Constants;
import com.example.android_tksm.ui.*;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** J15, J16, J17, J20 on the stub server, and the JSON callbacks' error paths. */
@RunWith(RobolectricTestRunner.class)
public class FullJobsTest {
    static StubServer server;

    @Before
    public void start() {
        server = StubServer.start(8023);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * peek polls without taking the intent off the queue; get then removes it, so a later call
     * waits for the next started screen.
     */
    static Intent next(Activity activity) {
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void j15CreateTestFromScannedKey() throws Exception {
        login(server, "13800000001");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.home_create_test).performClick();
        TitleCardActivity scanner = Robolectric.buildActivity(TitleCardActivity.class, next(home)).setup().get();
        // The key sheet answers A, B, C and leaves the fourth blank. The stored question count of
        // 3 and the total of 3.0 show that the blank is not taken as a question.
        feed(scanner, sheet("0_0_0_0", "A", "B", "C", ""));
        Intent toAnswer = next(scanner);
        assertEquals(AnswerActivity.class.getName(), toAnswer.getComponent().getClassName());
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, toAnswer).setup().get();
        assertEquals("总分：3.0分", ((TextView) answer.findViewById(R.id.answer_test_score)).getText().toString());
        ((EditText) answer.findViewById(R.id.answer_test_name)).setText("期中");
        answer.findViewById(R.id.answer_upload).performClick();
        Intent toScan = next(answer);
        assertEquals(scanStudentAnswer.class.getName(), toScan.getComponent().getClassName());
        assertEquals("期中", toScan.getStringExtra("testName"));
        // The saved test carries the count and the name typed on the answer screen. The server
        // holds an answer under its id, so the lookup answers status "200".
        Card test = store().get(Constants.TEST_KEY, Card.class);
        assertEquals(3, test.getNumber());
        assertEquals("期中", test.getTestName());
        assertEquals("200", http("GET", "/exam/answer/" + test.getTestID(), null).get("status").getAsString());
    }

    @Test
    public void j16ScanStudentsNextSheetAndFinish() throws Exception {
        // The current test is stored as key(7), and results under a different key, 99, are seeded
        // before scanning.
        store().put(Constants.TEST_KEY, key(7));
        storeResults(key(99), student("0_0_0_5", "A", "B", "C"));
        Intent intent = new Intent().putExtra("testName", "期中").putExtra("mode", 1);
        scanStudentAnswer first = Robolectric.buildActivity(scanStudentAnswer.class, intent).setup().get();
        // Before any sheet has been scanned, viewing results is refused with a toast.
        first.findViewById(R.id.button_view_results).performClick();
        assertEquals("学生信息为空，请扫描学生题卡", ShadowToast.getTextOfLatestToast());

        // Answers A, B, D against the key A, B, C leave two right, hence "分数：2.0".
        feed(first, sheet("0_0_1_2", "A", "B", "D"));
        View result = first.findViewById(R.id.layout_scan_result);
        TestSupport.waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("分数：2.0", ((TextView) first.findViewById(R.id.text_score)).getText().toString());
        first.findViewById(R.id.button_next_sheet).performClick();
        // The looper's clock is advanced by a second so that work posted with a delay after the
        // next-sheet click runs. waitFor's idle only runs tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scanStudentAnswer second = Robolectric.buildActivity(scanStudentAnswer.class, next(first)).setup().get();
        // A blank second answer shows the error layout instead of a score.
        feed(second, sheet("0_0_1_3", "A", "", "C"));
        View errors = second.findViewById(R.id.layout_is_error);
        TestSupport.waitFor(() -> errors.getVisibility() == View.VISIBLE);
        assertEquals(2, store().get(Constants.KEY_CARD_LIST, List.class).size());

        second.findViewById(R.id.button_view_results).performClick();
        assertEquals(UIStudentAch.class.getName(), next(second).getComponent().getClassName());
        // Finish opens the completion screen with the count of scanned students and the id of the
        // stored key, here 7.
        second.findViewById(R.id.title_bar_finish).performClick();
        Intent done = next(second);
        assertEquals(UIScancompletion.class.getName(), done.getComponent().getClassName());
        assertEquals(2, done.getIntExtra("userCount", 0));
        assertEquals(7, done.getIntExtra("testID", 0));
    }

    @Test
    public void j17ErrorsUploadFinishAndRemove() throws Exception {
        int id = addTest(login(server, "13800000002"), "期中");
        // Against the key A, B, C, the sheets A, C, A and A, A, C get question 2 wrong twice,
        // question 3 once and question 1 never. That gives the order 2, 3, 1 and the rates
        // 100.00%, 50.00% and .00%; a zero rate has no leading digit.
        storeResults(key(id), student("0_0_0_1", "A", "C", "A"), student("0_0_0_2", "A", "A", "C"));
        // index 3 is the value the removal result hands back as testIndex.
        Intent intent = new Intent().putExtra("testName", "期中").putExtra("testID", id).putExtra("userCount", 2).putExtra("index", 3);
        UIScancompletion upload = Robolectric.buildActivity(UIScancompletion.class, intent).setup().get();
        ListView list = upload.findViewById(R.id.completion_err_list);
        assertEquals("第2题 第3题 第1题", column(list, R.id.item_err_data_index));
        assertEquals("2 1 0", column(list, R.id.item_err_data_count));
        assertEquals("100.00% 50.00% .00%", column(list, R.id.item_err_data_rate));
        // The positive button uploads both cards as one stuTestJson entry, shows a success toast
        // and finishes.
        upload.findViewById(R.id.completion_finish).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(upload::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String uploaded = http("GET", "/exam/scores/" + id, null).getAsJsonArray("data").get(0).getAsJsonObject().get("stuTestJson").getAsString();
        assertEquals(2, GSON.fromJson(uploaded, List.class).size());

        UIScancompletion finish = Robolectric.buildActivity(UIScancompletion.class, intent).setup().get();
        finish.findViewById(R.id.completion_finish).performClick();
        // The neutral button finishes the screen without waiting for any network answer.
        clickDialog(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(finish.isFinishing());

        UIScancompletion remove = Robolectric.buildActivity(UIScancompletion.class, intent).setup().get();
        remove.findViewById(R.id.completion_remove).performClick();
        // A confirmed removal sets result code 200 with the given index. Afterwards the server
        // answers status "400" for that test's answer.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(remove::isFinishing);
        assertEquals(200, shadowOf(remove).getResultCode());
        assertEquals(3, shadowOf(remove).getResultIntent().getIntExtra("testIndex", -1));
        assertEquals("400", http("GET", "/exam/answer/" + id, null).get("status").getAsString());
    }

    @Test
    public void j20PastTestsOpenResultsAndDropRemoved() throws Exception {
        User user = login(server, "13800000003");
        int scored = addTest(user, "期中");
        // Only the first test gets a score entry, with one student, so the counts read 1 and 0.
        addTest(user, "期末");
        http("POST", "/exam/detail/add", Map.of("testID", scored, "userCount", 1, "type", "JF",
                "stuTestJson", GSON.toJson(new Card[] {student("0_0_0_1", "A", "B", "A")})));
        UIEctTest past = Robolectric.buildActivity(UIEctTest.class).setup().get();
        ListView list = past.findViewById(R.id.test_list);
        // The list is filled when the network answer arrives, so the test waits until the adapter
        // exists and holds both tests.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("考试人数：1 考试人数：0", column(list, R.id.item_test_count));

        // Opening a test with scores passes its id and user count to the completion screen and
        // stores its one card under KEY_CARD_LIST.
        list.performItemClick(null, 0, 0);
        Intent scores = next(past);
        assertEquals(UIScancompletion.class.getName(), scores.getComponent().getClassName());
        assertEquals(scored, scores.getIntExtra("testID", 0));
        assertEquals(1, scores.getIntExtra("userCount", 0));
        assertEquals(1, store().get(Constants.KEY_CARD_LIST, List.class).size());

        // A test without scores still opens the next screen, passing the name and list index,
        // after a toast; the stored card list is left empty.
        list.performItemClick(null, 1, 1);
        Intent empty = next(past);
        assertEquals("该考试还没有学生成绩", ShadowToast.getTextOfLatestToast());
        assertEquals("期末", empty.getStringExtra("testName"));
        assertEquals(1, empty.getIntExtra("index", -1));
        assertEquals(0, store().get(Constants.KEY_CARD_LIST, List.class).size());

        // This feeds back the result the completion screen sends on removal, code 200 with
        // testIndex 1; the scored test must stay as the first row.
        shadowOf(past).receiveResult(empty, 200, new Intent().putExtra("testIndex", 1));
        assertEquals("期中", ((com.example.android_tksm.bean.Test) list.getAdapter().getItem(0)).getTestName());
    }

    @Test
    public void callbacksReportStatus400AndNetworkErrors() throws Exception {
        User user = login(server, "13800000004");
        // The stored token is overwritten, so the calls below carry a token the stub server never
        // issued.
        user.setToken("stale");
        new PrefsStore(RuntimeEnvironment.getApplication(), Constants.PREFS_USER).put(Constants.PREFS_USER, user);
        // status 400 from exam/add, exam/list, exam/remove
        Intent key = new Intent().putExtra("Card", key(-1)).putExtra("number", 3);
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, key).setup().get();
        answer.findViewById(R.id.answer_upload).performClick();
        TestSupport.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Upload is refused with a login-expired toast, and no screen is started.
        assertNull(shadowOf(answer).getNextStartedActivity());
        UIEctTest past = Robolectric.buildActivity(UIEctTest.class).setup().get();
        ListView list = past.findViewById(R.id.test_list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // A refused list still sets an adapter, with no rows.
        assertEquals(0, list.getAdapter().getCount());
        storeResults(key(7));
        Intent gone = new Intent().putExtra("testID", 7).putExtra("index", 0);
        // Test 7 was never added on this server, so removal shows a not-found toast and the screen
        // stays open.
        UIScancompletion remove = Robolectric.buildActivity(UIScancompletion.class, gone).setup().get();
        remove.findViewById(R.id.completion_remove).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> "该考试不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(remove.isFinishing());
        // no server
        server.stop();
        // With no server, the upload still finishes the screen. Only the start of the toast is
        // checked.
        UIScancompletion upload = Robolectric.buildActivity(UIScancompletion.class, gone).setup().get();
        upload.findViewById(R.id.completion_finish).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(upload::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络连接异常，请检查网络"));
    }
}
