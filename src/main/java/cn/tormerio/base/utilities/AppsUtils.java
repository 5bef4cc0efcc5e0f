/*
 * Static helpers shared across the app, plus static mutable flags that any screen can read or
 * change. Server replies may be wrapped as JSONP, so subString strips the callback and the
 * subStringTo* methods parse what remains, giving null instead of throwing. Login state lives in
 * the loginFile preferences. LoginMember opens the member login activity, configured from the
 * Member tab that findTab locates in both the regular and the special tab lists. Other helpers
 * switch language, check connectivity, format currency and units, store payment settings, make
 * random strings, measure distance, resolve media paths and round bitmap corners.
 */
package cn.tormerio.base.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.base.vo.Platform;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公共工具：服务器返回数据的解析、登录状态、Tab信息查找、图片处理等
 */
public final class AppsUtils {
	/** 推送消息跳转的Tab */
	public static String pushTabId;
	/** 定位得到的城市 */
	public static String locatedCity;
	public static boolean isDialogShowing = false;
	public static boolean isNetworkChecked = false;
	public static boolean memberNoComment = false;
	public static boolean noComment = false;
	/** 登录后是否跳回原页面 */
	public static boolean loginRedirectPending = false;
	/** 解密支付信息的RSA私钥 */
	public static String rsaKey = "";

	/**
	 * 去掉JSONP的回调名，返回其中的JSON文本
	 */
	public static String subString(String response) {
		// A null reply passes through as null, and the parsers below then fail and return null.
		if (response == null)
			return null;
		String str = response.trim();
		int start = str.indexOf('(');
		int end = str.lastIndexOf(')');
		// Strips the wrapper only when the text is not already a JSON object or array and holds a
		// "(" before a later ")". For example, cb({"a":1}) becomes {"a":1}, while {"a":"(x)"} is
		// left alone.
		if (start >= 0 && end > start && !str.startsWith("{") && !str.startsWith("[")) {
			str = str.substring(start + 1, end);
		}
		return str;
	}

	public static JSONObject subStringToJSONObject(String response) {
		try {
			// Any parse error, including null input, yields null, so callers test only for null.
			return new JSONObject(subString(response));
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONArray subStringToJSONArray(String response) {
		try {
			return new JSONArray(subString(response));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 会员卡分页数据：返回的分页对象可能包在data里
	 */
	public static JSONObject subStringToJSONObjectToCarMember(String response) {
		// Returns the "data" object when there is one, else the whole object: {"data":{"count":3}}
		// gives {"count":3}, and {"count":3} comes back unchanged.
		JSONObject json = subStringToJSONObject(response);
		if (json != null && json.optJSONObject("data") != null) {
			return json.optJSONObject("data");
		}
		return json;
	}

	/**
	 * 解析首页信息
	 */
	public static HomePageinfor jsonPasonHomePage(JSONObject json) {
		HomePageinfor infor = new HomePageinfor();
		infor.setPhone(json.optString("phone"));
		infor.setWebSite(json.optString("website"));
		infor.setShare(json.optString("share"));
		infor.setAddress(json.optString("address"));
		infor.setLatitude(json.optString("latitude"));
		infor.setLongitude(json.optString("longitude"));
		// Takes pic1 to pic5 in order and skips empty ones, so the list can hold fewer than five
		// pictures.
		for (int i = 1; i <= 5; i++) {
			String pic = json.optString("pic" + i);
			if (!TextUtils.isEmpty(pic))
				infor.getPicArry().add(pic);
		}
		JSONArray platforms = json.optJSONArray("platformList");
		for (int i = 0; platforms != null && i < platforms.length(); i++) {
			JSONObject obj = platforms.optJSONObject(i);
			Platform platform = new Platform();
			platform.setPlatform(obj.optString("platform"));
			platform.setQRCodeURL(obj.optString("QRCodeURL"));
			platform.setQRCodeLinks(obj.optString("QRCodeLinks"));
			infor.getmPlatformList().add(platform);
		}
		return infor;
	}

	/**
	 * 解析首页信息（首页样式6、18、19、22）
	 */
	public static HomePageinfor jsonPasonHomePage1415(JSONObject json) {
		// These home page styles share the same parsing.
		return jsonPasonHomePage(json);
	}

	/**
	 * 读取class path下的文件内容
	 */
	public static String startParse(Context context, String fileName) {
		StringBuilder content = new StringBuilder();
		try {
			// The file is looked up on the class loader. If it is missing or a read fails, the
			// error is caught and logged before anything is appended, so the result is an empty
			// string.
			InputStream in = context.getClassLoader().getResourceAsStream(fileName);
			byte[] buffer = new byte[1024];
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int length;
			// Bytes are copied in 1024-byte chunks and decoded as UTF-8 only once at the end, so a
			// multi-byte character split across chunks still decodes correctly.
			while ((length = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, length);
			}
			content.append(bytes.toString("UTF-8"));
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content.toString();
	}

	/**
	 * 服务器返回登录超时
	 */
	public static boolean IsTimeOut(String response, Context context) {
		JSONObject json = subStringToJSONObject(response);
		// True only when the reply parses and its reason equals "timeout", ignoring case.
		return json != null && "timeout".equalsIgnoreCase(json.optString("reason"));
	}

	/*********************************** 登录 ***********************************/

	public static boolean isLogin(Context context) {
		// Defaults to false when the flag was never saved.
		return (Boolean) PrefsConfig.readConfig(context, "loginFile", "IsLogin", false, 2);
	}

	public static void setLogin(boolean login, Context context) {
		PrefsConfig.saveConfig(context, "loginFile", "IsLogin", login, 2, true);
	}

	/** 未登录时打开会员登录页面，返回true；已登录返回false */
	public static boolean LoginMember(Context context) {
		// Returns false with no side effects when the member is already logged in.
		if (isLogin(context))
			return false;
		Intent intent = new Intent();
		intent.setClassName(context, "cn.tormerio.shell.tabs.member.layout1.MemberLayout1LoginActivity");
		// The login screen receives the Member tab's settings as extras.
		AppsFragmentInfo member = getMemberAppsFragmentInfo(context);
		intent.putExtra("fragment", member.getClassName());
		intent.putExtra("customizedTabId", member.getCustomizeTabId());
		intent.putExtra("sysTabName", member.getSysTabName());
		intent.putExtra("homePage", member.getHomePage());
		intent.putExtra("title", member.getTitle());
		intent.putExtra("index", member.getIndex());
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Raised before the launch; its field marks that the app should return to the original
		// page after login.
		loginRedirectPending = true;
		context.startActivity(intent);
		return true;
	}

	/** 是否为会员卡Tab */
	public static boolean EnterCarNo(Context context, AppsFragmentInfo info) {
		return info != null && "CardNo".equals(info.getSysTabName());
	}

	/** 未登录时点击会员卡Tab，转到会员登录，返回true */
	public static boolean LogOutJumpToMember(Context context, AppsFragmentInfo info) {
		// Only the CardNo tab opened while logged out is redirected to login.
		if (EnterCarNo(context, info) && !isLogin(context)) {
			LoginMember(context);
			return true;
		}
		return false;
	}

	/*********************************** Tab信息 ***********************************/

	/** 在所有Tab（包括只在后台使用的）中按sysTabName和sysTabNameTag查找 */
	private static AppsFragmentInfo findTab(Context context, String sysTabName, String sysTabNameTag) {
		AppsDataInfo dataInfo = AppsDataInfo.getInstance(context);
		// Copying keeps the special tabs out of the AppsDataInfo list. Regular tabs come first, so
		// they win over a special tab with the same name.
		List<AppsFragmentInfo> tabs = new ArrayList<AppsFragmentInfo>(dataInfo.getAllTabList());
		tabs.addAll(dataInfo.getSpecialAllListTab());
		for (AppsFragmentInfo info : tabs) {
			// A null tag matches any tag; otherwise both the name and the tag must match. The
			// first match is returned, or null if none matches.
			if (sysTabName.equals(info.getSysTabName())
					&& (sysTabNameTag == null || sysTabNameTag.equals(info.getSysTabNameTag()))) {
				return info;
			}
		}
		return null;
	}

	/** 复制一份Tab信息，修改它不影响原来的Tab */
	public static AppsFragmentInfo getAppsFragmentInfo(AppsFragmentInfo info) {
		// Only the fields set here carry over to the new object.
		AppsFragmentInfo copy = new AppsFragmentInfo();
		copy.setClassName(info.getClassName());
		copy.setCustomizeTabId(info.getCustomizeTabId());
		copy.setSysTabName(info.getSysTabName());
		copy.setSysTabNameTag(info.getSysTabNameTag());
		copy.setLayout(info.getLayout());
		copy.setTitle(info.getTitle());
		copy.setHomePage(info.getHomePage());
		copy.setFlexiformlist(info.getFlexiformlist());
		copy.setFromCardNo(info.isFromCardNo());
		return copy;
	}

	public static AppsFragmentInfo getMemberAppsFragmentInfo(Context context) {
		return findTab(context, "Member", null);
	}

	public static AppsFragmentInfo getCarMemberFragmentInfo(Context context) {
		return findTab(context, "CardNo", null);
	}

	public static AppsFragmentInfo getLynxforumFragmentInfo(Context context) {
		return findTab(context, "Lynxforum", null);
	}

	public static AppsFragmentInfo getMicro_MallFragmentInfo(Context context) {
		return findTab(context, "MicroMall", null);
	}

	public static AppsFragmentInfo getRouletteLotteryFragmentInfo(Context context) {
		return findTab(context, "Roulette-Lottery", null);
	}

	public static AppsFragmentInfo getO2OBranchesEnquiry(Context context) {
		return findTab(context, "Branches-Enquiry", "O2O-Branches-Enquiry");
	}

	public static AppsFragmentInfo getOtoSimpleCouponFragmentInfo(Context context) {
		return findTab(context, "Simple-Coupon", "O2O-SimpleCoupon");
	}

	public static AppsFragmentInfo getProductLevel3Layout1FragmentInfo(Context context) {
		return findTab(context, "Product-Level3", null);
	}

	public static AppsFragmentInfo getO2ONewsListFragmentInfo(Context context) {
		return findTab(context, "Photo-Info-Tab-Level1", "SQAdvertisingH_Photo_Info_Tab_Level1");
	}

	public static AppsFragmentInfo getOtoCodeShopFragmentInfo(Context context) {
		// Looks up the same CardNo tab as getCarMemberFragmentInfo.
		return findTab(context, "CardNo", null);
	}

	/** 论坛所在项目的数据库标识 */
	public static String getProjectDB(Context context) {
		return AppsProjectInfo.getInstance(context).appID;
	}

	/*********************************** 界面 ***********************************/

	/** 切换语言：0中文，1英文 */
	public static void changelanguage(Context context, int language) {
		Configuration config = context.getResources().getConfiguration();
		// Any value other than 0 selects English.
		config.locale = language == 0 ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
	}

	public static void initTabBar(LinearLayout tabBar, Context context) {
		AppsDataInfo.getInstance(context).initTabBar(tabBar, context);
	}

	/** 显示返回键 */
	public static void showBar(AppsRootFragment fragment, Context context) {
		if (fragment != null)
			fragment.appsFragmentsetBackBtnVisible();
	}

	/** 隐藏返回键 */
	public static void Hidebar(AppsRootFragment fragment, Context context) {
		if (fragment != null)
			fragment.appsFragmentsetBackBtnInVisible();
	}

	public static boolean isConntected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service or no active network both give false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/*********************************** 文字 ***********************************/

	/** 币种代码转为文字 */
	public static String filterCurrency(String currency, Context context) {
		try {
			// A numeric code, after trimming, is turned into text by CommonUtils. Non-numeric text
			// comes back as given, and null gives "".
			return CommonUtils.filterCurrency(Integer.parseInt(currency.trim()));
		} catch (Exception e) {
			return currency == null ? "" : currency;
		}
	}

	/** 单位代码转为文字 */
	public static String filterUnit(String unit, Context context) {
		return CommonUtils.filterUnit(unit, "");
	}

	/** 指定宽高的缩略图地址 */
	public static String dealImageURL(String url, int width, int height) {
		// A width of 200 and a height of 100 pass the suffix "_200x100".
		return ImageHelper.dealImageURL(url, "_" + width + "x" + height);
	}

	/*********************************** 支付 ***********************************/

	public static void setAppWechatAppId(String appId, Context context) {
		PrefsConfig.saveConfig(context, "payFile", "wechatAppId", appId, 5, true);
	}

	public static String getAppWechatAppId(Context context) {
		return (String) PrefsConfig.readConfig(context, "payFile", "wechatAppId", "", 5);
	}

	public static void setAppPartner(String partner, Context context) {
		PrefsConfig.saveConfig(context, "payFile", "partner", partner, 5, true);
	}

	/** 商户号：去掉空白 */
	public static String getPartnerId(String partner) {
		return partner == null ? "" : partner.trim();
	}

	public static String getRandomNumString(int length) {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			// Each character is a digit from 0 to 9, so the result can start with 0; a length of 0
			// gives "".
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	/** 微信支付的随机字符串 */
	public static String genNonceStr() {
		try {
			// MD5 of a random integer from 0 to 9999, written as 32 lowercase hex digits. If MD5
			// is unavailable, 32 random digits are used instead.
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(new Random().nextInt(10000)).getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return getRandomNumString(32);
		}
	}

	/*********************************** 位置与图片 ***********************************/

	/** 两个经纬度之间的距离（米） */
	public static double getDistance(Double lat1, Double lng1, Double lat2, Double lng2) {
		// Haversine great-circle distance on a sphere of radius 6378137 m. For example, two points
		// one degree of latitude apart on the same meridian give 0.0174533 × 6378137 ≈ 111320 m.
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * 6378137.0;
	}

	/** 媒体库Uri转为文件路径 */
	public static String getPathFromMediaContent(Context context, Uri uri) {
		if (uri == null)
			return null;
		// A file Uri already carries the path; any other Uri is queried for the media DATA column.
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// With no cursor the Uri's own path is returned; with no row the result is null.
		if (cursor == null)
			return uri.getPath();
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		// Uses a corner radius of 10 pixels.
		return getRoundedCornerBitmapWithRoundSize(bitmap, 10);
	}

	public static Bitmap getRoundedCornerBitmapWithRoundSize(Bitmap bitmap, int roundSize) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		// The rounded rectangle is drawn first as a mask. SRC_IN then keeps the bitmap's pixels
		// only where the mask is opaque, so the corners become transparent. The source bitmap
		// itself is left unchanged.
		canvas.drawRoundRect(new RectF(rect), roundSize, roundSize, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
