/*
 * Holds one error statistic per question in serializable form: question index, error rate and
 * error count. compareTo sorts higher error counts first and, when counts are equal, lower
 * question indexes first. errSNum has no default value, so it must be set before it is compared or
 * read.
 */
package com.example.android_tksm.bean;

import java.io.Serializable;

public class ErrData implements Serializable, Comparable<ErrData> {
    private int ErrIndex;
    private float errRate;
    private Integer errSNum;

    public int compareTo(ErrData other) {
        Integer otherSNum = other.getErrSNum();
        if (other.getErrSNum() == this.errSNum.intValue()) {
            // Tied counts keep question order: question 1 sorts before question 3.
            return Integer.valueOf(this.ErrIndex).compareTo(other.getErrIndex());
        }
        // The order is reversed, so a count of 5 sorts before a count of 2.
        return otherSNum.compareTo(this.errSNum);
    }

    public int getErrIndex() {
        return this.ErrIndex;
    }

    public float getErrRate() {
        return this.errRate;
    }

    public int getErrSNum() {
        return this.errSNum.intValue();
    }

    public void setErrIndex(int errIndex) {
        this.ErrIndex = errIndex;
    }

    public void setErrRate(float errRate) {
        this.errRate = errRate;
    }

    public void setErrSNum(int errSNum) {
        this.errSNum = Integer.valueOf(errSNum);
    }
}
