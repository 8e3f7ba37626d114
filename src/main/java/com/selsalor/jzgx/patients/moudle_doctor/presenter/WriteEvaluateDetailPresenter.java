/*
 * Fetches a submitted evaluation by its id and shows it read-only. getEvaluateDetail sends the
 * model's request through HttpReqHelper with a loading dialog. On a non-null response, the
 * callback passes the star count with its label, the description text and the chosen tag list to
 * the view. A null response or a failure closes the dialog and shows a toast.
 */
package com.selsalor.jzgx.patients.moudle_doctor.presenter;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateDetailEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateListEntity;
import com.selsalor.jzgx.patients.moudle_doctor.model.WriteEvaluateDetailModel;
import com.selsalor.jzgx.patients.moudle_doctor.view.IWriteEvaluateDetailView;

import java.util.List;

/**
 * 写评价详情页
 */
public class WriteEvaluateDetailPresenter extends BasePresenter<WriteEvaluateDetailModel, IWriteEvaluateDetailView> {
    private final WriteEvaluateDetailModel writeEvaluateDetailModel;
    private IWriteEvaluateDetailView iWriteEvaluateDetailView;
    private BaseActivity baseActivity;

    public WriteEvaluateDetailPresenter(IWriteEvaluateDetailView iWriteEvaluateDetailView, BaseActivity baseActivity) {
        super(iWriteEvaluateDetailView);
        this.iWriteEvaluateDetailView = iWriteEvaluateDetailView;
        this.baseActivity = baseActivity;
        this.writeEvaluateDetailModel = new WriteEvaluateDetailModel();
    }

    /**
     * idComm is passed unchanged to the model. Nothing is cached, so each call refetches and
     * re-sets every view field.
     */
    public void getEvaluateDetail(String idComm) {
        HttpReqHelper.reqHttpResBean(baseActivity, writeEvaluateDetailModel.getCommentDetail(idComm), new HttpReqCallback<EvaluateDetailEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                baseActivity.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(EvaluateDetailEntity data) {
                // Closed before the null check, so the dialog is gone on both the null and the
                // populated paths.
                baseActivity.dismissDelayCloseDialog();

                if (data == null) {
                    baseActivity.showToast("评价信息加载失败");
                    return;
                }

                List<EvaluateListEntity.CommConsBean> commCons = data.getCommCons();
                String commDes = data.getCommDes();
                // The star count and its label are sent together, so the view gets the number and
                // its text in one call.
                int satisQuant = data.getNmSati();
                String satisQualName = data.getSatisfiedText();
                iWriteEvaluateDetailView.setStarNum(satisQuant, satisQualName);
                iWriteEvaluateDetailView.setEvaluateDesc(commDes);
                // The tag list is passed through unchanged, including when it is null.
                iWriteEvaluateDetailView.setTags(commCons);
            }

            @Override
            public void onFailure(String code, String msg, boolean empty) {
                // The server's message is shown as-is; the code and empty flag are ignored.
                baseActivity.dismissDelayCloseDialog();
                baseActivity.showToast(msg);
            }
        });
    }

}
