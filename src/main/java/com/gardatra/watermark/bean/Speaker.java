/*
 * Four private String fields and a constructor; it defines no accessors.
 */
package com.gardatra.watermark.bean;

public class Speaker {
    private String speakerId;
    private String speakerName;
    private String channel;
    private String audioUrl;

    public Speaker() {
    }
}
