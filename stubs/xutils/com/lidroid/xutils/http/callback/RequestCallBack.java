// Stand-in for xUtils' RequestCallBack: what a request reports, on the main looper.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    /** Progress of a download: bytes so far of total (-1 when unknown). */
    public void onLoading(long total, long current, boolean isUploading) {
    }
}
