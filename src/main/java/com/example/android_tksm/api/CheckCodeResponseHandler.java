/*
 * Turns the /user/checkCode reply into a CheckCodeCallback call. A parsed envelope goes to
 * onSuccess, while a transport failure or an unparseable body goes to onError. The dialog that
 * UserApi.checkCode hands over is cancelled in every case.
 */
package com.example.android_tksm.api;

import android.app.ProgressDialog;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CheckCodeResponseHandler extends RequestCallBack<String> {

    final UserApi api;
    private final CheckCodeCallback callback;
    private final ProgressDialog dialog;

    CheckCodeResponseHandler(UserApi api, CheckCodeCallback callback, ProgressDialog dialog) {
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
     * Arguments reach the callback as data, msg, status, which is not the order ParsedResponse's
     * constructor takes.
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ParsedResponse result = api.parseResponse(responseInfo.result);
        Log.e("aaaaaaaaaaaa", responseInfo.result);
        if (result != null) {
            callback.onSuccess(result.data, result.msg, result.status);
        } else {
            callback.onError("json锟斤拷锟斤拷锟届常");
        }
        dialog.cancel();
    }

}
