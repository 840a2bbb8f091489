/* Stand-in for Tencent's VasSonic SDK (not served here): a session's settings (defaults only). */
package com.tencent.sonic.sdk;

public class SonicSessionConfig {

    /**
     * This Builder has no setters and build always gives a config with defaults, unlike
     * VasSonic's, whose Builder lets the caller set options such as the session mode and timeouts.
     */
    public static class Builder {
        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
