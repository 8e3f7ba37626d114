/*
 * Marker interface tying these providers to ARouter's IProvider contract.
 */
package com.selsalor.jzgx.patients.common.route.provider.base;

import com.alibaba.android.arouter.facade.template.IProvider;

interface IBaseProvider extends IProvider {
}
