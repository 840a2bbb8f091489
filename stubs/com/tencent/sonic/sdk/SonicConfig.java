/* Stand-in for Tencent's VasSonic SDK (not served here): the engine's settings (defaults only). */
package com.tencent.sonic.sdk;

public class SonicConfig {

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
