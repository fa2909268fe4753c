/*
 * Holds one evaluation entry: its date, its score as text and an average score as a double, with
 * plain getters and setters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class QualityEvaluateListBean implements Serializable {

    /**
     * Numeric and defaults to 0.0, unlike evaluateScore, which is text and must be parsed before
     * any arithmetic.
     */
    private double avgScore;
    private String evaluateDate;
    private String evaluateScore;

    public double getAvgScore() {
        return avgScore;
    }

    public String getEvaluateDate() {
        return evaluateDate;
    }

    public String getEvaluateScore() {
        return evaluateScore;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

    public void setEvaluateDate(String evaluateDate) {
        this.evaluateDate = evaluateDate;
    }

    public void setEvaluateScore(String evaluateScore) {
        this.evaluateScore = evaluateScore;
    }
}
