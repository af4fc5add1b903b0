// Stand-in for xUtils' ResponseInfo: the result of a request (body text, or the downloaded File).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
