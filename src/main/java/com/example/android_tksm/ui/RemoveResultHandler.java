/*
 * Handles the reply to removing a test. An error only shows a toast and keeps the screen open.
 * Success returns result code 200 with the test's index under "testIndex" so the previous screen
 * can drop that entry, then finishes.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.example.android_tksm.api.MessageCallback;
import com.example.android_tksm.api.ToastUtil;

class RemoveResultHandler implements MessageCallback {

		final RemoveConfirmListener owner;
		
		RemoveResultHandler(RemoveConfirmListener owner){
			this.owner=owner;
		}
		
		@Override
		public void onError(String error) {
			ToastUtil.show(owner.owner, error,Toast.LENGTH_LONG);
		}

		@Override
		public void onSuccess(String msg, String status) {
			ToastUtil.show(owner.owner, msg, Toast.LENGTH_SHORT);
			//返回数据到上一页面，删除当前项
			Intent back=new Intent();
			back.putExtra("testIndex", owner.owner.index);
			Log.i("met", "tindex="+owner.owner.index);
			owner.owner.setResult(200, back);
			owner.owner.finish();
		}

	}
