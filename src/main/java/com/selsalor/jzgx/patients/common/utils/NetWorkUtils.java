package com.selsalor.jzgx.patients.common.utils;

/**
 * The network state, as the HTTP layer reads it.
 */
public class NetWorkUtils extends com.velvoza.http.Utils.NetWorkUtils {
}
