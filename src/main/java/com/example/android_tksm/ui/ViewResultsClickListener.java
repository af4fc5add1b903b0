/*
 * Opens the student results screen with the scan mode and test name, then closes the scan screen.
 * This happens only after at least one student has been scanned; a null or empty student list
 * gives a toast instead.
 */
package com.example.android_tksm.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.android_tksm.api.ToastUtil;

class ViewResultsClickListener implements View.OnClickListener {
		final scanStudentAnswer owner;
		ViewResultsClickListener(scanStudentAnswer owner){
			this.owner=owner;
		}

		@Override
		public void onClick(View v) {
			if(owner.students==null||owner.students.size()==0){
				ToastUtil.show(owner,"学生信息为空，请扫描学生题卡",Toast.LENGTH_SHORT);
			}else{
				Intent intent=new Intent(owner,UIStudentAch.class);
				intent.putExtra("mode", owner.mode);
				intent.putExtra("testName", owner.testName);
				owner.startActivity(intent);
				owner.finish();
			}
		}
	}
