/*
 * Callback for showing an upgrade prompt, required or optional, with its details.
 */
package com.jallatro.pay.util.update;

/**
 * 升级提示回调
 */
public interface IShowUpgrade {
	void showUpgrade(boolean required, String version, String content, String extra, String md5, String url);
}
