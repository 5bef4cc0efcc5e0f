/*
 * Work run on a background thread by AsyncCaller; its return value is passed to the
 * ResultCallback.
 */
package cn.tormerio.base.utilities;

/**
 * 异步调用时在后台线程中执行，返回的结果交给回调。
 */
public interface Producer {
	
	Object callback();

}
