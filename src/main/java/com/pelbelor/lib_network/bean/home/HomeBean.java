/*
 * Home page response, nested as data.modelMap with four sections, each holding a detailList of
 * display entries; ident4 adds one more level, where each list item holds an imageList. Getters
 * return fields unchanged, so a section missing from the response comes back null. Every step of a
 * chain such as getData().getModelMap().getIdent0().getDetailList() therefore needs its own check.
 * The entry types differ: only ident0 entries have status, only ident2 entries have subtitle, and
 * ident5 entries have bgColor but no displayUrl.
 */
package com.pelbelor.lib_network.bean.home;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 首页数据(ident0轮播,ident2金刚区,ident4活动,ident5精选)
 */
public class HomeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private ModelMapBean modelMap;

        public ModelMapBean getModelMap() { return modelMap; }

        /**
         * Each section has its own type because its entries carry different fields.
         */
        public static class ModelMapBean {
            private Ident0Bean ident0;
            private Ident2Bean ident2;
            private Ident4Bean ident4;
            private Ident5Bean ident5;

            public Ident0Bean getIdent0() { return ident0; }

            public Ident2Bean getIdent2() { return ident2; }

            public Ident4Bean getIdent4() { return ident4; }

            public Ident5Bean getIdent5() { return ident5; }

            public static class Ident0Bean {
                private List<DetailListBeanXX> detailList;

                public List<DetailListBeanXX> getDetailList() { return detailList; }

                /**
                 * These entries carry the same fields as DLViewPageModel, so carousel pages can be
                 * copied from them directly.
                 */
                public static class DetailListBeanXX {
                    private int type;
                    private String displayId;
                    private String displayUrl;
                    private String image;
                    private int status;

                    public int getType() { return type; }

                    public String getDisplayId() { return displayId; }

                    public String getDisplayUrl() { return displayUrl; }

                    public String getImage() { return image; }

                    public int getStatus() { return status; }
                }
            }

            public static class Ident2Bean {
                private List<DetailListBeanXXX> detailList;

                public List<DetailListBeanXXX> getDetailList() { return detailList; }

                public static class DetailListBeanXXX {
                    private int type;
                    private String displayId;
                    private String displayUrl;
                    private String subtitle;
                    private String image;

                    public int getType() { return type; }

                    public String getDisplayId() { return displayId; }

                    public String getDisplayUrl() { return displayUrl; }

                    public String getSubtitle() { return subtitle; }

                    public String getImage() { return image; }
                }
            }

            /**
             * Besides its entries, this section has a status plus start and end times kept as
             * unparsed Strings, so callers must parse them before comparing.
             */
            public static class Ident4Bean {
                private int status;
                private String startTime;
                private String endTime;
                private List<DetailListBeanX> detailList;

                public int getStatus() { return status; }

                public String getStartTime() { return startTime; }

                public String getEndTime() { return endTime; }

                public List<DetailListBeanX> getDetailList() { return detailList; }

                /**
                 * Each item here is a group of images rather than a single entry; read it as
                 * getDetailList().get(i).getImageList().
                 */
                public static class DetailListBeanX {
                    private List<ImageListBean> imageList;

                    public List<ImageListBean> getImageList() { return imageList; }

                    public static class ImageListBean {
                        private int type;
                        private String displayId;
                        private String displayUrl;
                        private String image;

                        public int getType() { return type; }

                        public String getDisplayId() { return displayId; }

                        public String getDisplayUrl() { return displayUrl; }

                        public String getImage() { return image; }
                    }
                }
            }

            public static class Ident5Bean {
                private List<DetailListBean> detailList;

                public List<DetailListBean> getDetailList() { return detailList; }

                public static class DetailListBean {
                    private int type;
                    private String displayId;
                    private String image;
                    /**
                     * Kept as the String sent in the response, so it must be converted before use
                     * as a color value.
                     */
                    private String bgColor;

                    public int getType() { return type; }

                    public String getDisplayId() { return displayId; }

                    public String getImage() { return image; }

                    public String getBgColor() { return bgColor; }
                }
            }
        }
    }
}
