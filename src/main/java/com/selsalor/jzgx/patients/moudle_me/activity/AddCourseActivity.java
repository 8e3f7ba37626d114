/*
 * Screen for filling in a course record: a report date, a course type, photos in a recycler, a
 * description of up to 800 characters and a public/private toggle. The activity binds views and
 * forwards clicks and field values to AddCoursePresenter, which loadData creates with the content
 * extra and which calls back through IAddCourseView to fill the fields. A type picked elsewhere
 * arrives as an EventBus MessageEvent of type 205. Saving and the back press both hand the current
 * field values to the presenter.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.ParentRecyclerView;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.entity.CourseVo;
import com.selsalor.jzgx.patients.moudle_me.entity.TpDiseaseVo;
import com.selsalor.jzgx.patients.moudle_me.presenter.AddCoursePresenter;
import com.selsalor.jzgx.patients.moudle_me.view.IAddCourseView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCourseActivity extends BaseActivity implements IAddCourseView {
    private LinearLayout llReportDate;
    private TextView tvReportDate;
    private LinearLayout llCourseType;
    private TextView tvCourseType;
    private ParentRecyclerView mRecyclerView;
    private EditText etConditionDesc;
    private TextView tvPublic;
    private Button btSave;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvDel;
    /**
     * Null until loadData runs, so every click handler and the back press check it first; until
     * then those taps do nothing.
     */
    private AddCoursePresenter mPresenter;

    // Filled from the intent extras by AddCourseActivity$$ARouter$$Autowired
    String title;
    String content;
    /**
     * Also decides whether the delete button is shown, and is passed as the first argument of
     * saveClick.
     */
    boolean showDel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_course;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        llReportDate = findViewById(R.id.llReportDate);
        tvReportDate = findViewById(R.id.tvReportDate);
        llCourseType = findViewById(R.id.llCourseType);
        tvCourseType = findViewById(R.id.tvCourseType);
        mRecyclerView = findViewById(R.id.rvCoursePhoto);
        etConditionDesc = findViewById(R.id.etConditionDesc);
        tvPublic = findViewById(R.id.tvPublic);
        btSave = findViewById(R.id.btSave);
        rlBack=findViewById(R.id.rlBack);
        tvTitle=findViewById(R.id.tvTitle);
        tvDel=findViewById(R.id.tvDel);
    }

    @Override
    public void setListener() {
        llReportDate.setOnClickListener(this);
        llCourseType.setOnClickListener(this);
        tvPublic.setOnClickListener(this);
        btSave.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        etConditionDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is measured after trimming, so whitespace-only text keeps Save disabled;
                // for example "   " gives 0.
                int length = s.toString().trim().length();
                btSave.setEnabled(length > 0);
                // Trimmed length above 800 implies raw length above 800, so cutting to the first
                // 800 raw characters is in range. The setText call fires this watcher again, which
                // then finds at most 800 and stops. Pasting 850 characters leaves the first 800,
                // with the cursor at the end.
                if (length > 800) {
                    showToast(getString(R.string.max_course_desc));
                    etConditionDesc.setText(s.subSequence(0, 800));
                    etConditionDesc.setSelection(etConditionDesc.getText().length());
                }
            }
        });
    }

    @Override
    public void loadData() {
        hiddenTitleBar();
        // An empty or missing title extra keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        tvDel.setVisibility(showDel ? View.VISIBLE : View.GONE);
        mPresenter = new AddCoursePresenter(this, this, content);
        mPresenter.setAdapter(mRecyclerView);
        mPresenter.getCourseType();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps, as judged by OneClickUtils.isFastClick, are dropped before any branch
        // runs.
        if (OneClickUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.rlBack) {
            onBackPressed();
        } else if (id == R.id.tvDel) {
            if (mPresenter != null) {
                mPresenter.initDelCourseDialog();
                AppUtils.mobclickAgent("hmtc_hzapp_18006");
            }
        } else if (id == R.id.llReportDate) {
            if (mPresenter != null) {
                mPresenter.dateClick();
            }
        } else if (id == R.id.llCourseType) {
            if (mPresenter != null) {
                mPresenter.courseTypeClick();
            }
        } else if (id == R.id.tvPublic) {
            if (mPresenter != null) {
                // Flipping only changes the selected state; it is read back when saving or
                // leaving.
                tvPublic.setSelected(!tvPublic.isSelected());
                AppUtils.mobclickAgent("hmtc_hzapp_18005");
            }
        } else if (id == R.id.btSave) {
            if (mPresenter != null) {
                String desc = etConditionDesc.getText().toString().trim();
                String date = tvReportDate.getText().toString().trim();
                // Selected (public) maps to fgPrivacy 0 and unselected to 1; uploadLayout applies
                // the same mapping in reverse.
                int fgPrivacy = tvPublic.isSelected() ? 0 : 1;
                mPresenter.saveClick(showDel, desc, date, fgPrivacy);
                AppUtils.mobclickAgent("hmtc_hzapp_18007");
            }
        }

    }

    @Override
    public void uploadLayout(CourseVo courseVo) {
        // fgPrivacy 0 selects the public toggle; any other value clears it.
        tvPublic.setSelected(courseVo.getFgPrivacy() == 0);
        String naSdTpDisease = courseVo.getNaSdTpDisease();
        // Empty values leave the field's existing text, here and for the date and description
        // below.
        if (!TextUtils.isEmpty(naSdTpDisease)) {
            tvCourseType.setText(naSdTpDisease);
        }
        String dates = courseVo.getDtmVisiting();
        if (!TextUtils.isEmpty(dates)) {
            // dtmVisiting must be a numeric string: Long.parseLong throws NumberFormatException
            // for anything else, such as an already formatted date. The number is shown as
            // yyyy-MM-dd.
            tvReportDate.setText(DateUtils.getDateYMD(Long.parseLong(dates), "yyyy-MM-dd"));
        }

        String descDisease = courseVo.getDescDisease();
        if (!TextUtils.isEmpty(descDisease)) {
            etConditionDesc.setText(descDisease);
        }
    }

    @Override
    public void updateDate(String date) {
        // An empty date is ignored, so the previously shown date stays.
        if (!TextUtils.isEmpty(date)) {
            tvReportDate.setText(date);
        }
    }

    @Override
    public void updateCourseType(String type) {
        if (!TextUtils.isEmpty(type)) {
            tvCourseType.setText(type);
        }
    }

    @Override
    public void updatePublic() {
        // Only ever sets the toggle; nothing here clears it.
        tvPublic.setSelected(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        // Type 205 events carry the picked TpDiseaseVo; a null payload is ignored.
        if (event.getType() == 205) {
            TpDiseaseVo model = (TpDiseaseVo) event.getMsg();
            if (model != null) {
                // The label updates even before the presenter exists, but the choice is recorded
                // in it only once it does.
                tvCourseType.setText(model.getNaSdca());
                if(mPresenter!=null){
                    mPresenter.setCurrentType(model);
                }
            }
        }
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the screen stays open unless backAction closes
        // it. The presenter receives the trimmed description, date and type labels and the public
        // state.
        if (mPresenter != null) {
            String desc = etConditionDesc.getText().toString().trim();
            String date = tvReportDate.getText().toString().trim();
            String type = tvCourseType.getText().toString().trim();
            mPresenter.backAction(desc, date, type, tvPublic.isSelected());
        }
    }
}
