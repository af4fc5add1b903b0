/*
 * Screen for reviewing a scanned answer key before it is saved. initData reads the Card and
 * question count from the intent, trims the first TestCard's answers to that count, gives each
 * answered question a default score of 1, and sums the total. initViews then shows the total and
 * the count. The edit layout and the score-set layout both start child screens with request code
 * 100, and onActivityResult tells the results apart by result code 200 for score ranges or 300 for
 * an edited card. Saving stores the card with its total and closes the screen.
 */
package com.example.android_tksm.simple.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.common.Constants;
import com.example.android_tksm.api.ApiClient;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.api.ScoreCalculator;
import com.example.android_tksm.bean.Answer;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.bean.ScoreItem;
import com.example.android_tksm.bean.TestCard;
import com.example.android_tksm.ui.ScoreSetActivity;
import com.example.android_tksm.ui.UIXuiGaiActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UISimpleAnswerActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout editLayout;
    private LinearLayout scoreSetLayout;
    private Card card;
    private Bundle extras;
    private int questionCount;
    private TextView questionCountView;
    private List<Answer> answers;
    private float totalScore;
    private TextView totalScoreView;
    private Button saveButton;
    private PrefsStore cardStore;
    private PrefsStore answerStore;
    private ApiClient helper;
    private EditText editText;
    private LinearLayout hiddenLayout;
    private View hiddenView;
    private ArrayList<ScoreItem> scoreItems;

    private void initData() {
        answerStore = new PrefsStore(UISimpleAnswerActivity.this, Constants.ANSWER_PREFS);
        cardStore = new PrefsStore(UISimpleAnswerActivity.this, Constants.CARD_PREFS);
        helper = new ApiClient(UISimpleAnswerActivity.this);
        extras = getIntent().getExtras();
        // The intent must carry a Card under "Card" and the count under "number". Without the
        // Card, card is still null when setNumber is called.
        Serializable serializedCard = extras.getSerializable("Card");
        questionCount = extras.getInt("number");
        if (serializedCard instanceof Card) {
            card = (Card) serializedCard;
        }
        card.setNumber(questionCount);
        answers = card.getTestCard().get(0).getAnswer();
        // subList returns a view backed by the card's own list, so the answers scored below are
        // the card's Answer objects. A count larger than the list throws
        // IndexOutOfBoundsException.
        answers = answers.subList(0, questionCount);
        for (Answer answer : answers) {
            // Blank answers keep whatever score they already had; answered ones are reset to 1.
            if (!TextUtils.isEmpty(answer.getValue())) {
                answer.setScore("1");
            }
        }

        // A single default ScoreItem is what the score-set screen receives the first time it
        // opens.
        scoreItems = new ArrayList<ScoreItem>();
        scoreItems.add(new ScoreItem());
        totalScore = ScoreCalculator.sumScores(answers);

    }

    private void initViews() {
        editLayout = (LinearLayout) findViewById(R.id.answerCardEditlayout);
        scoreSetLayout = (LinearLayout) findViewById(R.id.answerScoreSetLayout);
        questionCountView = (TextView) findViewById(R.id.answerCardCountTextview);
        totalScoreView = (TextView) findViewById(R.id.answerCardTotalScore);
        saveButton = (Button) findViewById(R.id.simpleAnswerSaveButton);
        editText = (EditText) findViewById(R.id.answerAdditionalMsg);
        hiddenLayout = (LinearLayout) findViewById(R.id.hiddenlayout);
        hiddenView = (View) findViewById(R.id.hiddenView);
        // These start hidden, and nothing in this class shows them again.
        hiddenLayout.setVisibility(View.GONE);
        hiddenView.setVisibility(View.GONE);
        editText.setVisibility(View.GONE);
        totalScoreView.setText("总分：" + totalScore + "分");
        questionCountView.setText("总题数：" + questionCount + "题");
        editLayout.setOnClickListener(this);
        scoreSetLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 carries "Scores": ScoreItems that each hold a 1-based start index, an end
        // index and a score.
        if (requestCode == 100 && resultCode == 200) {
            scoreItems = (ArrayList<ScoreItem>) data.getSerializableExtra("Scores");
            int s, e;
            for (ScoreItem item : scoreItems) {
                s = item.getStartIndex();
                // Indexes past the last question are clamped to the question count, and a range
                // with a start or end of 0 is skipped.
                if (s > answers.size()) {
                    s = answers.size();
                }
                e = item.getEndIndex();
                if (e > answers.size()) {
                    e = answers.size();
                }
                if (s == 0 || e == 0) {
                    continue;
                }
                // Example: a start of 2 and an end of 4 with 5 questions sets list positions 1, 2
                // and 3, that is, questions 2 to 4. A start greater than the end sets nothing.
                s--;
                while (s < e) {
                    answers.get(s).setScore(item.getScore() + "");
                    s++;
                }
            }
            // The card receives a new list holding only the first questionCount answers, instead
            // of a view of its old list.
            ArrayList<Answer> answerList = new ArrayList<Answer>();
            for (Answer answer : answers) {
                answerList.add(answer);
            }
            card.getTestCard().get(0).setAnswer(answerList);
            totalScore = ScoreCalculator.sumScores(answers);
            totalScoreView.setText("总分：" + totalScore + "分");
            Toast.makeText(UISimpleAnswerActivity.this, "设置分数完成", Toast.LENGTH_SHORT).show();
        }
        // Result 300 returns a whole edited Card under "card", which replaces the current card
        // object.
        if (requestCode == 100 && resultCode == 300) {
            card = (Card) data.getSerializableExtra("card");
            // The edited card's answers replace the old ones, so later score ranges and the total
            // read them.
            answers = card.getTestCard().get(0).getAnswer().subList(0, questionCount);
            totalScore = ScoreCalculator.sumScores(answers);
            totalScoreView.setText("总分：" + totalScore + "分");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.answerCardEditlayout:
                intent = new Intent(UISimpleAnswerActivity.this, UIXuiGaiActivity.class);
                intent.putExtra("number", questionCount);
                intent.putExtra("Card", card);
                startActivityForResult(intent, 100);
                break;
            case R.id.answerScoreSetLayout:
                intent = new Intent(UISimpleAnswerActivity.this, ScoreSetActivity.class);
                // The last applied ranges are sent along, so the score-set screen opens with them.
                intent.putExtra("Scores", scoreItems);
                intent.putExtra("count", questionCount);
                startActivityForResult(intent, 100);
                break;
            case R.id.simpleAnswerSaveButton:
                saveCard();
                break;
        }
    }

    private void saveCard() {
        // The float total is stored as text, so 12.0f becomes "12.0".
        card.setTotalScore(totalScore + "");
        editText.getText().toString();
        // Every save uses the same key, Constants.CARD_KEY.
        cardStore.put(Constants.CARD_KEY, card);
        Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_answer_activity);
        // initData must run first, because initViews displays totalScore and questionCount, which
        // initData sets.
        initData();
        initViews();
    }
}
