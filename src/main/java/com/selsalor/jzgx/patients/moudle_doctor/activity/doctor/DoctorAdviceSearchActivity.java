/*
 * Search screen for doctor advice: initView builds the result list through DoctorAdvicePresenter,
 * replaces the title bar with a search field, and focuses it with the soft keyboard shown. Typing
 * stores the trimmed text in keyStr through onTextChanged. Pressing the keyboard's search action
 * passes that keyword to the presenter, or shows a toast when it is empty. Tapping tv_search
 * closes the screen, and onDestroy detaches the presenter. Several view callbacks are left empty
 * here.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.doctor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.BaseDataEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.DoctorAdviceFilterEntity;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.DoctorAdvicePresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.IDoctorAdviceView;
import com.selsalor.jzgx.patients.moudle_doctor.widget.ExpertAdviceDoubleListView;

import java.util.List;

/**
 * ClassName: DoctorAdviceSearchActivity <br>
 * Function: 专家建议搜索 <br>
 *
 */
public class DoctorAdviceSearchActivity extends BaseActivity implements IDoctorAdviceView, TextWatcher {


    /**
     * Marked for ARouter injection under the key cityCode.
     */
    @Autowired(name = "cityCode")
    String cityCode;

    /**
     * Trimmed text of the search field, refreshed on every edit by onTextChanged; it is null until
     * the first edit, and TextUtils.isEmpty treats that the same as empty.
     */
    private String keyStr;

    private TextView tv_search;
    private EditText et_search;

    private DoctorAdvicePresenter expertAdvicePresenter;

    @Override
    public int getLayoutId() {

        return R.layout.activity_doctor_advice_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // Created first so the list can be wired right away; onDestroy later detaches it.
        expertAdvicePresenter = new DoctorAdvicePresenter(this, this, "");

        expertAdvicePresenter.initRecyclerView(true, recyclerView, null);


        // Clears the default title bar so the inflated search layout is its only content.
        titleBarLayout.removeAllViews();

        // With a root given, View.inflate attaches the layout to titleBarLayout and returns that
        // root, so headerView is titleBarLayout itself and the lookups below search inside it.
        View headerView = View.inflate(this, R.layout.layout_search_title_bar, titleBarLayout);

        et_search = (EditText) headerView.findViewById(R.id.et_search);


        et_search.setHint(getString(R.string.doctor_expert_advice_search_hint));
        et_search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);


        tv_search = (TextView) headerView.findViewById(R.id.tv_search);
        //edt获取焦点显示
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        // Pairs with the focus request above so the keyboard opens as soon as the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void setListener() {

        // Handled by this activity's onClick, which closes the screen rather than searching.
        tv_search.setOnClickListener(this);

        et_search.addTextChangedListener(this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                /**判断是否是搜索键*/
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Checks keyStr, not the raw field, so input such as "   " trims to empty and
                    // only shows the toast.
                    if (TextUtils.isEmpty(keyStr)) {
                        showToast("请输入关键字");
                    } else {
                        hideKeyboard();
                        expertAdvicePresenter.queryDoctorAdviceListByKeyWord(keyStr);
                    }
                    // Returning true consumes the search action; any other action returns false
                    // and gets the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {


        int id = view.getId();

        // The keyboard is hidden before the fast-click check, so even a throttled tap dismisses
        // it.
        hideKeyboard();

        if (OneClickUtils.isFastClick()) {
            return;
        }

        if (id == R.id.tv_search) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check guards the case where initView never created the presenter.
        if (null != expertAdvicePresenter)
            expertAdvicePresenter.onDetachedView();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void updatePopSortList(List<BaseDataEntity.DataEntity> dataList) {

    }

    @Override
    public void updatePopDepartList(List<ExpertAdviceDoubleListView.DoubleListBean> departList) {

    }

    @Override
    public void updatePopDoctorFilterList(List<DoctorAdviceFilterEntity> filterList) {

    }

    @Override
    public void updatePopProvinceCityList(List<ExpertAdviceDoubleListView.DoubleListBean> dataList) {

    }

    @Override
    public void showPopView(int location, View view) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The search action reads this field, so typing " abc " searches for "abc".
        keyStr = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showLoadingDialog() { showDialog();}

    @Override
    public void dismissLoadingDialog() {dismissDialog();}
}
