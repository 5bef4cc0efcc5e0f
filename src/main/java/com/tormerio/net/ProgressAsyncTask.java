package com.tormerio.net;

import android.os.AsyncTask;

/**
 * The Class ProgressAsyncTask.
 *
 * @param <Params>
 *            the generic type
 * @param <Progress>
 *            the generic type
 * @param <Result>
 *            the generic type
 */
public abstract class ProgressAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {

	/**
	 * Custom update progress.
	 *
	 * @param values
	 *            the values
	 */
	public void customUpdateProgress(Progress... values) {
		// Exposes the protected publishProgress to code outside the task, such as ApiClient.copy.
		super.publishProgress(values);
	}
}
