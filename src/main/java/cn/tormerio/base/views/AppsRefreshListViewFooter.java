/*
 * Inflates the footer layout into itself and exposes its text and progress bar. setLoading(true)
 * shows the progress and the loading text. setLoading(false) only hides the progress, so the
 * caller must set the text again, as AppsRefreshListView does with updateFooterText.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * @ClassName: AppsRefreshListViewFooter
 * @Description: 列表底部"加载更多"
 */
public class AppsRefreshListViewFooter extends LinearLayout {

	private final TextView textView;
	private final ProgressBar progressBar;

	public AppsRefreshListViewFooter(Context context) {
		super(context);
		// Passing this as the root attaches the inflated children directly to this LinearLayout.
		LayoutInflater.from(context).inflate(R.layout.base_refresh_list_footer, this);
		textView = (TextView) findViewById(R.id.refresh_list_footer_text);
		progressBar = (ProgressBar) findViewById(R.id.refresh_list_footer_progress);
	}

	/**
	 * 设置底部文字
	 */
	public void setText(String text) {
		textView.setText(text);
	}

	/**
	 * 设置文字颜色
	 */
	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	/**
	 * 显示或隐藏加载中的进度
	 */
	public void setLoading(boolean loading) {
		progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		// Only the loading case changes the text.
		if (loading) {
			textView.setText(R.string.str_loading);
		}
	}
}
