/*
 * Phone registration screen. Its package-private fields hold the form, the check results and a
 * 60-second code countdown that listeners and callbacks in this package read and update. Losing
 * focus on the phone field checks the name through PhoneCheckCallback. Typing a code goes to
 * VerifyCodeWatcher, and the repeat password goes to PasswordMatchWatcher. The role group and the
 * register and back buttons each have their own listener. checkVerifyCode sends a code check whose
 * answer goes to RegisterCallback.
 */
package com.example.android_tksm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.api.UserApi;

import java.util.Timer;

/**
 * 手机号注册
 */
public class UIRegisterPhone1 extends BaseActivity {
    EditText phoneInput;
    EditText nameInput;
    EditText codeInput;
    EditText passwordInput;
    EditText repeatPasswordInput;
    ImageView phoneOkIcon;
    ImageView codeOkIcon;
    ImageView matchIcon;
    TextView matchHint;
    Button codeButton;
    UserApi api;
    /**
     * Result of the last phone check; set by callbacks, not here.
     */
    boolean phoneAvailable;
    /**
     * Starts true, so the first code request is allowed.
     */
    boolean canRequestCode = true;
    /**
     * Whether the two password fields agree, as judged by PasswordMatchWatcher.
     */
    boolean passwordMatches;
    String sessionToken;
    String role;
    /**
     * Seconds for the code-request lockout, starting at 60.
     */
    int countdown = 60;
    Timer timer;
    CountdownTask countdownTask;
    /**
     * Created with the field, so it exists before onCreate runs.
     */
    CountdownHandler handler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_register_phone);
        api = new UserApi(this);
        phoneInput = (EditText) findViewById(R.id.register_phone);
        nameInput = (EditText) findViewById(R.id.register_name);
        codeInput = (EditText) findViewById(R.id.register_code);
        passwordInput = (EditText) findViewById(R.id.register_password);
        repeatPasswordInput = (EditText) findViewById(R.id.register_repeat_password);
        phoneOkIcon = (ImageView) findViewById(R.id.register_phone_ok);
        codeOkIcon = (ImageView) findViewById(R.id.register_code_ok);
        matchIcon = (ImageView) findViewById(R.id.register_match_icon);
        matchHint = (TextView) findViewById(R.id.register_match_hint);
        codeButton = (Button) findViewById(R.id.register_get_code);
        // 手机号输入框失去焦点时检查是否已注册
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The check runs each time focus leaves, with the text as it is then, even
                    // when empty.
                    api.checkUserName(UIRegisterPhone1.this, phoneInput.getText().toString(), new PhoneCheckCallback(UIRegisterPhone1.this));
                }
            }
        });
        codeButton.setOnClickListener(new GetCodeClickListener(this));
        // Code checks are driven by typing, not by a button.
        codeInput.addTextChangedListener(new VerifyCodeWatcher(this));
        ((RadioGroup) findViewById(R.id.register_role)).setOnCheckedChangeListener(new RadioCheckedListener(this));
        repeatPasswordInput.addTextChangedListener(new PasswordMatchWatcher(this));
        findViewById(R.id.register_button).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.register_back).setOnClickListener(new FinishClickListener(this));
    }

    /**
     * 校验验证码，type 1 为注册
     */
    void checkVerifyCode(String phone, String code, int type) {
        // The type, phone and code go into RegisterCallback, so the reply can be handled with the
        // same values that were sent.
        api.checkCode(this, phone, code, new RegisterCallback(this, type, phone, code));
    }
}
