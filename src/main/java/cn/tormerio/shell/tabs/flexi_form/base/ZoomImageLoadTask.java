/*
 * Loads a full-size image for the zoom view off the main thread and fits it to the screen width.
 * onPreExecute shows the fragment's loading dialog. doInBackground treats the first argument as
 * the URL: it uses the PHOTO_DIR file named after the URL's last segment, or else fetches the URL
 * with an HTTP GET. onPostExecute hides the dialog, stores the bitmap on the fragment and applies
 * a scale-and-center matrix to the ImageView.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

////////////////////////////////////////////////////////////////
// 功能：下载图片的异步任务
// 说明：用于展示图片原图
////////////////////////////////////////////////////////////////
public final class ZoomImageLoadTask extends AsyncTask<String, Object, Bitmap>
{
	/** 大图片的ImageView控件 */
	private ImageView imageView;
	
	/** 大图片图集碎片 */
	private final Flexi_Form_BaseSharedDetail_ZoomImageFragment fragment;
	
	////////////////////////////////////////////////////////////////
	// 构造函数
	public ZoomImageLoadTask(Flexi_Form_BaseSharedDetail_ZoomImageFragment fragment,ImageView imageView) 
	{
		super();
		this.fragment = fragment;
		this.imageView = imageView;
	}

	////////////////////////////////////////////////////////////////
	// 下载图片
	private static Bitmap loadBitmap(String... param) {
		// Any exception during lookup, reading, the request or decoding is printed and leaves the
		// result null. onPostExecute then shows nothing, but it still closes the loading dialog.
		Bitmap bitmap = null;
		InputStream in = null;
		
		// 先检查SDK里是否已经有对应的缓存文件
		try {
			if (param[0]!=null) {
				// 初始化图片资源Option
				BitmapFactory.Options opts=new BitmapFactory.Options();  
				// 设置图片未加载Bitmap,inJustDecodeBounds=false
				opts.inJustDecodeBounds = false;  
				// 可用内存不足时是否回收
				opts.inPurgeable = true;
				// 图片解析选项
				opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
				// 能否共享一个引用
				opts.inInputShareable = true;
				// 在内存中创建bitmap对象，使用decodeFile显示时，图片大小根据它确定，数值大显示就小
				// opts.inSampleSize=10；也即把原始图长宽分别除以10，则内存是原始内存的百分之一。
				opts.inSampleSize = 1;
				
				// 生成文件名
				String fileName = null;
				// The cache file name is the text after the last slash, so ".../img/a.jpg" gives
				// "a.jpg". A URL with no slash keeps the whole string as the name.
				if (param[0]!=null && param[0].length()>0) {
					fileName = param[0].substring(param[0].lastIndexOf("/")+1);
				}
				
				// 构造文件目录
				File dir = new File(Flexi_Form_BaseSharedDetail_ZoomImageFragment.PHOTO_DIR);
				// mkdir creates only the last directory level, so the parent of PHOTO_DIR must
				// already exist for the directory to be made.
				if(!dir.exists()){
					dir.mkdir();
				}
				
				// 专门用于得到图片
				File bitmapFile = new File(dir, fileName);
				
				if (bitmapFile.exists()) {
					// 文件存在则读取文件内容
					in = new FileInputStream(bitmapFile.getPath());
					bitmap = BitmapFactory.decodeStream(in, null, opts);
					
					// 关闭输入流
					in.close();
				} else {
					// The image is decoded straight from the response stream, and only when the
					// status is 200. Any other status leaves the bitmap null.
					HttpClient client = new DefaultHttpClient();
					HttpGet getRequest = new HttpGet(param[0]);
					
					HttpResponse response = client.execute(getRequest);
					StatusLine statusLine = response.getStatusLine();
					if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
						in = response.getEntity().getContent();
						bitmap = BitmapFactory.decodeStream(in, null, opts);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	////////////////////////////////////////////////////////////////
	// 下载任务执行
	@Override
	protected final Bitmap doInBackground(String... params) {
		return loadBitmap(params);
	}

	////////////////////////////////////////////////////////////////
	// 后台下载完成，展示图片，并居中显示
	@Override
	protected final void onPostExecute(Bitmap result) {
		Bitmap bitmap = result;
		
		// 取消加载提示符
		this.fragment.onCancelLoadingDialog();
		
		if (bitmap != null) {
			fragment.bitmap = bitmap;
			/********************************************/
			//求得缩放的比例
			float scale=((float)fragment.screenWidth) / bitmap.getWidth(); //输入宽/原图片宽
			//为控件设置图片 -	此处起始已使得图片在该控件内居中	y与按屏高之差即有差值（得将缩放后的的长宽比值相乘才是缩放后的长宽）
			imageView.setImageBitmap(bitmap);
			// The matrix starts from the view's current image matrix, and the scale maps the
			// bitmap width onto fragment.screenWidth. For example, a 720-pixel screen and a
			// 360x500 bitmap give a scale of 2.0 and a scaled height of 1000.
			Matrix matrix = new Matrix();
			//获得当前的缩放
			matrix.set(imageView.getImageMatrix());
			int y=(int) (bitmap.getHeight() * scale);
			//设置缩放
			matrix.postScale(scale, scale, 0, 0);
			// Scaling is done about the origin before the translation, so the shift is in view
			// pixels. With a 1280-pixel-high view the shift is (1280-1000)/2 = 140. If the scaled
			// image is taller than the view, the shift is negative and both ends are cut equally.
			matrix.postTranslate(0,( imageView.getHeight() - y)/2);//垂直居中
			//给控件设置缩放
			imageView.setImageMatrix(matrix);
			/********************************************/
		}
		super.onPostExecute(result);
	}

	////////////////////////////////////////////////////////////////
	@Override
	protected final void onPreExecute() {
		// 设置加载提示符
		if(fragment.loadingDialog != null){
			fragment.loadingDialog.show(CommonUtils.getString(fragment.context, R.string.str_loading));
		}
		super.onPreExecute();
	}
}
