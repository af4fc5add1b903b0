/*
 * Returns the edited card through returnResult, then closes the screen so that result goes back to
 * the caller.
 */
package com.example.android_tksm.ui;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {
    final UIXuiGaiActivity owner;
    UpdateClickListener(UIXuiGaiActivity owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        //返回改后题卡信息；
        owner.returnResult();
        owner.finish();
    }

}
