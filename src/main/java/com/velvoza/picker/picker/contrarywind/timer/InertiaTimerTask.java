/*
 * Runs one tick of a fling on a WheelView: each run moves the wheel's total scroll by a step taken
 * from the current velocity, then lowers the velocity toward zero and posts message 1000 to the
 * wheel's handler. When the velocity falls to 20 or less, it cancels the wheel's future task and
 * posts message 2000 instead.
 */
package com.velvoza.picker.picker.contrarywind.timer;

import com.velvoza.picker.picker.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class InertiaTimerTask extends TimerTask {
    private float mCurrentVelocityY;
    private final float mFirstVelocityY;
    private final WheelView mWheelView;

    public InertiaTimerTask(WheelView wheelView, float firstVelocityY) {
        this.mWheelView = wheelView;
        this.mFirstVelocityY = firstVelocityY;
        // This value marks that run has not yet set the real velocity.
        this.mCurrentVelocityY = 2.14748365E9f;
    }

    public final void run() {
        // The first run sets the velocity, capped at ±2000.
        if (this.mCurrentVelocityY == 2.14748365E9f) {
            if (Math.abs(this.mFirstVelocityY) > 2000.0f) {
                this.mCurrentVelocityY = this.mFirstVelocityY > 0.0f ? 2000.0f : -2000.0f;
            } else {
                this.mCurrentVelocityY = this.mFirstVelocityY;
            }
        }
        if (Math.abs(this.mCurrentVelocityY) >= 0.0f && Math.abs(this.mCurrentVelocityY) <= 20.0f) {
            this.mWheelView.cancelFuture();
            this.mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // The step truncates toward zero: -650 gives -6, so the scroll grows by 6.
        int i = (int) (this.mCurrentVelocityY / 100.0f);
        WheelView wheelView = this.mWheelView;
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - ((float) i));
        if (!this.mWheelView.isLoop()) {
            float itemHeight = this.mWheelView.getItemHeight();
            float top = (-((float) this.mWheelView.getInitPosition())) * itemHeight;
            float bottom = ((float) ((this.mWheelView.getItemsCount() - 1) - this.mWheelView.getInitPosition())) * itemHeight;
            double d2 = ((double) itemHeight) * 0.25d;
            // Within a quarter item of an edge, that edge moves to the scroll value from before
            // this step.
            if (((double) this.mWheelView.getTotalScrollY()) - d2 < ((double) top)) {
                top = this.mWheelView.getTotalScrollY() + ((float) i);
            } else if (((double) this.mWheelView.getTotalScrollY()) + d2 > ((double) bottom)) {
                bottom = this.mWheelView.getTotalScrollY() + ((float) i);
            }
            // Past an edge, the scroll is clamped and the velocity becomes ±40. Minus 20 below,
            // that leaves 20, so the next run ends the fling.
            if (((double) this.mWheelView.getTotalScrollY()) <= ((double) top)) {
                this.mCurrentVelocityY = 40.0f;
                this.mWheelView.setTotalScrollY((int) top);
            } else if (((double) this.mWheelView.getTotalScrollY()) >= ((double) bottom)) {
                this.mWheelView.setTotalScrollY((int) bottom);
                this.mCurrentVelocityY = -40.0f;
            }
        }
        if (this.mCurrentVelocityY < 0.0f) {
            this.mCurrentVelocityY += 20.0f;
        } else {
            this.mCurrentVelocityY -= 20.0f;
        }
        this.mWheelView.getHandler().sendEmptyMessage(1000);
    }
}
