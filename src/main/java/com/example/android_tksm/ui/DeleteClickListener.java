/*
 * Opens a confirmation dialog for deleting the selected student scores. "是" goes to
 * DeleteConfirmListener and "否" goes to DeleteCancelListener.
 */
package com.example.android_tksm.ui;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final UIStudentAch owner;
    DeleteClickListener(UIStudentAch owner){
        this.owner=owner;

    }

    @Override
    public void onClick(View v) {
        //对话框确认是否删除数据
        owner.selectMode=false;
        // selectMode is cleared before the dialog opens, so both handlers pass false to
        // setCheckable and multi-select ends whichever button is pressed.
        new AlertDialog.Builder(owner).setTitle("删除提示")
                .setMessage("是否删除学生成绩？")
                .setNegativeButton("是", new DeleteConfirmListener(this))
                .setNeutralButton("否", new DeleteCancelListener(this)).create().show();
    }

}
