/*
 * Shows the images attached to one feedback entry in a horizontal, read-only list. The constructor
 * creates the model, initRecyclerView builds the adapter, and setRecyclerData fills it.
 * initRecyclerView must therefore run first, or setRecyclerData dereferences a null adapter.
 * onDetachedView releases the view, activity and model.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.adapter.FeedbackImageAdapter;
import com.selsalor.jzgx.patients.moudle_me.model.FeedbackDetailsModel;
import com.selsalor.jzgx.patients.moudle_me.view.IFeedbackDetailsView;

import java.util.List;

public class FeedbackDetailsPresenter extends BasePresenter<FeedbackDetailsModel, IFeedbackDetailsView> {

    private IFeedbackDetailsView iFeedbackDetailsView;
    private BaseActivity baseActivity;
    private FeedbackDetailsModel feedbackDetailsModel;
    private FeedbackImageAdapter feedbackImageAdapter;

    public FeedbackDetailsPresenter(IFeedbackDetailsView iFeedbackDetailsView, BaseActivity baseActivity) {
        super(iFeedbackDetailsView);
        this.iFeedbackDetailsView = iFeedbackDetailsView;
        this.baseActivity = baseActivity;
        feedbackDetailsModel = new FeedbackDetailsModel();
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
        this.iFeedbackDetailsView = null;
        this.baseActivity = null;
        this.feedbackDetailsModel = null;
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        RecyclerViewUtils.initLinearH(baseActivity, recyclerView, R.color.transparent, R.dimen.dip10);
        // Passes null as the second argument and adds no add-image item, unlike the submit
        // presenter. Here the adapter receives only the images from setRecyclerData.
        feedbackImageAdapter = new FeedbackImageAdapter(baseActivity, null);
        recyclerView.setAdapter(feedbackImageAdapter);
    }

    public void setRecyclerData(List<String> images){
        // A null list leaves whatever the adapter already holds; an empty list is still passed on.
        if (images == null){
            return;
        }
        feedbackImageAdapter.putNewData(images);
    }
}
