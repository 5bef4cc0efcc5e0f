package com.alipay.mobilesecuritysdk.task;

/**
 * 初始化的设置与回调
 */
public interface Config {
	// 初始化时更新id
	int updateOption = 1;
}
