/*
 * Password-change screen. onCreate loads the User stored in PrefsStore under Constants.PREFS_USER
 * and keeps its password and username in fields. It then binds the old, new and confirm inputs and
 * gives the confirm button a ModifyPasswordClickListener built with this activity. The fields are
 * package-private, so classes in this package can read them.
 */
package com.example.android_tksm.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.api.UserApi;
import com.example.android_tksm.bean.User;
import com.example.android_tksm.common.Constants;

/**
 * 修改密码，当前密码与登录时保存的用户比较
 */
public class ModifyPasswordActivity extends BaseActivity {
    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText confirmInput;
    String oldPassword;
    String newPassword;
    String confirmPassword;
    /**
     * Password of the stored user, which the class comment names as the value the typed current
     * password is checked against.
     */
    String currentPassword;
    String userName;
    UserApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_modify_password);
        api = new UserApi(this);
        User user = new PrefsStore(this, Constants.PREFS_USER).get(Constants.PREFS_USER, User.class);
        // This needs a stored user: if get yields null, this line throws NullPointerException.
        currentPassword = user.getPassword();
        userName = user.getUsername();
        oldPasswordInput = (EditText) findViewById(R.id.modify_old_password);
        newPasswordInput = (EditText) findViewById(R.id.modify_new_password);
        confirmInput = (EditText) findViewById(R.id.modify_confirm_password);
        findViewById(R.id.modify_confirm).setOnClickListener(new ModifyPasswordClickListener(this));
    }
}
