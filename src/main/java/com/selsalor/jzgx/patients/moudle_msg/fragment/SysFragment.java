package com.selsalor.jzgx.patients.moudle_msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.selsalor.jzgx.patients.common.base.LazyLoadFragment;
import com.selsalor.jzgx.patients.common.entity.LoginEvent;
import com.selsalor.jzgx.patients.common.entity.LogoutEvent;
import com.selsalor.jzgx.patients.common.entity.MsgCenterEvent;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.MsgIntent;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.widget.CustomRefreshHeaderView;
import com.selsalor.jzgx.patients.moudle_msg.R;
import com.selsalor.jzgx.patients.moudle_msg.api.MsgApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_msg.model.AloneMsgVo;
import com.selsalor.jzgx.patients.moudle_msg.model.SysClassifyVo;
import com.velvoza.router.config.ModuleBundle;

import java.text.ParseException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统消息：每类消息一行（最新一条和未读数），点开看该类的消息列表
 */
public class SysFragment extends LazyLoadFragment {

    private SmartRefreshLayout refreshLayout;
    private ClassifyAdapter adapter;
    private SysClassifyVo classify;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new CustomRefreshHeaderView(mContext));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        RecyclerViewUtils.initLinearNotLineV(mContext, recyclerView);
        adapter = new ClassifyAdapter();
        adapter.setEmptyView(getEmptyView("暂无系统消息", R.drawable.ic_message_null));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener((RefreshLayout layout) -> loadData());
        adapter.setOnItemClickListener((a, view, position) -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            SysClassifyVo.BizCaListBean bizCa = adapter.getData().get(position);
            ModuleBundle bundle = new ModuleBundle();
            bundle.put("cdMsgBizCa", bizCa.cdMsgBizCa);
            bundle.put("nmMsgBizCa", bizCa.nmMsgBizCa);
            MsgIntent.openMedicationMsgActivity(bundle);
        });
    }

    @Override
    public void loadData() {
        if (!isLogin()) {
            refreshLayout.finishRefresh();
            adapter.setNewData(null);
            return;
        }
        HttpReqHelper.reqHttpResBean(this, MsgApiServiceUtils.createService().getSysClassify(), new HttpReqCallback<SysClassifyVo>() {
            @Override
            public void onSuccess(SysClassifyVo vo) {
                refreshLayout.finishRefresh();
                classify = vo;
                adapter.setNewData(vo == null ? null : vo.bizCaList);
                if (vo != null && getParentFragment() instanceof MessageCenterFragment) {
                    ((MessageCenterFragment) getParentFragment()).setSysUnread(vo.totalUnRead);
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                refreshLayout.finishRefresh();
                showToast(msg);
            }
        });
    }

    /**
     * 每次回到本页（看过某类消息之后）重新查询
     */
    @Override
    protected void updateStatusBar() {
        super.updateStatusBar();
        if (!mIsFirstShow) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCenterRefresh(MsgCenterEvent event) {
        if (!mIsFirstShow) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        if (!mIsFirstShow) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(LogoutEvent event) {
        classify = null;
        adapter.setNewData(null);
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    private class ClassifyAdapter extends BaseQuickAdapter<SysClassifyVo.BizCaListBean, BaseViewHolder> {
        ClassifyAdapter() {
            super(R.layout.item_msg_conversation);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SysClassifyVo.BizCaListBean item) {
            GlideUtils.loadImg(mContext, item.icon, (ImageView) helper.getView(R.id.iv_header), R.drawable.ic_image_default);
            helper.setText(R.id.tv_title, item.nmMsgBizCa);
            // 有最新一条消息时显示它的标题和时间，否则显示分类自带的
            AloneMsgVo latest = classify == null || classify.latestNews == null ? null : classify.latestNews.get(item.cdMsgBizCa);
            String time = item.lastTime;
            String content = item.lastMessage;
            if (latest != null) {
                content = TextUtils.isEmpty(latest.msgTitle) ? latest.msgContent : latest.msgTitle;
                try {
                    time = latest.getDtmCrt();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            helper.setText(R.id.tv_content, content);
            helper.setText(R.id.tv_time, time);
            Integer count = classify == null || classify.classifyUnRead == null ? null : classify.classifyUnRead.get(item.cdMsgBizCa);
            int unread = count == null ? 0 : count;
            TextView tvUnread = helper.getView(R.id.tv_unread);
            tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        }
    }
}
