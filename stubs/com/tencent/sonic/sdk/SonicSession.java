/* Stand-in for Tencent's VasSonic SDK (not served here): one page load. Once a client is bound
 * and reports ready, the session hands it the URL to load; destroy ends it in the engine. */
package com.tencent.sonic.sdk;

import android.os.Bundle;

public class SonicSession {
    private final String url;
    private final SonicEngine engine;
    private SonicSessionClient sessionClient;
    private boolean urlHandedOver;

    SonicSession(String url, SonicEngine engine) {
        this.url = url;
        this.engine = engine;
    }

    public void bindClient(SonicSessionClient client) {
        sessionClient = client;
        client.bindSession(this);
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    /** Ends the session: the engine no longer keeps it, and the client is let go. */
    public void destroy() {
        engine.onSessionDestroy(url);
        sessionClient = null;
    }

    /** Called by the client's clientReady: the URL goes to the client once. */
    void onClientReady() {
        if (!urlHandedOver) {
            urlHandedOver = true;
            // This always hands over the bare URL, whereas the SDK may instead give the client
            // cached HTML to load with a base URL.
            sessionClient.loadUrl(url, new Bundle());
        }
    }
}
