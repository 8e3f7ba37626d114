package com.velvoza.router.router;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velvoza.router.config.ModuleBundle;

/**
 * 跨模块路由：按 path 建 ARouter 的 Postcard，带上参数后跳转。
 */
public class ModuleRouter {

    private final Postcard mPostcard;

    /**
     * Built once; every call on this router acts on the same Postcard.
     */
    private ModuleRouter(String path) {
        mPostcard = ARouter.getInstance().build(path);
    }

    public static ModuleRouter newInstance(String path) {
        return new ModuleRouter(path);
    }

    /**
     * 参数整体放进 Postcard；bundle 为 null 时不带参数。
     */
    public ModuleRouter withBundle(ModuleBundle bundle) {
        if (bundle != null) {
            // Postcard.with replaces the extras bundle, so a second withBundle drops the first
            // one's keys.
            mPostcard.with(bundle.build());
        }
        return this;
    }

    /**
     * Activity 路由打开页面；Fragment 路由返回它的新实例。
     */
    public Object navigation() {
        // For an activity route this starts the page and the result is null.
        Object target = mPostcard.navigation();
        // ARouter gives a fragment route's parameters only to framework and support-library
        // fragments (the app's own build rewrites the latter to androidx); an androidx fragment
        // gets them here.
        if (target instanceof Fragment && ((Fragment) target).getArguments() == null) {
            ((Fragment) target).setArguments(mPostcard.getExtras());
        }
        return target;
    }

    /**
     * 以 requestCode 打开页面，结果回到 activity 的 onActivityResult。
     */
    public void navigation(Activity activity, int requestCode) {
        // A negative requestCode starts the page without waiting for a result.
        mPostcard.navigation(activity, requestCode);
    }

    public Postcard getPostcard() {
        return mPostcard;
    }
}
