package com.gardatra.watermark.bean;

/**
 * One extraction record: the extracted link and when it was extracted. The history is kept as a
 * JSON array under the MMKV key "extract_history".
 */
public class ExtractLog {

    private String url;
    private String createTime;

    public ExtractLog() {
    }

    public ExtractLog(String url, String createTime) {
        this.url = url;
        this.createTime = createTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
