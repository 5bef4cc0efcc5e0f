/*
 * Loads one picture for the zoom detail fragment on a background thread and fits it to the screen
 * width. The URL passed to execute goes through doInBackground to loadBitmap. loadBitmap first
 * decodes a cached file in the fragment's photosDir; if there is none, it downloads the URL over
 * HTTP, decodes it and writes a PNG copy to that file. Before the background work, onPreExecute
 * shows the fragment's loading dialog. Afterwards, onPostExecute closes it, stores the bitmap on
 * the fragment and sets an image matrix scaled to screenWidth and centred vertically in imageView.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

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

public final class BitmapLoadTask extends AsyncTask{  
    ImageView imageView;  
    final Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment fragment;

    public BitmapLoadTask(Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment photoGalleryDetailZoomFragment,  ImageView v){  
        this.fragment = photoGalleryDetailZoomFragment;
    	imageView = v;  
    }  
  
    //先读本地缓存，没有再下载并缓存图片  
    private static Bitmap loadBitmap(String... params) {  
        Bitmap bitmap = null;
        try {  
        	String imageUrl = params[0];
        	if(imageUrl!=null){
        	    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options(); // 生成位图时的选项
        	    bitmapOptions.inJustDecodeBounds = false; // 解码完整像素
        	    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888; // 配置8888，带透明度
        	    bitmapOptions.inPurgeable = true; // 同时设置才会有效
        	    bitmapOptions.inInputShareable = true; // 当系统内存不够时候图片自动被回收
        	    bitmapOptions.inSampleSize = 1; // 不缩小
        	    
        	    // The cache file name is the text after the last slash, so a URL ending in
        	    // /img/a.jpg gives a.jpg; with no slash, lastIndexOf returns -1 and the whole URL
        	    // is used as the name.
        	    String PhotoName=(imageUrl!=null && imageUrl.length()!=0)?imageUrl.substring(imageUrl.lastIndexOf("/")+1):null;  
        	    File photoDir = new File(Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment.photosDir);
        	    // mkdir creates only the last directory level, so the parent of photosDir must
        	    // already exist.
        	    if(!photoDir.exists()){
        	    	photoDir.mkdir();
        	    }
        	    File photoFile = new File(photoDir, PhotoName);
        	    if(photoFile.exists()){
        	    	FileInputStream fis = new FileInputStream(photoFile.getPath()); 
        	    	bitmap = BitmapFactory.decodeStream(fis, null, bitmapOptions);
        	    	fis.close();
        	    	if(bitmap!=null){
        	    		return bitmap;
        	    	}else {
        	    		// A cached file that fails to decode is deleted so the code below
        	    		// downloads it again.
        	    		photoFile.delete();
					}
        	    }
        	    if(!photoFile.exists()){
        	    	try {
						photoFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
        	    }
        	    HttpClient client = new DefaultHttpClient();   
        	    HttpGet getRequest = new HttpGet(params[0]);
        	    HttpResponse response = client.execute(getRequest);  
        	    if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){  
        	        HttpEntity entity = response.getEntity();  
        	        InputStream is = entity.getContent();
        	        Bitmap downloaded = BitmapFactory.decodeStream(is, null, bitmapOptions);
        	        FileOutputStream fos = new FileOutputStream(photoFile); 
        	        downloaded.compress(Bitmap.CompressFormat.PNG, 100, fos);
        	        fos.close();
        	        bitmap = downloaded;
        	    }
        	}
        }catch (Exception e) {  
            e.printStackTrace();  
        }  
        return bitmap;  
    }  
    
    //用于执行后台任务  
    @Override  
    protected final Object doInBackground(Object... params) {
        return loadBitmap((String[])params);
    }  

    //显示对话框  
	@Override
	protected final void onPreExecute() {
		if(fragment.loadingDialog!=null){
			fragment.loadingDialog.show(CommonUtils.getString(fragment.context, R.string.str_loading));
		}
		super.onPreExecute();
	}  

    //后台任务执行完成后自动调用此函数，并显示到前台界面  
	@Override
	protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // The dialog is closed before the null check, so it also closes when loading failed.
        fragment.onCancelLoadingDialog();
        if(bitmap!=null){
        	fragment.bitmap = bitmap;
        	// 以屏幕宽度为准计算缩放比例
	    	float scale = (float)fragment.screenWidth / bitmap.getWidth();
	    	imageView.setImageBitmap(bitmap);
	    	// 首次以宽为标准进行放大缩小
	    	Matrix matrix =new Matrix();
	    	matrix.set(imageView.getImageMatrix());
	    	int topY = (int)(bitmap.getHeight() * scale);
	    	matrix.postScale(scale, scale, 0, 0);
	    	// 按缩放后的高度垂直居中
	    		matrix.postTranslate(0, (imageView.getHeight() - topY) / 2);
		    imageView.setImageMatrix(matrix);
        }
        super.onPostExecute(bitmap);
    }  
}
