/*
 * Holds one past test as shown in the list: its ID, name, date text, participant count and
 * isLocal. TestListResponseHandler fills it through the setters.
 */
package com.example.android_tksm.bean;

/**
 * One test in the list of past tests. userCount is kept as the text the server sends.
 */
public class Test {
    /**
     * Set to 0 for every test built from the server reply.
     */
    private int isLocal;
    private int testID;
    private String testName;
    /**
     * Holds the date part only: the list handler keeps the first ten characters of the server
     * value.
     */
    private String testTime;
    private String userCount;

    public int getIsLocal() {
        return this.isLocal;
    }

    public int getTestID() {
        return this.testID;
    }

    public String getTestName() {
        return this.testName;
    }

    public String getTestTime() {
        return this.testTime;
    }

    public String getUserCount() {
        return this.userCount;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }

    public void setTestID(int testID) {
        this.testID = testID;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }
}
