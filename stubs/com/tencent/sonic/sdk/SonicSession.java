/* Stand-in for Tencent's VasSonic SDK (not served here): one page load. Once a client is bound
 * and reports ready, the session hands it the URL to load. */
package com.tencent.sonic.sdk;

import android.os.Bundle;

public class SonicSession {
    private final String url;
    private SonicSessionClient sessionClient;
    private boolean urlHandedOver;

    SonicSession(String url) {
        this.url = url;
    }

    public void bindClient(SonicSessionClient client) {
        sessionClient = client;
        client.bindSession(this);
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    /** Called by the client's clientReady: the URL goes to the client once. */
    void onClientReady() {
        if (!urlHandedOver) {
            urlHandedOver = true;
            sessionClient.loadUrl(url, new Bundle());
        }
    }
}
