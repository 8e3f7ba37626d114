/*
 * Keeps one shared instance that answers whether a route path is registered with ARouter.
 */
package com.velvoza.router.router;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 查询某个模块（它的路由）是否在这个构建里。
 */
public class ModuleManager {

    private static final ModuleManager INSTANCE = new ModuleManager();

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    /**
     * path 能在已注册的路由表里找到时为 true。
     */
    public boolean hasModule(String path) {
        try {
            // completion fills the postcard from the route table and throws NoRouteFoundException
            // for an unknown path; other exceptions reach the caller.
            LogisticsCenter.completion(ARouter.getInstance().build(path));
            return true;
        } catch (NoRouteFoundException e) {
            return false;
        }
    }
}
