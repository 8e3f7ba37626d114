package com.selsalor.jzgx.patients.moudle_doctor;

import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;

/**
 * What the doctor module's screen tests share besides AppTestSupport: the screen one started for a
 * result, and ways to read and tap lists.
 */
public final class Screens {

    private Screens() {
    }

    /** The screen an activity started for a result, created and settled. */
    public static <T extends Activity> T startedBy(Activity activity, Class<T> screen) {
        // The started intent is taken from the queue, so each call reads the next one. With none
        // queued this throws.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return started;
    }

    /** The view of a list's row (adapter position), laid out. */
    public static View row(View list, int position) {
        RecyclerView recyclerView = (RecyclerView) list;
        // 1080 px wide exactly and up to 8000 px high, so rows are laid out. A row outside the
        // laid-out area gives null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        recyclerView.layout(0, 0, 1080, recyclerView.getMeasuredHeight());
        return recyclerView.getLayoutManager().findViewByPosition(position);
    }

    /** The rows of a list's data (not its header or footer). */
    public static int count(View list) {
        // getData counts data only. The adapter's item count would include its header and footer.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData().size();
    }

    /** A finger's tap on a view at (x, y) of it. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share a down time. The up comes 50 ms later, short of a long press, so it
        // counts as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** A finger's tap on a list's row. */
    public static void tap(RecyclerView list, int position) {
        View child = row(list, position);
        // 10 px inside the row's top-left corner. The row's left and top are in the list's
        // coordinates.
        tap(list, child.getLeft() + 10, child.getTop() + 10);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
