package com.selsalor.jzgx.patients.common.entity;

/**
 * 全部红点刷新
 */
public class AllDotReFreshEvent {
}
