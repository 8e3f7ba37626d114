/*
 * Detail screen for one past feedback record. The record arrives as JSON in recordJson and is
 * parsed into a record bean, which drives the status label, the description text and an image list
 * built by the presenter. setListener creates the presenter and its list, and loadData then fills
 * both, so loadData must run after setListener.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.entity.FeedbackListEntity;
import com.selsalor.jzgx.patients.moudle_me.presenter.FeedbackDetailsPresenter;
import com.selsalor.jzgx.patients.moudle_me.view.IFeedbackDetailsView;

import java.util.List;

public class FeedbackDetailsActivity extends BaseActivity implements IFeedbackDetailsView {

    private TextView mTvStatus;
    private TextView mTvContentTitle;
    private TextView mTvContent;
    private LinearLayout mLlImgParent;
    private TextView mTvImgTitle;
    private RecyclerView mRecyclerView;


    private FeedbackDetailsPresenter feedbackDetailsPresenter;
    /**
     * Package-visible so the injector can assign it from the launch intent; loadData parses it, so
     * it must be set before then.
     */
    String recordJson;
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvContentTitle = (TextView) findViewById(R.id.tv_content_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mLlImgParent = (LinearLayout) findViewById(R.id.ll_img_parent);
        mTvImgTitle = (TextView) findViewById(R.id.tv_img_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public void setListener() {
        setPageTitle("投诉/建议详情");
        TextViewUtils.setTextViewBold(mTvContentTitle, mTvImgTitle);
        feedbackDetailsPresenter = new FeedbackDetailsPresenter(this,FeedbackDetailsActivity.this);
        feedbackDetailsPresenter.initRecyclerView(mRecyclerView);
    }

    @Override
    public void loadData() {
        // The parsed record is read without a null check, so recordJson must hold a JSON object
        // matching the record bean.
        FeedbackListEntity.RecordsBean entity = GsonUtils.getInstance().formJson(recordJson, FeedbackListEntity.RecordsBean.class);
        // A handled record shows as finished in grey; any other record shows as pending in orange.
        if (entity.isFgHandle()) {
            mTvStatus.setText("已完成");
            mTvStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_GRAY_999999));
        } else {
            mTvStatus.setText("待处理");
            mTvStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_ORANGE_FD5C24));
        }

        mTvContent.setText(entity.getDescFeedBack());

        List<String> imgList = entity.getCasePictures();

        // A null or empty picture list hides the whole image section, title included; the list,
        // even when null, is still passed on to the presenter.
        if (imgList == null || imgList.size() < 1) {
            mLlImgParent.setVisibility(View.GONE);
        } else {
            mLlImgParent.setVisibility(View.VISIBLE);
        }
        feedbackDetailsPresenter.setRecyclerData(imgList);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (feedbackDetailsPresenter != null) {
            feedbackDetailsPresenter.onDetachedView();
            // Cleared after detaching so the destroyed screen holds no presenter reference.
            feedbackDetailsPresenter = null;
        }
    }
}
