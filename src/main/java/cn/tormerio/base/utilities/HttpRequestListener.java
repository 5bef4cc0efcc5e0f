/*
 * Receives a request's failure or its response body from RequestHandler.
 */
package cn.tormerio.base.utilities;

public interface HttpRequestListener {
	void httpRequestDidFail(HttpRequester request, String uri);
	void httpRequestDidFinish(HttpRequester request, String uri, String responseBody);
}
