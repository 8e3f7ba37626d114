package com.selsalor.jzgx.patients.common.entity;

import java.util.List;

/**
 * 分页列表
 */
public class PagingOuterLayerVo<T> {
    public List<T> records;
    public int total;

    /**
     * 总数是否多于已加载的条数
     */
    public boolean isMoreThan(int loaded) {
        return total > loaded;
    }
}
