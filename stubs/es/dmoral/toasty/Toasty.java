// Stand-in for Toasty: its "normal" toast is a plain Android toast.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast normal(Context context, CharSequence message, int duration) {
        // Toasty's own layout, icon and tint are not applied; as in Toasty, show() is left to the
        // caller.
        return Toast.makeText(context, message, duration);
    }

    public static Toast normal(Context context, int messageRes, int duration) {
        return Toast.makeText(context, messageRes, duration);
    }
}
