package com.alipay.mobilesecuritysdk.model;

/**
 * 定位时附近的一个wifi热点
 */
public final class WifiInfo {
}
