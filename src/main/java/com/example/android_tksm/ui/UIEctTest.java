/*
 * List of the user's past tests. onCreate asks ApiClient for the list with the stored user;
 * TestListCallback fills tests and adapter. A tapped row goes to TestItemClickListener, which
 * leads to ScoresCallback and UIScancompletion. When that screen answers with code 200, the
 * matching row is removed here.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.api.ApiClient;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.bean.Test;
import com.example.android_tksm.bean.User;
import com.example.android_tksm.common.Constants;
import com.example.android_tksm.ui.adapter.TestListAdapter;

import java.util.ArrayList;

/**
 * The user's past tests; a test opens its results in UIScancompletion.
 */
public class UIEctTest extends BaseActivity {
	/**
	 * Request code shared with ScoresCallback when it starts UIScancompletion.
	 */
	static final int REQUEST_RESULTS = 100;
	ApiClient httpClient;
	ArrayList<Test> tests;
	TestListAdapter adapter;
	ListView listView;
	/**
	 * Key card that ScoresCallback stores next to the students' cards.
	 */
	Card card;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ect_test);
		listView = (ListView) findViewById(R.id.test_list);
		listView.setOnItemClickListener(new TestItemClickListener(this));
		httpClient = new ApiClient(this);
		User user = new PrefsStore(this, Constants.PREFS_USER).get(Constants.PREFS_USER, User.class);
		// The URL keeps literal %userID and %token placeholders, and the user is passed in the
		// same call.
		httpClient.fetchTestList(this, user, false, Constants.SERVER + "/exam/list?userID=%userID&token=%token",
				new TestListCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// UIScancompletion answers 200 when it removed the test.
		if (requestCode == REQUEST_RESULTS && resultCode == 200) {
			// The int overload removes by position; a missing "testIndex" gives -1, which makes
			// remove throw.
			tests.remove(data.getIntExtra("testIndex", -1));
			adapter.notifyDataSetChanged();
		}
	}
}
