/*
 * Checks the password change form and, if it passes, asks the API to update the password with a
 * ForceLogoutCallback. The three inputs are trimmed and stored on the activity, then checked in
 * order: the current password must equal the stored one, the new one must be 6 to 16 characters,
 * and the confirmation must match. The first failure shows a toast and stops.
 */
package com.example.android_tksm.ui;

import android.text.TextUtils;
import android.view.View;

import com.example.android_tksm.api.ToastUtil;

class ModifyPasswordClickListener implements View.OnClickListener {
    final ModifyPasswordActivity owner;
    ModifyPasswordClickListener(ModifyPasswordActivity owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {

        owner.oldPassword = owner.oldPasswordInput.getText().toString().trim();
        owner.newPassword = owner.newPasswordInput.getText().toString().trim();
        owner.confirmPassword = owner.confirmInput.getText().toString().trim();
        if (TextUtils.isEmpty(owner.oldPassword) && TextUtils.isEmpty(owner.newPassword) && TextUtils.isEmpty(owner.confirmPassword)) {
            ToastUtil.show(owner.getApplicationContext(), "密码不能为空", 2000);
        }else{
            if(!owner.oldPassword.equals(owner.currentPassword)){
                ToastUtil.show(owner.getApplicationContext(), "当前密码错误", 2000);
            }else{
                // Both bounds are inclusive: "abc12" (5 characters) is rejected, while a password
                // of 6 or 16 characters passes.
                if(owner.newPassword.length()<6||owner.newPassword.length()>16){
                    ToastUtil.show(owner.getApplicationContext(), "密码不能小于6且大于16位数", 2000);
                }else if(!owner.newPassword.equals(owner.confirmPassword)){
                    ToastUtil.show(owner.getApplicationContext(), "两次输入密码不一致", 2000);
                }else{
                    owner.api.updateUserPassword(owner, owner.userName, owner.newPassword, new ForceLogoutCallback(this));
                }
            }
        }
    }
}
