/*
 * Turns the /user/sendMsgCode reply into a SendMsgCodeCallback call and then cancels the dialog it
 * was constructed with. Because that dialog comes from UserApi.sendMsgCode directly, later calls
 * that overwrite UserApi.progressDialog do not change which dialog this reply closes.
 */
package com.example.android_tksm.api;

import android.app.ProgressDialog;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SendMsgCodeResponseHandler extends RequestCallBack<String> {

    final UserApi api;
    private final SendMsgCodeCallback callback;
    private final ProgressDialog dialog;

    SendMsgCodeResponseHandler(UserApi api, SendMsgCodeCallback callback, ProgressDialog dialog) {
        this.api = api;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(HttpException exp, String s) {
        callback.onError(s);
        dialog.cancel();
    }

    /**
     * The callback receives data, msg, status in that order; a null parse result becomes onError
     * instead.
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.e("aaaaaaaaaaaa", responseInfo.result);
        ParsedResponse result = api.parseResponse(responseInfo.result);
        if (result != null) {
            callback.onSuccess(result.data, result.msg, result.status);
        } else {
            callback.onError("json锟斤拷锟斤拷锟届常");
        }
        dialog.cancel();
    }

}
