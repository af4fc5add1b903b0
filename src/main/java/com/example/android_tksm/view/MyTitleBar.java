/*
 * Horizontal title bar built in code rather than inflated. The constructor reads android:text as
 * the title and adds three children: a back button that calls finish() on the hosting activity, a
 * title that takes the spare width, and a finish button with id R.id.title_bar_finish. The finish
 * button calls the MyButtonListener set through setonWanchenLisner, if one is set.
 */
package com.example.android_tksm.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android_tksm.R;

/**
 * Title bar: a back button that closes the screen, the title (android:text) and a finish button.
 */
public class MyTitleBar extends LinearLayout {

	private MyButtonListener listener;

	public MyTitleBar(final Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.bg_title));
		// Only android:text is read; index 0 refers to that single attribute.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		CharSequence title = a.getText(0);
		// Styled attributes must be recycled after reading.
		a.recycle();

		Button back = new Button(context);
		back.setText("返回");
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) context).finish();
			}
		});
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		titleView.setGravity(Gravity.CENTER);
		Button finish = new Button(context);
		finish.setId(R.id.title_bar_finish);
		finish.setText("完成");
		finish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener the finish button does nothing; the listener always gets 1.
				if (listener != null) {
					listener.onWanchenPress(1);
				}
			}
		});
		addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Width 0 with weight 1 lets the title fill whatever the two buttons leave.
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(finish, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Replaces any earlier listener; null turns the finish button off.
	 */
	public void setonWanchenLisner(MyButtonListener listener) {
		this.listener = listener;
	}
}
