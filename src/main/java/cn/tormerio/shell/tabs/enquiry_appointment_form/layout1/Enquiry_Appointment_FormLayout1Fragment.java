/*
 * Shows an appointment enquiry form with name, phone, email, date and description fields and sends
 * it to the server. onCreateView captures the context and server address and calls initView, which
 * binds the fields, skins the submit button and builds a date picker limited to today onward.
 * Tapping submit runs a chain of checks; the first failing check shows a message and stops. If all
 * checks pass, sumbitData copies the fields and postData posts them with this fragment as
 * listener. The HTTP callbacks close the loading dialog, and a reply whose isSuccess is 1 clears
 * the form and shows a success message; anything else shows a failure message.
 */
package cn.tormerio.shell.tabs.enquiry_appointment_form.layout1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 预约表单
 */
public class Enquiry_Appointment_FormLayout1Fragment extends
		AppsRootFragment implements View.OnClickListener, HttpRequestListener,LoadingCancelListener{
	
	
	
	
	public LinearLayout mBackbutton;
	private Context mContext;
	private Resources mResources;
	/**
	 * Built once in initView and shown by the date button; EnquiryDateSetListener cancels it after
	 * a pick.
	 */
	DatePickerDialog mDatePickerDialog;
	private LinearLayout mLinearLayoutBottom;
	private Button dateButton ;
	public int mChooseTab = 3;
	private EditText eTitleName ,ePhone , eEmail ,eBriefDescription;
	/**
	 * Package-visible so EnquiryDateSetListener can write the formatted date into it.
	 */
	EditText eDate;
	private Button submitButton;
	private Resources resources ;
	private String ServerUrL;
	/**
	 * Copies of the field values taken by sumbitData at submission time; destUrl keeps the last
	 * posted URL.
	 */
	String name;
	String phone;
	String email;
	String AppointmentDate;
	String ShortDescription;
	String destUrl;
	//loading
	protected LoadingDialog loadingDialog;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_tabs_enquiry_appointment_form_layout1,
				container, false);
		// mContext has to be set before initView, which reads resources, skin settings and the
		// picker's context from it.
		mContext = getActivity();
		mResources = mContext.getResources();
		// Base address that postData puts in front of the request path.
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		resources = mContext.getResources();
		initView(rootView);
		return rootView;
	}

	/* 初始化view */
	public void initView(View rootView){
		
		
		LinearLayout main =(LinearLayout)rootView.findViewById(R.id.homepage19_enquiry);
		Resources res =mContext.getResources();
		Drawable mDrawable = res.getDrawable(R.drawable.sawtoothbg);
		main.setBackgroundDrawable(mDrawable);
		dateButton = (Button) rootView.findViewById(R.id.enquiry_apponintment_form_date_bt);
		eTitleName = (EditText) rootView.findViewById(R.id.enquiry_apponintment_form_title);
		ePhone = (EditText) rootView.findViewById(R.id.enquiry_apponintment_form_phone);
		eEmail = (EditText) rootView.findViewById(R.id.enquiry_apponintment_form_email);
		eDate = (EditText) rootView.findViewById(R.id.enquiry_apponintment_form_date);
		eBriefDescription = (EditText) rootView.findViewById(R.id.enquiry_apponintment_form_briefDescription);
		submitButton = (Button) rootView.findViewById(R.id.enquiry_apponintment_form_mysumbit);
		
		//设置按钮背景图片
		final String skinImageBgPath = "assets/projectinfo/www/css/skin-"
				+ AppsDataInfo.getInstance(mContext).getHomePageSkin()
				+ "/images/form-btn-bg-02.png";
		// The path includes the current home-page skin, so each skin supplies its own
		// submit-button image.
		Bitmap bitmapbg = LocalImageStore.getInstance().getBitmap(mContext,
				skinImageBgPath);
		BitmapDrawable mBitmapDrawablebg = new BitmapDrawable(bitmapbg);
		submitButton.setBackgroundDrawable(mBitmapDrawablebg);
		
		submitButton.setOnClickListener( this);
		// Passing this makes onCancelLoadingDialog the dialog's cancel callback.
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		dateButton.setOnClickListener(this);
		// The picker opens on today; Calendar.MONTH is zero-based, which is the form
		// DatePickerDialog expects.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		Date date = new Date();
		mDatePickerDialog = new DatePickerDialog(mContext, onDateSetListener, year,month, day);
		// getDatePicker and setMinDate are looked up by reflection first, so a platform lacking
		// them skips the limit instead of failing; the minimum is the current time, so past days
		// cannot be picked.
		if(ReflectUtils.getDeclaredMethod(mDatePickerDialog, "getDatePicker")!=null){
			if(mDatePickerDialog.getDatePicker()!=null){
				try {
					if(ReflectUtils.getDeclaredMethod(mDatePickerDialog.getDatePicker(), "setMinDate", long.class)!=null)
						mDatePickerDialog.getDatePicker().setMinDate(date.getTime());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the date button and the submit button are handled here.
		switch (v.getId()){
		case R.id.enquiry_apponintment_form_date_bt:
				mDatePickerDialog.show();
			break ;
		case R.id.enquiry_apponintment_form_mysumbit:
			// Hides the soft keyboard for every field before any dialog or loading indicator
			// appears.
			CommonUtils.hideKeyboard(getActivity(), eTitleName.getWindowToken());
			CommonUtils.hideKeyboard(getActivity(), ePhone.getWindowToken());
			CommonUtils.hideKeyboard(getActivity(), eEmail.getWindowToken());
			CommonUtils.hideKeyboard(getActivity(), eDate.getWindowToken());
			CommonUtils.hideKeyboard(getActivity(), eBriefDescription.getWindowToken());
			// Checks run top to bottom; the first one that fails shows its message and returns, so
			// at most one message appears per tap and nothing is sent.
			if(TextUtils.isEmpty(eTitleName.getText().toString())){
				CommonDialog cd = new CommonDialog(mContext, 1);
				cd.show();
				cd.setDialogMessage(R.string.name_can_not_be_empty);
				cd.setDialogLeftButText(R.string.sure);
				cd.setDialogBtClickinterfaceListen(new NameEmptyDialogListener(this, cd));
				return;
			} else if(CommonUtils.getWordCount(eTitleName.getText().toString())>20){
				CommonDialog cd = new CommonDialog(mContext, 1);
				cd.show();
				cd.setDialogMessage(R.string.name_can_not_exceed_40_characters);
				cd.setDialogLeftButText(R.string.sure);
				cd.setDialogBtClickinterfaceListen(new NameTooLongDialogListener(this, cd));
				return;	
			}else if(TextUtils.isEmpty(ePhone.getText().toString())){
				CommonDialog cd = new CommonDialog(mContext, 1);
				cd.show();
				cd.setDialogMessage(R.string.phone_can_not_be_empty);
				cd.setDialogBtClickinterfaceListen(new PhoneEmptyDialogListener(this, cd));
				return;	
			}else if(CommonUtils.getWordCount(ePhone.getText().toString())>15){
				// Length-limit failures for phone, email and description use a platform
				// AlertDialog closed by a dismiss listener; the other checks use CommonDialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage(mResources.getString(
						R.string.phone_can_not_exceed_30_characters));
				builder.setPositiveButton(mResources.getString(R.string.sure),
						new PhoneTooLongDismissListener(this));
				builder.create();
				builder.show();
				return;
			}else if(CommonUtils.getWordCount(eEmail.getText().toString().trim())>15){
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage(mResources.getString(
						R.string.email_can_not_exceed_30_characters));
				builder.setPositiveButton(mResources.getString(R.string.sure),
						new EmailTooLongDismissListener(this));
				builder.create();
				builder.show();
				return;
			}else if(eEmail.getText().toString().trim()!=""&&eEmail.getText().toString().trim().length()<=0){
				CommonDialog cd = new CommonDialog(mContext, 1);
				cd.show();
				cd.setDialogMessage(R.string.email_can_not_null);
				cd.setDialogBtClickinterfaceListen(new EmailEmptyDialogListener(this, cd));
				return;	
			}else if(!CommonUtils.matchEmail(eEmail.getText().toString().trim())){
				CommonDialog cd = new CommonDialog(mContext, 1);
				cd.show();
				cd.setDialogMessage(R.string.mail_format_is_incorrect);
				cd.setDialogBtClickinterfaceListen(new EmailFormatDialogListener(this, cd));
				return;	
			}else if(TextUtils.isEmpty(eDate.getText().toString())){
				CommonDialog cd = new CommonDialog(mContext, 1);
				cd.show();
				cd.setDialogMessage(R.string.booktime_can_not_be_empty);
				cd.setDialogBtClickinterfaceListen(new BookTimeEmptyDialogListener(this, cd));
				return;	
			}else if(TextUtils.isEmpty(eBriefDescription.getText().toString())){
				CommonDialog cd = new CommonDialog(mContext, 1);
				cd.show();
				cd.setDialogMessage(R.string.describe_can_not_be_empty);
				cd.setDialogBtClickinterfaceListen(new DescribeEmptyDialogListener(this, cd));
				return;	
			}else if(CommonUtils.getWordCount(eBriefDescription.getText().toString())>100){
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage(mResources.getString(
						R.string.describe_can_not_exceed_200_characters));
				builder.setPositiveButton(mResources.getString(R.string.sure),
						new DescribeTooLongDismissListener(this));
				builder.create();
				builder.show();
				return;
			}
			// Reached only when every check above passed.
			sumbitData();
			break ;
		}
	}
	
	/**
	 * 提交数据
	 */
	public void sumbitData(){
		// Only the email is trimmed; name, phone, date and description are sent exactly as typed.
		name = eTitleName.getText().toString();
		phone = ePhone.getText().toString();
		email = eEmail.getText().toString().trim();
		AppointmentDate = eDate.getText().toString();
		ShortDescription = eBriefDescription.getText().toString();
		postData(name,phone,email,AppointmentDate,ShortDescription);
	}
	
	/**
	 * 提交数据
	 */
	private boolean  postData(String name,String phone,String email,String appointmentTime,String briefDescription){
		// The full URL is the configured server address followed by this path.
		String requestUrl = "/Apps123/tabs_addEnquiryAppointmentForm.action";
		StringBuffer url = new StringBuffer();
		url.append(ServerUrL).append(requestUrl);
		destUrl = url.toString();
		HttpRequester  requester;
		Map<String,String> data = new HashMap<String,String>();
		// Form values go under the server's keys: name as emailSubject, phone as oneTouchCall and
		// email as companyEmail, alongside the tab id from fragmentInfo and the app id.
		data.put("customizetabId", fragmentInfo.getCustomizeTabId());
		data.put("appId", AppsProjectInfo.getInstance(getActivity()).appID);
		data.put("emailSubject",name);//emailSubject
		data.put("oneTouchCall",phone);
		data.put("companyEmail", email);
		data.put("appointmentTime", appointmentTime);
		data.put("briefDescription", briefDescription);
		try {
			// Shown before the request starts so it covers the wait; one of the HTTP callbacks
			// closes it.
			loadingDialog.show(mContext.getResources().getString(R.string.sumbiting));
			requester = new HttpRequester(getActivity());
			// This fragment is the listener, so the outcome arrives through httpRequestDidFinish
			// or httpRequestDidFail.
			requester.post(this, destUrl, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true even when starting the request threw; sumbitData ignores the result.
		return true;
	}
	
	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// A failed request only closes the loading dialog; the form keeps its values and shows no
		// message.
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String requestId, String reply) {
		onCancelLoadingDialog();
		try {
			boolean sucess = false;
			if( !TextUtils.isEmpty(reply)){
				try {
					// Keeps the text from the first '{' up to but not including the last
					// character, so a reply of cb({"isSuccess":1}) becomes {"isSuccess":1}; a
					// reply with no '{' makes substring throw, which the catch turns into failure.
					reply = reply.substring(reply.indexOf("{"),reply.length() - 1);
					JSONObject resultJSon =  new JSONObject(reply);
					Log.i("gg", "isSuccess"+resultJSon.getInt("isSuccess"));
					// Only an integer isSuccess of exactly 1 counts; a missing key throws into the
					// catch, and any other value leaves sucess false.
					if( resultJSon.getInt("isSuccess") == 1 )
						sucess = true;//成功
				} catch (Exception e) {
					sucess = false;
				}
			}else{
				sucess = false;
			}
			if( sucess ){//成功
				//留空操作：
				eTitleName.setText("");
				ePhone.setText("");
				eEmail.setText("");
				eDate.setText("");
				eBriefDescription.setText("");
				CommonDialog cd = new CommonDialog(mContext, 1);
				cd.show();
				cd.setDialogMessage(R.string.sumbit_sucess);
				cd.setDialogLeftButText(R.string.sure);
				cd.setDialogBtClickinterfaceListen(new SubmitSuccessDialogListener(this, cd));
			}else{
				// Empty replies, unparsable text and any isSuccess other than 1 all end here.
				CommonDialog cd = new CommonDialog(mContext, 1);
				cd.show();
				cd.setDialogMessage(R.string.sumbit_faile);
				cd.setDialogBtClickinterfaceListen(new SubmitFailDialogListener(this, cd));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	//时间选择监听器
	DatePickerDialog.OnDateSetListener onDateSetListener = new EnquiryDateSetListener(this);

	@Override
	public void onCancelLoadingDialog() {
		// The null check covers a call made before initView has created the dialog.
		if(loadingDialog!=null)
		loadingDialog.dismiss();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Hides the soft keyboard tied to each field's window before the fragment goes away.
		CommonUtils.hideKeyboard(getActivity(), eTitleName.getWindowToken());
		CommonUtils.hideKeyboard(getActivity(), ePhone.getWindowToken());
		CommonUtils.hideKeyboard(getActivity(), eEmail.getWindowToken());
		CommonUtils.hideKeyboard(getActivity(), eDate.getWindowToken());
		CommonUtils.hideKeyboard(getActivity(), eBriefDescription.getWindowToken());
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
