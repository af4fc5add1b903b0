package com.example.android_tksm.bean;

import java.io.Serializable;

/**
 * A score for the questions from startIndex to endIndex, both 1-based and inclusive. 0 means unset.
 */
public class ScoreItem implements Serializable {
    private int endIndex;
    private String score;
    private int startIndex;

    public int getEndIndex() {
        return this.endIndex;
    }

    public String getScore() {
        return this.score;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
