/*
 * Shared Volley error listener with an empty body, so a failed request produces no side effect
 * here.
 */
package app.rx.consumers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {
    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    private NoOpErrorListener() {}

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
