/*
 * Opens a screen whose whole content is a chat view, gives it default setup, then points it at one
 * fixed group conversation by id.
 */
package com.selsalor.jzgx.patients.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * Shows the chat of a fixed group.
 */
public class ChatActivity extends AppCompatActivity {

    public static final String GROUP_ID  = "AssistantVideoGroup";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ChatLayout layout = new ChatLayout(this);
        setContentView(layout);

        layout.initDefault();
        ChatInfo chatInfo = new ChatInfo();
        // 2 = group conversation
        chatInfo.setType(2);
        chatInfo.setId(GROUP_ID);

        // Passed only after both the type and the id are filled in, so the view gets the complete
        // conversation info.
        layout.setChatInfo(chatInfo);

    }
}
