/*
 * Holds the single path key for the news fragment.
 */
package com.selsalor.jzgx.patients.common.route.provider;

/**
 * @Description: 资讯模块Provider key
 */
public interface INewsProvider{
    String NEWS_FRAGMENT = "/moudle_news/NewsFragment";
}
