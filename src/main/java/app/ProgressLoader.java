package app;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * Modal progress indicator shown over an activity from start() until end().
 */
public class ProgressLoader {

    private final Dialog dialog;

    public ProgressLoader(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
    }

    public void start() {
        dialog.show();
    }

    public void end() {
        dialog.dismiss();
    }
}
