package com.selsalor.jzgx.patients.common.mvp;

/**
 * logic layer: holds the view it reports to and the model it reads from
 */

public abstract class BasePresenter<M extends IBaseModel, V extends IBaseView> implements IBasePresenter {

    /**
     * This class never sets mModel, so it stays null until something else assigns it.
     */
    protected M mModel;
    protected V mView;

    /**
     * The view is kept from construction until onDetachedView.
     */
    public BasePresenter(V view) {
        this.mView = view;
    }

    @Override
    public void onDetachedView() {
        // Both references are dropped so a presenter that outlives its view no longer holds it or
        // the model.
        mView = null;
        mModel = null;
    }
}
