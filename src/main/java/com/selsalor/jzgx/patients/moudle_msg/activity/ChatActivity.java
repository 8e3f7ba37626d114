/*
 * Chat screen between the patient and one doctor, built on the IM UI kit's ChatLayout. It hides
 * the text input at first and loads only the newest server-side message; checkSend then uses that
 * message's custom payload to show either the input or the bottom bar, which holds the buy button.
 * Depending on the order ids, it may also call taskCheck for the order's state and
 * checkInquiryQuestion for the pre-visit questionnaire. Older history is paged by taskMessageData,
 * which is installed as the chat manager's load listener and keeps a server cursor in mLastMsgSeq.
 * Event bus subscribers switch the bars when an order ends and close the questionnaire dialog.
 * onDestroy clears this peer's unread record.
 */
package com.selsalor.jzgx.patients.moudle_msg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.Gson;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.ReceiveNewMessageEvent;
import com.selsalor.jzgx.patients.common.bean.TencentCustomVo;
import com.selsalor.jzgx.patients.common.bean.UnreadMessagesVo;
import com.selsalor.jzgx.patients.common.db.UnreadMessagesManage;
import com.selsalor.jzgx.patients.common.entity.AllDotReFreshEvent;
import com.selsalor.jzgx.patients.common.entity.CustomMsgVo;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.common.utils.TencentMessageUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.dialog.CommonDialog;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.moudle_msg.R;
import com.selsalor.jzgx.patients.moudle_msg.api.MsgApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_msg.event.SendRefreshEvent;
import com.selsalor.jzgx.patients.moudle_msg.model.ImMsgInfoVo;
import com.selsalor.jzgx.patients.moudle_msg.model.ImStatesVo;
import com.selsalor.jzgx.patients.moudle_msg.utils.ChatLayoutHelper;
import com.selsalor.jzgx.patients.moudle_msg.utils.CustomHelloTIMUIController;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageHeaderHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天详情页
 */
public class ChatActivity extends BaseActivity {
    private ChatLayout chatLayout;
    /**
     * tv_buy opens the doctor info page for idEmp; tv_end is hidden in initView.
     */
    private TextView tv_end, tv_buy;
    private ChatLayoutHelper chatLayoutHelper;
    /**
     * The visibility branches below pair ll_bottom with the chat input layout: when one is shown,
     * the other is hidden.
     */
    private LinearLayout ll_bottom;

    /**
     * Page size for server history requests. A converted page of at least this many messages sets
     * netHaveMore so the kit will ask for another page.
     */
    private int MSG_PAGE_COUNT = 20;
    /**
     * Server paging cursor. "-1" means no cursor yet, in which case the request carries no msgSeq.
     * After each non-empty page it is set to that page's msgord.
     */
    private String mLastMsgSeq = "-1";
    private ChatManagerKit chatManager;

    /**
     * Replaced at runtime by taskCheck, or by the app-wide order id when the peer is the managing
     * doctor. Its leading "1" or "9" selects the branch in checkSend.
     */
    @Autowired(name = "orderId")
    String orderId;
    // 是否结束了
    @Autowired(name = "isEnd")
    boolean isEnd;
    // 聊天名称
    @Autowired(name = "chatName")
    String chatName;
    // other im id
    @Autowired(name = "imIdentifier")
    String otherImId;
    // 职称|科别名称
    @Autowired(name = "jobTitle")
    String jobTitle;

    @Autowired(name = "hospital")
    String hospital;

    @Autowired(name = "docAvator")
    String docAvatar;
    @Autowired(name = "idEmp")
    String idEmp;

    @Autowired(name = "idPerform")
    String idPerform;

    /**
     * Holds the questionnaire dialog so that a newer one can replace it and event 1004 can dismiss
     * it.
     */
    private CustomDialog customDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tim_chat;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatuBarUtils.barActivityWithKeyboard(this, R.color.COLOR_WHITE_FFFFFF);
        setPageTitle(chatName);
        tv_end = findViewById(R.id.tv_end);
        tv_buy = findViewById(R.id.tv_buy);
        ll_bottom = findViewById(R.id.ll_bottom);
        chatLayout = findViewById(R.id.chat_layout);
        // The input stays hidden until the latest-message check decides which bar to show. If that
        // request fails, neither bar is switched.
        chatLayout.getInputLayout().setVisibility(View.GONE);

        tv_end.setVisibility(View.GONE);
        CustomHelloTIMUIController.EvaluateDocBaseInfo docInfo = new CustomHelloTIMUIController.EvaluateDocBaseInfo();
        // The split uses "\\|" because a bare "|" is regex alternation. For "A|B", doctorTitle is
        // "A" and doctorDepart is "B"; a value with no "|" leaves both unset.
        if (!TextUtils.isEmpty(jobTitle)) {
            String[] arry = jobTitle.split("\\|");
            if (arry.length > 1) {
                docInfo.doctorDepart = arry[1];
                docInfo.doctorTitle = arry[0];
            }

        }
        docInfo.doctorHeaderUrl = docAvatar;
        docInfo.doctorHospital = hospital;
        docInfo.doctorName = chatName;
        docInfo.idEmp = idEmp;
        chatLayoutHelper = new ChatLayoutHelper();
        chatLayoutHelper.customizeChatLayout(this, chatLayout, false, "", chatName, otherImId, orderId,docInfo);
        // setListener dereferences chatManager, so it must be assigned before setListener runs.
        chatManager = chatLayout.getChatManager();

        MessageHeaderHolder.initDoctorInfo(true,docAvatar,R.drawable.ic_doc_default_header,chatName,jobTitle,hospital);
    }

    @Override
    public void setListener() {
        chatLayout.getInputLayout().setOnSendMessageListener(msg -> {
            // Each sent message is turned into an unread-list entry stamped with the current time
            // and count 0. It is then posted as a SendRefreshEvent so the conversation list can
            // update.
            UnreadMessagesVo unreadMessagesVo = TencentMessageUtils.getUnreadMessagesVo(orderId, otherImId, msg
                    , DateUtils.formatDateByFormat(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"), 0);
            EventBus.getDefault().post(new SendRefreshEvent(unreadMessagesVo));
        });

        // The kit's history loads are routed through taskMessageData, which merges server history
        // with the messages the kit supplies.
        chatManager.setLoadMsgListener((infos, callBack) -> ChatActivity.this.taskMessageData(infos, callBack));

        tv_buy.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Only the newest message is requested here, to choose between the input and the bottom
        // bar. Scrolling back through history goes through taskMessageData.
        loadLastMessage();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_buy) {
            DoctorIntent.openDoctorInfoActivity(idEmp);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the chat as visible to the chat manager. onPause clears this flag.
        if (chatLayout != null && chatLayout.getChatManager() != null) {
            chatLayout.getChatManager().setChatFragmentShow(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (chatLayout != null) {
            if (chatLayout.getInputLayout() != null) {
                // Saves the unsent input as a draft before the screen leaves the foreground.
                chatLayout.getInputLayout().setDraft();
            }

            if (chatLayout.getChatManager() != null) {
                chatLayout.getChatManager().setChatFragmentShow(false);
            }
        }

        // 在暂停的时候停止语音的播放
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        // Deleting this peer's unread record and posting AllDotReFreshEvent before exitChat lets
        // the red-dot badges elsewhere refresh.
        UnreadMessagesManage.getInstance(this).delete(otherImId);
        EventBus.getDefault().post(new AllDotReFreshEvent());
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
        if (chatLayoutHelper != null) {
            chatLayoutHelper.removeCustomMessageController();
        }
        super.onDestroy();
    }

    private void loadLastMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("docImUid", otherImId);
        params.put("pernImUid", CommonApplication.imUserIdentifier);
        // A size of 1 requests only the latest message, and no msgSeq is sent.
        params.put("msgSize", 1);

        HttpReqHelper.reqHttpResBean(this, MsgApiServiceUtils.createService().getImHistoryMsgID(params), new HttpReqCallback<List<ImMsgInfoVo>>() {
            @Override
            public void onSuccess(List<ImMsgInfoVo> tList) {
                // With no history there is no order to check, so the input is enabled.
                if (EmptyUtils.isEmpty(tList)) {
                    chatLayout.getInputLayout().setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    return;
                }
                List<V2TIMMessage> messages = new ArrayList<>();
                // After reversal, the last element is passed to checkSend as the latest message.
                // With msgSize 1 the list has a single entry.
                Collections.reverse(tList);
                for (ImMsgInfoVo vo : tList) {
                    messages.add(vo.getTIMMessage());
                }
                // If conversion yields nothing, the input is enabled in the same way as for empty
                // history.
                List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessages2MessageInfos(messages, false);
                if (messageInfos != null && !messageInfos.isEmpty()) {
                    ImMsgInfoVo vo = tList.get(tList.size() - 1);
                    checkSend(vo);
                } else {
                    chatLayout.getInputLayout().setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg, boolean isNetError) {

            }
        });
    }

    /**
     * Order id taken from the latest message's payload when the current orderId starts with "9".
     * It is passed to taskCheck.
     */
    private String lastMsgOrderId;

    /**
     * Chooses the bar from the order id in the latest message's custom payload. If that id starts
     * with "1" and orderId starts with "9", it calls taskCheck. If both start with "1" and the
     * order has not ended, it shows the input and checks the questionnaire. If both start with "1"
     * and the order has ended, only the managing doctor keeps the input. If the payload id starts
     * with "9", the input is shown. Other combinations leave visibility unchanged. A missing
     * element, payload or order id shows the input.
     */
    private void checkSend(ImMsgInfoVo vo) {
        V2TIMMessage message = vo.getTIMMessage();
        CustomElement element = null;
        //只有最后是自定义消息的才过滤这个问题
        if (message != null) {
            Message timMessage = message.getMessage();
            // With two elements the custom payload is taken from index 1 when it is of custom
            // type; otherwise only a first element of custom type is used.
            if (timMessage.getMessageBaseElements().size() == 2
                    && timMessage.getMessageBaseElements().get(1).getElementType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                element = (CustomElement) timMessage.getMessageBaseElements().get(1);
            } else {
                if (timMessage.getMessageBaseElements().size() > 0) {
                    boolean isCustom = timMessage.getMessageBaseElements().get(0).getElementType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
                    if (isCustom) {
                        element = (CustomElement) timMessage.getMessageBaseElements().get(0);
                    }
                }
            }
        }
        if (element == null) {
            chatLayout.getInputLayout().setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            return;
        }
        // The payload bytes are decoded with the platform default charset before JSON parsing into
        // CustomMsgVo.
        String text = new String(element.getData());
        CustomMsgVo customMsg = GsonUtils.getInstance().formJson(text, CustomMsgVo.class);
        if (customMsg == null) {
            chatLayout.getInputLayout().setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            return;
        }
        if (EmptyUtils.isEmpty(customMsg._idOrder)) {
            chatLayout.getInputLayout().setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            return;
        }

        if (customMsg._idOrder.startsWith("1")) {
            if (!EmptyUtils.isEmpty(orderId) && orderId.startsWith("9")) {
                lastMsgOrderId = customMsg._idOrder;
                taskCheck(lastMsgOrderId);
            } else if (!EmptyUtils.isEmpty(orderId) && orderId.startsWith("1")) {
                if (!isEnd) {
                    chatLayout.getInputLayout().setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    checkInquiryQuestion(orderId);
                } else {
                    // For an ended order, only a peer matching the app-wide managing-doctor id
                    // keeps the input, and orderId switches to the app-wide order id. Any other
                    // doctor gets the bottom bar.
                    if (otherImId.equals(CommonApplication.imDOctorUserIdentifier)) {

                        chatLayout.getInputLayout().setVisibility(View.VISIBLE);
                        ll_bottom.setVisibility(View.GONE);
                        orderId = CommonApplication.imIdOrder;
                    } else {
                        chatLayout.getInputLayout().setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                    }
                }

            }
        } else if (customMsg._idOrder.startsWith("9")) {
            chatLayout.getInputLayout().setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
        }

    }

    /**
     * Posts the order as "cdCrt1" with function code "0101". A null or false result shows the
     * questionnaire prompt, which replaces any prompt already shown. Its button opens the
     * questionnaire for this order.
     */
    private void checkInquiryQuestion(String orderNO) {
        Map<String, String> map = new HashMap<>();
        map.put("cdCrt1", orderNO);
        map.put("tyFunction", "0101");
        HttpReqHelper.reqHttpResBean(this, MsgApiServiceUtils.createService().checkInquiryQuestion(RxPartMapUtils.toRequestBodyOfMap(map)), new HttpReqCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean == null || !aBoolean) {
                    if (customDialog != null && customDialog.isShowing()) {
                        customDialog.disMiss();
                    }
                    customDialog = CommonDialog.showIOSAlertDialogSingleBtn(mContext, "您有一份诊前问卷待完成", "该问卷可以使医生更全面的了解您的健康状况", "去完成",
                            (dialog1, which) -> {
                                CommonIntent.openInquiryQuestionActivity("诊前问卷", orderNO);
                            }
                            , R.color.COLOR_BLACK_333333, R.color.COLOR_BLUE_4A8EF4);
                    customDialog.setCancelable(true);
                    // Releasing the back key closes the whole chat screen, not just the dialog.
                    // Checking ACTION_UP makes it fire once per press, and returning true consumes
                    // the key.
                    customDialog.setOnKeyListener((dialog1, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            finish();
                            return true;
                        }
                        return false;
                    });
                }
            }

            @Override
            public void onFailure(String code, String errorMsg, boolean isNetError) {

            }
        });

    }

    /**
     * Load listener for the chat kit. The infos argument holds messages the kit already has; the
     * server page fetched here is merged with them and handed to the provider, and then the
     * callback is notified. Each call also resets the manager's loading flag and updates
     * netHaveMore.
     */
    private void taskMessageData(List<MessageInfo> infos, IUIKitCallBack callback) {
        ChatProvider provider = chatLayout.getChatManager().getChatProvider();
        // The cursor is seeded only while it is still "-1": first from the first passed message,
        // otherwise from the first message already displayed.
        if (provider != null && "-1".equals(mLastMsgSeq)) {
            if (infos != null && infos.size() > 0) {
                V2TIMMessage lastMsg = infos.get(0).getTimMessage();
                mLastMsgSeq = buildMsgOrd(lastMsg.getSeq() + "", lastMsg.getTimestamp() + "");
            } else {
                //没有传入消息时取已显示的消息
                List<MessageInfo> localInfos = provider.getDataSource();
                if (localInfos != null && localInfos.size() > 0) {
                    V2TIMMessage lastMsg = localInfos.get(0).getTimMessage();
                    mLastMsgSeq = buildMsgOrd(lastMsg.getSeq() + "", lastMsg.getTimestamp() + "");
                }
            }
        }

        Map<String, Object> params = new HashMap<>();
        if (!"-1".equals(mLastMsgSeq)) {
            params.put("msgSeq", mLastMsgSeq);
        }
        params.put("docImUid", otherImId);
        params.put("pernImUid", CommonApplication.imUserIdentifier);
        params.put("msgSize", MSG_PAGE_COUNT);
        // Tells the chat manager that this batch comes from the server rather than from local
        // history.
        chatManager.messageListFromService = true;

        HttpReqHelper.reqHttpResBean(this, MsgApiServiceUtils.createService().getImHistoryMsgID(params), new HttpReqCallback<List<ImMsgInfoVo>>() {
            @Override
            public void onSuccess(List<ImMsgInfoVo> tList) {
                ChatActivity.this.chatManager.mIsLoading = false;
                // An empty page ends paging. The kit's own messages are still added through
                // addMessageList with true, and the callback is notified.
                if (EmptyUtils.isEmpty(tList)) {
                    ChatActivity.this.chatManager.netHaveMore = false;
                    if (infos != null) {
                        ChatActivity.this.chatManager.getChatProvider().addMessageList(infos, true);
                    }
                    if (callback != null) {
                        callback.onSuccess(ChatActivity.this.chatManager.getChatProvider());
                    }
                    return;
                }
                List<V2TIMMessage> messages = new ArrayList<>();
                Collections.reverse(tList);
                for (ImMsgInfoVo vo : tList) {
                    messages.add(vo.getTIMMessage());
                }
                List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessages2MessageInfos(messages, false);
                // The count is taken before filtering. For example, 20 converted messages set
                // netHaveMore and 19 clear it, even if some are removed below.
                if (messageInfos != null && messageInfos.size() >= MSG_PAGE_COUNT) {
                    ChatActivity.this.chatManager.netHaveMore = true;
                } else {
                    ChatActivity.this.chatManager.netHaveMore = false;
                }
                if (messageInfos != null && !messageInfos.isEmpty()) {
                    List<MessageInfo> removeArray = new ArrayList<>();
                    for (int i = 0; i < messageInfos.size(); i++) {
                        MessageInfo messageInfo = messageInfos.get(i);
                        // Messages of type 128 whose custom payload carries a msgId rejected by
                        // showCustomMessage are dropped from the displayed page.
                        if (messageInfo.getMsgType() == 128 && messageInfo.getTimMessage() != null) {
                            V2TIMCustomElem customElement = messageInfo.getTimMessage().getCustomElem();
                            if (customElement != null) {
                                String text = new String(customElement.getData());
                                if (!EmptyUtils.isEmpty(text)) {
                                    Gson gson = new Gson();
                                    TencentCustomVo cv = gson.fromJson(text, TencentCustomVo.class);
                                    if (cv != null && !TencentCustomVo.TencentCustomVoUtils.showCustomMessage(cv.msgId)) {
                                        removeArray.add(messageInfo);
                                    }
                                }
                            }
                        }
                    }
                    messageInfos.removeAll(removeArray);
                    if (infos != null) {
                        // The kit-supplied messages are appended after the server page, and the
                        // combined list goes to the provider in one call.
                        messageInfos.addAll(infos);
                    }
                    ChatActivity.this.chatManager.addMsgListToChatProvider(messageInfos);
                    if (callback != null) {
                        callback.onSuccess(ChatActivity.this.chatManager.getChatProvider());
                    }
                    // The cursor advances only after a non-empty page. It becomes the msgord of
                    // the first element of the reversed list and is sent as msgSeq on the next
                    // load.
                    ChatActivity.this.mLastMsgSeq = tList.get(0).msgord;
                } else {
                    // If the page converts to nothing, only the kit's messages, or null, reach the
                    // provider, and the cursor is left unchanged.
                    if (infos == null) {
                        ChatActivity.this.chatManager.addMsgListToChatProvider(null);
                    } else {
                        ChatActivity.this.chatManager.addMsgListToChatProvider(infos);
                    }
                    if (callback != null) {
                        callback.onSuccess(ChatActivity.this.chatManager.getChatProvider());
                    }
                }
            }

            @Override
            public void onFailure(String code, String errorMsg, boolean isNetError) {
                // A failure stops further paging and rebinds the provider, so the list shows
                // whatever it already holds plus the kit's messages.
                ChatActivity.this.chatManager.netHaveMore = false;
                ChatActivity.this.chatManager.mIsLoading = false;
                if (infos == null) {
                    ChatActivity.this.chatManager.addMsgInfoToChatProvider(null);
                } else {
                    ChatActivity.this.chatManager.addMsgListToChatProvider(infos);
                }
                chatLayout.setDataProvider(ChatActivity.this.chatManager.getChatProvider());
            }
        });
    }

    /**
     * Builds an 18-character cursor as timestamp plus seq, with seq right-padded with zeros to 8
     * digits. With a 10-digit timestamp T, seq "123" becomes "12300000" and the result is T
     * followed by it, exactly 18 characters. A 10-digit seq is not padded, so the 20-character
     * result is cut to 18, dropping the seq's last two digits.
     */
    private String buildMsgOrd(String oldSeq, String timeStamp) {
        while (oldSeq.length() < 8) {
            oldSeq = oldSeq + "0";
        }
        String result = timeStamp + oldSeq;
        if (result.length() > 18) {
            result = result.substring(0, 18);
        }
        return result;
    }

    /**
     * The parameter shadows the orderId field, so the field is written through ChatActivity.this.
     * When sdActive is "0", the input is shown; if fgAccept is also "0" or "1", the id is adopted,
     * pushed to the chat manager and checked for a pending questionnaire. Any other sdActive, or a
     * failed request, shows the bottom bar, and a failure also shows a toast with the error
     * message.
     */
    private void taskCheck(String orderId) {
        HttpReqHelper.reqHttpResBean(this, MsgApiServiceUtils.createService().getImCheckState(orderId), new HttpReqCallback<ImStatesVo>() {
            @Override
            public void onSuccess(ImStatesVo tBean) {
                if (tBean.sdActive.equals("0")) {
                    if ("0".equals(tBean.fgAccept) && "0".equals(tBean.sdActive)) {
                        ChatActivity.this.orderId = orderId;
                        ChatActivity.this.chatManager.setOrderId(ChatActivity.this.orderId);//更新订单号
                        checkInquiryQuestion(orderId);
                    } else if ("1".equals(tBean.fgAccept) && "0".equals(tBean.sdActive)) {
                        ChatActivity.this.orderId = orderId;
                        ChatActivity.this.chatManager.setOrderId(ChatActivity.this.orderId);//更新订单号
                        checkInquiryQuestion(orderId);
                    }
                    chatLayout.getInputLayout().setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);

                } else {
                    chatLayout.getInputLayout().setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String code, String errorMsg, boolean isNetError) {
                chatLayout.getInputLayout().setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                showToast(errorMsg);
            }

        });
    }

    /**
     * Runs on the main thread for each incoming-message event. A missing vo or an order that has
     * not ended shows the input. An ended order follows the same managing-doctor rule as
     * checkSend.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(ReceiveNewMessageEvent msgEvent) {
        if (msgEvent.unreadMessagesVo == null || !msgEvent.unreadMessagesVo.isEndOrder) {
            chatLayout.getInputLayout().setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            return;
        }
        if (otherImId.equals(CommonApplication.imDOctorUserIdentifier)) {
            Log.e("TAG", "订单结束了，但是是主管医生");
            chatLayout.getInputLayout().setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            orderId = CommonApplication.imIdOrder;
        } else {
            Log.e("TAG", "订单结束了，但是是bu是主管医生");
            chatLayout.getInputLayout().setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the questionnaire prompt when a 1004 event arrives, so the user is not asked again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInquiryQuestionEvent(MessageEvent messageEvent) {
        // 1004: 诊前问卷事件
        if (messageEvent.getType() == 1004) {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.disMiss();
            }
        }
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }
}
