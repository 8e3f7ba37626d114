/*
 * Base for cross-module providers: the framework-facing init(Context) stores the context and then
 * calls the subclass's no-arg init(), and fragment creation resolves a path through ModuleRouter,
 * attaching an optional bundle, and returns null for an empty path.
 */
package com.selsalor.jzgx.patients.common.route.provider.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.velvoza.router.config.ModuleBundle;
import com.velvoza.router.router.ModuleRouter;

/**
 * @describe: 跨模块路由基础类
 */
public abstract class BaseProvider implements IFragmentProvider {

    protected Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
        // Runs after mContext is set, so a subclass init() can already use it.
        init();
    }

    @Override
    public Fragment newInstance(String fragmentPath) {
        return newInstance(fragmentPath, null);
    }

    @Override
    public Fragment newInstance(String fragmentPath, ModuleBundle bundle) {
        return TextUtils.isEmpty(fragmentPath) ? null : (Fragment) ModuleRouter.newInstance(fragmentPath).withBundle(bundle).navigation();
    }

    public abstract void init();

}
