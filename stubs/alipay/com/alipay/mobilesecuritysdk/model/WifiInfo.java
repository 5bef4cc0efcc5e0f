/* Stand-in for the Alipay SDK, mobile security part (支付宝安全SDK 的替身): no Alipay security server here. */
package com.alipay.mobilesecuritysdk.model;

/**
 * 一个 wifi 热点的信息
 */
public final class WifiInfo {
}
