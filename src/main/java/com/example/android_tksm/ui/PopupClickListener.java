/*
 * Opens the sort menu as a drop-down popup under the clicked view. In multi-select mode it shows
 * no menu and instead asks the user to pick scores to delete. The popup's two menu items share the
 * activity's click listener, and a touch listener closes the popup.
 */
package com.example.android_tksm.ui;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_tksm.R;
import com.example.android_tksm.api.ToastUtil;

class PopupClickListener implements View.OnClickListener {
    final UIStudentAch owner;
    PopupClickListener(UIStudentAch owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.selectMode==true){
            ToastUtil.show(owner, "请选择需要删除的学生成绩", Toast.LENGTH_SHORT);
        }else{
            View popupView=owner.getLayoutInflater().inflate(R.layout.popupwindow, null);
            //创建并显示popWindow
            owner.popup=new PopupWindow(popupView, v.getLayoutParams().width, LayoutParams.FILL_PARENT,true);
            owner.popup.setAnimationStyle(R.style.popup_window_anim);
            owner.popup.showAsDropDown(v);
            //查找菜单项处理事件
            owner.timeView=(TextView)popupView.findViewById(R.id.tv_time);
            owner.stateView=(TextView)popupView.findViewById(R.id.tv_state);
            owner.timeView.setOnClickListener(owner.clickListener);
            owner.stateView.setOnClickListener(owner.clickListener);
            popupView.setOnTouchListener(new PopupTouchListener(this));}
    }

}
