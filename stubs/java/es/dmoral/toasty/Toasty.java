/*
 * Stand-in for the Toasty library, which no registry here serves: a success toast that shows the
 * message on green.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows no success icon or rounded frame, unlike Toasty's own success toast.
 */
public class Toasty {

    public static Toast success(Context context, CharSequence message, int duration) {
        Toast toast = new Toast(context);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.rgb(56, 142, 60));
        text.setPadding(32, 16, 32, 16);
        toast.setView(text);
        toast.setDuration(duration);
        return toast;
    }
}
