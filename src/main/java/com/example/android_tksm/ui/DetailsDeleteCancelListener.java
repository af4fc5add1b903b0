/*
 * Cancel handler for the details delete dialog. It changes nothing, and the dialog closes on its
 * own after the button press.
 */
package com.example.android_tksm.ui;

import android.content.DialogInterface;

/**
 * 响应取消操作监听回调类
 */
class DetailsDeleteCancelListener implements DialogInterface.OnClickListener {
    final DetailsDeleteClickListener owner;
    DetailsDeleteCancelListener(DetailsDeleteClickListener owner){
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // 取消事件什么也不做

    }

}
