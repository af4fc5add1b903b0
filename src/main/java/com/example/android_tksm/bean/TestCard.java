/*
 * Serializable bean with three fields and plain getters and setters; nothing is checked or copied.
 */
package com.example.android_tksm.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One answer sheet: the student number (cardId), the subject scores and the marked answers.
 */
public class TestCard implements Serializable {
    /**
     * Stored and returned by reference, so changes made through the getter's list show in this
     * sheet.
     */
    private ArrayList<Answer> answer;
    private String cardId;
    private String subject;

    public ArrayList<Answer> getAnswer() {
        return this.answer;
    }

    public String getCardId() {
        return this.cardId;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setAnswer(ArrayList<Answer> answer) {
        this.answer = answer;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
