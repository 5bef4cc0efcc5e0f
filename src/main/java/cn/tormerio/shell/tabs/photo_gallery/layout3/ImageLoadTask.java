/*
 * Loads one picture for the zoom fragment off the main thread. doInBackground reads it from a file
 * under the fragment's SAVE_DIR, named after the URL's last path segment, or downloads it over
 * HTTP and writes it there as PNG. onPreExecute shows the fragment's loading dialog; onPostExecute
 * dismisses it, stores the bitmap on the fragment and scales it to the screen width, centred
 * vertically in the view.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ImageLoadTask extends AsyncTask
{
	/**
	 * Target view whose bitmap and image matrix are set in onPostExecute.
	 */
	ImageView imageView;

	final Photo_GalleryLayout3_Detail_Zoom_Fragment fragment;

	public ImageLoadTask(Photo_GalleryLayout3_Detail_Zoom_Fragment whichFragment,ImageView imageView)
	{
		this.fragment = whichFragment;
		this.imageView = imageView;
	}

	// Loads the image from the local cache directory, downloading and caching it when missing or unreadable
	private static Bitmap loadBitmap(String[] args)
	{
		 Bitmap bitmap=null;

		try
		{
			String url = args[0];
			if (url != null)
			{
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inPurgeable = true;
				options.inInputShareable = true;
				// A sample size of 1 decodes at full resolution, with no downscaling.
				options.inSampleSize = 1;
				
				// Takes the text after the last '/', so a URL ending in "a/b.jpg" gives "b.jpg";
				// pictures whose URLs share a last segment share one file.
				String fileName=getImageName(url);
				

				File dir = new File(Photo_GalleryLayout3_Detail_Zoom_Fragment.SAVE_DIR);
					
				if (!dir.exists()) {
					dir.mkdir();
				}
				
				File file = new File(dir, fileName);

				// A cached file that decodes to null is deleted so the picture is fetched again
				// below.
				if(file.exists()){
					FileInputStream fis = new FileInputStream(file.getPath());
					bitmap = BitmapFactory.decodeStream(fis, null, options);
					fis.close();
				
					if(bitmap!=null){
						return bitmap;
					}else{
						file.delete();
					}
				}

				if (!file.exists()) {
					try {
						// An empty file is created before the download; if the download does not
						// finish, the next load decodes it as null, deletes it and retries.
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(args[0]);
				HttpResponse response = client.execute(get);
				// Only a 200 response is decoded and cached; any other status leaves bitmap null.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				{
					HttpEntity entity = response.getEntity();
					InputStream is = entity.getContent();
					Bitmap downloaded = BitmapFactory.decodeStream(is, null, options );
					FileOutputStream fos = new FileOutputStream(file);
					// PNG is lossless, so the quality value has no effect.
					downloaded.compress(Bitmap.CompressFormat.PNG, 100,fos);
					fos.close();
					bitmap = downloaded;
				
				}
				

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return bitmap;

	}
	
	@Override
	protected final Object doInBackground(Object[] args)
	{
		// execute is called with a String[] whose first element is the picture URL.
		return loadBitmap((String[]) args);
	}

	@Override
	protected final void onPostExecute(Object _bitmap)
	{
		Bitmap bitmap = (Bitmap) _bitmap;
		
		// The dialog is dismissed whether or not a bitmap arrived.
		fragment.onCancelLoadingDialog();
		
		if (bitmap != null)
		{
			fragment.bitmap = bitmap;
			// Scale to screen width and center vertically
			float scale = (float) fragment.screenWidth / bitmap.getWidth();
			imageView.setImageBitmap(bitmap);
			Matrix matrix = new Matrix();
			// Starts from the view's current matrix, then scales from the top-left corner and
			// shifts down.
			matrix.set(imageView.getImageMatrix());
			int viewHeight = (int) (bitmap.getHeight() * scale);
			matrix.postScale(scale, scale, 0, 0);
			matrix.postTranslate(0, (imageView.getHeight() - viewHeight) / 2);
			imageView.setImageMatrix(matrix);
		}
		super.onPostExecute(bitmap);
	}

	@Override
	protected final void onPreExecute()
	{
		if(fragment.loadingDialog!=null)
			fragment.loadingDialog.show(CommonUtils.getString(fragment.context, R.string.str_loading));
		super.onPreExecute();
	}
	
	private static String getImageName(String url)
	{

		// A null or empty URL has no name, so null is returned.
		if((null == url) || ("".equals(url)))
		{
			return null;
		}
		return url.substring(url.lastIndexOf("/") + 1);
	}
	
	
}
