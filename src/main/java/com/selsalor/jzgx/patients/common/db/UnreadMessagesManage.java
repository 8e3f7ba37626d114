package com.selsalor.jzgx.patients.common.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.bean.UnreadMessagesVo;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的医患会话未读消息：每个对方 IM 账号一条，按当前登录的 IM 账号分开保存
 */
public class UnreadMessagesManage {
    private static final String SP_NAME = "gxy_unread_messages";
    private static UnreadMessagesManage instance;
    private final SharedPreferences sp;

    private UnreadMessagesManage(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UnreadMessagesManage getInstance(Context context) {
        if (instance == null) {
            instance = new UnreadMessagesManage(context);
        }
        return instance;
    }

    /**
     * 保存或更新：同一对方账号的未读条数累加，最后一条消息、时间和订单换成新的
     */
    public synchronized void saveAndUpload(UnreadMessagesVo vo) {
        if (vo == null || TextUtils.isEmpty(vo.otherUserId)) {
            return;
        }
        List<UnreadMessagesVo> list = getAll();
        UnreadMessagesVo old = find(list, vo.otherUserId);
        if (old != null) {
            vo.unNumber += old.unNumber;
            list.remove(old);
        }
        list.add(0, vo);
        write(list);
    }

    /**
     * 删除与对方账号的未读记录（进入会话后）
     */
    public synchronized void delete(String otherUserId) {
        List<UnreadMessagesVo> list = getAll();
        UnreadMessagesVo old = find(list, otherUserId);
        if (old != null) {
            list.remove(old);
            write(list);
        }
    }

    /**
     * 当前登录账号的全部未读记录，最新的在前
     */
    public synchronized List<UnreadMessagesVo> getAll() {
        List<UnreadMessagesVo> list = GsonUtils.getInstance().formJson(sp.getString(key(), "[]"),
                new TypeToken<List<UnreadMessagesVo>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 当前登录账号的未读总条数
     */
    public synchronized int getUnreadCount() {
        int count = 0;
        for (UnreadMessagesVo vo : getAll()) {
            count += vo.unNumber;
        }
        return count;
    }

    private static UnreadMessagesVo find(List<UnreadMessagesVo> list, String otherUserId) {
        for (UnreadMessagesVo vo : list) {
            if (TextUtils.equals(vo.otherUserId, otherUserId)) {
                return vo;
            }
        }
        return null;
    }

    private void write(List<UnreadMessagesVo> list) {
        sp.edit().putString(key(), GsonUtils.getInstance().toJson(list)).apply();
    }

    private static String key() {
        return "unread_" + CommonApplication.imUserIdentifier;
    }
}
