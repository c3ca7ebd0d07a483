/*
 * Holder for one question and its answer, created empty and filled through its setters; neither
 * field is checked, so both may be null.
 */
package com.gardatra.watermark.bean;

/**
 * One common question and its answer.
 */
public class QA {

    private String question;
    private String answer;

    public QA() {
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
