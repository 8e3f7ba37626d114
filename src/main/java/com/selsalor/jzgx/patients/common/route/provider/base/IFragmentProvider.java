package com.selsalor.jzgx.patients.common.route.provider.base;

import androidx.fragment.app.Fragment;

import com.velvoza.router.config.ModuleBundle;

/**
 * 创建fragment
 */
public interface IFragmentProvider extends IBaseProvider {

    /**
     * 创建module目标fragment
     *
     * @param fragmentPath module目标fragment path
     * @return module目标fragment的实例，path为空时返回null
     */
    Fragment newInstance(String fragmentPath);

    /**
     * 创建module目标fragment
     *
     * @param fragmentPath module目标fragment path
     * @param bundle       传递的参数
     * @return module目标fragment的实例，path为空时返回null
     */
    Fragment newInstance(String fragmentPath, ModuleBundle bundle);

}
