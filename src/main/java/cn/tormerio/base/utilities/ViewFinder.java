package cn.tormerio.base.utilities;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 通过此类可以找到布局上要查找的View。
 */
public final class ViewFinder {
	private static ViewFinder instance = null;
	
	private ViewFinder() { }
	
	/**
	 * 获取单例化ViewFinder，该方法为唯一接口，单例模式
	 * @return
	 */
	public static ViewFinder defaultFactory() {
		if (instance == null)
			instance = new ViewFinder();
		return instance;
	}
	
	/**
	 * 找到Layout上的Button，并给得到的Button绑定OnClickListener监听器
	 * @param context
	 * @param id
	 * @param onClickListener
	 * @return
	 */
	public final Button findButtonById(Context context, int id, View.OnClickListener onClickListener) {
		Button button = (Button) ((Activity) context).findViewById(id);
		button.setOnClickListener(onClickListener);
		return button;
	}
	
	/**
	 * 找到ConvertView上的Button，并给得到的Button绑定OnClickListener监听器
	 * @param view
	 * @param id
	 * @param onClickListener
	 * @return
	 */
	public final Button findButtonById(View view, int id, View.OnClickListener onClickListener) {
		Button button = (Button) view.findViewById(id);
		button.setOnClickListener(onClickListener);
		return button;
	}
	
	/**
	 * 找到Layout上的EditText
	 * @param context
	 * @param id
	 * @return
	 */
	public final EditText findEditTextById(Context context, int id) {
		return (EditText) ((Activity) context).findViewById(id);
	}
	
	/**
	 * 找到ConvertView上的EditText
	 * @param view
	 * @param id
	 * @return
	 */
	public final EditText findEditTextById(View view, int id) {
		return (EditText) view.findViewById(id);
	}
	
	/**
	 * 找到Layout上的ImageView
	 * @param context
	 * @param id
	 * @return
	 */
	public final ImageView findImageViewById(Context context, int id) {
		return (ImageView) ((Activity) context).findViewById(id);
	}
	
	/**
	 * 找到ConvertView上的ImageView
	 * @param view
	 * @param id
	 * @return
	 */
	public final ImageView findImageViewById(View view, int id) {
		return (ImageView) view.findViewById(id);
	}
	
	/**
	 * 找到Layout上的LinearLayout，并给得到的LinearLayout绑定OnClickListener监听器
	 * @param context
	 * @param id
	 * @param onClickListener
	 * @return
	 */
	public final LinearLayout findLinearLayoutById(Context context, int id, View.OnClickListener onClickListener) {
		LinearLayout layout = (LinearLayout) ((Activity) context).findViewById(id);
		layout.setOnClickListener(onClickListener);
		return layout;
	}
	
	/**
	 * 找到ConvertView上的LinearLayout，并给得到的LinearLayout绑定OnClickListener监听器
	 * @param view
	 * @param id
	 * @param onClickListener
	 * @return
	 */
	public final LinearLayout findLinearLayoutById(View view, int id, View.OnClickListener onClickListener) {
		LinearLayout layout = (LinearLayout) view.findViewById(id);
		layout.setOnClickListener(onClickListener);
		return layout;
	}

	/**
	 * 找到Layout上的ListView
	 * @param context
	 * @param id
	 * @return
	 */
	public final ListView findListViewById(Context context, int id) {
		return (ListView) ((Activity) context).findViewById(id);
	}
	
	/**
	 * 找到ConvertView上的ListView
	 * @param view
	 * @param id
	 * @return
	 */
	public final ListView findListViewById(View view, int id) {
		return (ListView) view.findViewById(id);
	}
	
	/**
	 * 找到Layout上的RelativeLayout，并给得到的RelativeLayout绑定OnClickListener监听器
	 * @param context
	 * @param id
	 * @param onClickListener
	 * @return
	 */
	public final RelativeLayout findRelativeLayoutById(Context context, int id, View.OnClickListener onClickListener) {
		RelativeLayout layout = (RelativeLayout) ((Activity) context).findViewById(id);
		layout.setOnClickListener(onClickListener);
		return layout;
	}
	
	/**
	 * 找到convertView上的RelativeLayout，并给得到的RelativeLayout绑定OnClickListener监听器
	 * @param view
	 * @param id
	 * @param onClickListener
	 * @return
	 */
	public final RelativeLayout findRelativeLayoutById(View view, int id, View.OnClickListener onClickListener) {
		RelativeLayout layout = (RelativeLayout) view.findViewById(id);
		layout.setOnClickListener(onClickListener);
		return layout;
	}
	
	/**
	 * 找到Layout上的ScrollView
	 * @param context
	 * @param id
	 * @return
	 */
	public final ScrollView findScrollViewById(Context context, int id) {
		return (ScrollView) ((Activity) context).findViewById(id);
	}
	
	/**
	 * 找到ConvertView上的ScrollView
	 * @param view
	 * @param id
	 * @return
	 */
	public final ScrollView findScrollViewById(View view, int id) {
		return (ScrollView) view.findViewById(id);
	}
	
	/**
	 * 找到Layout上的TextView
	 * @param context
	 * @param id
	 * @return
	 */
	public final TextView findTextViewById(Context context, int id) {
		return (TextView) ((Activity) context).findViewById(id);
	}
	
	/**
	 * 找到ConvertView上的TextView
	 * @param view
	 * @param id
	 * @return
	 */
	public final TextView findTextViewById(View view, int id) {
		return (TextView) view.findViewById(id);
	}
	
	/**
	 * 找到Layout上的View
	 * @param context
	 * @param id
	 * @return
	 */
	public final View findViewById(Context context, int id) {
		return ((Activity) context).findViewById(id);
	}
	
	/**
	 * 找到ConvertView上的View
	 * @param view
	 * @param id
	 * @return
	 */
	public final View findViewById(View view, int id) {
		return view.findViewById(id);
	}
	
	/**
	 * 找到Layout上的WebView
	 * @param context
	 * @param id
	 * @return
	 */
	public final WebView findWebViewById(Context context, int id) {
		return (WebView) ((Activity) context).findViewById(id);
	}
	
	/**
	 * 找到ConvertView上的WebView
	 * @param view
	 * @param id
	 * @return
	 */
	public final WebView findWebViewById(View view, int id) {
		return (WebView) view.findViewById(id);
	}

}
