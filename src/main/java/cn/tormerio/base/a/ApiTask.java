/*
 * Runs one tabs request off the UI thread and delivers the result to a callback on the UI thread.
 * The URL and callback are fixed at construction, and the execute arguments become the query
 * parameters.
 */
package cn.tormerio.base.a;

import android.os.AsyncTask;

/**
 * 异步请求
 * 
 *
 */
public final class ApiTask extends AsyncTask<String, Integer, Object> {

  private ApiCallback callback;
  private String url;

  // 对异步请求的具体处理方法
  private String doRequest(String... param) {
    String result = null;
    try {
      // Any exception is printed and turned into a null result.
      result = ApiClient.requestTabs(url, param);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  @Override
  protected final Object doInBackground(String[] params) {
    return this.doRequest(params);
  }

  @Override
  protected final void onPostExecute(Object data) {
    String result = (String) data;
    // The callback receives the original short URL, not the full one, and may receive null.
    if (this.callback != null) {
      this.callback.onCallResult(url, result);
    }
  }

  public ApiTask(String url, ApiCallback callback) {
    this.url = url;
    this.callback = callback;
  }
}
