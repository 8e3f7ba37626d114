/*
 * Holds path keys for the message module: its service, the message center, doctor chat and system
 * message fragments, and the chat detail, medication reminder and inquiry detail screens. It
 * extends no other interface.
 */
package com.selsalor.jzgx.patients.common.route.provider;

public interface IMsgProvider{
    String MSG_MAIN_SERVICE = "/moudle_msg/main/service";
    String MSG_PROFILE_MESSAGE_CENTER_FRAGMENT = "/moudle_msg/profile/MessageCenterFragment";

    /*医生 message*/
    String MSG_PROFILE_DOC_CHAT_FRAGMENT = "/moudle_msg/profile/DocChatFragment";
    /*System Msg*/
    String MSG_PROFILE_SYS_FRAGMENT = "/moudle_msg/profile/SysFragment";
    /*聊天详情*/
    String MSG_PROFILE_CHAT_ACTIVITY = "/moudle_msg/profile/ChatActivity";
    /*用药提醒*/
    String MEDICATION_MSG_ACTIVITY = "/moudle_msg/profile/MedicationMsgActivity";
    /*问诊详情*/
    String MSG_PROFILE_INQUIRY_DETAILS_ACTIVITY = "/moudle_msg/profile/InquiryDetailsActivity";

}
