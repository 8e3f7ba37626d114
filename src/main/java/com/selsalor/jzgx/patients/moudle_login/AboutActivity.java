package com.selsalor.jzgx.patients.moudle_login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.base.BaseWebViewActivity;
import com.selsalor.jzgx.patients.common.constant.ProjectConfig;
import com.selsalor.jzgx.patients.common.http.HttpInterface;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;

public class AboutActivity extends BaseActivity {

    private TextView tvCurrentVersion, tvServiceNum, tvAgreement, tvAgreement2, tvName, tvCopyRight;
    private ImageView iv_app;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvCurrentVersion = (TextView) findViewById(R.id.tv_current_version);
        tvServiceNum = (TextView) findViewById(R.id.tv_service_num);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        tvAgreement2 = (TextView) findViewById(R.id.tv_agreement2);
        tvCopyRight = (TextView) findViewById(R.id.tv_copyright);
        iv_app = (ImageView) findViewById(R.id.iv_app);
        tvName = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    public void setListener() {
        tvAgreement.setOnClickListener(this);
        tvAgreement2.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.about_us));
        iv_app.setImageResource(ProjectConfig.getLesseeLogo());
        tvName.setText(ProjectConfig.getLesseeName());
        // Only the label text comes from the tenant config here; the page that a tap opens is
        // chosen in onClick by a fixed protocol code.
        tvAgreement.setText(ProjectConfig.getLesseeAgreement(false));
        //版本号
        tvCurrentVersion.setText(String.format(getString(R.string.current_version), AppUtils.getVersionName()));
        //服务热线
        String servicePhone = SharedPreferenceUtils.getServicePhone();
        // The hotline read from shared preferences is inserted into the service_num format string
        // as its single argument.
        tvServiceNum.setText(String.format(getString(R.string.service_num), servicePhone));

        //版权信息
        String copyRight = ProjectConfig.getCopyRight(TimeUtils.getNowData("yyyy"));
        if (!TextUtils.isEmpty(copyRight)) {
            tvCopyRight.setVisibility(View.VISIBLE);
            tvCopyRight.setText(copyRight);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive inside OneClickUtils' fast-click window are dropped, so a double tap
        // does not open the web page twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        // Both branches start the same web activity and differ only in the protocol code passed to
        // HttpInterface.getProtoUrl and in the title string.
        if (id == R.id.tv_agreement) {
            //    平台服务协议
            Intent i = new Intent(this, BaseWebViewActivity.class);
            i.putExtra("web_url", HttpInterface.getProtoUrl("A005"));
            i.putExtra("title", getString(R.string.agreem));
            startActivity(i);
        } else if (id == R.id.tv_agreement2) {
            //    平台保护政策
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("web_url", HttpInterface.getProtoUrl("A006"));
            intent.putExtra("title", getString(R.string.protection_clause1));
            startActivity(intent);
        }
    }

}
