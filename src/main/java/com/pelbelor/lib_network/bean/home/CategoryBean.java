/*
 * Category list response whose data is a flat list of entries. setData lets callers replace the
 * list, and DataBean's constructor lets them build entries locally.
 */
package com.pelbelor.lib_network.bean.home;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 分类列表
 */
public class CategoryBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String categoryId;
        private String name;
        private String path;
        private String parentId;
        private String images;

        /**
         * Argument order is name, categoryId, path. parentId and images stay null for entries
         * built this way.
         */
        public DataBean(String name, String categoryId, String path) {
            this.name = name;
            this.categoryId = categoryId;
            this.path = path;
        }

        public String getCategoryId() { return categoryId; }

        public String getName() { return name; }

        public String getPath() { return path; }

        public String getParentId() { return parentId; }

        public String getImages() { return images; }
    }
}
