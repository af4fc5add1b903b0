/*
 * Pairs an error message with a string index. Both are exposed through getters and setters that
 * check nothing.
 */
package com.example.android_tksm.bean;

public class ErrList {
    private String errMsg;
    private String index;

    public String getErrMsg() {
        return this.errMsg;
    }

    public String getIndex() {
        return this.index;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
