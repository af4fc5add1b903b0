package com.example.android_tksm.view;

/**
 * Told when the finish control of a MyTitleBar is pressed.
 */
public interface MyButtonListener {
	void onWanchenPress(int which);
}
