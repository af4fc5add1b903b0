/*
 * Asks for confirmation before deleting the shown student score. "是" goes to
 * DetailsDeleteConfirmListener, and "否" goes to DetailsDeleteCancelListener, which leaves
 * everything as it is.
 */
package com.example.android_tksm.ui;

import android.app.AlertDialog;
import android.view.View;

class DetailsDeleteClickListener implements View.OnClickListener {

	final UITKdetails owner;

	DetailsDeleteClickListener(UITKdetails owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 询问对话框提示是否删除学生成绩
		new AlertDialog.Builder(owner).setTitle("删除提示")
				.setMessage("是否删除学生成绩？")
				.setNegativeButton("是", new DetailsDeleteConfirmListener(this))
				.setNeutralButton("否", new DetailsDeleteCancelListener(this))
				.create().show();

	}

}
