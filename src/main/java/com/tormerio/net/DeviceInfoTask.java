/*
 * Runs ApiClient's blocking device-info request on a background thread and hands its LoadResult to
 * the callback on the UI thread.
 */
package com.tormerio.net;

import android.content.Context;
import android.os.AsyncTask;

final class DeviceInfoTask extends AsyncTask {
	
	final ApiClient owner;
	private ResultCallback listener;
	
	DeviceInfoTask(ApiClient owner) {
		this.owner = owner;
	}
	
	@Override
	protected final Object doInBackground(Object[] params){
		// Indexes follow the array built in ApiClient.submitDeviceInfo; another order causes a
		// ClassCastException or wrong fields.
		this.listener = (ResultCallback)params[0];
		String device_tokenId = (String)params[1];
		String device_uuid = (String)params[2];
		String merchant_id = (String)params[3];
		String merchant_category_id = (String)params[4];
		String appId = (String)params[5];
		String device_type = (String)params[6];
		String latitude = (String)params[7];
		String longitude = (String)params[8];
		Context context = (Context)params[9];
		
		// The overload without a listener is the synchronous one, so this blocks the worker thread
		// until the reply.
		return owner.submitDeviceInfo(device_tokenId, device_uuid, merchant_id, merchant_category_id,
				appId, device_type, latitude, longitude, context);
	}

	@Override
	protected final void onPostExecute(Object result) {
		LoadResult apiResult = (LoadResult) result;
		// A null listener just drops the result.
		if (listener != null) {
			listener.performAction(apiResult);
		}
	}
	

}
