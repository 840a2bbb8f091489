/*
 * Response for one first-level category. Its data holds that category's second-level categories
 * and a single ad image, read as getData().getSecondCategoryList() and
 * getData().getCategoryAdDetail().getImage(). Each getter returns its field unchanged, so a
 * missing section gives null at that step of the chain.
 */
package com.pelbelor.lib_network.bean.category;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 一级分类详情(二级分类列表+广告图)
 */
public class CategoryTwoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<SecondCategoryListBean> secondCategoryList;
        private CategoryAdDetailBean categoryAdDetail;

        public List<SecondCategoryListBean> getSecondCategoryList() { return secondCategoryList; }

        public CategoryAdDetailBean getCategoryAdDetail() { return categoryAdDetail; }

        public static class CategoryAdDetailBean {
            private String image;

            public String getImage() { return image; }
        }

        public static class SecondCategoryListBean {
            private String name;
            private String parentId;
            private String images;

            public String getName() { return name; }

            public String getParentId() { return parentId; }

            public String getImages() { return images; }
        }
    }
}
