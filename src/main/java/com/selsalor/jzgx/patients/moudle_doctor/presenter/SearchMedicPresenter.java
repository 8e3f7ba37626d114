/*
 * Runs a medicine search with params from the caller and passes the SearchMedicBean result to the
 * view. On failure it shows the error message and puts the view into its error state. The view
 * given to the constructor is cast to RxAppCompatActivity for each request, so it must be that
 * kind of activity.
 */
package com.selsalor.jzgx.patients.moudle_doctor.presenter;

import android.content.Context;

import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.moudle_doctor.entity.SearchMedicBean;
import com.selsalor.jzgx.patients.moudle_doctor.model.SearchMedicModel;
import com.selsalor.jzgx.patients.moudle_doctor.view.ISearchMedicView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

/**
 * <pre>
 *   搜索药品  presenter
 * </pre>
 *
 */
public class SearchMedicPresenter implements IBasePresenter {

    private ISearchMedicView mView;
    private SearchMedicModel mModel;

    public SearchMedicPresenter(ISearchMedicView view) {
        this.mView = view;
        this.mModel = new SearchMedicModel();
    }

    /**
     * The params go unchanged to the model; each call sends a new request.
     */
    public void searchMedic(Context context, Map<String, String> params) {
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.searchMedic(params), new HttpReqCallback<SearchMedicBean>() {
            @Override
            public void onSuccess(SearchMedicBean data) {
                mView.searchMedicResult(data);
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean showError) {
                mView.showToast(errMsg);
                mView.updateErrorState();
            }
        });
    }

    /**
     * Releases the view and the model when the view detaches.
     */
    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }
}
