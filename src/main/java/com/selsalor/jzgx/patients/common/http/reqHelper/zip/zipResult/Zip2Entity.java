/*
 * Holds the two beans joined by HttpReqZipHelper, t1 from the first Observable and t2 from the
 * second; a failed request's slot holds a substitute with only an error message.
 */
package com.selsalor.jzgx.patients.common.http.reqHelper.zip.zipResult;

import com.velvoza.http.bean.ResBean;

public class Zip2Entity<T1, T2> {
    private ResBean<T1> t1ResBean;
    private ResBean<T2> t2ResBean;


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
}
