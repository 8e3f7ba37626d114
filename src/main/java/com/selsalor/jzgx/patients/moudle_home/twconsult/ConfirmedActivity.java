/*
 * Lets the user pick a diagnosed disease and hands it back to the calling screen as an activity
 * result. Submitting a keyword with the search IME action resets paging and fetches the first page
 * of matching diseases. Later pages load through onLoadMore, which reuses whatever text is in the
 * input at that moment. Tapping a row returns that record's name and code. The separate
 * unconfirmed label returns a fixed name with code "0". Both paths end in confirmed, which sets
 * RESULT_OK with the extras nmDiseaseSystem and cdDiseaseSystem and finishes.
 */
package com.selsalor.jzgx.patients.moudle_home.twconsult;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.base.BaseRefreshFrameActivity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.KeyBoardUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.api.HomeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_home.entity.DiseaseVo;

import java.util.List;
import java.util.Map;

public class ConfirmedActivity extends BaseRefreshFrameActivity {

    private RecyclerView rv_record;
    /**
     * Holds the loaded disease records; the item click indexes straight into its data list, so
     * positions must match the rows shown.
     */
    private BaseQuickAdapter<DiseaseVo.RecordsBean, BaseViewHolder> adapter;
    private EditText et_input;
    private TextView tv_unConfirmed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirmed;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("请选择确诊疾病");

        rv_record = findViewById(R.id.rv_record);
        et_input = findViewById(R.id.et_input);
        tv_unConfirmed = findViewById(R.id.tv_unConfirmed);

        RecyclerViewUtils.initLinearHaveLineV(mContext, rv_record);
        this.adapter = new BaseQuickAdapter<DiseaseVo.RecordsBean, BaseViewHolder>(R.layout.item_string_left) {

            @Override
            protected void convert(BaseViewHolder helper, DiseaseVo.RecordsBean item) {
                TextView view = helper.getView(R.id.tv_string);
                view.setText(item.nmDisease);
            }
        };

        // No refresh layout is passed to the base paging setup, only the adapter and the list.
        initRefreshView(null, adapter, rv_record);
        adapter.setEmptyView(getEmptyView("暂无疾病记录", R.drawable.ic_empty));
        rv_record.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Returns early when OneClickUtils reports a fast click, so rapid repeated taps do not
            // each call confirmed.
            if (OneClickUtils.isFastClick()) return;
            // The lambda's own adapter parameter shadows the field, so this.adapter names the
            // field explicitly.
            confirmed(this.adapter.getData().get(position).nmDisease, this.adapter.getData().get(position).cdDisease);
        });
        RxViewUtils.setRxOnClickListener(tv_unConfirmed, () -> {
            // The fixed code "0" is what the caller receives in cdDiseaseSystem for this choice.
            confirmed("尚未确诊", "0");
        });

        et_input.setOnEditorActionListener((v, actionId, event) -> {
            // Identifier of the action. This will be either the identifier you supplied,
            // or EditorInfo.IME_NULL if being called due to the enter key being pressed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank or whitespace-only input shows a toast and returns false, so no request is
                // sent.
                if (EmptyUtils.isEmpty(et_input.getText().toString().trim())) {
                    showToast("请输入关键字");
                    return false;
                }
                KeyBoardUtils.hideKeyboard(ConfirmedActivity.this);

                // Setting pageNo to 1 makes taskList treat this as a fresh search, which also
                // turns on the loading dialog.
                pageNo = 1;
                taskList();
                // Returning true consumes the search action.
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {
        taskList();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Both values travel back as String extras; the caller must read them under exactly these two
     * keys.
     */
    private void confirmed(String nmDisease, String cdDisease) {
        hideKeyboard();
        Intent i = new Intent();
        i.putExtra("nmDiseaseSystem", nmDisease);
        i.putExtra("cdDiseaseSystem", cdDisease);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * The query sends the raw input as instr, without the trim used in the emptiness check, plus
     * current=pageNo and size=pageSize. For example, a first search for "flu" sends instr "flu",
     * current 1.
     */
    private void taskList() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("instr", et_input.getText().toString());
        map.put("current", pageNo);
        map.put("size", pageSize);

        // Captured once, so the callbacks, which run later, use the page number at request time.
        // Only first-page requests show and dismiss the dialog. Later pages report failure through
        // loadMoreFailed instead.
        boolean showLoading = pageNo == 1;

        HttpReqHelper.reqHttpResBean(this, HomeApiServiceUtils.createService().diseaseList(map), new HttpReqCallback<DiseaseVo>() {
            @Override
            public void onStart() {
                super.onStart();
                if (showLoading)
                    showDialog();
            }

            @Override
            public void onSuccess(DiseaseVo listBeans) {
                if (showLoading)
                    dismissDialog();
                List<DiseaseVo.RecordsBean> list = listBeans.records;
                // An empty page shows a toast and returns before setAdapterData and
                // loadMoreStates, so the list and load-more state stay as they were.
                if (EmptyUtils.isEmpty(list)) {
                    showToast("未搜索到相关疾病");
                    return;
                }
                setAdapterData(list);
                // More pages remain while the server total exceeds the rows held. For example,
                // total 25 with 20 rows gives true; total 25 with 25 rows gives false.
                loadMoreStates(listBeans.total > adapter.getData().size());
            }

            @Override
            public void onFailure(String code, String msg, boolean isFromCache) {
                if (showLoading) {
                    dismissDialog();
                } else {
                    loadMoreFailed();
                }
                showToast(msg);
            }
        });
    }

}
