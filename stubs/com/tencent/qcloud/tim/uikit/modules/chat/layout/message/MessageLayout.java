// Stand-in for TUIKit's MessageLayout: the chat's message list (a RecyclerView) with its looks
// (avatars, bubbles, text size and colours), its long-press and avatar listener, a pop menu
// (copy, and the app's own action such as revoke) and loading older messages when scrolled to
// the top.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class MessageLayout extends RecyclerView {

    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    /** The app's own pop menu action on the message at position (of the message list). */
    public interface OnPopCustomClickListener {
        void onClick(int position, MessageInfo messageInfo);
    }

    public interface OnLoadMoreHandler {
        void loadMore();
    }

    private static final int MENU_COPY = 1;
    private static final int MENU_CUSTOM = 2;

    private final MessageListAdapter adapter;
    private boolean copyEnabled;
    private OnPopCustomClickListener popCustomClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnLoadMoreHandler loadMoreHandler;
    private int docAvatar;
    private int patAvatar;
    private int avatarRadius;
    private int[] avatarSize = {40, 40};
    private Drawable leftBubble;
    private Drawable rightBubble;
    private int chatContextFontSize = 15;
    private int leftChatContentFontColor = 0xFF333333;
    private int rightChatContentFontColor = 0xFFFFFFFF;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new MessageListAdapter(this);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && !canScrollVertically(-1) && loadMoreHandler != null) {
                    loadMoreHandler.loadMore();
                }
            }
        });
    }

    public void setDataProvider(ChatProvider provider) {
        adapter.setDataSource(provider);
    }

    public void scrollToEnd() {
        if (adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void setLoadMoreHandler(OnLoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    public void enableCopyAction(boolean enable) {
        copyEnabled = enable;
    }

    public void setOnPopCustomClickListener(OnPopCustomClickListener listener) {
        popCustomClickListener = listener;
    }

    /** Long press on a message and a tap on an avatar; positions are the list's (with its header). */
    public void setOnItemClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public OnItemLongClickListener getOnItemClickListener() {
        return itemLongClickListener;
    }

    /**
     * The pop menu of the message at index (of the messages): copy for a text when copying is on,
     * and the app's action ("撤回") for a message the user sent.
     */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        int status = messageInfo.getStatus();
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (copyEnabled && messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT
                && status != V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            menu.getMenu().add(Menu.NONE, MENU_COPY, Menu.NONE, "复制");
        }
        if (popCustomClickListener != null && messageInfo.isSelf() && status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            menu.getMenu().add(Menu.NONE, MENU_CUSTOM, Menu.NONE, "撤回");
        }
        if (menu.getMenu().size() == 0) {
            return;
        }
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == MENU_COPY) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
                ToastUtil.toastShortMessage("已复制");
            } else {
                popCustomClickListener.onClick(index, messageInfo);
            }
            return true;
        });
        menu.show();
    }

    /** Default avatar of the other party. */
    public void setDocAvatar(int resId) {
        docAvatar = resId;
    }

    public int getDocAvatar() {
        return docAvatar;
    }

    /** Default avatar of the user. */
    public void setPatAvatar(int resId) {
        patAvatar = resId;
    }

    public int getPatAvatar() {
        return patAvatar;
    }

    /** Corner radius of avatars in dp (half the size or more makes them round). */
    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }

    /** Width and height of avatars in dp. */
    public void setAvatarSize(int[] size) {
        if (size != null && size.length == 2) {
            avatarSize = size;
        }
    }

    public int[] getAvatarSize() {
        return avatarSize;
    }

    public void setLeftBubble(Drawable bubble) {
        leftBubble = bubble;
    }

    public void setRightBubble(Drawable bubble) {
        rightBubble = bubble;
    }

    /** A new bubble for one message (the user's on the right). */
    public Drawable newBubble(boolean self) {
        Drawable bubble = self ? rightBubble : leftBubble;
        if (bubble != null && bubble.getConstantState() != null) {
            return bubble.getConstantState().newDrawable().mutate();
        }
        GradientDrawable plain = new GradientDrawable();
        plain.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        plain.setColor(self ? 0xFF4A8EF4 : 0xFFFFFFFF);
        return plain;
    }

    /** Text size of messages in sp. */
    public void setChatContextFontSize(int size) {
        chatContextFontSize = size;
    }

    public int getChatContextFontSize() {
        return chatContextFontSize;
    }

    public void setLeftChatContentFontColor(int color) {
        leftChatContentFontColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        rightChatContentFontColor = color;
    }

    public int getChatContentFontColor(boolean self) {
        return self ? rightChatContentFontColor : leftChatContentFontColor;
    }
}
