/*
 * Static helpers shared across the app. They cover string cleanup and parsing: HTML entity and tag
 * stripping, null-like checks, byte-length truncation and code-to-label lookups. They also scale
 * design sizes, given against a 320-pixel-wide layout, to the current screen width, compose
 * bitmaps, post notifications, build selectors and validate input with regular expressions. The
 * only shared state is the cached typeface, which the setTypeface overloads load from assets on
 * first use and then reuse. The screen-based sizing methods reach the display through an Activity
 * cast, so the Context they receive must be an Activity.
 */
package cn.tormerio.base.utilities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.baidu.mapapi.map.MapView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共工具类
 *
 */
public final class CommonUtils {

    /**
     * Shared by all three setTypeface overloads and null until the first of them loads the font.
     * Because it is public, a caller can set it back to null so that the next setTypeface call
     * loads the font again.
     */
    public static Typeface typeface = null;
    
    /**
     * 字符串替换：先检索子字符串，如果方法调用不成功或异常则返回原字符串
     * @param str		原字符串
     * @param oldStr	被替换字符串
     * @param newStr	替换字符串
     * @return
     */
    private static String replaceIfContained(String str, String oldStr, String newStr)
    {
    	// contains is a literal check, but replaceAll below treats oldStr as a regular expression
    	// and newStr as a replacement pattern. The entity strings passed by filterHtmlEncoding
    	// hold no regex metacharacters, so they still match literally. A null str throws here,
    	// outside the try.
    	if(str.contains(oldStr))
    	{
            try
            {
                // str is only reassigned when replaceAll succeeds, so any pattern or replacement
                // error leaves the previous value to be returned.
                str = str.replaceAll(oldStr, newStr);
            }
            catch (Exception e)
            {
            	e.printStackTrace();
            }
    	}
    	return str;
    }
    
	/**
	 * 保留最后一个"/"字符的后面部分
	 * 如：http://host.example/uuuuuu.jpg  ---> uuuuuu.jpg
	 * 如：uuuuuu.jpg  ---> uuuuuu.jpg
	 * @param uri 图片链接
	 * @return
	 */
	public static String abstractLastFix(String uri){
		// Null passes through unchanged. split drops trailing empty pieces, so "a/b/" yields
		// ["a","b"] and returns "b". A string made only of slashes, such as "/", splits to an
		// empty array, and the length check then keeps the input as it was.
		if(uri!=null){
        	String[] datas = uri.split("/");
        	if(datas!=null && datas.length>0){
        		uri = datas[datas.length-1];
        	}
		}
		return uri;
	}
	
	public static String appendDomain(String uri, String domain) {
		if (uri == null) {
			uri = "";
		} else {
			boolean http = uri != null && ((uri.length() > 7 && uri.substring(0, 7).equals("http://")) || uri.startsWith("https://"));
			if (!http) {
				uri = domain + uri;
			}
		}
		return uri;
	}
	
	/**
	 * 取链接最后一段文件名，并在扩展名前加c
	 * 如原数据为：  			http://host.example/aa.jpg
	 * 处理后的数据为：	aac.jpg
	 * 
	 * @param uri 图片链接
	 * @return
	 */
	public static String appsLastFix(String uri, String rid){
		if(uri!=null){
        	// The segment after the last slash is split on dots. Only when it has at least two
        	// dot-separated parts is the result rebuilt as part one + "c" + "." + part two, so
        	// ".../aa.jpg" gives "aac.jpg" and ".../x.tar.gz" gives "xc.tar". Without a dot, the
        	// whole uri is returned unchanged, not just its last segment.
        	String[] datas = uri.split("[/]");
        	if(datas!=null && datas.length>0){
        		String uri1 = datas[datas.length-1];
        		String[] datas2 = uri1.split("[.]");
        		if(datas2!=null && datas2.length>1){
        			uri =  datas2[0]+"c"+"."+datas2[1];
        		}
        	}
		}
		return uri;
	}
	
	/***************************************************************
	 *                                                        
	 *                             	  按比例缩放图片                                                      
	 *                                                          
	 **************************************************************/	
    public static int[] calSizeByScale(int picWidth, int picHeight, int screenWidth, int screenHeight){
    	// Caps an image to the screen while keeping its aspect ratio. A portrait image, taller
    	// than wide, is limited by screenHeight; any other image, squares included, is limited by
    	// screenWidth. An image already within its limit keeps its own size. Example: 400x800 on a
    	// 480x600 screen has scale 0.5 and a height over 600, so it gives {300, 600}.
    	int[] sizes;
		// A zero height returns the input untouched, so the width/height ratio below never divides
		// by zero.
		if(picHeight == 0){
			sizes = new int[] {picWidth, picHeight};
		}
		else{
			// The scale is width over height as a float, and the casts below truncate toward zero.
			float scale = picWidth*1.0f / (picHeight*1.0f);
			if(picHeight > picWidth){//竖版
				if(picHeight>screenHeight){
					sizes = new int[] {(int) (scale*screenHeight), screenHeight};
				}
				else{
					sizes = new int[] {picWidth, picHeight};
				}
			}
			else{//横版
				if(picWidth > screenWidth){
					sizes = new int[] { screenWidth, (int) (screenWidth/scale)};
				}
				else{
					sizes = new int[] {picWidth, picHeight};
				}
			}
		}
		return sizes;
    }
	
	/***************************************************************
	 *                                                        
	 *                             	 清除所有通知                                                       
	 *                                                          
	 **************************************************************/	
    public static void cancelAllNotifications(Context ctx){
    	// Removes every notification this app has posted, not only the ones from sendNotification.
    	NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService( Context.NOTIFICATION_SERVICE );
        mNotificationManager.cancelAll();
    }
    
    /***************************************************************
	 *                                                        
	 *                             	   清除通知                                                       
	 *                                                          
	 **************************************************************/	
    public static void cancelNotification(Context ctx, int notifyId){
    	// cancel(int) matches only notifications posted without a tag under this id.
    	// sendNotification posts with tickerText as the tag and id 1, so those are matched by tag
    	// plus id.
    	NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService( Context.NOTIFICATION_SERVICE );
        mNotificationManager.cancel(notifyId);
    }
    
	/***************************************************************
	 *                                                        
	 *                             	   View转Bitmap	                                                       
	 *                                                          
	 **************************************************************/	
    public static Bitmap convertViewToBitmap(View view){
    	// Measuring with UNSPECIFIED lets the view take its natural size regardless of any parent.
    	// layout then places it at the origin, so the drawing cache gets non-zero bounds even for
    	// a view that was never attached. The returned bitmap is the view's own drawing cache,
    	// which the view replaces when the cache is rebuilt or destroyed.
    	view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    	view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    	view.buildDrawingCache();
    	return view.getDrawingCache();
    }
    
	/***************************************************************
	 *                                                        
	 *                         将watermark叠加到src上生成新位图                                                      
	 *                                                          
	 **************************************************************/	
    public static Bitmap createBitmap( Bitmap src, Bitmap watermark ) {  
    	// Returns null when src is null. Otherwise the result is a new bitmap the size of src,
    	// with src drawn first and watermark drawn over it from the top-left corner. Any part of
    	// watermark that lies beyond the bounds of src is clipped.
    	Bitmap newb = null;
    	if(src!=null){
	        int w = src.getWidth();  
	        int h = src.getHeight();  
	        newb = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );//创建一个新的和SRC长度宽度一样的位图  
	        Canvas cv = new Canvas( newb );  
	        cv.drawBitmap( src, 0, 0, null );//在 0，0坐标开始画入src  
	        cv.drawBitmap( watermark, 0, 0, null );
	        // save followed at once by restore leaves the canvas state as it was; the drawn pixels
	        // are already in newb.
	        cv.save( Canvas.ALL_SAVE_FLAG);//保存  
	        cv.restore();//存储  
    	}  
        return newb;  
    }
    
	/***************************************************************
	 *                                                        
	 *                   	按类名和构造参数创建实例,失败返回null                                                         
	 *                                                          
	 **************************************************************/	
    public static Object createInstanceByConstructor(String classPath,Class<?>[] parameterTypes, Object[] args)
    {
    	// Looks up the class by its fully qualified name and calls the declared constructor whose
    	// parameter types exactly match parameterTypes, passing args in order. Every failure ends
    	// up as null after the stack trace prints: an unknown class, no matching constructor,
    	// mismatched args or an exception thrown by the constructor. Callers therefore cannot tell
    	// these cases apart.
    	Object finalObject = null;
    	try{
	    	Class<?> clazz = Class.forName(classPath);
	    	finalObject = (clazz.getDeclaredConstructor(parameterTypes).newInstance(args));
    	}catch(Exception e){
    		e.printStackTrace();
    		finalObject = null;
    	}
    	return finalObject;
    }
    
    /***************************************************************
     *                                                        
     *                   	null或"null"字符串转为空格                                                       
     *                                                          
     **************************************************************/ 
    public static Object filter(Object uncertain){
    	// Null becomes a one-space string, and so does any object whose toString equals "null" in
    	// any letter case. Anything else is returned as the same object, not converted to a
    	// String: "NULL" gives " ", while the Integer 0 stays 0.
    	Object filterObj = uncertain;
    	if(filterObj==null)
    	{
    		filterObj=" ";
    	}
    	else
    	{
    		if(filterObj.toString().toLowerCase().equals("null".toLowerCase())){
    			filterObj=" ";
    		}
    	}
    	return filterObj;
    }
    
    /***************************************************************
     *                                                        
     *                          	    过滤币种                                                  
     *                                                          
     **************************************************************/ 
    public static String filterCurrency(int currency) {
    	// Codes 1 to 5 map to a display suffix. Any other code, including 0 and negatives, yields
    	// an empty string.
    	String value = "";
    	if(currency==1){//人民币
    		value = "元";
    	}else if(currency==2){//港币
    		value = "港币";
    	}else if(currency==3){//美元
    		value = "美元";
    	}else if(currency==4){//万元
    		value = "万元";
    	}else if(currency==5){//折
    		value = "折";
    	}
		return value;
	}

	/***************************************************************
	 *                                                        
	 *                          	    过滤字符                                                       
	 *                                                          
	 **************************************************************/ 
    public static String filterHorizontalCharacter(String mStr){
    	// Null and empty strings pass through. Otherwise every hyphen becomes an underscore, so
    	// "a-b-c" gives "a_b_c".
    	if(mStr!=null&&!mStr.equals(""))
    		mStr=mStr.replaceAll("-","_");
    	return mStr;
    }
    
	/***************************************************************
	 *                                                        
	 *                         	    过滤字符并转小写                                                       
	 *                                                          
	 **************************************************************/ 
    public static String filterHorizontalCharacterAndLowerCase(String mStr){
    	// Does the same replacement as filterHorizontalCharacter, then lowercases with the default
    	// locale, so "Ab-C" gives "ab_c".
    	if(mStr!=null&&!mStr.equals(""))
    		mStr=mStr.replaceAll("-","_").toLowerCase();
    	return mStr;
    }
    
	/***************************************************************
	 *                                                        
	 *                         	    过滤Html编码                                                      
	 *                                                          
	 **************************************************************/ 
	public static String filterHtmlEncoding(String encoding) {
		// Each entity is replaced in one pass, in this fixed order, so the order decides
		// double-encoded input. &lt; is handled after &amp;, so "&amp;lt;" becomes "&lt;" and then
		// "<". &quot; is handled before &amp;, so "&amp;quot;" ends as "&quot;". A null argument
		// throws inside replaceIfContained.
		encoding = replaceIfContained(encoding, "&nbsp;", " ");
		encoding = replaceIfContained(encoding, "&quot;", "\"");
		encoding = replaceIfContained(encoding, "&apos;", "'");
		encoding = replaceIfContained(encoding, "&amp;", "&");
		encoding = replaceIfContained(encoding, "&lt;", "<");
		encoding = replaceIfContained(encoding, "&gt;", ">");
		encoding = replaceIfContained(encoding, "&middot;", "·");
		encoding = replaceIfContained(encoding, "&hellip;", "s");
		// These quotation-mark entities are deleted rather than mapped to a character.
		encoding = replaceIfContained(encoding, "&ldquo;", "");
		encoding = replaceIfContained(encoding, "&rdquo;", "");
		encoding = replaceIfContained(encoding, "&lsquo;", "");
		return encoding;
	}

	/***************************************************************
	 *                                                        
	 *                         	    过滤Html标签                                                       
	 *                                                          
	 **************************************************************/ 
    public static String filterHtmlTag(String htmlStr){ 
        // Null returns null. The input is first URL-decoded as UTF-8, which turns every + into a
        // space. A % that is not followed by two hex digits makes the decode fail, and the raw
        // string is kept.
        String textStr =htmlStr; 
        if(htmlStr != null) {
	        try {
				textStr = URLDecoder.decode(htmlStr, "UTF-8");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
	        try 
	        { 
	            // Entity-like tokens of 1 to 10 letters between & and ; are deleted before tags
	            // are stripped, so "<b>a&nbsp;b</b>" becomes "<b>ab</b>" and then "ab".
	            textStr = textStr.replaceAll("\\&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>","");
	            textStr = textStr.replaceAll("<[^>]+>", ""); 
	            // \p{Cntrl} covers ASCII 0 to 31 and 127, so tabs, carriage returns and newlines
	            // are removed as well.
	            textStr = textStr.replaceAll("\\p{Cntrl}", ""); 
	            textStr = textStr.replaceAll("<br/>", "\r"); 
	            textStr = textStr.replaceAll("<br>", "\r"); 
	        }catch(Exception e) 
	        {} 
        }
        return textStr; 
    } 
    
    /***************************************************************
   	 *                                                        
   	 *                          	    过滤单位                                                    
   	 *                                                          
   	 **************************************************************/ 
	public static String filterUnit(String baseValue, String other) {
		// "other", after trimming and ignoring case, is swapped for the caller's own text in
		// other. Otherwise the value is parsed as an integer code from 1 to 12 and mapped to its
		// measure word, so "3" gives 件. An unknown code, an empty or non-numeric string, or one
		// with surrounding spaces leaves baseValue unchanged. A null baseValue fails inside the
		// try, and null is returned.
		String value = baseValue;
		if (!TextUtils.isEmpty(baseValue) && baseValue.trim().equalsIgnoreCase("other")) {
			value = other;
		}else{
			try {
				int unit = Integer.parseInt(baseValue.toString());
				if (unit == 1) {//份
					value = "份";
				} else if (unit == 2) {//杯
					value = "杯";
				} else if (unit == 3) {//件
					value = "件";
				} else if (unit == 4) {//套
					value = "套";
				} else if (unit == 5) {//个
					value = "个";
				} else if (unit == 6) {//辆
					value = "辆";
				} else if (unit == 7) {//本
					value = "本";
				} else if (unit == 8) {//台
					value = "台";
				} else if (unit == 9) {//平方
					value = "平方";
				} else if (unit == 10) {//分钟
					value = "分钟";
				} else if (unit == 11) {//时
					value = "时";
				} else if (unit == 12) {//次
					value = "次";
				}
			} catch (Exception e) {
			}
		}
		return value;
	}
	
    /***************************************************************
 	 *                                                        
 	 *                          	铺满宽度,并按比例调整高度                                                      
 	 *                                                          
 	 **************************************************************/ 
	public static int[] fitBitmapSize(Context ctx,Bitmap mBitmap){
		// A bitmap wider than the display is scaled down to exactly the display width, with its
		// height reduced in proportion; one that fits keeps its size. Example: 1000x500 on a
		// 480-pixel-wide display has scale 2.0 and gives {480, 240}. A null bitmap, a zero height
		// or any exception yields {0, 0}. One such exception is a Context that is not an Activity.
		int[] result;
		try{
			if(mBitmap==null)
			{
				result = new int[]{0,0};
			}
			else
			{
				int width=mBitmap.getWidth();
				int height=mBitmap.getHeight(); 
				
				Display currentDisplay = ((Activity) ctx).getWindowManager().getDefaultDisplay();
				
				int dw = currentDisplay.getWidth();
				currentDisplay.getHeight();
				if(width>dw)
				{
					if(height!=0){
						float scale=(width*1.0f/height);
						result = new int[]{dw,(int)(dw/scale)};
					}else{
						result = new int[]{0,0};
					}
				}
				else
				{
					result = new int[]{width,height};
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			result = new int[]{0,0};
		}
		return result;
    }
	
	/***************************************************************
	 *                                                        
	 *                          	按屏幕比例放大                                                      
	 *                                                          
	 **************************************************************/ 
	public static int[] fitMaxSize(Context ctx,float _width,float _height){
		// Scales a size designed for a 320-pixel-wide layout to the real screen, keeping its
		// aspect ratio. For _width 160 and _height 90 on a 720-pixel screen, baseScale is 2.0,
		// width is 360 and the ratio 1.78 gives height 202. A zero in either dimension returns the
		// inputs cast to int without reading the display.
		int[] size;
    	if(_height==0||_width==0){
    		size = new int[]{(int) _width,(int) _height};
    	}
    	else{
    		//屏幕宽高
    		Display currentDisplay = ((Activity) ctx).getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            currentDisplay.getMetrics(dm);
            //原始图片缩放到320之后,与原来计算.  后续缩放无须以320为基准.
            float baseScale = (320f*1.0f)/(_width*1.0f);
            int width = (int) (dm.widthPixels/baseScale);
            float originScale = (_width*1.0f) / (_height*1.0f);
            int height = (int) (width*1.0f / originScale);
            size = new int[]{width,height};
    	}
		return size;
	}
	
	/***************************************************************
	 *                                                        
	 *                            	按屏幕比例放大,没有装饰边距                                                      
	 *                                                          
	 **************************************************************/ 
	public static int fitScreenWidth(Context ctx,float baseScale){
		// Divides the full screen width in pixels by baseScale and truncates, so 720 pixels with
		// baseScale 1.5 gives 480. A baseScale of 0 makes the float division infinite, and the int
		// cast then yields Integer.MAX_VALUE.
		int width = 0;
		//屏幕宽高
		Display currentDisplay = ((Activity) ctx).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        currentDisplay.getMetrics(dm);
        //原始图片缩放到320之后,与原来计算.  后续缩放无须以320为基准.
         width = (int) (dm.widthPixels/baseScale);
		return width;
	}
	
	/**
	 * Subtracts padding pixels before dividing, so 720 pixels with padding 40 and baseScale 2
	 * gives 340.
	 */
	public static int fitScreenWidth(Context ctx,float baseScale, int padding){
		int width = 0;
		//屏幕宽高
		Display currentDisplay = ((Activity) ctx).getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		currentDisplay.getMetrics(dm);
		//原始图片缩放到320之后,与原来计算.  后续缩放无须以320为基准.
		width = (int) ((dm.widthPixels-padding)/baseScale);
		
		
		
		return width;
	}
    
	/***************************************************************
	 *                                                        
	 *                         	据320缩放图片宽度Width                                                      
	 *                                                          
	 **************************************************************/ 
	public static int[] fitSize(Context ctx, float _width, float _height){
		// Computes exactly as fitMaxSize does, and also logs the result and the screen width under
		// the tag "size".
		int[] size;
    	if(_height==0||_width==0){
    		size = new int[]{(int) _width,(int) _height};
    	}
    	else{
    		//屏幕宽高
    		Display currentDisplay = ((Activity) ctx).getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            currentDisplay.getMetrics(dm);
            //原始图片缩放到320之后,与原来计算.  后续缩放无须以320为基准.
            float baseScale = (320f*1.0f)/(_width*1.0f);
            int width = (int) (dm.widthPixels/baseScale);
            float originScale = (_width*1.0f) / (_height*1.0f);
            int height = (int) (width*1.0f / originScale);
            LogUtils.e("size", width+":"+height+" = "+dm.widthPixels);
            size = new int[]{width,height};
    	}
		return size;
	}
	
	/***************************************************************
	 *                                                        
	 *                          	 不大于Max值                                                      
	 *                                                          
	 **************************************************************/
	/**
	 * 
	 * @param ctx
	 * @param _width	图片源宽
	 * @param _height	图片源高
	 * @param mMax		最大比例
	 * @return
	 */
	public static int[] fitSize(Context ctx, float _width, float _height, float mMax){
		// Scales as the three-argument fitSize does, then caps the width at fitScreenWidth(ctx,
		// mMax), the screen width divided by mMax, and recomputes height from the original ratio.
		// Example on a 720-pixel screen with 320x160 and mMax 2: the first pass gives 720x360. The
		// cap is 360, so the result is {360, 180}.
		int[] size;
		if(_height==0||_width==0){
			size = new int[]{(int) _width,(int) _height};
		}
		else{
			//屏幕宽高
			Display currentDisplay = ((Activity) ctx).getWindowManager().getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			currentDisplay.getMetrics(dm);
			//原始图片缩放到320之后,与原来计算.  后续缩放无须以320为基准.
			float originScale = (_width*1.0f) / (_height*1.0f);
			
			float baseScale = (320f*1.0f)/(_width*1.0f);
			int width = (int) (dm.widthPixels/baseScale);
			int height = (int) (width*1.0f / originScale);
			
			int screenWidth = fitScreenWidth(ctx, mMax);
			//不大于Max值
			if(width>screenWidth){
				width = screenWidth;
				height = (int) (width*1.0f / originScale);
			}
			
			size = new int[]{width,height};
		}
		return size;
	}
	
	/***************************************************************
	 *                                                        
	 *                          按320缩放图片宽度Width                                                      
	 *                                                          
	 **************************************************************/ 
	public static int fitWidth(Context ctx, float width)
    {
		// Converts a width designed for a 320-pixel layout into pixels on this screen. Multiplying
		// before dividing keeps precision: 100 on a 1080-pixel display gives 1080*100/320 = 337.5,
		// truncated to 337. A zero width returns 0 without reading the display.
		int imgSize;
		if(width == 0)
        {
			imgSize = (int)width;
		}
		else
		{
			Display currentDisplay = ((Activity) ctx).getWindowManager().getDefaultDisplay();
		    DisplayMetrics dm = new DisplayMetrics();
		    //屏幕宽高
		    currentDisplay.getMetrics(dm);
		    imgSize = (int) (dm.widthPixels*width/320.0f);
		}
		return imgSize;
    }
	
    /**
     * 获取应用版本名称
     * @param cxt
     * @return
     */
	public static String getAppVersionName(Context cxt){
		// Reads versionName from this app's own package info. A null or empty name returns an
		// empty string, and so does a lookup failure, which is logged under "Version".
		String versionName = "";
		try {
			PackageInfo pi = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
			    return "";
			}
		} catch (Exception e) {
			Log.e("Version","Exception",e);
		}
		return versionName;
		
	}
	
	/***************************************************************
	 *                                                        
	 *                          	   获取字符长度                                                       
	 *                                                          
	 **************************************************************/ 
	public static int getCharCount(String text){
        // Counts bytes in GB18030, where ASCII characters take 1 byte and common Chinese
        // characters take 2, so "ab中" gives 4. A null text throws, since that is not caught; an
        // unsupported encoding leaves 0.
        int ret = 0;
        int len = 0;
        try {
	        ret = text.getBytes("GB18030").length;
	        len = ret;
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        return len;
	}
	
	/***************************************************************
	 *                                                        
	 *                          	 baidu map 截屏                                                      
	 *                                                          
	 **************************************************************/
    public static Bitmap getMapShot(MapView mMapView,Bitmap mBitmap)
    {
    	// Turns on the map view's drawing cache and captures it, then draws it over mBitmap
    	// through createBitmap. The result therefore has the size of mBitmap, with the map on top,
    	// and is null when mBitmap is null.
    	Bitmap map = null;
    	mMapView.setDrawingCacheEnabled(true);
    	Bitmap drawMap = mMapView.getDrawingCache(true);
        
        Bitmap temp = Bitmap.createBitmap(mMapView.getWidth(), mMapView.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);
        canvas.drawBitmap(drawMap, 0, 0,null);
        
        // createBitmap copies the captured pixels into a new bitmap here, before the cache is
        // switched off. The returned image therefore survives the view releasing its cache.
        map = CommonUtils.createBitmap(mBitmap, drawMap);
        mMapView.setDrawingCacheEnabled(false);
        return map;
    }
    
    /***************************************************************
	 *                                                        
	 *                    	 屏幕宽度相对320的整数倍比例                                                      
	 *                                                          
	 **************************************************************/ 
    public static float getScaleByScreen(Context ctx){
    	//屏幕宽高
		Display currentDisplay = ((Activity) ctx).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        currentDisplay.getMetrics(dm);
        // The int cast floors the ratio before it is stored as a float. A 720-pixel screen gives
        // 2.0, a 480-pixel screen gives 1.0, and screens narrower than 320 pixels give 0.
        float baseScale = (int) (dm.widthPixels/320.0f);
        return baseScale;
    }
    
	/***************************************************************
	 *                                                        
	 *                     	   普通模式构建选择器                                                      
	 *                                                          
	 **************************************************************/ 
    public static StateListDrawable getSelector(Bitmap[] b){
    	// Index 0 is the normal image and index 1 the pressed image, and missing or null entries
    	// are skipped. An empty array gives a selector with no states, while a null array throws.
    	StateListDrawable sd = new StateListDrawable();
    	if(b.length>0 && b[0]!=null)
    		sd.addState(new int[]{-android.R.attr.state_pressed}, new BitmapDrawable(b[0]));
    	
    	if(b.length>1 && b[1]!=null)
    		sd.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(b[1]));
    	
    	return sd;
    }
    
	/***************************************************************
	 *                                                        
	 *                        	Geometry Button构建选择器                                                      
	 *                                                          
	 **************************************************************/ 
    public static StateListDrawable getSelector(Drawable[] d){
    	// StateListDrawable shows the first entry whose states all match, so the order of these
    	// addState calls decides the result. Traced through: a view that is not pressed matches
    	// the first entry and shows d[0]. A pressed but unfocused view matches the second entry,
    	// again showing d[0]. d[1] appears only when the view is both pressed and focused.
    	StateListDrawable sd = new StateListDrawable();
    	if(d.length>0 && d[0]!=null){
    		sd.addState(new int[]{-android.R.attr.state_pressed}, d[0]);//没有点击
    		sd.addState(new int[]{-android.R.attr.state_focused}, d[0]);//没有获得焦点
    	}
    	if(d.length>1 && d[1]!=null){
    		sd.addState(new int[]{android.R.attr.state_pressed}, d[1]);
    		sd.addState(new int[]{android.R.attr.state_focused}, d[1]);
    	}
    	
    	return sd;
    }
    
	/***************************************************************
	 *                                                        
	 *                               	获取String的方法不用每次都写这么多                                                    
	 *                                                          
	 **************************************************************/ 
    public static String getString(Context ctx,int id){
    	return ctx.getResources().getString(id);
    }
    
	/***************************************************************
	 *                                                        
	 *                              	 获取文件后缀名                                                     
	 *                                                          
	 **************************************************************/ 
    public static String getSuffix(String fileName){
    	// Returns the text after the last dot, so "a.jpg" gives "jpg". split drops trailing empty
    	// pieces, so a name with no dot returns the whole name and "a." returns "a". A name made
    	// only of dots splits to nothing and gives an empty string.
    	String result;
    	if(fileName==null||fileName.equals(""))
    		result="";
    	else
    	{
        	String[] fixs = fileName.split("[.]");
        	if(fixs.length==0)
        		result="";
        	else{
        		result=fixs[fixs.length-1];
        	}
    	}
    	return result;
    }
    
	/***************************************************************
	 *                                                        
	 *                            	 获取本机手机号码
	 *                                                          
	 **************************************************************/ 
    public static String getTelephoneNumber(Context context){  
        // Returns whatever line number the SIM or carrier reports, which can be null or empty. The
        // caller needs the phone-state permission, or the call throws SecurityException, which is
        // not caught here.
        TelephonyManager mTelephonyMgr;  
        mTelephonyMgr = (TelephonyManager)
        		context.getSystemService(Context.TELEPHONY_SERVICE);  
        return mTelephonyMgr.getLine1Number(); // 获取本机号码  
    }  
    
	/***************************************************************
	 *                                                        
	 *                          	  获取正确的颜色                                                      
	 *                                                          
	 **************************************************************/ 
    public static String getTextColor(String color){
    	// Null or empty input maps to black, and only the lowercase shorthands #000 and #fff are
    	// expanded to six digits. Every other value, including "#FFF", is returned unchanged.
    	if(TextUtils.isEmpty(color) || color.equals("#000")){
    		color = "#000000";
    	}
    	if(color.equals("#fff")){
    		color = "#ffffff";
    	}
    	return color;
    }
	
	/***************************************************************
	 *                                                        
	 *                       获取字串大小（单个中文算1,2个英文算1）                                                      
	 *                                                          
	 **************************************************************/ 
	public static int getWordCount(String text){
        // Halves the GB18030 byte length, rounding up, so a Chinese character counts 1 and two
        // ASCII letters count 1. For example, "ab中c" is 5 bytes and gives 3. A null text throws.
        int ret = 0;
        try {
	        ret = text.getBytes("GB18030").length;
	        if(ret%2==0){
	        	ret = ret/2;
	        }else{
	        	ret = ret/2 + 1;
	        }
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        return ret;
	}
	
	/***************************************************************
	 *                                                        
	 *                           	      隐藏软键盘                                                    
	 *                                                          
	 **************************************************************/ 
	public static void hideKeyboard(Context context,IBinder binder){
		// binder is the window token of a view in the window that holds input. Flag 0 hides the
		// keyboard even when the user opened it explicitly.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binder, 0);
	}
	
	/***************************************************************
	 *                                                        
	 *                           	      比较两个String是否相等                                                     
	 *                                                          
	 **************************************************************/ 
	public static boolean isEqual(String strA, String strB)
	{
		// Two nulls count as equal and a single null as unequal. Otherwise the strings are
		// compared after trimming, so " a " equals "a", while case still matters.
		boolean result = true;
		if(strA==null&&strB==null)
		{
			result=true;
		}
		else if(strA==null&&strB!=null)
		{
			result=false;
		}
		else if(strA!=null&&strB==null)
		{
			result=false;
		}
		else 
		{
			if(! strA.trim().equals(strB.trim()))
			{
				result=false;
			}else{
				result=true;
			}
		}
		return result;
	}
	
	/***************************************************************
	 *                                                        
	 *                        	判断指定一个Service是否在运行中                                                     
	 *                                                          
	 **************************************************************/ 
	public static boolean isServiceExisted(Context context, String className) {  
		// className must be the fully qualified class name of the service. On newer Android
		// versions getRunningServices reports only the caller's own services, so other apps'
		// services are not found.
		boolean isExisted = false;
			
		ActivityManager activityManager = (ActivityManager)  
		            context.getSystemService(Context.ACTIVITY_SERVICE);  
		  
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager  
		            .getRunningServices(Integer.MAX_VALUE);  
		
		if(serviceList.size() <= 0 ) {
			return isExisted;
		}
		
		for (int i = 0; i < serviceList.size(); i++) {  
		    if (serviceList.get(i).service.getClassName().equals(  
		            className) == true) {  
		        isExisted = true;  
		        break;  
		    }  
		}  
		 
		return isExisted;  
	}
    
	/***************************************************************
	 *                                                        
	 *                         	    只能判断123.fff@456.ddd 等结构
	 *                                                          
	 **************************************************************/ 
	public static boolean matchEmail(String email){
    	// The local part must start with a letter or digit. The domain before the last dot needs
    	// at least two characters, starting and ending with a letter or digit. The final part must
    	// be letters and dots that start and end with a letter, so at least two letters. A
    	// single-character domain or a one-letter ending fails, and a null email throws.
    	String strRex = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]*@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
    	Pattern pattern = Pattern.compile(strRex);
    	Matcher matcher = pattern.matcher(email);
    	return matcher.matches();
    }
    
    /***************************************************************
	 *                                                        
	 *                   	  判断输入字符串长度是否在length范围内                                                    
	 *                                                          
	 **************************************************************/ 
    public static boolean matchLength(String text, int min, int max){
    	// Lengths count UTF-16 chars, not bytes, and both bounds are inclusive, so with min 2 and
    	// max 4, lengths 2 to 4 pass. A min of -1 turns off the lower bound, and any other
    	// negative min acts the same way. Null text gives false.
    	boolean result = false;
    	if(text != null){
    		if(min != -1){
	    		if(text.length()>=min){
	    			if(max>=text.length()){
	    				result = true;
	    			}
	    		}
    		}else{
    			if(max>=text.length()){
    				result = true;
    			}
    		}
    		
    	}
    	return result;
    }
    
	/***************************************************************
	 *                                                        
	 *                     	    判断给定字符串是否为数字                                                     
	 *                                                          
	 **************************************************************/ 
	public static boolean matchNumber(String text){
		// Accepts non-negative integers with no sign and no leading zeros: "0" and "120" pass,
		// while "007", "-1", "1.5" and "" fail. Only the pattern is checked, so values beyond the
		// int range still pass. A null text throws.
		String strRex = "^(0|[1-9]\\d*)$";//非负整数
		Pattern pattern = Pattern.compile(strRex);
    	Matcher macher = pattern.matcher(text);
    	return macher.matches();
    }
	
	/***************************************************************
	 *                                                        
	 *                     	   判断电话是否是正确的                                                      
	 *                                                          
	 **************************************************************/ 
	public static boolean matchPhone(String text){
    	/**
    	 * 正确的规则：
    	 * 13、15、18开头的11位手机号码，或带区号（可带分机号）的固定电话
    	 */
    	 String strRex = "((^(13|15|18)[0-9]{9}$)|(^0[1,2]{1}\\d{1}-?\\d{8}$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}$)|(^0[1,2]{1}\\d{1}-?\\d{8}-(\\d{1,4})$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}-(\\d{1,4})$))";
    	 // The alternatives are: an 11-digit mobile number starting with 13, 15 or 18; a
    	 // three-digit area code starting 01 or 02 followed by 8 digits; or a four-digit area code
    	 // starting 03 to 09 followed by 7 or 8 digits. The hyphen after the area code is
    	 // optional, and each landline form may end with a hyphen and a 1 to 4 digit extension.
    	 Pattern pattern = Pattern.compile(strRex);
    	 Matcher matcher = pattern.matcher(text);
    	 return matcher.matches();
    }
    
	/***************************************************************
	 *                                                        
	 *                             	    Obiect 转 Double                                                   
	 *                                                          
	 **************************************************************/ 
	public static double objToDouble(Object obj){
    	// Parses the object's string form. Null or unparsable input returns -1.0, which cannot be
    	// told apart from a real -1. parseDouble trims whitespace, so " 2.5 " gives 2.5.
    	Double result = -1.0;
    	try{
    		if(obj != null)
    			result = Double.valueOf(Double.parseDouble("" + obj));
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return result;
    }
	
	/***************************************************************
	 *                                                        
	 *                            	    Obiect 转 Float                                                   
	 *                                                          
	 **************************************************************/ 
	public static double objToFloat(Object obj){
		// Parses to float and then widens to double, so only float precision is kept: "0.1" comes
		// back as about 0.10000000149. Null or unparsable input returns 0.
		float result = 0;
		try{
			if(obj != null)
				result = Float.parseFloat("" + obj);
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
    
	/***************************************************************
	 *                                                        
	 *                            	    Obiect 转 Integer                                                   
	 *                                                          
	 **************************************************************/ 
	public static Integer objToInt(Object obj){
    	// Null returns -1 at once. So does any string form parseInt rejects, such as "1.0", values
    	// outside the int range, or text with surrounding spaces, since parseInt does not trim.
    	Integer result = -1;
    	try{
    		if(obj == null)	return result;
    		result = Integer.parseInt("" + obj);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return result;
    }
    
	/***************************************************************
	 *                                                        
	 *                                Obiect 转 String                                               
	 *                                                          
	 **************************************************************/ 
    public static String objToString(Object obj){
    	// Casts rather than converts: a String comes back as is and null gives null. Any other
    	// type throws ClassCastException inside the try and yields null, so objToString(5) is
    	// null.
    	String result = null;
    	try{
    		if(obj == null) return result;
    		result = (String) obj;
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return result;
    }
    
	/***************************************************************
	 *                                                        
	 *                               	       简单的字符串替换                                                     
	 *                                                          
	 **************************************************************/
    public static String replace(String oldValue, String matchValue, String newValue){
    	// matchValue is a regular expression and newValue a replacement pattern, so "." matches
    	// any character and $ or \ in newValue are special. A null oldValue throws.
    	return oldValue.replaceAll(matchValue, newValue);
    }
    
	/***************************************************************
	 *                                                        
	 *                              	   返回callback参数内容                                                    
	 *                                                          
	 **************************************************************/ 
    public static String replaceCallback(String data, String method){
    	// Removes every occurrence of method+"(" and then drops the last character, taken to be
    	// the closing parenthesis. With method cb, "cb({\"a\":1})" becomes "{\"a\":1}". The last
    	// character is dropped even when no wrapper was found, while null and an empty result are
    	// returned as they are.
    	try{
    		if(data != null){
    			data= data.replace(method+"(", "");
    			if(data != null && !data.equals("")){
        			data = data.substring(0, data.length()-1);
    			}
    		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
		return data;
    }
	
	/***************************************************************
	 *                                                        
	 *                      图片尺寸适应，超过屏幕默认缩放                                                      
	 *                                                          
	 **************************************************************/ 
	public static int[] scaleSize(Context ctx, float scaleTo320Width, float scaleTo320Height, float maxWidth320, float maxHeight320){
		// First scales the 320-based size to the screen as fitSize does, then scales a bounding
		// box from maxWidth320 and maxHeight320 in the same way. Portrait results are capped by
		// the box height and all others by the box width, each keeping the original ratio. Example
		// on a 640-pixel screen with 160x320 and a 160x160 box: 320x640 against a 320x320 box is
		// portrait and too tall, so the result is {160, 320}.
		int[] size;
    	if(scaleTo320Height==0||scaleTo320Width==0){
    		size = new int[]{(int) scaleTo320Width,(int) scaleTo320Height};
    	}
    	else{
    		//屏幕宽高
    		Display currentDisplay = ((Activity) ctx).getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            currentDisplay.getMetrics(dm);
            //原始图片缩放到320之后,与原来计算.  后续缩放无须以320为基准.
            float originScale = (scaleTo320Width*1.0f) / (scaleTo320Height*1.0f);
            
            float baseScale = (320f*1.0f)/(scaleTo320Width*1.0f);
            int width = (int) (dm.widthPixels/baseScale);
            int height = (int) (width*1.0f / originScale);
            
            float maxScale = (320f*1.0f)/(maxWidth320*1.0f);
            int maxWidth = (int) (dm.widthPixels/maxScale);
            // The divisor is maxWidth320 / maxHeight320, so maxHeight equals maxWidth *
            // maxHeight320 / maxWidth320, keeping the box's own ratio.
            int maxHeight = (int) (maxWidth*1.0f / (maxWidth320*1.0f / maxHeight320*1.0f));
            LogUtils.e("11", width+" "+height+" "+maxWidth+" "+maxHeight);
            
            if(height>width)//竖版
            {
            	if(height>maxHeight)
            	{
            		size = new int[] {(int) (maxHeight*originScale), maxHeight};
            	}
            	else
            	{
            		size = new int[] {width, height};
            	}
            }
            else//横版
            {
            	if(width>maxWidth)
            	{
            		size = new int[] {maxWidth, (int) (maxWidth/originScale)};
            	}
            	else
            	{
            		size = new int[] {width, height};
            	}
            }
    	}
		return size;		
	}
	
	/***************************************************************
	 *                                                        
	 *                                获取屏幕宽度                                                     
	 *                                                          
	 **************************************************************/   
	public static int screenWidth(Context ctx)
	{        
		// getMetrics reports the application display area, which can leave out system decorations
		// such as the navigation bar.
		Display currentDisplay = ((Activity) ctx).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        currentDisplay.getMetrics(dm);
		return dm.widthPixels;
	}
	
	/***************************************************************
	 *                                                        
	 *                            		发送通知                                                        
	 *                                                          
	 **************************************************************/   
	public static void sendNotification(Context ctx, String tickerText, String message, Class<?> cls){
		// Posts with tickerText as the tag and id 1, so a later call with the same tickerText
		// replaces the earlier notification, while a different one adds another. tickerText is the
		// title, and message serves as both ticker and body. The request code is the app_name
		// string id, and FLAG_UPDATE_CURRENT reuses a matching PendingIntent while replacing its
		// extras.
		NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService( Context.NOTIFICATION_SERVICE );
        Notification mNotification = new Notification(R.drawable.icon,message, System.currentTimeMillis() );
        Intent notificationIntent = new Intent(ctx,cls);																													
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        mNotification.setLatestEventInfo(ctx, tickerText,message,PendingIntent.getActivity(ctx, R.string.app_name, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));  
        mNotificationManager.notify(tickerText, 1, mNotification);
	}
	
	/***************************************************************
	 *                                                        
	 *                            		带提示声  发送通知                                                       
	 *                                                          
	 **************************************************************/   
	public static void sendNotification(Context ctx, String tickerText, String message, int sound ,Class<?> cls){
		NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService( Context.NOTIFICATION_SERVICE );
        Notification mNotification = new Notification(R.drawable.icon,message, System.currentTimeMillis() );
        Intent notificationIntent = new Intent(ctx,cls);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The URI addresses a resource of this package by its integer id, so sound must be a
        // resource id, such as a raw resource.
        mNotification.sound = Uri.parse("android.resource://" + ctx.getPackageName() + "/" + sound);  
        mNotification.setLatestEventInfo(ctx, tickerText,message,PendingIntent.getActivity(ctx, R.string.app_name, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));  
        mNotificationManager.notify(tickerText, 1, mNotification);
	}
	
	/***************************************************************
	 *                                                        
	 *                            		客户服务电话                                                       
	 *                                                          
	 **************************************************************/   
	public static void sendTel(Context ctx, String phone){
		// ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
		// When no activity handles the intent, the exception is caught and a short toast is shown
		// instead.
		Intent intent=new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		
		// Any input already containing "tel" anywhere is used as is; everything else gets the
		// "tel:" scheme prefixed.
		if(!phone.contains("tel")){
			phone="tel:"+phone;
		}
	    try{
	    	intent.setData(Uri.parse(phone)); 
		    ctx.startActivity(intent);
    	}catch(Exception e){
    		Toast.makeText(ctx, "手机号错误!", Toast.LENGTH_SHORT).show();
    	}
	}
	
	/***************************************************************
	 *                                                        
	 *                          设置默认主字体样式                                                      
	 *                                                          
	 **************************************************************/ 
	public static void setTypeface(Context ctx, Button b) 
	{
		// The first call to any overload creates the font from the assets path and caches it in
		// the shared field. createFromAsset throws when the asset is missing.
		if(typeface == null){
			typeface = Typeface.createFromAsset(ctx.getAssets(), "font/xxx.ttf");
		}
		b.setTypeface(typeface);
	}
	
	/***************************************************************
	 *                                                        
	 *                          设置默认主字体样式                                                      
	 *                                                          
	 **************************************************************/ 
	public static void setTypeface(Context ctx, EditText et) 
	{
		// Uses the same lazy load and shared cache as the Button overload.
		if(typeface == null){
			typeface = Typeface.createFromAsset(ctx.getAssets(), "font/xxx.ttf");
		}
		et.setTypeface(typeface);
	}
	
	/***************************************************************
	 *                                                        
	 *                          设置默认主字体样式                                                      
	 *                                                          
	 **************************************************************/ 
	public static void setTypeface(Context ctx, TextView tv) 
	{
		// Uses the same lazy load and shared cache as the Button overload.
		if(typeface == null){
			typeface = Typeface.createFromAsset(ctx.getAssets(), "font/xxx.ttf");
		}
		tv.setTypeface(typeface);
	}
	
	/***************************************************************
	 *                                                        
	 *                          按字节个数截取字符串                                                      
	 *                                                          
	 **************************************************************/
	/**
	 * @param source	原字符串
	 * @param maxByteNum	最大字节数
	 * @return			截取后字符串
	 */
	public static String splitString(String source, int maxByteNum){
		// Truncates to at most maxByteNum GBK bytes without cutting a character in half. It starts
		// from the first maxByteNum chars, each at least one byte, and drops one char at a time
		// until the byte count fits. Example with limit 5 on "ab中文c": 7 bytes, then 6 after
		// dropping "c", then 4 after dropping 文, so "ab中" is returned. Null gives "".
		if(source == null){
			return "";
		}else{
			try {
				// A negative maxByteNum becomes a negative endIndex, so substring throws; the
				// catch then falls through and returns source unchanged.
				int endIndex = source.length()<maxByteNum ? source.length() : maxByteNum;
				String target = source.substring(0, endIndex);
				int byteNum = target.getBytes("GBK").length;
				while(byteNum > maxByteNum){
					endIndex--;
					target = source.substring(0, endIndex>source.length()?source.length():endIndex);
					byteNum = target.getBytes("GBK").length;
				}
				return target;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return source;
	}
	
	/***************************************************************
	 *                                                        
	 *                          按字节个数截取字符串                                                      
	 *                                                          
	 **************************************************************/
	/**
	 * @param source	原字符串
	 * @param maxByteNum	最大字节数
	 * @param replacer	截断处替换符
	 * @return			截取后字符串
	 */
	public static String splitString(String source, int maxByteNum, String replacer){
		// Adds up each char's byte length in the platform default charset, which is UTF-8 on
		// Android, so a Chinese character counts 3 here rather than 2. It stops before the char
		// that would pass maxByteNum, then appends the trimmed replacer. "ab中" with limit 4 and
		// ".." gives "ab..", and the replacer is added even when nothing was cut. A null replacer
		// throws and returns source.
		if(source == null){
			return "";
		}else{
			try {
				int byteNum=0;
				String target = "";
				for(int i=0; i<source.length(); i++){
					String item = source.charAt(i)+"";
					byteNum += item.getBytes().length;
					if(byteNum>maxByteNum){
						break;
					}
					target += source.charAt(i);
				}
				return target+replacer.trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return source;
	}
	
	/***************************************************************
	 *                                                        
	 *                          不含特殊符号时返回真                                                      
	 *                                                          
	 **************************************************************/	
	public static boolean stringFilter(String str){  
	       // The alternatives allow letters, digits and chars from U+2E80 to U+FE4F, which include
	       // the CJK ideographs. A single run of underscores may come at the end, at the start, or
	       // between two such runs. Possessive quantifiers stop backtracking. "ab_12" passes,
	       // "a_b_c" and "a-b" fail, the empty string passes and null throws.
	       Pattern   p = Pattern.compile("^(([a-zA-Z0-9\u2E80-\uFE4F]*+(_)*)|((_)*+[a-zA-Z0-9\u2E80-\uFE4F]*)|([a-zA-Z0-9\u2E80-\uFE4F]*+(_)*+[a-zA-Z0-9\u2E80-\uFE4F]*))$");//只允许字母数字汉字和下划线 
	       Matcher   m   =   p.matcher(str);  
	       return m.find();
	}
    
	/***************************************************************
	 *                                                        
	 *                           	判断字符串是否为空                                                    
	 *                                                          
	 **************************************************************/
	public static boolean stringIsEmpty(String str){
        // True for null, for text that is blank after trimming, and for the word "null" in any
        // case with surrounding whitespace, so " NULL " counts as empty.
        boolean result;
        if(str==null)
        {
        	result=true;
        }
        else if(str.trim().equals(""))
        {
        	result=true;
        }
        else if(str.trim().toLowerCase().equals("null"))
        {
        	result=true;
        }
        else
        {
        	result=false;
        }
        return result;
	}
    
	/***************************************************************
	 *                                                        
	 *                           	判断文件后缀是否为图片                                                    
	 *                                                          
	 **************************************************************/
	public static boolean suffixIsImage(String fix){
    	// Compares against jpg, png and gif only, ignoring case and without a leading dot: "JPG"
    	// passes, while ".jpg" and "jpeg" fail.
    	boolean result;
    	if(fix == null || fix.equals("")){
    		result = false;
    	}else{
    		if(fix.toLowerCase().equals("jpg")||fix.toLowerCase().equals("png")||fix.toLowerCase().equals("gif")){
    			result = true;
    		}else{
    			result = false;
    		}
    	}
    	return result;
    }
    
	/***************************************************************
	 *                                                        
	 *                               	将全角字符转换成半角字符                                                       
	 *                                                          
	 **************************************************************/
    public static String toDBC(String input) {
    	// Input that stringIsEmpty treats as empty, including "null" and whitespace-only text, is
    	// returned unchanged.
    	if(stringIsEmpty(input))
    		return input;
    	
    	char c[] = input.toCharArray();
    	for (int i = 0; i < c.length; i++) {
    		// The ideographic space U+3000 becomes an ASCII space. Full-width forms U+FF01 to
    		// U+FF5E shift down by 65248 (0xFEE0) onto ASCII 0x21 to 0x7E, so full-width A,
    		// U+FF21, becomes 'A'.
    		if (c[i] == '\u3000') {
    			c[i] = ' ';
    		} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
    			c[i] = (char) (c[i] - 65248);
    		
    		}
    	}
    	return new String(c);
    }

	/***************************************************************
	 *                                                        
	 *                               	首字母变大写                                                    
	 *                                                          
	 **************************************************************/
    public static String upperFirstLetterHomePageLayout(String content){
    	// Uppercases only the first UTF-16 char, using the default locale, and leaves the rest as
    	// is. Null and empty strings pass through.
    	if(content!=null&&!content.equals("")){
    		String fLetter=content.substring(0,1);
    		String lastWords=content.substring(1,content.length());
    		fLetter=fLetter.toUpperCase();
    		content=fLetter+lastWords;
    	}
    	
    	return content;
    }
    

	/***************************************************************
	 *                                                        
	 *                              	复制文件（本地文件，或assets中的文件）                                                     
	 *                                                          
	 **************************************************************/ 
    public static void copyFilesFassets(Context context, String oldPath, String newPath) {
    	// oldPath is tried as a file on disk first, and only when no such file exists is the same
    	// path opened from the app's assets, where paths are relative. Missing parent folders of
    	// newPath are created, and an existing file there is overwritten. Errors are only printed,
    	// so the caller gets no signal that the copy failed.
    	try {
    		File oldFile = new File(oldPath);
    		InputStream is = oldFile.exists() ? new FileInputStream(oldFile) : context.getAssets().open(oldPath);
    		File newFile = new File(newPath);
    		if (newFile.getParentFile() != null && !newFile.getParentFile().exists()) {
    			newFile.getParentFile().mkdirs();
    		}
    		OutputStream os = new FileOutputStream(newFile);
    		// Copies in 1 KB chunks until read returns -1. Only count bytes of each chunk are
    		// written, because a read can fill the buffer partly.
    		byte[] buffer = new byte[1024];
    		int count;
    		while ((count = is.read(buffer)) != -1) {
    			os.write(buffer, 0, count);
    		}
    		os.flush();
    		os.close();
    		is.close();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
}
