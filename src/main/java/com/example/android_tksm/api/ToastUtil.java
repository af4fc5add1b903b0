package com.example.android_tksm.api;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	 /**
	  * One toast is reused, so a new message replaces the current one instead of queuing behind
	  * it. The application context keeps no Activity referenced.
	  */
	 private static Toast toast = null;

	    public static void show(Context context, String msg, int duration) {
	        if (toast == null) {
	            toast = Toast.makeText(context.getApplicationContext(), msg, duration);
	        } else {
	            toast.setText(msg);
	            toast.setDuration(duration);
	        }
	        toast.show();
	    }
}
