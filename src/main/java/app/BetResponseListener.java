package app;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alleria.matkaplay.betting;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ends the loader and shows the bet server's answer. When the server accepted the bet, closing
 * the answer closes the screen.
 */
public class BetResponseListener implements Response.Listener<String> {

    private final betting activity;

    public BetResponseListener(betting activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.betLoader.end();
        String message = response;
        boolean success = false;
        try {
            JSONObject answer = new JSONObject(response);
            success = answer.getBoolean("success");
            message = answer.getString("msg");
        } catch (JSONException e) {
            // Not the server's JSON: the raw answer is shown and the screen stays.
        }
        show(activity, message, success);
    }

    /**
     * Shows message in a dialog; with closeScreen, closing the dialog also closes the screen.
     */
    static void show(final betting activity, String message, boolean closeScreen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setCancelable(true);

        builder.setNegativeButton(
                "Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        if (closeScreen) {
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    activity.finish();
                }
            });
        }

        builder.create().show();
    }
}
