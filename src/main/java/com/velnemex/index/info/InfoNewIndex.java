/*
 * Models the project home page in three parts: a banner list, a first section and a second
 * section. Each section pairs a filter value with its item list, and both sections use
 * Pro1Bean.FilterBean as their filter type. Second-section items extend first-section items, so
 * AdapterNewIndex reads the inherited title and image and adds only the intro.
 */
package com.velnemex.index.info;

import java.util.List;

/**
 * 项目首页（Project/index）：轮播图、第一栏（横向）、第二栏（纵向）
 */
public class InfoNewIndex {

    /**
     * Banner entries here use String link types, unlike the int used in InfoIndexBanner.
     */
    private List<BannerBean> banner;
    private Pro1Bean pro1;
    /**
     * This is null until set, like pro1; both are single objects, not lists.
     */
    private Pro2Bean pro2;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public Pro1Bean getPro1() {
        return pro1;
    }

    public void setPro1(Pro1Bean pro1) {
        this.pro1 = pro1;
    }

    public Pro2Bean getPro2() {
        return pro2;
    }

    public void setPro2(Pro2Bean pro2) {
        this.pro2 = pro2;
    }

    /**
     * link_type "1" 打开项目详情（id 为 link_url 中 "-" 之后的部分），"2" 按链接跳转
     */
    public static class BannerBean {
        private String title;
        private String tbimage;
        private String proj_type;
        /**
         * This is a String, so any test against it compares text such as "1", not numbers.
         */
        private String link_type;
        private String link_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTbimage() {
            return tbimage;
        }

        public void setTbimage(String tbimage) {
            this.tbimage = tbimage;
        }

        public String getProj_type() {
            return proj_type;
        }

        public void setProj_type(String proj_type) {
            this.proj_type = proj_type;
        }

        public String getLink_type() {
            return link_type;
        }

        public void setLink_type(String link_type) {
            this.link_type = link_type;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }
    }

    /**
     * Data for the first section: the items that AdapterHeadPro1 renders and the filter value that
     * goes with them.
     */
    public static class Pro1Bean {
        private FilterBean filter;
        private List<ListBean> list;

        public FilterBean getFilter() {
            return filter;
        }

        public void setFilter(FilterBean filter) {
            this.filter = filter;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 查看全部时带给项目搜索的筛选值
         */
        public static class FilterBean {
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * One first-section item; AdapterHeadPro1 shows its title and tbimage, while id and type
         * are carried without being displayed there.
         */
        public static class ListBean {
            /**
             * Kept as a String, like every field of this bean.
             */
            private String id;
            private String type;
            private String title;
            private String tbimage;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTbimage() {
                return tbimage;
            }

            public void setTbimage(String tbimage) {
                this.tbimage = tbimage;
            }
        }
    }

    /**
     * Data for the second section; its filter reuses Pro1Bean.FilterBean instead of a class of its
     * own, so a change to that class affects both sections.
     */
    public static class Pro2Bean {
        private Pro1Bean.FilterBean filter;
        private List<ListBeanX> list;

        public Pro1Bean.FilterBean getFilter() {
            return filter;
        }

        public void setFilter(Pro1Bean.FilterBean filter) {
            this.filter = filter;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * 第二栏的一项：第一栏的字段加上简介
         */
        public static class ListBeanX extends Pro1Bean.ListBean {
            /**
             * The only field that ListBeanX adds; AdapterNewIndex sets it into pro2_intro.
             */
            private String intro;

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }
        }
    }
}
