/*
 * Feedback entry screen: the user types a problem or suggestion, adds images through a list the
 * presenter sets up, and submits, while a history link opens past submissions and a hint line
 * offers a tappable call to customer service. initView binds the views and setListener wires the
 * clicks and touch handling. loadData builds the presenter, which then handles the image list and
 * the submit; onDestroy detaches it.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.CallPhoneUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.presenter.FeedbackPresenter;
import com.selsalor.jzgx.patients.moudle_me.view.IFeedbackView;

public class FeedbackActivity extends BaseActivity implements IFeedbackView {

    private TextView mTvAdviceTitle;
    private EditText mEtContent;
    private TextView mTvImgTitle;
    private RecyclerView mRecyclerView;
    private TextView mTvSubmit;
    private TextView mTvHistory;
    private TextView mTvHint;
    private NestedScrollView mNestedSv;

    /**
     * Created in loadData, so submit clicks depend on loadData having run; onDestroy checks for
     * null in case it never did.
     */
    private FeedbackPresenter feedbackPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("投诉建议");
        mTvAdviceTitle = findViewById(R.id.tv_advice_title);
        mEtContent = findViewById(R.id.et_content);
        mTvImgTitle = findViewById(R.id.tv_img_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvSubmit = findViewById(R.id.tv_submit);
        mTvHistory = findViewById(R.id.tv_history);
        mTvHint = findViewById(R.id.tv_hint);
        mNestedSv = findViewById(R.id.nested_sv);
    }

    @Override
    public void setListener() {
        mTvSubmit.setOnClickListener(this);
        mTvHistory.setOnClickListener(this);
        // Lets the multi-line input scroll its own text inside the scroll view. While the text can
        // scroll up or down, the parent is told not to intercept the drag, and on finger up
        // interception is handed back. Returning false keeps the EditText's normal touch handling,
        // such as cursor placement.
        mEtContent.setOnTouchListener((v, event) -> {
            if (mEtContent.canScrollVertically(1) || mEtContent.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    @Override
    public void loadData() {
        TextViewUtils.setTextViewBold(mTvAdviceTitle, mTvImgTitle);
        setHintStyle();
        feedbackPresenter = new FeedbackPresenter(this, this);
        feedbackPresenter.initImageRecycler(mRecyclerView,mNestedSv);
    }

    @Override
    public void onClick(View view) {
        // Taps that come too soon after the last one are dropped, so a quick double tap yields one
        // submit or one history screen.
        if (OneClickUtils.isFastClick()) return;
        int result = view.getId();
        if (result == R.id.tv_submit) {
            // Trimming makes whitespace-only input count as empty: "   " becomes "" and triggers
            // the prompt toast instead of a submit.
            String content = mEtContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入您的问题或建议");
                return;
            }

            feedbackPresenter.submit(content);

        } else if (result == R.id.tv_history) {
            startActivity(new Intent(mContext, FeedbackHistoryActivity.class));
        }
    }

    private void setHintStyle() {
        // Builds the hint as three spans on one TextView: grey lead text, a blue clickable middle
        // segment without underline that dials customer service, and grey trailing text with the
        // service hours.
        SpanUtils.with(mTvHint)
                .append("您也可以")
                .setForegroundColor(getResources().getColor(R.color.COLOR_GRAY_999999))
                .append(" 联系客服 ")
                .setClickSpan(getResources().getColor(R.color.COLOR_BLUE_5BAAFF), false, view -> {
                    CallPhoneUtils.callServicePhone(this);
                })
                .append("(08:00-20:00)帮您解决")
                .setForegroundColor(getResources().getColor(R.color.COLOR_GRAY_999999))
                .create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (feedbackPresenter != null) {
            feedbackPresenter.onDetachedView();
        }
    }
}
