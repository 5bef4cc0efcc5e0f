package cn.tormerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * @ClassName: OrderToast
 * @Description: 图文订单Toast
 *
 */
public final class OrderToast extends Toast {
	
    /** 上下文 */
	private Context context;
	
	/**
	 * Custom layout set as the toast's view. It holds both the text and the status image.
	 */
	private View toastView;
	
	/**
	 * Shows the success or error background chosen by setToastTextView.
	 */
	private TextView promptView;
	
	/** 文字 */
	private TextView textView; 
	
	/**
	 * 构造函数
	 * @param context
	 */
	public OrderToast(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, because Toast hosts the view itself through setView.
		toastView = inflater.inflate(R.layout.toast_order_view,null);
		textView = (TextView) toastView.findViewById(R.id.show_toast_textview);
		promptView = (TextView) toastView.findViewById(R.id.show_toast_prompt);
		this.setView(toastView);
	} 
	
	/**
	 * @Title: setToastTextView 
	 * @Description: 设置Toast状态信息
	 * @param @param status 状态 
	 * @return void
	 */
	public void setToastTextView(boolean status){
		// true shows the success drawable and false shows the error drawable.
		if(status){
			promptView.setBackgroundResource(R.drawable.success);
		}else {
			promptView.setBackgroundResource(R.drawable.erro); 
		}
	}
	
	/**
	 * @Title: setToastTitle 
	 * @Description: 设置Toast信息
	 * @param @param title 标题
	 * @return void
	 */
	public void setToastTitle(String title){
		textView.setText(title);
	}
}
