package com.selsalor.jzgx.patients.common.entity;

/**
 * 关注/取消关注医生，position 为医生在列表中的位置
 */
public class AttentionUpdateEvent {
    private final boolean collect;
    private final int position;

    public AttentionUpdateEvent(boolean collect, int position) {
        this.collect = collect;
        this.position = position;
    }

    public boolean isCollect() {
        return collect;
    }

    public int getPosition() {
        return position;
    }
}
