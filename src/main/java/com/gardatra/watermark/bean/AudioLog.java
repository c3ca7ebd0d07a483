/*
 * Mutable record of one audio entry: URLs for audio and video, its text, an expiry value, a text
 * count and a creation time held as a string. Every field starts null and changes only through its
 * setter.
 */
package com.gardatra.watermark.bean;

public class AudioLog {

    private String audioUrl;
    private String videoUrl;
    private String text;
    /**
     * expireTime and textCount are boxed Integers, so they stay null until set, and unboxing them
     * before then throws NullPointerException.
     */
    private Integer expireTime;
    private Integer textCount;
    private String createdAt;

    public AudioLog() {

    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getText() {
        return text;
    }

    public Integer getExpireTime() {
        return expireTime;
    }

    public Integer getTextCount() {
        return textCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setExpireTime(Integer expireTime) {
        this.expireTime = expireTime;
    }

    public void setTextCount(Integer textCount) {
        this.textCount = textCount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
