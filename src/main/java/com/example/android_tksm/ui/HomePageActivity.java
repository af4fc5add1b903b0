/*
 * Home screen for full mode. All three buttons share this activity as listener, and onClick picks
 * the next screen by view ID.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;

/**
 * Full mode home: create a test, past tests, personal centre.
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Latest created instance, set in onCreate and not cleared by this class.
	 */
	public static HomePageActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		instance = this;
		findViewById(R.id.home_create_test).setOnClickListener(this);
		findViewById(R.id.home_past_tests).setOnClickListener(this);
		findViewById(R.id.home_personal_center).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the three buttons set up in onCreate reach here; any other ID falls through the
		// switch and does nothing.
		switch (v.getId()) {
			case R.id.home_create_test:
				startActivity(new Intent(this, TitleCardActivity.class));
				break;
			case R.id.home_past_tests:
				startActivity(new Intent(this, UIEctTest.class));
				break;
			case R.id.home_personal_center:
				startActivity(new Intent(this, UIPersonalCenterActivity.class));
				break;
		}
	}
}
