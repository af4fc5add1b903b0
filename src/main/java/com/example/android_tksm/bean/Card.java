/*
 * Holds an answer card for one test in serializable form: test id and name, question count, right
 * and wrong counts, total score text, and a list of TestCard entries. compareTo picks its ordering
 * from the other card's mode. Mode 1 compares the numeric form of the first TestCard's card id.
 * Any other mode compares totalScore in reverse. Defaults are index 1, mode 0 and testID -1.
 */
package com.example.android_tksm.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Card implements Serializable, Comparable<Card> {
    private int crrNumber;
    private int errNumber;
    private int index = 1;
    private int mode = 0;
    private int number;
    private ArrayList<TestCard> testCard;
    private int testID = -1;
    private String testName;
    private String totalScore;

    /**
     * The branch is chosen by the mode of the card passed in. This card's own mode is not read.
     */
    public int compareTo(Card card) {
        // Mode 1 orders by card id ascending, otherwise by total score descending
        if (card.getMode() == 1) {
            // Underscores are removed and whitespace is trimmed, so "_12" becomes 12, and an id
            // left empty counts as 1. Both cards need a non-empty testCard list.
            String otherId = card.getTestCard().get(0).getCardId().replace("_", "").trim();
            if (otherId.equals("")) {
                otherId = "1";
            }

            // Integer.valueOf throws NumberFormatException for any text left that is not an
            // integer.
            Integer otherValue = Integer.valueOf(otherId);
            String ownId = getTestCard().get(0).getCardId().replace("_", "").trim();
            if (ownId.equals("")) {
                ownId = "1";
            }

            Integer ownValue = Integer.valueOf(ownId);
            return ownValue.compareTo(otherValue);
        }
        String otherScore = card.getTotalScore();
        // Integer.decode accepts decimal, hex and octal integer text. Fractional text such as
        // "85.0", or a null score, throws.
        Integer otherValue = Integer.decode(otherScore);
        String ownScore = getTotalScore();
        Integer ownValue = Integer.decode(ownScore);
        // The arguments are swapped so higher scores sort first: a card scoring 90 compared with
        // one scoring 80 gives a negative result, so the 90 card comes first.
        return otherValue.compareTo(ownValue);
    }

    public int getCrrNumber() {
        return this.crrNumber;
    }

    public int getErrNumber() {
        return this.errNumber;
    }

    public int getIndex() {
        return this.index;
    }

    public int getMode() {
        return this.mode;
    }

    public int getNumber() {
        return this.number;
    }

    public ArrayList<TestCard> getTestCard() {
        return this.testCard;
    }

    public int getTestID() {
        return this.testID;
    }

    public String getTestName() {
        return this.testName;
    }

    public String getTotalScore() {
        return this.totalScore;
    }

    public void setCrrNumber(int crrNumber) {
        this.crrNumber = crrNumber;
    }

    public void setErrNumber(int errNumber) {
        this.errNumber = errNumber;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTestCard(ArrayList<TestCard> testCard) {
        this.testCard = testCard;
    }

    public void setTestID(int testID) {
        this.testID = testID;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String toString() {
        return "Card [testID=" + this.testID + ", index=" + this.index + ", totalScore="
                + this.totalScore + ", number=" + this.number + ", errNumber=" + this.errNumber
                + ", crrNumber=" + this.crrNumber + ", testCard=" + this.testCard + "]";
    }
}
