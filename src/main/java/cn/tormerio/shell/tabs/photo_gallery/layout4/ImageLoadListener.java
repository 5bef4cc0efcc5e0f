/*
 * Receives Universal Image Loader callbacks for the zoom fragment's picture. Every callback body
 * is empty, so start, failure, completion and cancellation add no work beyond what the loader and
 * its display options already do.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout4;

final class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	
	final Photo_GalleryLayout4_Detail_Zoom_Fragment zoomFragment;
	
	ImageLoadListener(Photo_GalleryLayout4_Detail_Zoom_Fragment zoomFragment) {
		this.zoomFragment = zoomFragment;
	}
	
	@Override
	public final void onLoadingStarted(String imageUri, android.view.View view) {}
	
	@Override
	public final void onLoadingFailed(String imageUri, android.view.View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}
	
	@Override
	public final void onLoadingComplete(String imageUri, android.view.View view, android.graphics.Bitmap loadedImage) {
		
	}
	
	@Override
	public final void onLoadingCancelled(String imageUri, android.view.View view) {
	}
}
