package app;

import com.alleria.matkaplay.betting;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ends the loader and tells the player that the bet was not placed.
 */
public class BetErrorListener implements Response.ErrorListener {

    private final betting activity;

    public BetErrorListener(betting activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.betLoader.end();
        BetResponseListener.show(activity, "Your bet was not placed, please try again", false);
    }
}
