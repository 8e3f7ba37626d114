// Stand-in for com.willy.ratingbar (willy ScaleRatingBar): the rating bar the app's layouts use,
// drawn and rated as BaseRatingBar.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike the library's ScaleRatingBar, no star scales or animates when the rating changes.
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
