/*
 * Turns cumulative byte counts into whole percentages and publishes them through the upload task.
 */
package com.tormerio.net;

final class UploadProgressListener implements ProgressListener {
	
	final ImageUploadTask task;
	final long totalLength;
	
	UploadProgressListener(ImageUploadTask task, long totalLength){
		this.task = task;
		this.totalLength = totalLength;
	}

	@Override
	public final void transferred(long num) {
		// 512 of 2048 bytes gives 25; headers can push it past 100, and a zero-byte file gives
		// Integer.MAX_VALUE.
		final int progress = (int) ((num / (float) totalLength) * 100); 
		task.publishUploadProgress(new Integer[]{progress});
	}

}
