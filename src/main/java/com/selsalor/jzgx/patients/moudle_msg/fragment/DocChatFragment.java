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
import com.selsalor.jzgx.patients.common.bean.ReceiveNewMessageEvent;
import com.selsalor.jzgx.patients.common.bean.ReceiveNewMessageNotSaveEvent;
import com.selsalor.jzgx.patients.common.bean.UnreadMessagesVo;
import com.selsalor.jzgx.patients.common.db.UnreadMessagesManage;
import com.selsalor.jzgx.patients.common.entity.AllDotReFreshEvent;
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
import com.selsalor.jzgx.patients.moudle_msg.event.SendRefreshEvent;
import com.selsalor.jzgx.patients.moudle_msg.model.DocPatChatVo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 医生消息：与医生的会话列表。列表来自服务器，未读数和收到的新消息来自本地的未读记录；
 * 本地有而列表里没有的会话作为本地会话（isLocal）加在前面
 */
public class DocChatFragment extends LazyLoadFragment {

    private SmartRefreshLayout refreshLayout;
    private ChatAdapter adapter;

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
        adapter = new ChatAdapter();
        adapter.setEmptyView(getEmptyView("暂无医生消息", R.drawable.ic_message_null));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener((RefreshLayout layout) -> loadData());
        adapter.setOnItemClickListener((a, view, position) -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            DocPatChatVo vo = adapter.getData().get(position);
            boolean isEnd = !TextUtils.isEmpty(vo.sdActive) && !vo.unfinished();
            MsgIntent.openChatActivity(vo.idEmp, vo.nmEmp, vo.empIdentifier, vo.idOrder, vo.getLevel(),
                    vo.naCdHospital, vo.avator, isEnd);
        });
    }

    @Override
    public void loadData() {
        if (!isLogin()) {
            refreshLayout.finishRefresh();
            adapter.setNewData(null);
            return;
        }
        HttpReqHelper.reqHttpResBean(this, MsgApiServiceUtils.createService().getDocPatChatList(), new HttpReqCallback<List<DocPatChatVo>>() {
            @Override
            public void onSuccess(List<DocPatChatVo> list) {
                refreshLayout.finishRefresh();
                adapter.setNewData(list == null ? new ArrayList<>() : list);
                mergeUnread();
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                refreshLayout.finishRefresh();
                showToast(msg);
                mergeUnread();
            }
        });
    }

    /**
     * 各会话的未读数换成本地记录的；本地有未读而列表里没有的会话加在前面
     */
    private void mergeUnread() {
        List<DocPatChatVo> rows = adapter.getData();
        for (DocPatChatVo row : rows) {
            row.unNumber = 0;
        }
        List<UnreadMessagesVo> unreads = UnreadMessagesManage.getInstance(mContext).getAll();
        // 记录是最新的在前，倒着插到最前面后仍是最新的在前
        for (int i = unreads.size() - 1; i >= 0; i--) {
            apply(unreads.get(i), unreads.get(i).unNumber);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 把一条会话消息记到对应的行上，并把该行移到最前
     */
    private void apply(UnreadMessagesVo vo, int unNumber) {
        if (vo == null || TextUtils.isEmpty(vo.otherUserId)) {
            return;
        }
        List<DocPatChatVo> rows = adapter.getData();
        DocPatChatVo row = null;
        for (DocPatChatVo item : rows) {
            if (TextUtils.equals(item.empIdentifier, vo.otherUserId)) {
                row = item;
                break;
            }
        }
        if (row == null) {
            row = new DocPatChatVo();
            row.empIdentifier = vo.otherUserId;
            row.nmEmp = vo.otherUserId;
        } else {
            rows.remove(row);
        }
        row.isLocal = true;
        row.content = vo.lastMsg;
        row.time = vo.lastTime;
        if (!TextUtils.isEmpty(vo._idOrder)) {
            row.idOrder = vo._idOrder;
        }
        row.unNumber = unNumber;
        rows.add(0, row);
    }

    private int savedUnread(String otherUserId) {
        for (UnreadMessagesVo vo : UnreadMessagesManage.getInstance(mContext).getAll()) {
            if (TextUtils.equals(vo.otherUserId, otherUserId)) {
                return vo.unNumber;
            }
        }
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(ReceiveNewMessageEvent event) {
        if (event.unreadMessagesVo != null) {
            apply(event.unreadMessagesVo, savedUnread(event.unreadMessagesVo.otherUserId));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 正在聊天时收到的消息，不计未读
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageNotSave(ReceiveNewMessageNotSaveEvent event) {
        apply(event.unreadMessagesVo, 0);
        adapter.notifyDataSetChanged();
    }

    /**
     * 自己发出的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSend(SendRefreshEvent event) {
        apply(event.unreadMessagesVo, 0);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllDotRefresh(AllDotReFreshEvent event) {
        if (isLogin()) {
            mergeUnread();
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
        adapter.setNewData(null);
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    private static class ChatAdapter extends BaseQuickAdapter<DocPatChatVo, BaseViewHolder> {
        ChatAdapter() {
            super(R.layout.item_msg_conversation);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DocPatChatVo item) {
            GlideUtils.loadDoctorHeaderImg(mContext, TextUtils.isEmpty(item.avator) ? "" : item.avator,
                    (ImageView) helper.getView(R.id.iv_header));
            helper.setText(R.id.tv_title, item.nmEmp);
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_time, item.getTime());
            TextView unread = helper.getView(R.id.tv_unread);
            unread.setVisibility(item.unNumber > 0 ? View.VISIBLE : View.GONE);
            unread.setText(item.unNumber > 99 ? "99+" : String.valueOf(item.unNumber));
        }
    }
}
