// Stand-in for the support design library's AppBarLayout (com.android.support:design 28, not in the
// build). SmartRefreshLayout's kernel links against it (DesignUtil follows an app bar inside a
// CoordinatorLayout while refreshing), so it must exist for the refresh layout to attach; no
// layout of this app holds one. A vertical LinearLayout that keeps its offset listeners.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** How far the bar can scroll away: the height of its children. */
    public final int getTotalScrollRange() {
        // Sums every child that is not GONE. AppBarLayout counts only the leading children whose
        // scroll flags let them scroll.
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                range += child.getHeight();
            }
        }
        return range;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
