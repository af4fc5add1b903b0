package com.example.android_tksm;

import android.app.Activity;
import android.view.View;

/**
 * Base of every screen: the back buttons of the layouts call doBack.
 */
public class BaseActivity extends Activity {

	public void doBack(View view) {
		finish();
	}
}
