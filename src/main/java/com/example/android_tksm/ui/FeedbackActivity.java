/*
 * Loads the stored user in onCreate, then reset clears the input and asks ApiClient.fetchFeed for
 * the user's latest feedback, which LatestFeedbackHandler receives. The submit button is handled
 * by FeedbackClickListener, which gets this activity.
 */
package com.example.android_tksm.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.api.ApiClient;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.api.UserApi;
import com.example.android_tksm.bean.User;
import com.example.android_tksm.common.Constants;

/**
 * 意见反馈：提交反馈，显示最新的一条
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * Package-private, so helper classes in this package that hold the activity can reach these
     * fields.
     */
    EditText input;
    String content;
    String userId;
    String userName;
    TextView feedbackView;
    TextView dateView;
    UserApi api;
    private ApiClient httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_feedback);
        api = new UserApi(this);
        httpClient = new ApiClient(this);
        User user = new PrefsStore(this, Constants.PREFS_USER).get(Constants.PREFS_USER, User.class);
        userId = user.getId();
        userName = user.getUsername();
        input = (EditText) findViewById(R.id.feedback_input);
        feedbackView = (TextView) findViewById(R.id.feedback_latest);
        dateView = (TextView) findViewById(R.id.feedback_time);
        findViewById(R.id.feedback_submit).setOnClickListener(new FeedbackClickListener(this));
        // Called once here so that the fetch of the latest feedback starts when the screen opens.
        reset();
    }

    /**
     * 清空输入框，显示最新的反馈
     */
    void reset() {
        input.setText("");
        // The URL keeps the :userID text as written; userId is passed as a separate argument.
        httpClient.fetchFeed(this, userId, Constants.SERVER + "/user/feedback/:userID", new LatestFeedbackHandler(this));
    }
}
