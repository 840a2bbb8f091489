/* Stand-in for Tencent's VasSonic SDK (not served here): the engine that opens a session per
 * page URL. It keeps no page cache: a session hands its URL to the client to load. */
package com.tencent.sonic.sdk;

import android.text.TextUtils;

public class SonicEngine {
    private static SonicEngine sInstance;
    private final SonicRuntime runtime;

    private SonicEngine(SonicRuntime runtime) {
        this.runtime = runtime;
    }

    /** Makes the one engine with the app's runtime; later calls keep the first engine. */
    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (sInstance == null) {
            sInstance = new SonicEngine(runtime);
        }
        return sInstance;
    }

    /** Whether createInstance has run, so that getInstance has an engine to give. */
    public static synchronized boolean isGetInstanceAllowed() {
        return sInstance != null;
    }

    /** The engine made by createInstance; there is none before it. */
    public static synchronized SonicEngine getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("SonicEngine.createInstance has not been called");
        }
        return sInstance;
    }

    /** A new session for the URL, or null for an empty URL or one the runtime doesn't take. */
    public SonicSession createSession(String url, SonicSessionConfig config) {
        if (TextUtils.isEmpty(url) || !runtime.isSonicUrl(url)) {
            return null;
        }
        return new SonicSession(url);
    }
}
