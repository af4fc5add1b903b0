/*
 * Shows one student's answer card against the test's answer key and lets single answers be
 * changed, rescoring as they change. The student card arrives as the sdAnswer extra, with its list
 * position in sdIndex. The key card is read from the PREFS_NAME store, and both supply their first
 * test card's answers, compared index by index. A picked answer returns through onActivityResult,
 * which updates that answer, the total and the right and wrong counts. Back returns the card and
 * index with result 405, which UIStudentAch uses to replace its stored copy.
 */
package com.example.android_tksm.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.common.Constants;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.bean.Answer;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.ui.adapter.AnswerCompareAdapter;

import java.util.ArrayList;

public class UITKdetails extends BaseActivity {

	private ImageView topButton;
	private ImageView bottomButton;
	private TextView cardIdView;
	private TextView scoreView;
	private ListView answerList;
	private PrefsStore dataStore;
	private Card testCard; //考试的card
	private Card answerCard; //答题的card
	private ArrayList<Answer> answers;
	private ArrayList<Answer> correctAnswers;
	private AnswerCompareAdapter adapter;
	/**
	 * Position of this card in the caller's list, or -1 if the extra is absent; it is sent back
	 * unchanged.
	 */
	int index;
	
	/**
	 * Null or the literal text null counts as 0; any other non-numeric text throws
	 * NumberFormatException.
	 */
	private int parseScore(String answerScore) {
		if(answerScore == null||answerScore.equals("null")){
			return 0;
		}else{
			return Integer.parseInt(answerScore);
		}
	}

	private void loadData() {
		
		Intent intent = getIntent();
		answerCard = (Card) intent.getSerializableExtra("sdAnswer");
		index = getIntent().getIntExtra("sdIndex", -1);
		dataStore = new PrefsStore(this, Constants.PREFS_NAME);
		testCard = dataStore.get(Constants.KEY_CARD,Card.class);
		// Only the first test card of each is used, and its answers must line up by index with the
		// key's answers.
		answers = answerCard.getTestCard().get(0).getAnswer();
		correctAnswers = testCard.getTestCard().get(0).getAnswer();
		
	}
	
	private void initViews() {
		
		topButton = (ImageView)findViewById(R.id.floor_nav_return);
		topButton.setVisibility(View.VISIBLE);
		topButton.setOnClickListener(new DetailsDeleteClickListener(this));
		cardIdView = (TextView)findViewById(R.id.std_num);
		// Underscores are stripped, so 2_0_1 shows as 201. An id of only underscores and spaces
		// shows the no-student-number text instead.
		String stdId = answerCard.getTestCard().get(0).getCardId().replace("_", "").trim();
		if(stdId.equals("")){
			stdId = "没有学号信息";
		}
		bottomButton = (ImageView)findViewById(R.id.floor_nav_btn1);
		bottomButton.setOnClickListener(new DetailsClickListener(this));
		cardIdView.setText("准考证号："+stdId);
		scoreView = (TextView)findViewById(R.id.student_score);
		scoreView.setText("得分："+answerCard.getTotalScore());
		answerList = (ListView)findViewById(R.id.answer_compare_list);
		adapter = new AnswerCompareAdapter(this, answerCard, testCard);
		answerList.setAdapter(adapter);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode ==KeyEvent.KEYCODE_BACK){
			// returnResult sets result 405 and finishes before super sees the key.
			returnResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Code 405 matches the update branch in UIStudentAch.onActivityResult.
	 */
	final void returnResult(){
			Intent intent = new Intent();
			intent.putExtra("sdIndex",index);
			intent.putExtra("sdCard", answerCard);
			setResult(405, intent);
			finish();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every RESULT_OK is treated as an answer choice, whatever the request code; chioce and
		// index come from the extras.
		switch (resultCode) {
		case Activity.RESULT_OK:
			String chioce = data.getStringExtra("chioce");
			int index = data.getIntExtra("index",0);
			String oldValue = answers.get(index).getValue();
			answers.get(index).setValue(chioce);
			int totalScore =parseScore(answerCard.getTotalScore());
			// Take a question worth 2 with key B, old answer A and total 10. Choosing B stores
			// score 2 and isError 0; since the old answer differed, the total becomes 12, the
			// right count rises by 1 and the wrong count falls by 1. Choosing B again changes no
			// totals.
			if(!chioce.isEmpty()&&chioce.equals(correctAnswers.get(index).getValue())){
				answers.get(index).setScore(correctAnswers.get(index).getScore());
				answers.get(index).setIsError(0);
				answers.get(index).setIsReal(index);
				if(!chioce.equals(oldValue)){  //原答案不正确时才加分
					totalScore = parseScore(correctAnswers.get(index).getScore())+totalScore;
					answerCard.setCrrNumber(answerCard.getCrrNumber()+1);
					answerCard.setErrNumber(answerCard.getErrNumber()-1);
				}
			}else{
				// A wrong or empty choice zeroes the question's score and sets isError to index +
				// 1. The total drops only if the old answer matched the key: going from B to C
				// takes 12 back to 10.
				answers.get(index).setScore("0");
				answers.get(index).setIsError(index + 1);
				answers.get(index).setIsReal(0);
				if(oldValue.equals(correctAnswers.get(index).getValue())){
					totalScore = totalScore - parseScore(correctAnswers.get(index).getScore());
					answerCard.setCrrNumber(answerCard.getCrrNumber()-1);
					answerCard.setErrNumber(answerCard.getErrNumber()+1);
				}
			}
			// The total is kept as text, the form parseScore reads back on the next change.
			answerCard.setTotalScore(totalScore+"");
			scoreView.setText("得分："+answerCard.getTotalScore());
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		// loadData must run first, because initViews reads answerCard and testCard.
		loadData();
		initViews();
	}

}
