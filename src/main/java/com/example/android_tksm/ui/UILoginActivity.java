/*
 * Login screen. onCreate binds the inputs and gives the login, register, find-password and
 * save-password controls their listeners. If the "SAVEPASS" flag in PrefsStore is true, it fills
 * in the stored user's name and password. The savePassword field mirrors that checkbox for the
 * listeners in this package.
 */
package com.example.android_tksm.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.api.ApiClient;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.bean.User;
import com.example.android_tksm.common.Constants;

/**
 * 登录界面（启动界面）
 */
public class UILoginActivity extends BaseActivity {
    /**
     * Static handle to the latest instance, set in onCreate.
     */
    public static UILoginActivity instance;

    EditText accountInput;
    EditText passwordInput;
    ImageView savePasswordIcon;
    boolean savePassword;
    ApiClient api;
    PrefsStore prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_login);
        instance = this;
        api = new ApiClient(this);
        prefs = new PrefsStore(this, Constants.PREFS_USER);
        accountInput = (EditText) findViewById(R.id.login_account);
        passwordInput = (EditText) findViewById(R.id.login_password);
        savePasswordIcon = (ImageView) findViewById(R.id.login_save_password_icon);
        findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.login_register).setOnClickListener(new OpenRegisterListener(this));
        findViewById(R.id.login_find_password).setOnClickListener(new OpenFindPasswordListener(this));
        findViewById(R.id.login_save_password).setOnClickListener(new SavePasswordToggleListener(this));
        // 记住密码：填入上次登录的帐号和密码
        Boolean save = prefs.get("SAVEPASS", Boolean.class);
        // Only an explicit true turns the box on; false or missing leaves it unchecked and the
        // fields empty.
        if (save != null && save) {
            savePassword = true;
            savePasswordIcon.setImageResource(R.drawable.checkbox_selected);
            // The flag can be set with no stored user, so user is checked before use.
            User user = prefs.get(Constants.PREFS_USER, User.class);
            if (user != null) {
                accountInput.setText(user.getUsername());
                passwordInput.setText(user.getPassword());
            }
        }
    }
}
