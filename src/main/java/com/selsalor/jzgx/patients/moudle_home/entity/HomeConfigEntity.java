/*
 * Carries the home page configuration as raw text in conf. The nested HomeConfigDetailEntity
 * describes what that text holds once parsed: a banner whose data list gives each slide's image,
 * title, type and url. Nothing in these classes parses conf, so a caller has to convert the text
 * into HomeConfigDetailEntity before reading the banner.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

import java.util.List;

/**
 * 首页配置；conf 是配置内容的 JSON 文本（HomeConfigDetailEntity）
 */
public class HomeConfigEntity {
    private String conf;

    public String getConf() {
        return conf;
    }

    public static class HomeConfigDetailEntity {
        private Banner banner;

        public Banner getBanner() {
            return banner;
        }

        public static class Banner {
            private List<BannerBean> data;

            public List<BannerBean> getData() {
                return data;
            }

            /**
             * One banner slide; all four fields are read through getters and none is checked here.
             */
            public static class BannerBean {
                private String img;
                private String title;
                private String type;    //h5 / native
                private String url;

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
