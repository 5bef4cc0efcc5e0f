/*
 * Loads one image for the zoom fragment off the main thread, showing the fragment's loading dialog
 * before and dismissing it after. loadBitmap reads the image from a cache file named after the
 * URL's last path segment, or downloads it over HTTP and writes it there as PNG; onPostExecute
 * then stores the bitmap in the fragment and scales it to the screen width, centred vertically in
 * the view.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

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
import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ZoomImageLoader extends AsyncTask{

  ImageView imageView;
  final Photo_GalleryLayout6_Detail_Zoom_Fragment fragment;

  public ZoomImageLoader(Photo_GalleryLayout6_Detail_Zoom_Fragment photo_GalleryLayout6_Detail_Zoom_Fragment, ImageView imageView) {
    super();
    this.fragment = photo_GalleryLayout6_Detail_Zoom_Fragment;
    this.imageView = imageView;
  }

  @Override
  protected final void onPreExecute() {
    if (fragment.loadingDialog != null) {
      fragment.loadingDialog.show(CommonUtils.getString(fragment.context, R.string.str_loading));
    }
    super.onPreExecute();
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    return loadBitmap((String[]) params);
  }

  @Override
  protected final void onPostExecute(Object result) {
    final Bitmap bit = (Bitmap)result;
    fragment.onCancelLoadingDialog();
    if(bit != null){
      fragment.bitmap = bit;
      // The bitmap is scaled to fill the screen width and its scaled height is centred:
      // screenWidth 1080 and a 540×800 bitmap give scale 2.0 and height 1600, so in a 1920 px tall
      // view it is shifted down (1920 − 1600) / 2 = 160 px; an image taller than the view gets a
      // negative shift.
      float scale = (float)fragment.screenWidth / (float)bit.getWidth();
      imageView.setImageBitmap(bit);
      Matrix matrix = new Matrix();
      matrix.set(imageView.getImageMatrix());
      int scroolSize_y = (int)(bit.getHeight() * scale);
      matrix.postScale(scale, scale, 0, 0);
      matrix.postTranslate(0, (imageView.getHeight() - scroolSize_y) / 2);
      imageView.setImageMatrix(matrix);
    }

    super.onPostExecute(result);
  }


  private static Bitmap loadBitmap(String... str) {
    Bitmap reslut = null;
    try {
      String imgurl = str[0];
      if (imgurl != null) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        String path = null;
        if (imgurl != null && imgurl.length() != 0) {
          // Only the text after the last slash names the cache file, so "a/b/c.jpg" is cached as
          // "c.jpg" and any two URLs with the same last segment use the same file.
          path = imgurl.substring(imgurl.lastIndexOf("/") + 1);
        }
        File filePath = new File(Photo_GalleryLayout6_Detail_Zoom_Fragment.photoDirectory);
        if (!filePath.exists()) { // 判断文件夹是否存在，如果不存在则创建文件夹
          filePath.mkdir();
        }
        File file = new File(filePath, path);

        if (file.exists()) { // 判断图片是否存在，如果存在则直接读取本地图片
          FileInputStream fis = new FileInputStream(file.getPath());
          reslut = BitmapFactory.decodeStream(fis, null, options);
          fis.close();

          if (reslut != null) {
            return reslut;
          } else {// 此处很可能图片下载不完整,删除图片
            file.delete();
          }
        }
        // 在本地创建一个同名0字节的文件，作为标记
        if (!file.exists()) {
          try {
            file.createNewFile();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }

        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(str[0]);
        HttpResponse httpResponse = httpClient.execute(httpGet);

        int nStatus = httpResponse.getStatusLine().getStatusCode();
        // Only a 200 status is decoded and saved; any other status, or an exception on the way,
        // leaves the result null, so onPostExecute only dismisses the dialog.
        if (nStatus == HttpURLConnection.HTTP_OK) {
          InputStream inputStream = httpResponse.getEntity().getContent();
          Bitmap downloaded = BitmapFactory.decodeStream(inputStream, null, options);
          // 先把图片文件保存到本地
          FileOutputStream fos = new FileOutputStream(file);
          // The downloaded image is re-encoded as PNG at quality 100 into the cache file,
          // replacing the empty marker file, so the next load of this URL is read from disk.
          downloaded.compress(Bitmap.CompressFormat.PNG, 100, fos);
          fos.close();
          reslut = downloaded;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return reslut;
  }
};
