// Stand-in for TUIKit's InputLayout: the chat's input bar: a text field with a send button, and
// buttons to send a photo from the gallery or one taken with the camera (through the host
// activity's activity results). It keeps the unsent text as the conversation's draft, and in a
// group chat typing "@" asks the app to pick a member.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selsalor.jzgx.patients.R;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class InputLayout extends LinearLayout {

    /** Told of each message the user sent, with its preview text. */
    public interface OnSendMessageListener {
        void onSendMessage(String msg);
    }

    /** In a group chat, "@" was typed: pick a member to mention. */
    public interface OnStartActivityListener {
        void onStartGroupMemberSelectActivity();
    }

    /** Sends a message the user made (the chat layout sends it). */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private static int resultKeys;

    private final EditText textInput;
    private final View photoButton;
    private final View captureButton;
    private ChatInfo chatInfo;
    private MessageHandler messageHandler;
    private OnSendMessageListener onSendMessageListener;
    private OnStartActivityListener startActivityListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.tuikit_input_layout, this);
        textInput = findViewById(R.id.tuikit_input_text);
        photoButton = findViewById(R.id.tuikit_input_photo);
        captureButton = findViewById(R.id.tuikit_input_capture);
        findViewById(R.id.tuikit_input_send).setOnClickListener(v -> sendText());
        photoButton.setOnClickListener(v -> pickPhoto());
        captureButton.setOnClickListener(v -> capturePhoto());
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && chatInfo != null && chatInfo.isGroup()
                        && startActivityListener != null) {
                    startActivityListener.onStartGroupMemberSelectActivity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (host() == null) {
            photoButton.setVisibility(GONE);
            captureButton.setVisibility(GONE);
        }
    }

    /** The conversation typed into; its draft, if any, is put back into the text field. */
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            return;
        }
        V2TIMManager.getConversationManager().getConversation(info.getConversationID(), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                if (conversation.getDraftText() != null && textInput.getText().length() == 0) {
                    textInput.setText(conversation.getDraftText());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public void setOnSendMessageListener(OnSendMessageListener listener) {
        onSendMessageListener = listener;
    }

    public void setStartActivityListener(OnStartActivityListener listener) {
        startActivityListener = listener;
    }

    /** Called by the chat layout when a message the user made was sent. */
    public void onMessageSent(MessageInfo msg) {
        if (onSendMessageListener != null) {
            onSendMessageListener.onSendMessage(String.valueOf(msg.getExtra()));
        }
    }

    /** Keeps the unsent text (or none) as the conversation's draft. */
    public void setDraft() {
        if (chatInfo == null || V2TIMManager.getInstance().getLoginUser() == null) {
            return;
        }
        V2TIMManager.getConversationManager().setConversationDraft(chatInfo.getConversationID(),
                textInput.getText().toString(), null);
    }

    /** This input has no quick-send panel, so there is nothing to show or hide. */
    public void setQuickSendVisible(boolean visible) {
    }

    public void disableCaptureAction(boolean disable) {
        captureButton.setVisibility(disable || host() == null ? GONE : VISIBLE);
    }

    public void disableSendPhotoAction(boolean disable) {
        photoButton.setVisibility(disable || host() == null ? GONE : VISIBLE);
    }

    /** This input sends no files, so there is nothing to turn off. */
    public void disableSendFileAction(boolean disable) {
    }

    /** This input records no videos, so there is nothing to turn off. */
    public void disableVideoRecordAction(boolean disable) {
    }

    private void sendText() {
        String text = textInput.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || messageHandler == null) {
            return;
        }
        textInput.setText("");
        messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
    }

    private void sendImage(File file) {
        if (file != null && messageHandler != null) {
            messageHandler.sendMessage(MessageInfoUtil.buildImageMessage(file.getAbsolutePath()));
        }
    }

    @SuppressWarnings("unchecked")
    private void pickPhoto() {
        ComponentActivity activity = host();
        if (activity == null) {
            return;
        }
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("tuikit_photo_" + (resultKeys++),
                new ActivityResultContracts.GetContent(), uri -> {
                    launcher[0].unregister();
                    if (uri != null) {
                        sendImage(copyToCache(uri));
                    }
                });
        launcher[0].launch("image/*");
    }

    @SuppressWarnings("unchecked")
    private void capturePhoto() {
        ComponentActivity activity = host();
        if (activity == null) {
            return;
        }
        ActivityResultLauncher<Void>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("tuikit_capture_" + (resultKeys++),
                new ActivityResultContracts.TakePicturePreview(), bitmap -> {
                    launcher[0].unregister();
                    if (bitmap != null) {
                        sendImage(saveToCache(bitmap));
                    }
                });
        launcher[0].launch(null);
    }

    /** The picked image as a file of its own (the content Uri may not stay readable). */
    private File copyToCache(Uri uri) {
        File file = newCacheFile();
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            ToastUtil.toastShortMessage("图片读取失败");
            return null;
        }
    }

    private File saveToCache(Bitmap bitmap) {
        File file = newCacheFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            ToastUtil.toastShortMessage("图片保存失败");
            return null;
        }
    }

    private File newCacheFile() {
        File dir = new File(getContext().getCacheDir(), "tuikit_images");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + (resultKeys++) + ".jpg");
    }

    private ComponentActivity host() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
