/*
 * Builds indeterminate progress dialogs with fixed wait messages. The submit and loading variants
 * differ only in their message text.
 */
package com.example.android_tksm.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface.OnCancelListener;

public class DialogUtil {

	public static ProgressDialog showSubmitDialog(Activity activity, OnCancelListener cancelCallback) {
		return createProgressDialog(activity, "请稍等", "正在提交信息",cancelCallback);
	}

	public static ProgressDialog createProgressDialog(Activity activity,
			String title, String message, OnCancelListener cancelCallback) {
		// Shows the dialog at once. Back cancels it and runs the listener, but a touch outside
		// does not close it.
		ProgressDialog pdlg = ProgressDialog.show(activity, title, message, true);
		pdlg.setCanceledOnTouchOutside(false);
		pdlg.setCancelable(true);
        pdlg.setOnCancelListener(cancelCallback);
		return pdlg;
	}

	public static ProgressDialog showLoadingDialog(Activity context, OnCancelListener cancelCallback) {
		return createProgressDialog(context, "请稍等", "正在加载....", cancelCallback);
	}

}
