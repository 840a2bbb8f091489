/* Stand-in for Tencent's TUIKit IM SDK (not served here): the general config (defaults only). */
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
