/* Stand-in for Tencent's VasSonic SDK (not served here): the engine that opens a session per
 * page URL. It keeps no page cache: a session hands its URL to the client to load. */
package com.tencent.sonic.sdk;

import android.text.TextUtils;

public class SonicEngine {
    private static SonicEngine sInstance;

    /** The one engine, made on first use. */
    public static synchronized SonicEngine getInstance() {
        if (sInstance == null) {
            sInstance = new SonicEngine();
        }
        return sInstance;
    }

    /** A new session for the URL, or null for an empty URL. */
    public SonicSession createSession(String url, SonicSessionConfig config) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new SonicSession(url);
    }
}
