/*
 * Hosts the hospital search screen. It replaces the title bar with a search bar, keeps the trimmed
 * text as the user types, and passes that text to the presenter when the keyboard's search action
 * fires. initView creates the presenter, and both the editor listener and loadData use it;
 * loadData only attaches the result list to the RecyclerView and fetches nothing itself. Failures
 * the presenter reports appear as toasts, and the presenter is detached when the screen is
 * destroyed.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.moudle_doctor.R;

/**
 * @Description 选择医院
 */
public class SearchHospitalActivity extends BaseActivity implements TextWatcher, ISearchHospitalView {
    private TextView tv_search;
    private EditText et_search;
    /**
     * Holds the trimmed search text and is refreshed on every edit. It stays null until the first
     * edit, and TextUtils.isEmpty treats null as empty.
     */
    private String key;
    private RecyclerView recycler_view;
    private SearchHospitalPresenter searchHospitalPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_hospital;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recycler_view = findViewById(R.id.recycler_view);
        RelativeLayout rl = getTitleBarLayout();
        // The title bar's existing children are cleared first. Inflating with a root attaches the
        // search bar and returns that root, so the two lookups below search inside the title bar.
        rl.removeAllViews();
        View inflate = View.inflate(this, R.layout.layout_search_title_bar, rl);
        et_search = inflate.findViewById(R.id.et_search);
        tv_search = inflate.findViewById(R.id.tv_search);
        // The activity is passed twice: once as the view callback and once as the context whose
        // paging fields the presenter reads and writes.
        searchHospitalPresenter = new SearchHospitalPresenter(this,this);
    }

    @Override
    public void setListener() {
        tv_search.setOnClickListener(this);
        et_search.addTextChangedListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {//回车键
                // Only the IME search action is consumed. Any other action returns false and is
                // left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(key)){
                        showToast("请输入关键字");
                    }else {
                        searchHospitalPresenter.loadData(key);
                    }
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void loadData() {
        searchHospitalPresenter.setAdapter(recycler_view);
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Because the text is trimmed, input made only of spaces gives an empty key, and the
        // search action then rejects it with a toast.
        key = s.toString().trim();
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping tv_search finishes the screen without setting a result. It does not run a
        // search.
        if (id == R.id.tv_search) {
            finish();

        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(String msg) {
// Messages the presenter reports as failures, such as a first page with no hospitals, are shown as
// toasts.
showToast(msg);
    }

    @Override
    public void onError(String msg) {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the presenter.
        if (searchHospitalPresenter != null) {
            searchHospitalPresenter.onDetachedView();
        }
    }
}
