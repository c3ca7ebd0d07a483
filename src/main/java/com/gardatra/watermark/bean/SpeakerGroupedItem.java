/*
 * Wraps speaker data for a grouped linkage list: each instance is either a header carrying a group
 * title or an item carrying an ItemInfo.
 */
package com.gardatra.watermark.bean;

import com.kunminx.linkage.bean.BaseGroupedItem;

public class SpeakerGroupedItem extends BaseGroupedItem<SpeakerGroupedItem.ItemInfo> {
    public SpeakerGroupedItem(ItemInfo item) {
        super(item);
    }

    public SpeakerGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {

        private String speakerId;
        private String channel;
        private String audioUrl;

        /**
         * The parameter order differs from the superclass: scene comes first here but is passed
         * second, after title, to BaseGroupedItem.ItemInfo.
         */
        public ItemInfo(String scene, String channel, String speakerId, String title, String audioUrl) {
            super(title, scene);
            this.speakerId = speakerId;
            this.channel = channel;
            this.audioUrl = audioUrl;
        }

        public String getSpeakerId() {
            return speakerId;
        }

        public String getChannel() {
            return channel;
        }

        public String getAudioUrl() {
            return audioUrl;
        }
    }
}
