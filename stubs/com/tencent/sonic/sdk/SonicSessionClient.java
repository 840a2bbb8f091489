/* Stand-in for Tencent's VasSonic SDK (not served here): the app's side of a session, wrapping
 * its WebView; a subclass loads what the session hands it. */
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    private SonicSession session;

    public void bindSession(SonicSession session) {
        this.session = session;
    }

    /** The view is ready: the bound session hands over its URL (to loadUrl). */
    public void clientReady() {
        if (session != null) {
            session.onClientReady();
        }
    }

    /** The page finished loading; with no cache there is nothing to store. */
    public void pageFinish(String url) {
    }

    /** A cached copy of the resource (a WebResourceResponse), or null: there is no cache here, so
     * the WebView fetches every resource itself. */
    public Object requestResource(String url) {
        return null;
    }

    /** Loads the URL in the client's view; extraData holds no extra here (an empty Bundle). */
    public abstract void loadUrl(String url, Bundle extraData);
}
