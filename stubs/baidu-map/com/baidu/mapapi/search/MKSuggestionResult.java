/* Stand-in for the Baidu map SDK 2.x (百度地图SDK 2.x 的替身): no map renderer and no search server here. */
package com.baidu.mapapi.search;

/**
 * 联想词检索的结果
 */
public class MKSuggestionResult {
}
