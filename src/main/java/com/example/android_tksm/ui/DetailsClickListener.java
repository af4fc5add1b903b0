/*
 * Forwards a click to the details activity's returnResult, which produces the screen's result.
 */
package com.example.android_tksm.ui;

import android.view.View;

class DetailsClickListener implements View.OnClickListener {
    final UITKdetails owner;
    DetailsClickListener(UITKdetails owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.returnResult();

    }

}
