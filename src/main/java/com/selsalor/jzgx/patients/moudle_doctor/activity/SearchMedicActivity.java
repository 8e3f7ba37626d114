/*
 * Searches medicines by keyword as the user types and returns the chosen one. Each edit resets
 * paging and schedules search through a shared Handler 500 ms later, and a newer edit cancels the
 * pending run. The keyboard search key cancels that run and searches at once. search sends page
 * pageNum with 20 rows; searchMedicResult replaces the list on page 1, appends on later pages, and
 * advances pageNum only when a page has rows, while the adapter's load-more calls search again.
 * Tapping a row posts event 210 with the record and returns it as JSON under "MED_DATA" with
 * RESULT_OK.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.KeyBoardUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.SearchMedicAdapter;
import com.selsalor.jzgx.patients.moudle_doctor.entity.RecordsBean;
import com.selsalor.jzgx.patients.moudle_doctor.entity.SearchMedicBean;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.SearchMedicPresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.ISearchMedicView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMedicActivity extends BaseActivity implements ISearchMedicView {

    private EditText etSearchMedic;
    private TextView tvCancel, tvNullMedic;
    private RecyclerView mRecyclerView;
    private SearchMedicAdapter mAdapter;
    private SearchMedicPresenter searchMedicPresenter;
    /**
     * The next page to request: reset to 1 on every edit and incremented only after a page that
     * returned rows.
     */
    private int pageNum = 1;
    /**
     * Trimmed search text; it starts as "" so pressing search before typing shows the keyword
     * toast.
     */
    private String currentName = "";
    //需要延迟的Runnable
    private static Handler handler = new Handler();
    /**
     * Runs search once 500 ms pass with no further edit.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            //这里写延迟执行的内容
            search();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_medic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etSearchMedic = findViewById(R.id.et_search_medic);
        tvCancel = findViewById(R.id.tv_cancel);
        mRecyclerView = findViewById(R.id.rv_search_medic);
        tvNullMedic = (TextView) findViewById(R.id.tv_null_medic);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchMedicAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        tvCancel.setOnClickListener(this);

        // The search key either shows a toast for an empty keyword or cancels the pending delayed
        // run and searches now, so the same query is not sent twice. It returns true to consume
        // the search action, and any other action returns false.
        etSearchMedic.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是搜索键
                if (TextUtils.isEmpty(currentName)) {
                    showToast("请输入关键字");
                } else {
                    hideKeyboard();
                    handler.removeCallbacks(delayRun);
                    search();
                }
                return true;
            }
            return false;
        });

        etSearchMedic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }

                //这里去除空格
                currentName = editable.toString().trim();

                //这里重置pageNum  / 重置adapter
                pageNum = 1;
                // Load-more is switched off while a new query is pending, so the old query's next
                // page cannot be requested; searchMedicResult switches it back on for page 1.
                mAdapter.setEnableLoadMore(false);

                //延迟500ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 500);
            }
        });

        // Uses the current pageNum, which has already been advanced past the last page that
        // returned rows.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                search();
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record goes back both as event 210 and as the activity result before the
                // screen closes.
                RecordsBean recordsBean = (RecordsBean) adapter.getItem(position);
                EventBusUtils.post(new MessageEvent(210, recordsBean));
                Intent intent = new Intent();//创建Intent对象
                intent.putExtra("MED_DATA", GsonUtils.getInstance().toJson(recordsBean));//将选中的药品回传回去
                setResult(RESULT_OK, intent);//通过intent对象返回结果，必须要调用一个setResult方法，setResult(resultcode, data);
                finish();//结束当前的activity的生命周期
            }
        });
    }

    @Override
    public void loadData() {
        hiddenTitleBar();

        searchMedicPresenter = new SearchMedicPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            KeyBoardUtils.hideKeyboard(this);
            finish();
        }
    }

    private void search() {
        //不加载空的内容
        if (pageNum == 1 && TextUtils.isEmpty(currentName)) {
            tvNullMedic.setVisibility(View.GONE);
            mAdapter.setNewData(new ArrayList<>());
            return;
        }
        showDialog();

        Map<String, String> map = new HashMap<>();
        // pageSize 20 matches the size check in searchMedicResult; sdMedicineChannel is sent
        // empty.
        map.put("currentPage", String.valueOf(pageNum));
        map.put("instr", currentName);
        map.put("pageSize", "20");
        map.put("sdMedicineChannel", "");
        searchMedicPresenter.searchMedic(mContext, map);
    }

    @Override
    public void searchMedicResult(SearchMedicBean t) {
        dismissDialog();
        if (t != null) {
            List<RecordsBean> recordsBeans = t.getRecords();
            // For page 1, 12 rows move pageNum to 2 and loadMoreEnd(true) stops further loading,
            // 20 rows move pageNum to 2 and keep loading on, and 0 rows show the no-result text
            // with pageNum left at 1.
            if (pageNum == 1) {
                mAdapter.setEnableLoadMore(true);
                if (recordsBeans != null) {
                    mAdapter.setNewData(recordsBeans);
                    if (recordsBeans.size() > 0) {
                        tvNullMedic.setVisibility(View.GONE);
                        pageNum++;

                        if (recordsBeans.size() < 20) {
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        tvNullMedic.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // On later pages the loading state ends first; rows are appended and advance
                // pageNum, while an empty page marks the end with its end view visible and shows a
                // toast.
                mAdapter.loadMoreComplete();
                if (recordsBeans != null) {
                    if (recordsBeans.size() > 0) {
                        mAdapter.addData(recordsBeans);
                        pageNum++;
                    } else {
                        mAdapter.loadMoreEnd(false);
                        showToast(getString(R.string.brvah_load_end));
                    }
                }
            }
        }
    }

    @Override
    public void updateErrorState() {
        dismissDialog();
        // On later pages a failure marks load-more as failed; on page 1 only the loading dialog
        // closes.
        if (pageNum > 1) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached only if loadData has created the presenter.
        if (searchMedicPresenter != null) {
            searchMedicPresenter.onDetachedView();
        }
    }
}
