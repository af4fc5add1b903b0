/*
 * Edits the answer key of a test card. The card arrives as the Card extra, and its first test
 * card's answers are cut to the first number entries, which feed an AnswerListAdapter. Each choice
 * returned through onActivityResult is written into that list. Back sends the card back with
 * result code 300 and finishes.
 */
package com.example.android_tksm.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.bean.Answer;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.ui.adapter.AnswerListAdapter;

import java.io.Serializable;
import java.util.List;

public class UIXuiGaiActivity extends BaseActivity {

	private Card card;
	private List<Answer> answers;
	private ListView listView;
	private String cardJson;
	private int number;
	private AnswerListAdapter adapter;
	
	private void initViews() {
		
		listView = (ListView) findViewById(R.id.testcard_xiugai_list);
		ImageView topNav = (ImageView) findViewById(R.id.floor_nav_btn1);
		ImageView bottomNav = (ImageView) findViewById(R.id.floor_nav_btn2);
		topNav.setVisibility(View.GONE);
		bottomNav.setVisibility(View.VISIBLE);
		bottomNav.setOnClickListener(new UpdateClickListener(this));
		adapter = new AnswerListAdapter(this, answers);
		listView.setAdapter(adapter);
		
	}
	
	private void loadCard(){
		Intent intent = getIntent();
		// The Card extra must hold a Card; otherwise card stays null when it is used below.
		Serializable temp = intent.getSerializableExtra("Card");
		cardJson = intent.getStringExtra("CardJson");
		if(temp instanceof Card){
			card = (Card)temp;
		}
		number = intent.getIntExtra("number", 0);
		answers = card.getTestCard().get(0).getAnswer();
		
		// subList is a view backed by the card's own list, so choices set later change the card
		// that returnResult sends back. number must lie between 0 and the answer count; for
		// example, 20 answers with number 5 shows entries 0 to 4.
		answers = answers.subList(0,number); //只显示选择的答案数量
		card.setNumber(number); //设置题目数量
		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets the result and finishes, then returns false without calling super, so the key
		// goes no further.
		if(keyCode ==KeyEvent.KEYCODE_BACK){
			returnResult();
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Carries the edited card under the card extra with code 300; it does not finish the activity
	 * itself.
	 */
	final void returnResult(){
		Intent intent = new Intent();
		intent.putExtra("card", card);
		setResult(300, intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// Any RESULT_OK is taken as the choice for the answer at index.
		case Activity.RESULT_OK:
			String chioce = data.getStringExtra("chioce");
			int index = data.getIntExtra("index",0);
			answers.get(index).setValue(chioce);
			// An answered question with no score gets a default score of 1.
			if(TextUtils.isEmpty(answers.get(index).getScore())){
				answers.get(index).setScore("1");
			}
			adapter.setAnswers(answers);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiu_gai);
		// loadCard must run first, because initViews builds the adapter from answers.
		loadCard();
		initViews();
	}

}
