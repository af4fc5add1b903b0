/*
 * Robolectric tests for the scanning screens. A sheet's JSON is sent as the bytes of a camera
 * preview frame, or written to the file a photo intent asks for. The tests check that a scanned
 * key opens the key screen, and that a student sheet is graded against a stored key with full,
 * partial and subject points. They also check that a sheet with fewer answers than the key sends
 * the user back to the key screen. The scan screen handles each frame asynchronously, so every
 * check polls with waitFor until the result views appear.
 */
package com.example.android_tksm.simple.activity;

import static com.example.android_tksm.simple.activity.SimpleKeyTest.answers;
import static com.example.android_tksm.simple.activity.SimpleKeyTest.fromHome;
import static com.example.android_tksm.simple.activity.SimpleKeyTest.sheet;
import static com.example.android_tksm.simple.activity.SimpleKeyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.android_tksm.R;
import com.example.android_tksm.TestSupport;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.bean.Answer;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.common.Constants;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimpleScanTest {

	/** Feeds a sheet as a camera frame; the first time the host's surface callbacks open the camera. */
	static void feed(UISimpleScanStudentAnswer a, String sheet) throws Exception {
		// The surface callbacks open the camera only once. Later frames reuse the existing
		// controller.
		if (a.cameraController == null) {
			ShadowSurfaceView.FakeSurfaceHolder h = shadowOf((SurfaceView) a.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback cb : h.getCallbacks())
				cb.surfaceCreated(h);
			h.emitSurfaceChanged(PixelFormat.RGB_565, 720, 1280);
		}
		shadowOf(a.cameraController.getCamera()).invokePreviewCallback(sheet.getBytes("UTF-8"));
	}

	/** Key: 1 "A" 2 points, 2 "AB" 2 points (0.5 for part of it), 3 "CD" 1 point (no partial credit), 4 "D" 1 point. */
	static UISimpleScanStudentAnswer scanWithKey() {
		// The key sheet holds five values, but number is set to 4, so the fifth value A is left
		// out of the key.
		Card key = new Gson().fromJson(sheet("0", "", "A", "AB", "CD", "D", "A"), Card.class);
		List<Answer> k = answers(key);
		String[] scores = {"2", "2", "1", "1"};
		for (int i = 0; i < 4; i++)
			k.get(i).setScore(scores[i]);
		// Question 3 also gets an lScore but no sign, which is how the two partial-credit cases
		// are told apart.
		k.get(1).setSign(true);
		k.get(1).setlScore("0.5");
		k.get(2).setlScore("0.5");
		key.setNumber(4);
		// The key must be stored before the scan screen opens, because a screen opened with no key
		// toasts and finishes, as j13 shows.
		new PrefsStore(RuntimeEnvironment.getApplication(), Constants.CARD_PREFS).put(Constants.CARD_KEY, key);
		return Robolectric.buildActivity(UISimpleScanStudentAnswer.class, fromHome(R.id.studentScanLayout)).setup().get();
	}

	static void nextSheet(UISimpleScanStudentAnswer a) {
		((ViewGroup) a.findViewById(R.id.scan_buttons)).getChildAt(0).performClick();
	}

	@Test
	public void j9KeySheetOpensTheKeyScreen() throws Exception {
		UISimpleScannerAnswer a = Robolectric.buildActivity(UISimpleScannerAnswer.class, fromHome(R.id.scannerAnswerLayout)).setup().get();
		// number comes out as 4, the position of the last filled value C. The trailing blank at
		// question 5 is not counted.
		feed(a, sheet("0_1_2_3", "0512", "A", "B", "", "C", ""));
		TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(UISimpleAnswerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getIntExtra("number", 0));
		assertEquals("C", answers((Card) next.getSerializableExtra("Card")).get(3).getValue());
	}

	@Test
	public void j13StudentSheetIsGraded() throws Exception {
		// No key has been stored yet in this test, so this screen refuses to start.
		UISimpleScanStudentAnswer none = Robolectric.buildActivity(UISimpleScanStudentAnswer.class, fromHome(R.id.studentScanLayout)).setup().get();
		assertEquals("请先扫描答案答题卡设置答案", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());
		UISimpleScanStudentAnswer a = scanWithKey();
		// Traced: 2 + 2 + 0 + 1 = 5 from the answers, plus 05 + 12 = 17 from the subject, gives
		// 22.0. The id 1_2_3_4 is shown as 1234.
		feed(a, sheet("1_2_3_4", "0512", "A", "AB", "", "D"));
		View errors = a.findViewById(R.id.layout_is_error);
		TestSupport.waitFor(() -> errors.getVisibility() == View.VISIBLE);
		assertEquals("学号：1234", text(a, R.id.text_student_number_error));
		assertEquals("分数：22.0", text(a, R.id.text_score_error));
		ListView list = a.findViewById(R.id.lv_error_item);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// The only row is the blank question 3.
		assertEquals("3", text(row, R.id.item_err_index));
		assertEquals("尚未填涂", text(row, R.id.item_err_met));
		// Fewer answers than the key: the key goes back to its screen.
		nextSheet(a);
		// Three answers against a key of four means the sheet does not match. The screen finishes
		// and reopens the key screen with number 4.
		feed(a, sheet("1_2_3_4", "0512", "A", "AB", "CD"));
		TestSupport.waitFor(a::isFinishing);
		assertEquals("答题卡不匹配", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(4, next.getIntExtra("number", 0));
		UISimpleAnswerActivity key = Robolectric.buildActivity(UISimpleAnswerActivity.class, next).setup().get();
		assertEquals("总题数：4题", text(key, R.id.answerCardCountTextview));
	}

	@Test
	public void scoresFullPartialSubjectAndErrors() throws Exception {
		UISimpleScanStudentAnswer a = scanWithKey();
		// Full 2, signed part 0.5, unsigned part nothing, wrong nothing, subject 05+12.
		feed(a, sheet("0_0_0_7", "0512", "A", "A", "C", "B"));
		View result = a.findViewById(R.id.layout_scan_result);
		TestSupport.waitFor(() -> result.getVisibility() == View.VISIBLE);
		assertEquals("学号：0007", text(a, R.id.text_student_number));
		// 2 + 0.5 + 0 + 0 + 17 = 19.5.
		assertEquals("分数：19.5", text(a, R.id.text_score));
		assertEquals("19.5", a.scannedCard.getTotalScore());
		assertEquals(2, a.scannedCard.getCrrNumber());
		List<Answer> s = answers(a.scannedCard);
		// The unsigned partial answer on question 3 gets no isError mark, while the wrong answer
		// on question 4 gets isError 4.
		assertEquals(0, (int) s.get(2).getIsError());
		assertEquals(4, (int) s.get(3).getIsError());
		// The next sheet starts from zero: 2 + 1 + 1 and subject 05+12+03; an extra option is listed.
		nextSheet(a);
		// After nextSheet the scan overlay shows again.
		assertEquals(View.VISIBLE, a.findViewById(R.id.gradient_view).getVisibility());
		feed(a, sheet("0_0_0_8", "051203", "AB", "AB", "CD", "D"));
		View errors = a.findViewById(R.id.layout_is_error);
		TestSupport.waitFor(() -> errors.getVisibility() == View.VISIBLE);
		// The card stores the total as "24", while the screen shows it as 24.0.
		assertEquals("24", a.scannedCard.getTotalScore());
		assertEquals("分数：24.0", text(a, R.id.text_score_error));
		ListView list = a.findViewById(R.id.lv_error_item);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("填涂选项超出标准答案：1", text(list.getAdapter().getView(0, null, list), R.id.item_err_met));
	}

	@Test
	public void photoModeReadsTheTakenPicture() throws Exception {
		scanWithKey();
		// mode 0 makes the screen take a picture instead of reading preview frames.
		Intent photo = fromHome(R.id.studentScanLayout).putExtra("mode", 0);
		UISimpleScanStudentAnswer a = Robolectric.buildActivity(UISimpleScanStudentAnswer.class, photo).setup().get();
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri picture = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The sheet is written to the path the capture intent asked for, and then the result is
		// delivered as RESULT_OK with no data.
		Files.write(new File(picture.getPath()).toPath(), sheet("0_0_0_7", "0000", "A", "AB", "CD", "D").getBytes("UTF-8"));
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		View result = a.findViewById(R.id.layout_scan_result);
		TestSupport.waitFor(() -> result.getVisibility() == View.VISIBLE);
		// 2 + 2 + 1 + 1 = 6, and subject "0000" adds nothing, so the score is 6.0.
		assertEquals("分数：6.0", text(a, R.id.text_score));
	}
}
