/*
 * Sign-in state built in one step through the constructor. It holds the points the next sign
 * gives, the current streak in days and today's flag.
 */
package com.jaltevel.constructure.pojo;

/**
 * Sign-in state: points the next sign gives, current streak and whether today is signed.
 */
public class SignStatus {
    private int score;
    private int continueDay;
    private boolean signed;

    /**
     * Arguments are in the same order as the fields: points, streak, signed.
     */
    public SignStatus(int score, int continueDay, boolean signed) {
        this.score = score;
        this.continueDay = continueDay;
        this.signed = signed;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getContinueDay() {
        return continueDay;
    }

    public void setContinueDay(int continueDay) {
        this.continueDay = continueDay;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
