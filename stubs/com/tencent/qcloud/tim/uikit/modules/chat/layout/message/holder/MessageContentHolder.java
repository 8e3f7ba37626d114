// Stand-in for TUIKit's message row (message_adapter_item_content): the time when it is the first
// message or five minutes after the one before, the avatar on the sender's side, the sender in a
// group, the bubble with the content and the send status; a revoked message is a one-line tip.
// It draws text, image (Glide), voice (tap to play) and emoticon messages.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Outline;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selsalor.jzgx.patients.R;
import com.tencent.imsdk.v2.V2TIMImage;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;
import java.util.List;

public class MessageContentHolder extends MessageBaseHolder {
    private static final long TIME_GAP_MS = 5 * 60 * 1000;

    protected final TextView timeText;
    protected final TextView tipText;
    protected final LinearLayout contentRow;
    protected final LinearLayout contentColumn;
    protected final ImageView leftAvatar;
    protected final ImageView rightAvatar;
    protected final TextView nameText;
    protected final FrameLayout msgContentFrame;
    protected final TextView statusText;
    protected final FrameLayout itemFrame;

    public MessageContentHolder(View itemView) {
        super(itemView);
        timeText = itemView.findViewById(R.id.tuikit_msg_time);
        tipText = itemView.findViewById(R.id.tuikit_msg_tip);
        contentRow = itemView.findViewById(R.id.tuikit_msg_row);
        contentColumn = itemView.findViewById(R.id.tuikit_msg_column);
        leftAvatar = itemView.findViewById(R.id.tuikit_left_avatar);
        rightAvatar = itemView.findViewById(R.id.tuikit_right_avatar);
        nameText = itemView.findViewById(R.id.tuikit_msg_name);
        msgContentFrame = itemView.findViewById(R.id.tuikit_msg_content_fl);
        statusText = itemView.findViewById(R.id.tuikit_msg_status);
        itemFrame = itemView.findViewById(R.id.tuikit_msg_item_fl);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        MessageInfo previous = ((MessageListAdapter) messageLayout.getAdapter()).getItem(position - 1);
        boolean showTime = previous == null || msg.getMsgTime() - previous.getMsgTime() >= TIME_GAP_MS;
        timeText.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // The time is always a full date and minute here, unlike TUIKit, which words it relative
        // to today through its DateTimeUtil (only the hour and minute for today, for example).
        timeText.setText(DateFormat.format("yyyy-MM-dd HH:mm", msg.getMsgTime()));

        itemFrame.removeAllViews();
        itemFrame.setVisibility(View.GONE);
        msgContentFrame.removeAllViews();
        if (msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            contentRow.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(msg.isSelf() ? "你撤回了一条消息" : "对方撤回了一条消息");
            return;
        }
        tipText.setVisibility(View.GONE);
        contentRow.setVisibility(View.VISIBLE);

        boolean self = msg.isSelf();
        int side = self ? Gravity.END : Gravity.START;
        contentRow.setGravity(side);
        contentColumn.setGravity(side);
        layoutAvatar(leftAvatar, !self, messageLayout.getDocAvatar(), msg);
        layoutAvatar(rightAvatar, self, messageLayout.getPatAvatar(), msg);

        nameText.setVisibility(msg.isGroup() && !self ? View.VISIBLE : View.GONE);
        nameText.setText(msg.getFromUser());

        int status = msg.getStatus();
        statusText.setVisibility(self && status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC ? View.VISIBLE : View.GONE);
        statusText.setText(status == V2TIMMessage.V2TIM_MSG_STATUS_SENDING ? "发送中" : "发送失败");

        msgContentFrame.setBackground(messageLayout.newBubble(self));
        msgContentFrame.setOnLongClickListener(v -> {
            MessageLayout.OnItemLongClickListener listener = getOnItemClickListener();
            if (listener != null) {
                listener.onMessageLongClick(v, getAdapterPosition(), msg);
            }
            return true;
        });
        layoutVariableViews(msg, position);
    }

    private void layoutAvatar(ImageView avatar, boolean shown, int resId, MessageInfo msg) {
        avatar.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown) {
            return;
        }
        if (resId != 0) {
            avatar.setImageResource(resId);
        }
        int[] size = messageLayout.getAvatarSize();
        ViewGroup.LayoutParams params = avatar.getLayoutParams();
        params.width = dp(size[0]);
        params.height = dp(size[1]);
        avatar.setLayoutParams(params);
        int radius = dp(messageLayout.getAvatarRadius());
        avatar.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                outline.setRoundRect(0, 0, w, h, Math.min(radius, Math.min(w, h) / 2f));
            }
        });
        avatar.setClipToOutline(radius > 0);
        avatar.setOnClickListener(v -> {
            MessageLayout.OnItemLongClickListener listener = getOnItemClickListener();
            if (listener != null) {
                listener.onUserIconClick(v, getAdapterPosition(), msg);
            }
        });
    }

    /** Draws the content of the message into msgContentFrame. */
    public void layoutVariableViews(MessageInfo msg, int position) {
        V2TIMMessage timMessage = msg.getTimMessage();
        if (msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE && timMessage != null) {
            ImageView image = new ImageView(itemView.getContext());
            image.setAdjustViewBounds(true);
            image.setMaxWidth(dp(160));
            image.setMaxHeight(dp(160));
            msgContentFrame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(image).load(imageSource(timMessage.getImageElem())).into(image);
        } else if (msg.getMsgType() == MessageInfo.MSG_TYPE_AUDIO && timMessage != null) {
            V2TIMSoundElem sound = timMessage.getSoundElem();
            TextView text = addText(msg, "语音 " + sound.getDuration() + "″");
            String path = sound.getPath();
            // With no local file, the remote URL goes straight to AudioPlayer here, unlike
            // TUIKit's voice row, which first downloads the sound into a local file and then plays
            // that.
            String source = path != null && new File(path).exists() ? path : sound.getUrl();
            text.setOnClickListener(v -> {
                if (source != null) {
                    AudioPlayer.getInstance().startPlay(source);
                }
            });
        } else {
            // Emoticon messages also land here and show only their preview text, unlike TUIKit,
            // whose emoticon row draws the emoticon image.
            addText(msg, String.valueOf(msg.getExtra()));
        }
    }

    /** Adds a text in the message's font and colour to the bubble. */
    protected TextView addText(MessageInfo msg, String content) {
        TextView text = new TextView(itemView.getContext());
        text.setText(content);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageLayout.getChatContextFontSize());
        text.setTextColor(messageLayout.getChatContentFontColor(msg.isSelf()));
        msgContentFrame.addView(text);
        return text;
    }

    private static Object imageSource(V2TIMImageElem elem) {
        if (elem.getPath() != null && new File(elem.getPath()).exists()) {
            return new File(elem.getPath());
        }
        List<V2TIMImage> images = elem.getImageList();
        for (V2TIMImage image : images) {
            if (image.getType() == V2TIMImage.V2TIM_IMAGE_TYPE_THUMB) {
                return image.getUrl();
            }
        }
        return images.isEmpty() ? null : images.get(0).getUrl();
    }

    protected int dp(int value) {
        return Math.round(value * itemView.getResources().getDisplayMetrics().density);
    }
}
