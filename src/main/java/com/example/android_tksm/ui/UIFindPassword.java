/*
 * Find-password screen. When the phone field loses focus, the account is checked through UserApi
 * and FindPasswordCheckCallback. The send button goes to PhoneSendListener, and the next button
 * goes to ResetClickListener. The countdown state and handler live here so that those classes can
 * drive the button's 60-second lockout by posting message 1.
 */
package com.example.android_tksm.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.api.UserApi;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码：手机号收验证码
 */
public class UIFindPassword extends BaseActivity {
    /**
     * Static handle to the latest instance, set in onCreate.
     */
    public static UIFindPassword findPasswordActivity;

    EditText phoneInput;
    EditText codeInput;
    ImageView errorIcon;
    Button sendButton;
    UserApi api;
    boolean accountNotFound;
    boolean sendable = true;
    /**
     * Seconds left; each message shows the value and then decrements it.
     */
    int countdown = 60;
    Timer timer;
    TimerTask countdownTask;

    // 倒计时显示在获取验证码按钮上
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Trace: countdown 60 shows "60秒…" and becomes 59. After the message that shows 1 it
            // reaches 0, so the timer is cancelled and the button, flag and counter are reset.
            // That makes 60 messages in a lockout.
            if (msg.what == 1) {
                sendButton.setText(countdown + "秒后重新获取");
                countdown--;
                if (countdown == 0) {
                    timer.cancel();
                    sendButton.setText("获取验证码");
                    sendButton.setClickable(true);
                    sendable = true;
                    countdown = 60;
                }
            }
        }
    };

    /**
     * matches needs the whole string to fit: 11 digits starting with 1, e.g. "13800000000" passes
     * and "2380000000" fails.
     */
    public static boolean isValidPhone(String phone) {
        return phone.matches("1[0-9]{10}");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_find_password);
        findPasswordActivity = this;
        api = new UserApi(this);
        phoneInput = (EditText) findViewById(R.id.find_phone);
        codeInput = (EditText) findViewById(R.id.find_code);
        errorIcon = (ImageView) findViewById(R.id.find_phone_icon);
        sendButton = (Button) findViewById(R.id.find_send_code);
        // 手机号输入框失去焦点时检查帐号是否存在
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The check runs only when focus leaves, with whatever text is present,
                    // including empty text.
                    api.checkUserName(UIFindPassword.this, phoneInput.getText().toString(), new FindPasswordCheckCallback(UIFindPassword.this));
                }
            }
        });
        sendButton.setOnClickListener(new PhoneSendListener(this));
        findViewById(R.id.find_next).setOnClickListener(new ResetClickListener(this));
    }
}
