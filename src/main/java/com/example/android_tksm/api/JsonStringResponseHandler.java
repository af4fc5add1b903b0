/*
 * Turns an xUtils HTTP string response into a MessageCallback call, reading only "msg" and
 * "status" from the JSON body. A network failure reports a fixed connection-error text followed by
 * the exception message and code. The ApiClient's submitDialog is cancelled on failure and,
 * through the finally block, after every response, parsed or not.
 */
package com.example.android_tksm.api;

import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

class JsonStringResponseHandler extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final ApiClient helper;
    private final MessageCallback callback;

    JsonStringResponseHandler(ApiClient helper,
                       MessageCallback callback) {
        super();
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onError("网络连接异常，请检查网络" + error.getMessage()
                + error.getExceptionCode());
        this.helper.submitDialog.cancel();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.getString("msg");
            String status = jsonObject.getString("status");

            // Only status "400" is an error. Any other status string goes to onSuccess together
            // with msg.
            if (("400").equals(status)) {
                callback.onError(msg);
            } else {
                callback.onSuccess(msg, status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        } finally {
            helper.submitDialog.cancel();
        }
    }

}
