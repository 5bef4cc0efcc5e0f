/*
 * Lets a member request a password reset by email. onClick trims the input and checks that it is
 * non-empty and well-formed; sendResetEmail then posts it to tabs_memRetrievePwd. The reply comes
 * back in httpRequestDidFinish, which strips the JSONP wrapper, reads status and reason, and
 * reports through a centred OrderToast. On success the input is cleared and the fragment is popped
 * off navigationFragment. The context, resources, loading dialog and toast are all created in
 * onCreateView, so the request and both callbacks rely on it having run first.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OrderToast;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MemberLayout1_ForgetPasswordFragment extends AppsNormalFragment implements View.OnClickListener,HttpRequestListener,LoadingCancelListener {
	
	private Context context;
	private Resources resources;
	
	/**
	 * 加载对话框
	 * */
	protected LoadingDialog loadingDialog;
	/**
	 * 获取服务器地址
	 * */
	private String serverUrl;
	/**
	 * 获取Http请求地址
	 * */
	private String requestUrl = null;
	private EditText emailInput;  //邮箱输入框
	private Button submitButton; //提交按钮
	private TextView forgetPasswordText; //找回密码
	private OrderToast toast;
	/**
	 * Public no-argument constructor, which Android uses when it recreates the fragment.
	 */
	public MemberLayout1_ForgetPasswordFragment(){
	}
	
	public MemberLayout1_ForgetPasswordFragment(AppsRootFragment navigationFragment, int containerId) {
		super(navigationFragment, containerId);
	}
    
	
	
	/**
	 * 发送到服务器
	 * */
	private boolean sendResetEmail(String email) {
		
		// The address is rebuilt from the current server on each call rather than taken from
		// requestUrl.
		String serviceHost = AppsDataInfo.getInstance(getActivity()).getServer();  //请求的地址
		String postUrl  = serviceHost + "/Apps123/tabs_memRetrievePwd.action";
		Map<String, String> params = new HashMap<String, String>();
	
		// 如果用户名不为空
		if(!TextUtils.isEmpty(email)) {
			// Trimmed again here, so a caller passing untrimmed text still sends a clean address;
			// an empty value goes in as is.
			email = email.trim();
		}
		params.put("email", email);
		params.put("jsoncallback ", "apps123callback");
		// Without a loading dialog (onCreateView not yet run), the exception is printed and
		// nothing is sent.
		try{
            if (!loadingDialog.isShowing()) {
                loadingDialog.show(CommonUtils.getString(context, R.string.sumbiting));
            }
            HttpRequester request = new HttpRequester(getActivity());
            request.post(this,postUrl, params);
            
		}catch (Exception e){
            e.printStackTrace();
        }
		
		// Returns true once the post is issued; success or failure is reported later through the
		// HTTP callbacks.
		return true;
	}
	
	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		onCancelLoadingDialog();
		// 发送失败
		toast.setToastTitle(resources.getString(R.string.sendefaile));
		toast.setToastTextView(false);
		toast.show();
	}

	
	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url, String responseData) {
		Log.i("gg","httpRequestDidFinish-----");
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(responseData)){
			Log.i("gg","responseData"+responseData);
		
			boolean success = false;
			String reason = null;
			try{
				
				// Assumes a five-character JSONP prefix and one trailing character:
				// abcd({"status":1}) becomes {"status":1}. A reply shorter than six characters
				// throws here and is reported as a send failure.
				String tmp = responseData.substring(5,responseData.length()-1);
				JSONObject json = new JSONObject(tmp);
				success = json.getInt("status") == 1;
				if(json.has("reason")){
					reason = json.getString("reason");
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				toast.setToastTitle(resources.getString(R.string.sendefaile));
				toast.setToastTextView(false);
				toast.show();
				return;
			}
			
			if (success) {
				// 发送成功邮件
				Log.i("gg","status-----");
				toast.setToastTitle(resources.getString(R.string.sendemail));
				toast.setToastTextView(true);
				toast.show();
				emailInput.setText("");
				// After a successful send, the input is cleared and the screen returns to the
				// previous fragment.
				navigationFragment.pop();
			}else{
				// 如果失败原因不等于空
				if(!TextUtils.isEmpty(reason) && !reason.equals("null")) {
					toast.setToastTitle(reason);
					toast.setToastTextView(false);
					toast.show();
				}else {
					// 失败
					toast.setToastTitle(resources.getString(R.string.sendefaile));
					toast.setToastTextView(false);
					toast.show();
				}
			}
		} 
	}


	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_forgetpassword, container, false);

		context = this.getActivity();
		resources = context.getResources();
		serverUrl = AppsDataInfo.getInstance(context).getServer();  //获取项目地址
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		
		requestUrl  =  new StringBuffer().append(serverUrl).append("/Apps123/tabs_memRetrievePwd.action").toString();
		toast = new OrderToast(context);
		toast.setDuration(500);
		toast.setGravity(Gravity.CENTER, 0, 0);
		initView(view);
		return view;
	}

	/**
	 * Only the submit button gets a click listener.
	 */
	public void initView(View view) {
		emailInput = (EditText) view.findViewById(R.id.micro_mall_et_forget_email); //邮箱输入框
		submitButton = (Button) view.findViewById(R.id.micro_mall_button_circlesure); //提交按钮
		forgetPasswordText = (TextView) view.findViewById(R.id.micro_mall_tv_circleforgetpwd); 
		submitButton.setOnClickListener(this);
	}
	
 
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.micro_mall_button_circlesure:
			String email  = emailInput.getText().toString(); //获取用户输入的eamil地址
			if(!TextUtils.isEmpty(email)) {
				email = email.trim();
			}
			CommonUtils.hideKeyboard(context, emailInput.getWindowToken()); //隐藏键盘
			// 如果输入邮箱为空或者不是合法email
			if(TextUtils.isEmpty(email)) {
				Toast.makeText(context,resources.getString(R.string.input_forgetpassword_email),500).show();
			}
			else if(!CommonUtils.matchEmail(email)) {
				// 不是有效email
				Toast.makeText(context,resources.getString(R.string.email_is_ivail), Toast.LENGTH_SHORT).show();
				return;
			}
			else {
				sendResetEmail(email);  //发送到服务器
			}
			break;
		}
	}
	
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		return;
	}
	
	@Override
	public void onDestroyView() {
		CommonUtils.hideKeyboard(context, emailInput.getWindowToken());
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		// The title comes from the member fragment info when it exists.
		super.onResume();
		AppsFragmentInfo fi = AppsUtils.getMemberAppsFragmentInfo(context);//获取当前fragment
		if(fi != null) {
			setTitle(fi.getTitle());
		}
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hide the soft keyboard if still being shown
		CommonUtils.hideKeyboard(context, emailInput.getWindowToken());
	}

}
