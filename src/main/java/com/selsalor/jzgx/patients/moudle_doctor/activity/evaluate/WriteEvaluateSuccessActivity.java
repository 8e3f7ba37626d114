/*
 * Shows the result screen after an evaluation is submitted, drawing its own transparent title row
 * under a transparent status bar in place of the base title bar. The back button closes the
 * screen. The look button opens the evaluation detail screen with the seven doctor and order
 * fields held by this activity.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.evaluate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;

public class WriteEvaluateSuccessActivity extends BaseActivity {

    /**
     * These seven values are handed, in this order, to openWriteEvaluateDetailActivity when the
     * look button is tapped.
     */
    String doctorHeaderUrl;
    String doctorName;
    String doctorDepart;
    String doctorTitle;
    String doctorHospital;
    String idComm;
    String tpOrder;

    private RelativeLayout rl_back_icon;
    private TextView tv_look;


    @Override
    public int getLayoutId() {
        return R.layout.activity_write_evaluate_success;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(Bundle state) {
        // The status bar is made transparent so the page draws behind it, and the base title bar
        // is removed from llRoot so only the layout's own title row is shown.
        StatuBarUtils.transStatusBar(this);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        llRoot.removeView(titleBarLayout);

        // The spacer gets exactly the status bar height so the title row starts just below it; for
        // example, a 24 px status bar gives a 24 px spacer. The cast requires view_bar to sit
        // inside a LinearLayout.
        View view_bar = findViewById(R.id.view_bar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        view_bar.setLayoutParams(layoutParams);

        RelativeLayout rl_title_root = findViewById(R.id.rl_title_root);
        rl_title_root.setBackgroundColor(getResources().getColor(R.color.transparent));

        rl_back_icon = findViewById(R.id.rl_back_icon);
        TextView tv_back = findViewById(R.id.tv_back);
        tv_back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_left_white));

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("评价结果");
        tv_title.setTextColor(getResources().getColor(R.color.white));

        tv_look = findViewById(R.id.tv_look);

        View line_view = findViewById(R.id.line_view);
        line_view.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        rl_back_icon.setOnClickListener(this);
        tv_look.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Repeated quick taps are dropped so one double tap cannot open the detail screen twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.rl_back_icon) {
            finish();
        } else if (id == R.id.tv_look) {
            DoctorIntent.openWriteEvaluateDetailActivity(doctorHeaderUrl, doctorName, doctorDepart,
                    doctorTitle, doctorHospital, idComm, tpOrder);
        }
    }
}
