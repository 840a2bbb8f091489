/* Stand-in for the kunminx linkage-recyclerview library (not served here): one entry of the
 * linked lists, either a group header (its title) or an item of the group above it. */
package com.kunminx.linkage.bean;

public class BaseGroupedItem<T> {
    public boolean isHeader;
    public String header;
    public T info;

    /** A group header titled `header` (isHeader true). */
    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    /** An item of the group whose header comes last before it. */
    public BaseGroupedItem(T item) {
        this.isHeader = false;
        this.info = item;
    }
}
