/*
 * A placeholder view that inflates one layout holding a single TextView and swaps its message.
 * setEmptyShow picks the empty-content or no-connection string from the current connectivity,
 * while the other methods set a fixed string or the caller's text.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseView;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 空的布局
 * 
 * 
 */
public class AppsEmptyView extends AppsBaseView {

	private Resources resources;
	private View rootView;//根视图
	/**
	 * Public, so callers can also style or change the message directly.
	 */
	public TextView textView;

	private Context context;

	public AppsEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();
		initView();
	}
	
	public AppsEmptyView(Context context) {
		super(context);
		this.context = context;
		resources = this.context.getResources();
		initView();
	}
	/**
	 * Runs from both constructors, so textView is ready as soon as the view is built.
	 */
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootView = inflater.inflate(R.layout.base_empty_view, null);
		textView=(TextView) rootView.findViewById(R.id.mybase_emtyView_text);
	
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.addView(rootView, lp);
	}

	/**
	 * 显示空页面
	 */
	public void setEmptyShow() {
		// Connectivity is checked only at call time, so the text stays as set until this is called
		// again.
		if (AppsUtils.isConntected(context)) {
			textView.setText(resources.getString(R.string.content_empty));
		}else {
			textView.setText(resources.getString(R.string.no_connect));
		}
	}
	
	/**
	 * 显示空内容页面
	 */
	public void setOnlyEmptyShow() {
			textView.setText(resources.getString(R.string.content_empty));
	}
	
	/**
	 * 显示无网络连接页面
	 */
	public void setNotNetShow() {
		textView.setText(resources.getString(R.string.no_connect));
	}
	
	/**
	 * 如果没有收藏内容时显示的页面
	 */
	public void setNotCollect() {
		textView.setText(resources.getString(R.string.no_collect));
	}
	
	/**
	 * 更改空文字内容
	 * @param string 文字 
	 */
	public void setEmptyContentShow(String string) {
		// Any caller text, including an empty string, replaces the message as given.
		textView.setText(string);
	}
	
	/**
	 * 显示内容为空
	 */
	public void setEmptyContentShow() {
		// Same result as setOnlyEmptyShow.
		textView.setText(resources.getString(R.string.content_empty));
	}
	
}
