/*
 * Holds one answer to a question in serializable form: its value, score texts, certainty, flags
 * and test index. Answers sort by the isReal flag in ascending order through compareTo, so answers
 * with isReal 0 come before those with 1. isReal and isError are boxed Integers. getIsReal and
 * setIsReal convert isReal to and from int.
 */
package com.example.android_tksm.bean;

import java.io.Serializable;

public class Answer implements Serializable, Comparable<Answer> {
    private String certainty;
    private ErrData errData;
    /**
     * Both flags default to 0, so compareTo and getIsReal can unbox isReal before any setter has
     * run.
     */
    private Integer isError = 0;
    private Integer isReal = 0;
    private String lScore;
    private String score;
    private boolean sign;
    private String testindex;
    private String value;

    /**
     * Sorts in ascending order by isReal: this card's 0 against the other's 1 gives a negative
     * result, and equal flags give 0.
     */
    public int compareTo(Answer answer) {
        int otherIsReal = answer.getIsReal();
        return this.isReal.compareTo(otherIsReal);
    }

    public String getCertainty() {
        return this.certainty;
    }

    public Integer getIsError() {
        return this.isError;
    }

    public int getIsReal() {
        return this.isReal.intValue();
    }

    public String getScore() {
        return this.score;
    }

    public String getTestindex() {
        return this.testindex;
    }

    public String getValue() {
        return this.value;
    }

    public String getlScore() {
        return this.lScore;
    }

    public boolean isSign() {
        return this.sign;
    }

    public void setCertainty(String certainty) {
        this.certainty = certainty;
    }

    public void setIsError(Integer isError) {
        this.isError = isError;
    }

    public void setIsReal(int isReal) {
        this.isReal = Integer.valueOf(isReal);
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public void setTestindex(String testindex) {
        this.testindex = testindex;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setlScore(String lScore) {
        this.lScore = lScore;
    }

    /**
     * errData, lScore and sign are left out of the text form.
     */
    public String toString() {
        return "Answer [isReal=" + this.isReal + ", isError=" + this.isError + ", score="
                + this.score + ", testindex=" + this.testindex + ", value=" + this.value
                + ", certainty=" + this.certainty + "]";
    }
}
