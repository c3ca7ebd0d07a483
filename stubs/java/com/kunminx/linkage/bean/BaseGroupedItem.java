// Stand-in for linkage-recyclerview's BaseGroupedItem (com.kunminx.linkage), written from this project's callers.
package com.kunminx.linkage.bean;

/**
 * One row of a LinkageRecyclerView's data: a group header (isHeader, header) or an entry (info).
 */
public class BaseGroupedItem<T extends BaseGroupedItem.ItemInfo> {

    public boolean isHeader;
    public String header;
    public T info;

    public BaseGroupedItem(T item) {
        this.info = item;
    }

    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public static class ItemInfo {
        private String title;
        private String group;

        public ItemInfo(String title, String group) {
            this.title = title;
            this.group = group;
        }

        public String getTitle() {
            return title;
        }

        public String getGroup() {
            return group;
        }
    }
}
