/*
 * Adds up the score strings of a list of answers as one float.
 */
package com.example.android_tksm.api;

import android.text.TextUtils;

import com.example.android_tksm.bean.Answer;

import java.util.List;

public class ScoreCalculator {

    public static float sumScores(List<Answer> list){

        float score = 0;
        for(Answer answer:list){
            String scoreStr = answer.getScore();
            // A null or empty score counts as 0, and non-numeric text makes parseFloat throw.
            // Example: "2.5", "" and "3" sum to 5.5.
            if(TextUtils.isEmpty(scoreStr)){
                scoreStr = 0+"";
            }
            score += Float.parseFloat(scoreStr);
        }
        return score;
    }
}
