/*
 * Holds the four beans joined by HttpReqZipHelper, t1 to t4 matching the order of the Observable
 * arguments. A failed request still fills its slot, with a substitute bean whose header carries
 * the error message.
 */
package com.selsalor.jzgx.patients.common.http.reqHelper.zip.zipResult;

import com.velvoza.http.bean.ResBean;

/**
 * The type parameters stay unbound where the helper builds it, so getters return ResBean with the
 * element type unchecked.
 */
public class Zip4Entity<T1, T2, T3, T4> {
    private ResBean<T1> t1ResBean;
    private ResBean<T2> t2ResBean;
    private ResBean<T3> t3ResBean;
    private ResBean<T4> t4ResBean;


    public ResBean<T1> getT1ResBean() {
        return t1ResBean;
    }

    public void setT1ResBean(ResBean<T1> t1ResBean) {
        this.t1ResBean = t1ResBean;
    }

    public ResBean<T2> getT2ResBean() {
        return t2ResBean;
    }

    public void setT2ResBean(ResBean<T2> t2ResBean) {
        this.t2ResBean = t2ResBean;
    }

    public ResBean<T3> getT3ResBean() {
        return t3ResBean;
    }

    public void setT3ResBean(ResBean<T3> t3ResBean) {
        this.t3ResBean = t3ResBean;
    }

    public ResBean<T4> getT4ResBean() {
        return t4ResBean;
    }

    public void setT4ResBean(ResBean<T4> t4ResBean) {
        this.t4ResBean = t4ResBean;
    }
}
