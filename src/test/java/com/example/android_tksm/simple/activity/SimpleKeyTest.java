/*
 * Robolectric tests for simple mode. They cover the home screen's four entries, editing and
 * scoring a key, saving that key so the student scan finds it, and downloading the blank sheet,
 * including cancelling the download. Screens are built one at a time from the intent the previous
 * screen started. Results go back by hand through receiveResult, with code 300 from the edit
 * screen and code 200 with a "Scores" list from the score screen. The helpers fromHome, sheet,
 * answers and text are shared with SimpleScanTest.
 */
package com.example.android_tksm.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_tksm.R;
import com.example.android_tksm.TestSupport;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.bean.Answer;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.bean.ScoreItem;
import com.example.android_tksm.common.Constants;
import com.example.android_tksm.ui.ChageAnwserActivity;
import com.example.android_tksm.ui.ScoreSetActivity;
import com.example.android_tksm.ui.UIDownload;
import com.example.android_tksm.ui.UIPersonalCenterActivity;
import com.example.android_tksm.ui.UIXuiGaiActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SimpleKeyTest {

	/**
	 * Each call builds a new home screen, taps one entry and returns the intent that the tap
	 * started.
	 */
	static Intent fromHome(int entry) {
		SimpleActivity home = Robolectric.buildActivity(SimpleActivity.class).setup().get();
		home.findViewById(entry).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	static String sheet(String id, String subject, String... values) {
		// Builds the same JSON shape as the full-mode helper but takes the subject as a parameter.
		// Values go in unescaped.
		StringBuilder sb = new StringBuilder("{\"testCard\":[{\"cardId\":\"" + id + "\",\"subject\":\"" + subject + "\",\"answer\":[");
		for (int i = 0; i < values.length; i++)
			sb.append(i > 0 ? "," : "").append("{\"testindex\":\"" + (i + 1) + "\",\"value\":\"" + values[i] + "\"}");
		return sb.append("]}]}").toString();
	}

	static List<Answer> answers(Card card) {
		return card.getTestCard().get(0).getAnswer();
	}

	/** The key screen as the scan of a key opens it. */
	static UISimpleAnswerActivity keyScreen(int number, String... values) {
		// The "Card" extra is the parsed sheet with cardId "0", and "number" is how many questions
		// the key counts.
		Intent intent = new Intent().putExtra("Card", new Gson().fromJson(sheet("0", "", values), Card.class))
				.putExtra("number", number);
		return Robolectric.buildActivity(UISimpleAnswerActivity.class, intent).setup().get();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Idling first lets posted adapter updates run. Measuring and laying out at 720 by 1280 makes
	 * the ListView create its child views. getChildAt takes a child index among the visible rows,
	 * which equals the adapter position only while the list is scrolled to the top.
	 */
	static View row(ListView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		list.measure(0, 0);
		list.layout(0, 0, 720, 1280);
		return list.getChildAt(position);
	}

	@Test
	public void j8HomeOpensItsFourScreens() {
		// entries and screens are paired by index.
		int[] entries = {R.id.scannerAnswerLayout, R.id.studentScanLayout, R.id.downloadLayout, R.id.personalCenterLayout};
		Class<?>[] screens = {UISimpleScannerAnswer.class, UISimpleScanStudentAnswer.class, UIDownload.class, UIPersonalCenterActivity.class};
		Intent next = null;
		for (int i = 0; i < entries.length; i++) {
			next = fromHome(entries[i]);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
		// next now holds the personal-center intent, the last entry tapped.
		assertEquals(1, next.getIntExtra("biaoji", 0));
	}

	@Test
	public void j10EditedAnswerComesBackToTheKey() {
		// Question 2 is blank, so it has no score until it gets an answer.
		UISimpleAnswerActivity key = keyScreen(3, "A", "", "C", "D");
		// number is 3, so the fourth value D is not counted. Questions 1 and 3 score one point
		// each, which gives 2.0.
		assertEquals("总题数：3题", text(key, R.id.answerCardCountTextview));
		assertEquals("总分：2.0分", text(key, R.id.answerCardTotalScore));
		key.findViewById(R.id.answerCardEditlayout).performClick();
		Intent toEdit = shadowOf(key).getNextStartedActivity();
		UIXuiGaiActivity edit = Robolectric.buildActivity(UIXuiGaiActivity.class, toEdit).setup().get();
		ListView list = edit.findViewById(R.id.testcard_xiugai_list);
		// The edit list shows three rows, following number rather than the four values.
		assertEquals(3, list.getCount());
		// Row 1 is question 2, the blank one.
		row(list, 1).findViewById(R.id.answerClickArea).performClick();
		Intent toChange = shadowOf(edit).getNextStartedActivity();
		ChageAnwserActivity change = Robolectric.buildActivity(ChageAnwserActivity.class, toChange).setup().get();
		CheckBox b = change.findViewById(R.id.chage_option_b);
		// Checking B turns its text to the textYellow colour.
		b.setChecked(true);
		((CheckBox) change.findViewById(R.id.chage_option_d)).setChecked(true);
		assertEquals(change.getResources().getColor(R.color.textYellow), b.getCurrentTextColor());
		change.findViewById(R.id.chage_confirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
		// The edit screen gets the change screen's result only when the test delivers it here.
		shadowOf(edit).receiveResult(toChange, Activity.RESULT_OK, shadowOf(change).getResultIntent());
		assertEquals("BD", text(row(list, 1), R.id.item_answer_value));
		assertEquals("1", text(row(list, 1), R.id.item_answer_score));
		// This button finishes the edit screen, and its result intent is handed to the key screen
		// with code 300.
		edit.findViewById(R.id.floor_nav_btn2).performClick();
		assertTrue(edit.isFinishing());
		shadowOf(key).receiveResult(toEdit, 300, shadowOf(edit).getResultIntent());
		// With question 2 now answered, the total is 1 + 1 + 1 = 3.0.
		assertEquals("总分：3.0分", text(key, R.id.answerCardTotalScore));
		// Ranges set after the edit keep the edited answer.
		ArrayList<ScoreItem> ranges = new ArrayList<ScoreItem>();
		// One range of 2 points over questions 1 to 3 gives 3 × 2 = 6.0.
		ranges.add(range(1, 3, "2"));
		shadowOf(key).receiveResult(toEdit, 200, new Intent().putExtra("Scores", ranges));
		key.findViewById(R.id.simpleAnswerSaveButton).performClick();
		// The saved key is read back from the PREFS_NAME store under CARD_KEY.
		Card saved = new PrefsStore(key, Constants.PREFS_NAME).get(Constants.CARD_KEY, Card.class);
		assertEquals("BD", answers(saved).get(1).getValue());
		assertEquals("6.0", saved.getTotalScore());
	}

	static ScoreItem range(int start, int end, String score) {
		ScoreItem item = new ScoreItem();
		item.setStartIndex(start);
		item.setEndIndex(end);
		item.setScore(score);
		return item;
	}

	/**
	 * The row is looked up again through row() on each call. Done on the score field is what
	 * commits the row, and as j11 shows, it can add a new row.
	 */
	static void type(ListView list, int position, String start, String end, String score) {
		View r = row(list, position);
		((EditText) r.findViewById(R.id.score_startIndex)).setText(start);
		((EditText) r.findViewById(R.id.score_endIndex)).setText(end);
		EditText scoreInput = r.findViewById(R.id.score_score);
		scoreInput.setText(score);
		scoreInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	@Test
	public void j11ScoreRangesSetTheTotal() {
		// Five questions, so any range must end at question 5 or earlier.
		UISimpleAnswerActivity key = keyScreen(5, "A", "B", "C", "D", "A");
		key.findViewById(R.id.answerScoreSetLayout).performClick();
		Intent toScores = shadowOf(key).getNextStartedActivity();
		ScoreSetActivity set = Robolectric.buildActivity(ScoreSetActivity.class, toScores).setup().get();
		ListView list = set.findViewById(R.id.score_set_list);
		type(list, 0, "1", "3", "2");
		// The first row ended at 3, short of 5, so Done added a second row.
		assertEquals(2, list.getCount());
		type(list, 1, "4", "5", "1.5");
		// A count past the key in a row that is not the last clears that row's field only.
		EditText firstEnd = row(list, 0).findViewById(R.id.score_endIndex);
		firstEnd.setText("6");
		// 6 is past the count of 5.
		assertEquals("", firstEnd.getText().toString());
		assertEquals("5", text(row(list, 1), R.id.score_endIndex));
		firstEnd.setText("3");
		// An order mistake confirmed with Done in that row clears that row only.
		type(list, 0, "4", "3", "2");
		assertEquals("", text(row(list, 0), R.id.score_startIndex));
		assertEquals("5", text(row(list, 1), R.id.score_endIndex));
		// Row 0 is restored to 1 to 3 so that the confirm step sees a valid set.
		type(list, 0, "1", "3", "2");
		set.findViewById(R.id.score_set_confirm).performClick();
		assertEquals(200, shadowOf(set).getResultCode());
		shadowOf(key).receiveResult(toScores, 200, shadowOf(set).getResultIntent());
		// 3 × 2 + 2 × 1.5 = 9.0.
		assertEquals("总分：9.0分", text(key, R.id.answerCardTotalScore));
		assertEquals("设置分数完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scoreRowsRefuseBadRanges() {
		// Row 0 is already filled for 1 to 3, and row 1 is empty. The count is 5.
		ArrayList<ScoreItem> rows = new ArrayList<ScoreItem>();
		rows.add(range(1, 3, "2"));
		rows.add(new ScoreItem());
		ScoreSetActivity set = Robolectric.buildActivity(ScoreSetActivity.class,
				new Intent().putExtra("Scores", rows).putExtra("count", 5)).setup().get();
		ListView list = set.findViewById(R.id.score_set_list);
		EditText start = row(list, 1).findViewById(R.id.score_startIndex);
		// 6 is past the count of 5, so the field is cleared as soon as the text is set, with no
		// Done needed.
		start.setText("6");
		assertEquals("题目数量溢出,请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals("", start.getText().toString());
		// Start 3 does not come after row 0's end of 3, so two toasts show. The input toast is the
		// last one.
		type(list, 1, "3", "5", "1");
		assertEquals("题目输入有误,请重新输入", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.showedToast("序号起始出错,请重新输入"));
		// Start 5 is after end 4, so the order check refuses the row, and the test's list keeps
		// end index 0 for it.
		type(list, 1, "5", "4", "1");
		assertTrue(ShadowToast.showedToast("序号顺序出错,请重新输入"));
		assertEquals(0, rows.get(1).getEndIndex());
		// 4 to 5 is valid, and because it reaches the count, no third row is added.
		type(list, 1, "4", "5", "1");
		assertEquals(2, list.getCount());
	}

	@Test
	public void scrolledRowsKeepTheirOwnRanges() {
		ArrayList<ScoreItem> rows = new ArrayList<ScoreItem>();
		// Sixty rows, each covering one question.
		for (int i = 1; i <= 60; i++)
			rows.add(range(i, i, "1"));
		ScoreSetActivity set = Robolectric.buildActivity(ScoreSetActivity.class,
				new Intent().putExtra("Scores", rows).putExtra("count", 60)).setup().get();
		ListView list = set.findViewById(R.id.score_set_list);
		// The list is laid out at the top, scrolled to the last row so that row views are
		// recycled, and scrolled back. Each row view must still write into its own item, so item i
		// keeps end index i + 1.
		row(list, 0);
		list.setSelection(59);
		row(list, 0);
		list.setSelection(0);
		row(list, 0);
		set.findViewById(R.id.score_set_confirm).performClick();
		ArrayList<?> kept = (ArrayList<?>) shadowOf(set).getResultIntent().getSerializableExtra("Scores");
		for (int i = 0; i < 60; i++)
			assertEquals(i + 1, ((ScoreItem) kept.get(i)).getEndIndex());
	}

	@Test
	public void j12SavedKeyIsFoundByTheStudentScan() {
		// number is 5, so the sixth value B is dropped.
		UISimpleAnswerActivity key = keyScreen(5, "A", "B", "C", "D", "A", "B");
		// Ranges past the count are cut to it, rows with a zero bound are skipped.
		ArrayList<ScoreItem> ranges = new ArrayList<ScoreItem>();
		// Traced: questions 1 to 3 keep one point each, question 4 gets 3, and the 7 to 9 range
		// lands on question 5 with 5 points, replacing the 3 there. The total is 1 + 1 + 1 + 3 + 5
		// = 11.0.
		ranges.add(range(4, 9, "3"));
		ranges.add(range(7, 9, "5"));
		ranges.add(range(0, 2, "9"));
		ranges.add(range(1, 0, "9"));
		key.findViewById(R.id.answerScoreSetLayout).performClick();
		shadowOf(key).receiveResult(shadowOf(key).getNextStartedActivity(), 200, new Intent().putExtra("Scores", ranges));
		assertEquals("总分：11.0分", text(key, R.id.answerCardTotalScore));
		key.findViewById(R.id.simpleAnswerSaveButton).performClick();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Saving finishes the key screen.
		assertTrue(key.isFinishing());
		// The scan screen opens without finishing, which shows it found the saved key with its
		// count of 5 and total of 11.0.
		UISimpleScanStudentAnswer scan = Robolectric.buildActivity(UISimpleScanStudentAnswer.class,
				fromHome(R.id.studentScanLayout)).setup().get();
		assertFalse(scan.isFinishing());
		assertEquals(5, scan.answerCard.getNumber());
		assertEquals("11.0", scan.answerCard.getTotalScore());
		assertEquals(5, answers(scan.answerCard).size());
		assertEquals("5", answers(scan.answerCard).get(4).getScore());
	}

	@Test
	public void j14DownloadSavesTheSheetAndCancelStopsIt() throws Exception {
		// The stub server listens on port 8023 and is stopped in finally even when an assertion
		// fails.
		StubServer server = StubServer.start(8023);
		try {
			UIDownload download = Robolectric.buildActivity(UIDownload.class, fromHome(R.id.downloadLayout)).setup().get();
			File target = new File(Environment.getExternalStorageDirectory(), "标准答题卡.jpg");
			download.findViewById(R.id.download_start).performClick();
			Dialog first = ShadowDialog.getLatestDialog();
			assertTrue(first.isShowing());
			// After the cancel, the sleep and the looper idle give any background download time to
			// post its toast. A count of zero means a cancelled download reports nothing.
			first.cancel();
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, ShadowToast.shownToastCount());
			download.findViewById(R.id.download_start).performClick();
			Dialog second = ShadowDialog.getLatestDialog();
			// A second tap must open a new dialog rather than reuse the cancelled one.
			assertNotSame(first, second);
			// The download finishes off the main thread, so the test polls for its toast.
			TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("标准答题卡下载成功"));
			// On success the dialog is dismissed and the target file is non-empty.
			assertFalse(second.isShowing());
			assertTrue(target.length() > 0);
		} finally {
			server.stop();
		}
	}
}
