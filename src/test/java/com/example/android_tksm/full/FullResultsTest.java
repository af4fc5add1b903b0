/*
 * Checks the student results screen, the answer-detail screen and the ordering rules beneath them,
 * using results placed in the preferences store rather than on a server. details, change and
 * returned drive UITKdetails the way the app does: the student card arrives in the intent, an
 * answer change comes back as an activity result, and leaving returns either a rescored card with
 * code 405 or a deletion with code 400. Other tests pin Card's sort order, the test list's
 * participant count, and the empty and tied cases. The key used throughout answers A, B, C.
 */
package com.example.android_tksm.full;

import static com.example.android_tksm.full.FullSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_tksm.R;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.bean.Test;
import com.example.android_tksm.common.Constants;
import com.example.android_tksm.ui.UIScancompletion;
import com.example.android_tksm.ui.UIStudentAch;
import com.example.android_tksm.ui.UITKdetails;
import com.example.android_tksm.ui.adapter.TestListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J18, J19 and the rules they rest on: orderings, rescoring, rates, user counts. */
@RunWith(RobolectricTestRunner.class)
public class FullResultsTest {

    /**
     * The key is stored under KEY_CARD for rescoring. sdIndex 1 is what the screen hands back when
     * the card is deleted.
     */
    static UITKdetails details(Card student) {
        store().put(Constants.KEY_CARD, key(7));
        Intent intent = new Intent().putExtra("sdAnswer", student).putExtra("sdIndex", 1);
        return Robolectric.buildActivity(UITKdetails.class, intent).setup().get();
    }

    /** Picks another answer for a row as ChageAnwserActivity returns it; gives the score shown. */
    static String change(UITKdetails details, int row, String choice) {
        ListView list = details.findViewById(R.id.answer_compare_list);
        // The row view comes from the adapter without being attached to the list; clicking its
        // answer still starts the change screen.
        list.getAdapter().getView(row, null, list).findViewById(R.id.item_compare_answer).performClick();
        Intent data = new Intent().putExtra("chioce", choice).putExtra("index", row);
        // The started intent is answered with RESULT_OK and the extras "chioce" and "index",
        // spelled as the screen reads them.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivity(), Activity.RESULT_OK, data);
        return ((TextView) details.findViewById(R.id.student_score)).getText().toString();
    }

    static Card returned(UITKdetails details) {
        details.findViewById(R.id.floor_nav_btn1).performClick();
        // Code 405 means the card comes back, rescored, under "sdCard".
        assertEquals(405, shadowOf(details).getResultCode());
        return (Card) shadowOf(details).getResultIntent().getSerializableExtra("sdCard");
    }

    @org.junit.Test
    public void j18SortSelectDeleteStaysAndOpenDetails() {
        // The sheets A, C, A / A, B, C / A, B, A score 1, 3 and 2. The rate is truncated, not
        // rounded: 2 of 3 shows 66%. A number is the digits of the underscore-separated parts, so
        // "0_0_1_0" reads 0010.
        storeResults(key(7), student("0_0_0_9", "A", "C", "A"), student("0_0_1_0", "A", "B", "C"), student("0_0_0_8", "A", "B", "A"));
        ActivityController<UIStudentAch> controller = Robolectric.buildActivity(UIStudentAch.class).setup();
        UIStudentAch ach = controller.get();
        ListView list = ach.findViewById(R.id.student_info_list);
        assertEquals("3 2 1", column(list, R.id.err_list_item_score));
        assertEquals("100% 66% 33%", column(list, R.id.err_list_item_rate));
        ach.findViewById(R.id.export).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_state).performClick();
        assertEquals("0008 0009 0010", column(list, R.id.err_list_item_number));

        // A long click selects row 1, which after sorting by number is 0009. Return then asks, and
        // its negative button deletes the selection.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ach.findViewById(R.id.floor_nav_return).performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("成功删除1个学生成绩", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming rebuilds the list, which no longer has 0009; row 1 is now 0010, the
        // sheet with all three answers right.
        controller.pause().resume();
        list = ach.findViewById(R.id.student_info_list);
        assertEquals("0008 0010", column(list, R.id.err_list_item_number));
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(ach).getNextStartedActivity();
        assertEquals(UITKdetails.class.getName(), open.getComponent().getClassName());
        assertEquals("3", ((Card) open.getSerializableExtra("sdAnswer")).getTotalScore());
    }

    @org.junit.Test
    public void j19ChangeAnswerReturnsRescoredCardOrDeletes() {
        UITKdetails details = details(student("0_0_1_2", "A", "B", "D"));
        // A, B, D scores 2; changing row 2 to C makes it 3. The returned card carries both the new
        // count and the new answer value.
        assertEquals("得分：3", change(details, 2, "C"));
        Card card = returned(details);
        assertEquals(3, card.getCrrNumber());
        assertEquals("C", card.getTestCard().get(0).getAnswer().get(2).getValue());

        // The negative button on return deletes the card: code 400 with the sdIndex from the
        // intent.
        UITKdetails delete = details(student("0_0_1_2", "A", "B", "D"));
        delete.findViewById(R.id.floor_nav_return).performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(400, shadowOf(delete).getResultCode());
        assertEquals(1, shadowOf(delete).getResultIntent().getIntExtra("sdIndex", -1));
    }

    @org.junit.Test
    public void rescoringFollowsTheKey() {
        UITKdetails details = details(student("0_0_1_2", "A", "", "D"));
        assertEquals("得分：2", change(details, 1, "B"));   // blank to right
        assertEquals("得分：1", change(details, 0, "C"));   // right to wrong, the first question too
        assertEquals("得分：1", change(details, 2, "B"));   // wrong to wrong
        assertEquals("得分：1", change(details, 1, "B"));   // right again
        // The final answers are C, B, B: only the middle one is right, and the changed first
        // answer is flagged as an error.
        Card card = returned(details);
        assertEquals(1, card.getCrrNumber());
        assertEquals(2, card.getErrNumber());
        assertNotEquals(0, (int) card.getTestCard().get(0).getAnswer().get(0).getIsError());
    }

    @org.junit.Test
    public void cardOrderEdgesAndTestListCounts() {
        Card nine = student("", "A", "", "");
        Card ten = student("0_0_0_2", "A", "B", "C");
        nine.setTotalScore("9");
        ten.setTotalScore("10");
        ArrayList<Card> cards = new ArrayList<>(Arrays.asList(nine, ten));
        // In mode 0 scores compare as numbers. As strings, "9" would sort before "10".
        Collections.sort(cards);
        assertSame(ten, cards.get(0));   // scores as numbers
        nine.setMode(1);
        ten.setMode(1);
        Collections.sort(cards);
        assertSame(nine, cards.get(0));  // an empty number counts as 1

        ArrayList<Test> tests = new ArrayList<>();
        // Both "null" and "" are shown as 0.
        for (String count : new String[] {"null", "", "12"}) {
            Test test = new Test();
            test.setUserCount(count);
            tests.add(test);
        }
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new TestListAdapter(Robolectric.setupActivity(Activity.class), tests));
        assertEquals("考试人数：0 考试人数：0 考试人数：12", column(list, R.id.item_test_count));
    }

    @org.junit.Test
    public void missingResultsNoAnswersAndTiedErrors() {
        // With nothing stored, the screen shows a toast and finishes at once.
        UIStudentAch none = Robolectric.buildActivity(UIStudentAch.class).setup().get();
        assertEquals("该考试没有学生成绩", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // A key with no questions answered leaves a graded sheet with nothing right or wrong.
        storeResults(key(7), student("0_0_0_6", "A", "C", "A"), student("0_0_0_5"));
        ListView list = Robolectric.buildActivity(UIStudentAch.class).setup().get().findViewById(R.id.student_info_list);
        // A, C, A gets 1 of 3 right, which is 33%; the sheet with no answers gets 0%.
        assertEquals("33% 0%", column(list, R.id.err_list_item_rate));

        // Questions 2 and 3 were each got wrong once: they keep question order.
        storeResults(key(7), student("0_0_0_6", "A", "C", "A"));
        // Only userCount is given; the error table is built from the stored results.
        UIScancompletion done = Robolectric.buildActivity(UIScancompletion.class, new Intent().putExtra("userCount", 1)).setup().get();
        assertEquals("第2题 第3题 第1题", column(done.findViewById(R.id.completion_err_list), R.id.item_err_data_index));
    }
}
