/*
 * Runs the app update check: builds the request parameters, lets HttpReqHelper run the model's
 * observable against the activity, and turns the result into a version tip, a call to
 * AppUtils.versinUpdate, or a toast. Three flags steer it: show drives a delay-close loading
 * dialog, onlyCheck stops after the tip, and click makes an up-to-date result visible to the user.
 */
package com.selsalor.jzgx.patients.common.http.update.presenter;

import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.UpdateBean;
import com.selsalor.jzgx.patients.common.constant.ProjectConfig;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.http.update.model.UpdateModel;
import com.selsalor.jzgx.patients.common.http.update.view.IUpdateView;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdatePresenter implements IBasePresenter {
    private IUpdateView mView;
    private UpdateModel mModel;
    private BaseActivity activity;

    public UpdatePresenter(IUpdateView iView, BaseActivity activity) {
        this.mView = iView;
        this.activity = activity;
        mModel = new UpdateModel();
    }

    /**
     * The flags are final so the anonymous callback can read them; for example show=false,
     * onlyCheck=true, click=false gives a silent check that only calls updateTip when fgNewVersion
     * is 1.
     */
    public void checkUpdate(final boolean show, final boolean onlyCheck, final boolean click) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("curVer", AppUtils.getVersionCode());
        map.put("sdPlat", "android");
        map.put("signApp", ProjectConfig.getAppSign());//走配置环境

        HttpReqHelper.reqHttpResBean(activity, mModel.checkUpdate(map), new HttpReqCallback<UpdateBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if (show) {
                    activity.showDelayCloseDialog();
                }
            }

            @Override
            public void onSuccess(UpdateBean bean) {
                if (show) {
                    activity.dismissDelayCloseDialog();
                }

                if (null != bean) {
                    // Only a value of exactly 1 counts as a newer version; any other value falls
                    // through to the click branch.
                    if (1 == bean.getFgNewVersion()) {

                        mView.updateTip(show,bean.getNmVer());

                        if(onlyCheck){//仅检查 不下载
                            return;
                        }

                        // Without a package size nothing is passed on, since the size is parsed to
                        // a long for versinUpdate.
                        if(EmptyUtils.isEmpty(bean.getSizePkg())){//判断新版本的包大小为空
                            return;
                        }

                        // Passes the package URL, parsed size, version, version name, md5,
                        // fgUpdate and description from the server bean.
                        AppUtils.versinUpdate(bean.getUrl(), Long.parseLong(bean.getSizePkg()),
                                bean.getVer(), bean.getNmVer(), bean.getMd5Pkg(), bean.getFgUpdate(), bean.getDes());

                    } else if(click) {
                        // Reached only when click is true; a null bean shows nothing at all,
                        // whatever the flags.
                        mView.showToast(activity.getBaseContext().getString(R.string.no_new_version));
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean foo) {
                // Errors always toast the server message, and the dialog is closed only when show
                // opened it.
                mView.showToast(msg);
                if (show) {
                    activity.dismissDelayCloseDialog();
                }
            }
        });
    }


    /**
     * Releases the view and model references when the view detaches; the activity reference is
     * kept.
     */
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

}
