/*
 * Delivers the /user/updateUserPW reply to an UpdatePasswordCallback, with failures and
 * unparseable bodies reported through onError. It then cancels UserApi.progressDialog, read at
 * reply time rather than captured when the request started.
 */
package com.example.android_tksm.api;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UpdatePasswordResponseHandler extends RequestCallBack<String> {

    final UserApi api;
    private final UpdatePasswordCallback callback;

    UpdatePasswordResponseHandler(UserApi api, UpdatePasswordCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        callback.onError(s);
        api.progressDialog.cancel();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.e("aaaaaaaaaaaa", responseInfo.result);
        ParsedResponse result = api.parseResponse(responseInfo.result);
        // The result is non-null only when status, data and msg were all present in valid JSON.
        if (result != null) {
            callback.onSuccess(result.data, result.msg, result.status);
        } else {
            callback.onError("json解析异常");
        }
        api.progressDialog.cancel();
    }

}
