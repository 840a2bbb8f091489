/* Stand-in for Tencent's VasSonic SDK (not served here): the engine that opens a session per
 * page URL. It keeps no page cache: a session hands its URL to the client to load. As the SDK's
 * engine does, it keeps each session as running until it is destroyed, and refuses a second
 * session for a URL whose session is still running. */
package com.tencent.sonic.sdk;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class SonicEngine {
    private static SonicEngine sInstance;
    private final SonicRuntime runtime;
    /** The URLs of the sessions made and not yet destroyed. */
    private final Set<String> runningUrls = new HashSet<>();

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

    /** A new session for the URL, or null for an empty URL, one the runtime doesn't take, or one
     * whose session is still running. */
    public synchronized SonicSession createSession(String url, SonicSessionConfig config) {
        // The session config is ignored here, as the engine config is in createInstance, whereas
        // the SDK reads settings such as timeouts and the session mode from it.
        if (TextUtils.isEmpty(url) || !runtime.isSonicUrl(url) || !runningUrls.add(url)) {
            return null;
        }
        return new SonicSession(url, this);
    }

    /** Called by SonicSession.destroy: the URL may have a new session. */
    synchronized void onSessionDestroy(String url) {
        runningUrls.remove(url);
    }
}
