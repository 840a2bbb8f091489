/* Stand-in for Tencent's TUIKit IM SDK (not served here): the custom emoji config (defaults only). */
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
