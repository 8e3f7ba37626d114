/*
 * Builds the image picker for the feedback submission screen and sends the written content with
 * the chosen images to the server. initImageRecycler must run before submit, because submit reads
 * the upload list from the adapter created there. A positive integer from the server counts as
 * saved and closes the activity. Anything else, including a null result, leaves the screen open
 * with a failure toast.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.adapter.FeedbackImageAdapter;
import com.selsalor.jzgx.patients.moudle_me.model.FeedbackModel;
import com.selsalor.jzgx.patients.moudle_me.view.IFeedbackView;

import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackModel, IFeedbackView> {

    private IFeedbackView iFeedbackView;
    private BaseActivity baseActivity;
    private FeedbackModel feedbackModel;
    private FeedbackImageAdapter feedbackImageAdapter;
    /**
     * Upper limit on attached images, handed to the adapter through setMaxNum.
     */
    private static final int MAX_IMG = 3;

    public FeedbackPresenter(IFeedbackView iFeedbackView, BaseActivity baseActivity) {
        super(iFeedbackView);
        this.iFeedbackView = iFeedbackView;
        this.baseActivity = baseActivity;
        feedbackModel = new FeedbackModel();
    }

    public void initImageRecycler(RecyclerView recyclerView, View addPhotoView) {
        RecyclerViewUtils.initLinearH(baseActivity, recyclerView, R.color.transparent, R.dimen.dip10);
        feedbackImageAdapter = new FeedbackImageAdapter(baseActivity, addPhotoView);
        feedbackImageAdapter.putAddImageItem();
        feedbackImageAdapter.setMaxNum(MAX_IMG);
        feedbackImageAdapter.setServiceUrlKey("0215");
        recyclerView.setAdapter(feedbackImageAdapter);
    }

    public void submit(String content) {
        // The upload list is taken at the moment submit runs; content is sent as received, with no
        // empty check here.
        List<String> uploadImageList = feedbackImageAdapter.getUploadImageList();
        HttpReqHelper.reqHttpResBean(baseActivity,
            feedbackModel.saveFeedback(baseActivity.getIdPern(), content, uploadImageList,
                SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, "")), new HttpReqCallback<Integer>() {
                @Override
                public void onStart() {
                    super.onStart();
                    baseActivity.showDialog();
                }

                @Override
                public void onSuccess(Integer integer) {
                    baseActivity.dismissDialog();
                    // For example, a result of 1 shows the confirmation toast and finishes the
                    // activity. A result of 0 or null shows the failure toast, so the user can
                    // submit again.
                    if (integer != null && integer > 0) {
                        baseActivity.showToast("感谢您的建议，我们会及时处理");
                        baseActivity.finish();
                    } else {
                        baseActivity.showToast("提交失败");
                    }
                }

                @Override
                public void onFailure(String code, String message, boolean isNetError) {
                    // The dialog opened in onStart is closed on every outcome before the message
                    // is shown.
                    baseActivity.dismissDialog();
                    baseActivity.showToast(message);
                }
            });
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
        this.iFeedbackView = null;
        this.baseActivity = null;
        this.feedbackModel = null;
    }
}
