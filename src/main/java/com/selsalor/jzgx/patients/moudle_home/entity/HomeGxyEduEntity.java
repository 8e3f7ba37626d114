/*
 * Holds one home page health news item: title, author, cover image address, article page address
 * and a numeric cover style, each read through a getter with no setters.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

/**
 * 首页健康资讯
 */
public class HomeGxyEduEntity {
    private String title;
    private String author;
    private String thumbUrl;    //封面图
    private String url;         //资讯页面
    private int cover;          //封面样式：0 小图

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getCover() {
        return cover;
    }
}
