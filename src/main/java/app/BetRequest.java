package app;

import com.alleria.matkaplay.betting;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the activity's bet as form fields: number and amount are the comma-joined labels and
 * amounts, game and market come from the screen's Intent.
 */
public class BetRequest extends StringRequest {

    private final betting activity;

    public BetRequest(betting activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("number", activity.selectedLabels);
        params.put("amount", activity.selectedAmounts);
        params.put("game", activity.game);
        params.put("market", activity.market);
        return params;
    }
}
