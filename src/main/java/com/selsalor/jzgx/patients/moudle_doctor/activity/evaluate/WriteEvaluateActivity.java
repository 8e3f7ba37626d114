/*
 * Screen where a patient gives a doctor a star rating, picks tags and writes a description of up
 * to a displayed 500 characters, then submits. initView binds the views, keeps the rating bar
 * hidden and shows the doctor block only for order type "1". setListener forwards star changes to
 * the presenter and keeps the length counter current. loadData fills the doctor block and creates
 * the presenter that both listeners call. The presenter answers through updateStar, which reveals
 * the bar the first time, and through onSubmitSuccess, which posts an EvaluateFinishEvent and
 * closes the screen.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.evaluate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.EvaluateFinishEvent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.WriteEvaluatePresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.IWriteEvaluateView;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 写评价页
 */
public class WriteEvaluateActivity extends BaseActivity implements IWriteEvaluateView {

    /**
     * Created in loadData; the rating listener and the submit click both call it, so it must exist
     * before either fires.
     */
    private WriteEvaluatePresenter writeEvaluatePresenter;
    private ImageView iv_doc_header;
    private TextView tv_doc_name;
    private TextView tv_depart_title;
    private TextView tv_hospital;
    private ScaleRatingBar scaleRatingBar;
    private TextView tv_star_result;
    private TagFlowLayout flow_layout;
    private EditText et_desc;
    private TextView tv_desc_length;
    private TextView tv_submit;
    /**
     * These fields are filled from the intent extras of the same names by the router's inject step
     * and are passed unchanged to submitEvaluate.
     */
    @Autowired(name = "doctorHeaderUrl")
    String doctorHeaderUrl;
    @Autowired(name = "doctorName")
    String doctorName;
    @Autowired(name = "doctorDepart")
    String doctorDepart;
    @Autowired(name = "doctorTitle")
    String doctorTitle;
    @Autowired(name = "doctorHospital")
    String doctorHospital;
    @Autowired(name = "idEmp")
    String idEmp;
    @Autowired(name = "sdCommType")
    String sdCommType;
    @Autowired(name = "idCommRef")
    String idCommRef;
    /**
     * Compared with "1" to decide whether the doctor info block is shown, and also sent along with
     * the submission.
     */
    @Autowired(name = "tpOrder")
    String tpOrder;
    @Autowired(name = "listPosition")
    int listPosition;//回传数据到来源列表页
    @Autowired(name = "nmCommRef")
    String nmCommRef;


    @Override
    public int getLayoutId() {
        return R.layout.activity_write_evaluate;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_hzapp_18002");
        setPageTitle("写评价");
        bottomLineView.setVisibility(View.GONE);
        iv_doc_header = (ImageView) findViewById(R.id.iv_doc_header);
        tv_doc_name = (TextView) findViewById(R.id.tv_doc_name);
        tv_depart_title = (TextView) findViewById(R.id.tv_depart_title);
        tv_hospital = (TextView) findViewById(R.id.tv_hospital);
        scaleRatingBar = (ScaleRatingBar) findViewById(R.id.scaleRatingBar);
        // Five whole stars chosen by tapping rather than dragging, with clearing disabled so a
        // chosen rating cannot be tapped back to zero.
        scaleRatingBar.setNumStars(5);
        scaleRatingBar.setTitleMap(null);
        scaleRatingBar.setScrollable(false);
        scaleRatingBar.setClickable(true);
        scaleRatingBar.setClearRatingEnabled(false);
        // Stays hidden until the first updateStar call shows it with the presenter's initial star
        // count.
        scaleRatingBar.setVisibility(View.GONE);
        tv_star_result = (TextView) findViewById(R.id.tv_star_result);
        flow_layout = (TagFlowLayout) findViewById(R.id.flow_layout);
        et_desc = (EditText) findViewById(R.id.et_desc);
        tv_desc_length = (TextView) findViewById(R.id.tv_desc_length);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        RelativeLayout rl_doc_info = (RelativeLayout) findViewById(R.id.rl_doc_info);
        // Calling equals on the literal avoids a NullPointerException when the tpOrder extra was
        // missing; a null value hides the block.
        if ("1".equals(tpOrder)) {
            rl_doc_info.setVisibility(View.VISIBLE);
        } else {
            rl_doc_info.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        tv_submit.setOnClickListener(this);
        scaleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // The int cast drops any fractional part, so a rating of 3.5 would reach the
                // presenter as 3.
                writeEvaluatePresenter.selectStar((int) rating);
            }
        });
        et_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //更新描述字数
                tv_desc_length.setText(new StringBuffer().append(charSequence.length()).append("/500").toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void loadData() {
        // A null or empty URL is replaced by "" before the image loader sees it.
        GlideUtils.loadDoctorHeaderImg(mContext, TextUtils.isEmpty(doctorHeaderUrl) ? "" : doctorHeaderUrl, iv_doc_header);
        tv_doc_name.setText(TextUtils.isEmpty(doctorName) ? "" : doctorName);
        tv_depart_title.setText(doctorTitle + "  " + doctorDepart);
        tv_hospital.setText(!TextUtils.isEmpty(doctorHospital) ? doctorHospital : "");

        // The presenter gets this activity both as the context and as the view it reports back to.
        writeEvaluatePresenter = new WriteEvaluatePresenter(this, this);
        //初始化水平布局标签
        writeEvaluatePresenter.initTagViews(flow_layout);
        writeEvaluatePresenter.getStarData();
    }

    @Override
    public void onClick(View view) {
        // Repeated taps within the debounce window are dropped, so one tap starts only one
        // submission.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_submit) {
            AppUtils.mobclickAgent("hmtc_hzapp_18003");
            // The rating is read from the bar itself and truncated to an int, then sent as a
            // string, for example "4".
            int currentStar = (int) scaleRatingBar.getRating();
            String desc = et_desc.getText().toString();
            // Submit is made unclickable before the request starts. The button is handed to the
            // presenter with the data, so re-enabling it is left to that code.
            tv_submit.setClickable(false);
            writeEvaluatePresenter.submitEvaluate(doctorHeaderUrl, doctorName, doctorDepart, doctorTitle, doctorHospital, desc,
                    idCommRef, String.valueOf(currentStar), idEmp, sdCommType, tv_submit, nmCommRef, tpOrder);
        }
    }

    @Override
    public void updateStar(int starPosition, int starNum, String result) {
        // Only the first call reveals the bar and sets its rating from starNum. Later calls change
        // only the result text, so a rating the user has picked is not reset by the presenter's
        // callback.
        if (scaleRatingBar.getVisibility() == View.GONE) {
            scaleRatingBar.setVisibility(View.VISIBLE);
            scaleRatingBar.setRating(starNum);
        }
        tv_star_result.setText(result);
    }

    @Override
    public void onSubmitSuccess() {
        // Sends back the source row index and idCommRef so a list subscriber can update that row,
        // then closes this screen.
        EventBus.getDefault().post(new EvaluateFinishEvent(listPosition, idCommRef));
        finish();
    }
}
