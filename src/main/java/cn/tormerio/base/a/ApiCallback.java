package cn.tormerio.base.a;

/**
 * 异步请求的结果处理
 * 
 *
 */
public interface ApiCallback {

  /**
   * 异步请求的回调
   * @param url 根据请求的url来确定回调的方法
   * @param jsonString
   */
  public void onCallResult(String url, String jsonString);

}
