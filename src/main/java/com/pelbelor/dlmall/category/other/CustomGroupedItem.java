/*
 * Entry for the linkage category list. The two-argument constructor makes a group header, and the
 * ItemInfo constructor makes a content row under a group.
 */
package com.pelbelor.dlmall.category.other;

import com.kunminx.linkage.bean.BaseGroupedItem;

/**
 * 简介: 分类联动列表的一项: 分组标题或分组下的内容
 */
public class CustomGroupedItem extends BaseGroupedItem<CustomGroupedItem.ItemInfo> {

    /**
     * isHeader true makes a header row that shows header as its text.
     */
    public CustomGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CustomGroupedItem(ItemInfo item) {
        super(item);
    }

    /**
     * 简介: 内容项: 标题、所属分组、内容和图片
     */
    public static class ItemInfo {
        private String title;
        private String group;
        private String content;
        private String imgUrl;

        public ItemInfo(String title, String group, String content, String imgUrl) {
            this.title = title;
            this.group = group;
            this.content = content;
            this.imgUrl = imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
