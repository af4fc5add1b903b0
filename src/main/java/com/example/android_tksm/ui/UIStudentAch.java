/*
 * Lists the stored student results for one test and lets them be edited or removed. Every onResume
 * reloads the card list and the test card from the PREFS_NAME store, finishing with a toast if
 * either is missing, then rebuilds the views, sorting the cards before binding them to a
 * CardAdapter. Results of request 100 return here: code 400 removes the card at sdIndex, and 405
 * replaces it with the returned sdCard. Either way the list is saved back to the store. Back while
 * in multi-select mode leaves that mode instead of closing the screen.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.common.Constants;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.api.ToastUtil;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.ui.adapter.CardAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UIStudentAch extends BaseActivity {

	private TextView titleView;
	private TextView scoreView;
	TextView timeView;
	private ListView listView;
	TextView exportButton;
	ImageView backIcon;
	private int testId;
	private int mode;
	TextView stateView;
	TextView countView;
	private int count;
	private String testName;
	PrefsStore dataStore;
	/**
	 * Sort choice labels: score order first, student-number order second.
	 */
	private String[] sortOptions = {"成绩排序","学号排序"};
	PopupWindow popup;
	ArrayList<Card> cards;
	private Card card;
	CardAdapter adapter;
	/**
	 * True while the list shows checkboxes; onKeyDown clears it on back.
	 */
	boolean selectMode = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are built in onResume rather than here, because the data is reloaded on every
		// resume.
		setContentView(R.layout.activity_student_ach);
		
	}

	private void loadData() {
		dataStore = new PrefsStore(this, Constants.PREFS_NAME);
		cards = (ArrayList<Card>)dataStore.get(Constants.KEY_CARD_LIST,List.class);
		card = dataStore.get(Constants.KEY_CARD, Card.class);
		if (cards == null || card == null) {  // 没有保存的成绩：提示后关闭
			ToastUtil.show(this, "该考试没有学生成绩", Toast.LENGTH_SHORT);
			// finish() does not end this method's caller, so onResume checks isFinishing() before
			// building views from the missing data.
			finish();
			return;
		}
		count = cards.size();
		testId = card.getTestID();
		testName = card.getTestName();
		// Mode 1 marks arrival from the scan screen; doBack then reopens it.
		mode = getIntent().getIntExtra("mode", 0);
	}
	
	private void initViews() {
		
		titleView = (TextView) findViewById(R.id.activity_name);
		titleView.setText(testName);
		exportButton = (TextView)findViewById(R.id.export);
		scoreView = (TextView)findViewById(R.id.avg_score);
		countView = (TextView)findViewById(R.id.student_count);
		countView.setText("人数："+cards.size());
		scoreView.setText("总分："+card.getTotalScore());
		listView = (ListView)findViewById(R.id.student_info_list);
		if(cards!=null){
			// Cards are sorted by their natural ordering before the adapter is built, so adapter
			// positions index the same list that onActivityResult edits by sdIndex.
			Collections.sort(cards);
		}else{
			ToastUtil.show(this, "该考试没有学生成绩", Toast.LENGTH_SHORT);
		}
		adapter = new CardAdapter(this,cards);
		listView.setAdapter(adapter);
		exportButton.setOnClickListener(new PopupClickListener(this));
		backIcon = (ImageView) findViewById(R.id.floor_nav_return);
		backIcon.setOnClickListener(new DeleteClickListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		
	}

	/**
	 * Built in a field initializer, so it already exists when onCreate runs.
	 */
	View.OnClickListener clickListener = new SortClickListener(this);

	@Override
	public void doBack(View view) {
		super.doBack(view);
		// After the base back handling, mode 1 reopens the scan screen and passes the mode along.
		if(mode==1){  //如果是扫描过来的
			Intent intent = new Intent(UIStudentAch.this,scanStudentAnswer.class);
			intent.putExtra("mode", mode);
			startActivity(intent);
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in select mode turns checkboxes off and unchecks every entry. It returns without
		// calling super, so the activity stays open.
		if(keyCode==KeyEvent.KEYCODE_BACK&&selectMode){  //点击取消多选状态
			selectMode = false;
			adapter.setCheckable(selectMode);
			ArrayList<Boolean> choice = adapter.getChecked();
			for(int i = 0;i<choice.size();i++){
				choice.set(i, false);
			}
			adapter.setChecked(choice);
			adapter.notifyDataSetChanged();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 100 with data is handled; sdIndex defaults to -1 when absent.
		if (requestCode == 100 && data!=null) {
			int sdIndex = data.getIntExtra("sdIndex", -1);
			switch (resultCode) {
				case 400:          //删除数据
					cards.remove(sdIndex);
					// Saving is needed because onResume, which follows this callback, reloads
					// cards from the store and would otherwise drop the change.
					dataStore.put(Constants.KEY_CARD_LIST, cards);
					adapter.notifyDataSetChanged();
					break;
				case 405:             //修改后更新信息   405是更新的code
					Card answerCard = (Card)data.getSerializableExtra("sdCard");
					// For example, sdIndex 2 replaces the third card in the sorted list with the
					// edited copy.
					cards.set(sdIndex, answerCard);
					dataStore.put(Constants.KEY_CARD_LIST, cards);
					adapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
		if (!isFinishing()) {
			initViews();
		}
	}

}
