/*
 * Turns an xUtils HTTP string response into an IntResultCallback call. A network failure reports a
 * fixed connection-error text followed by the exception message and code. A response body is
 * parsed as JSON with "status", "msg" and "data". In both cases the shared ApiClient's
 * submitDialog is cancelled once the request is over.
 */
package com.example.android_tksm.api;

import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

class JsonIntResponseHandler extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final ApiClient helper;
    private final IntResultCallback callback;

    JsonIntResponseHandler(ApiClient helper, IntResultCallback callback) {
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
            String status = jsonObject.getString("status");
            String msg = jsonObject.getString("msg");

            // Only status "400" counts as an error and reports msg. Any other status is a success,
            // and "data" must then be an int, or the resulting JSONException goes to the catch
            // below.
            if (("400").equals(status)) {
                callback.onError(msg);
            } else {
                int data = jsonObject.getInt("data");
                callback.onSuccess(data, msg, status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        } finally {
            // The finally block closes the dialog even when the body is not valid JSON or lacks a
            // key.
            helper.submitDialog.cancel();
        }
    }
}
