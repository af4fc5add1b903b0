/*
 * Confirms deletion by returning result code 400 with the details screen's index under "sdIndex",
 * the same key ItemClickListener used to open the screen. It then closes the screen.
 */
package com.example.android_tksm.ui;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * @description 响应确认删除监听回调类
 *
 */
class DetailsDeleteConfirmListener implements DialogInterface.OnClickListener {
    final DetailsDeleteClickListener owner;
    DetailsDeleteConfirmListener(DetailsDeleteClickListener owner){
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        //返回当前值参数
        Intent intent = new Intent();
        intent.putExtra("sdIndex", owner.owner.index);
        // The result is set before finish so the caller receives it.
        owner.owner.setResult(400, intent);
        owner.owner.finish();
    }

}
