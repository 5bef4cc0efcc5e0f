/*
 * Builds an input form on screen from a list of FlexiForm field definitions and submits the
 * entered values to the server. onCreateView first draws any cached definition, then initDataView
 * requests a fresh one, and httpRequestDidFinish tells the load reply from a submit reply by its
 * URL. Each field type gets its own view, kept in AppsFlexiFormBaseViewList in draw order; onClick
 * validates them and gathers their values into lmap and DataList, and postData sends them as
 * comma-joined label and value strings. Camera fields continue in onActivityResult, which hands
 * the chosen photo to helper classes through shared static photo state. Input typed before leaving
 * for the submitted-list screen is kept in mDefaultlmap and restored on the next draw.
 */
package cn.tormerio.shell.tabs.flexi_form.layout2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.tormerio.base.AppsFlexFormListener;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PhotoPickInfo;
import cn.tormerio.base.utilities.PhotoUploadState;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.apn.client.AppMessage;
import cn.tormerio.apn.client.MessageDatabase;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexFormNumeralView;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormBaseView;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormCameraView;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormCheckBoxView;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormDateView;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormIntorTextView;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormSinEdit;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormTimeView;
import cn.tormerio.shell.tabs.flexi_form.base.FlexiFormEmailView;
import cn.tormerio.shell.tabs.flexi_form.base.FlexiFormRadioView;
import cn.tormerio.shell.tabs.flexi_form.base.FlexiFormTextAreaView;
import cn.tormerio.shell.tabs.flexi_form.base.Flexi_Form_BaseShowFlexiForm_Fragment;
import cn.tormerio.shell.tabs.flexi_form.base.view.AppsFlexiFormIntroButtonView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class Flexi_FormLayout2Fragment extends AppsRootFragment implements View.OnClickListener,AppsFlexFormListener,HttpRequestListener, LoadingCancelListener {

	/**
	 * Created in onCreateView, and replaced by postData or initDataView when a new dialog is
	 * needed; postData calls isShowing on it without a null check, so onCreateView must have run
	 * before any submit.
	 */
	LoadingDialog loadingDialog;
	Context mContext;
	private String ServerUrL;
	private Resources resources;
 	private LinearLayout mLayoutContent,mLinearLayoutIntraContent,mLinearLayoutGone,mLinearLayoutBT;
 	private Button mSubmitBt;// 提交按钮
 	/**
 	 * Layout style passed to initView of every field view that DrawAutoView creates.
 	 */
 	int layouttype = 2;
 	private ScrollView mScrollView;
 	private ArrayList<FlexiForm> mFlexiFormList;
 	LayoutParams params;
 	private HttpRequester request;
 	/**
 	 * Field views in the order DrawAutoView added them; a camera view's index here is handed to it
 	 * through setUniqueTagAndViewAtPosition, and onActivityResult looks the view up again by
 	 * index.
 	 */
 	ArrayList<AppsFlexiFormBaseView> AppsFlexiFormBaseViewList;
 	private String mUrl;//数据链接
 	private final int REFLEASHVIEW = 1;
 	
 	/**
 	 * Switches the app language: type 0 when the stored language is "zh_cn", type 1 for any other
 	 * value.
 	 */
 	final void changelangugae() {
		String language = AppsDataInfo.getInstance(getActivity()).getLanguage();
		int lType = 0;
		if (!language.equals("zh_cn")) {
			lType = 1;
		}
		Log.v("gg", "lType:"+lType);
		AppsUtils.changelanguage(getActivity(), lType);
	}

	/**
	 * Field id to entered value, filled by onClick and read by postData; emptied only after a
	 * validation failure or a successful submit reply.
	 */
	HashMap<String, String> lmap = new HashMap<String, String>();
 	private final int MAX_IMAGEDATA_LEN = 500000;
 	private final String tempPath = "xinpu_temp.jpg";
 	private String UpToServerImage = null;
	boolean isScrooto = false;
	
	private String jumptoList = null;
	
	/**
	 * Pairs of field label and value gathered by onClick, later joined into the body of the
	 * locally stored message.
	 */
	private ArrayList<String[]> DataList = new ArrayList<String[]>();
	/**
	 * Field id to saved input, written by SavemDefaultlmap before leaving the screen; DrawAutoView
	 * applies each entry once and then sets it to null.
	 */
	HashMap<String, String> mDefaultlmap = new HashMap<String, String>();
	final Handler mHandler = new FlexiFormLayout2ImageHandler(this);
		
	public static final int NONE = 0;
	/**
	 * Request codes matched against requestCode in onActivityResult.
	 */
	public static final int PHOTOHRAPH = 1;// 拍照
	public static final int PHOTOGET = 2;// 选择 
	public Bitmap mSuccessShowBitmap = null;
	
	
 	
 	/**
 	 * Sends the form to tabs_saveFlexiForm.action with tab id, stored token and project id, plus
 	 * fieldKey and fieldValue built from mFlexiFormList and lmap; intro_button and intro_form
 	 * entries are left out of both. The reply arrives in httpRequestDidFinish under a URL other
 	 * than mUrl. Always returns true.
 	 */
 	private boolean postData(String urlimage,Map<String,String> map) {
 		/**完成数据格式提交*/
 		StringBuffer  labels = new StringBuffer();
 		StringBuffer  values = new StringBuffer();
 		StringBuffer sb = new StringBuffer();
		sb.append(ServerUrL).append("/Apps123/tabs_saveFlexiForm.action");
		String postUrl = sb.toString();
		Map<String, String> postMap = new HashMap<String, String>();
		postMap.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		postMap.put("token", (String) PrefsConfig.readConfig(mContext, "tokenFile",
				"token", null, 5));
		postMap.put("projectId", AppsProjectInfo.getInstance(getActivity()).getAppID());
		
		// Example: types [intro_button, text "Name" id a, email "Mail" id b] with lmap {a=Tom}:
		// index 0 is skipped, index 1 gives labels "Name," and values "Tom,", index 2 is last and
		// gives "Name,Mail" and "Tom, ", since an empty value is sent as a single space.
		for(int i=0;i<mFlexiFormList.size();i++){
			 if(!(mFlexiFormList.get(i).getInputType().equals("intro_button") )
					 && !mFlexiFormList.get(i).getInputType().equals("intro_form") 
					 ){
				 try {
						// Only the final list entry is written without a trailing comma; if the
						// list ends with an intro entry, the previous field keeps its comma.
						if(i == mFlexiFormList.size()-1){
							if(!(mFlexiFormList.get(i).getInputType().equals("intro_button") )
									 && !mFlexiFormList.get(i).getInputType().equals("intro_form")){
								String label = URLEncoder.encode(mFlexiFormList.get(i).getInputLabel(),"utf8");
								labels.append(label);
								String value = lmap.get(mFlexiFormList.get(i).getId());
								if(TextUtils.isEmpty(value)){
									values.append(" ");
								} else {
									value = URLEncoder.encode(value,"utf8");
									values.append(value);
								}
							
							}
						}else{
							String label = URLEncoder.encode(mFlexiFormList.get(i).getInputLabel(),"utf8");
							labels.append(label).append(",");
							String value = lmap.get(mFlexiFormList.get(i).getId());
							// isLastInputView starts its scan at i, which this branch already
							// knows is an input field, so it returns true and every non-final
							// value is followed by a comma.
							boolean lastEmpty = isLastInputView(i);
							if(TextUtils.isEmpty(value)){
								if(lastEmpty){
									values.append(" ,");
								} else {
									values.append(" ");
								}
							} else {
								value = URLEncoder.encode(value,"utf8");
								if(lastEmpty){
									values.append(value).append(",");
								} else {
									values.append(value);
								}
							}
					
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
			 }	

				// Both strings are put again on every pass, so the entries left after the loop
				// hold the full joined text.
				postMap.put("fieldKey", labels.toString());
				postMap.put("fieldValue", values.toString());
		}
		
		try {
			// A fresh dialog is created only when the current one isn't showing, so repeated taps
			// don't stack dialogs.
			if (!loadingDialog.isShowing()) {
				loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog,this);
				loadingDialog.show(CommonUtils.getString(mContext, R.string.sumbiting));
			}
			HttpRequester requester = new HttpRequester(getActivity());
			requester.post(this, postUrl, postMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	/**
	 * Uploads one image file as multipart form data with app id and token, reads the whole reply
	 * as text and returns its boolean status field. The HTTP call blocks the calling thread. A
	 * returned url goes to PhotoUploadState.uploadedPath, otherwise that path is set to null; an
	 * empty or unparsable reply gives false.
	 */
	final boolean postPhotofile(final String imagePath) {

		boolean status = false;
		String token = (String) PrefsConfig.readConfig(mContext, "tokenFile",
				"token", null, 5);
		StringBuffer uploadBuffer = new StringBuffer();
		String url = AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/imageUpload_uploadImage.action";
		MultipartEntity entity = new MultipartEntity();
		
		try{
			entity.addPart("appId", new StringBody(AppsProjectInfo.getInstance(mContext).appID));
			entity.addPart("token", new StringBody(token));
		} catch (Exception e){
			e.printStackTrace();
		}
		
		try {
			// An empty path returns false before any request is sent; a path whose file doesn't
			// exist still sends the request, just without a file part.
			if (TextUtils.isEmpty(imagePath)){
					return false;
			}
			File file = new File(imagePath);
			if (file.exists()) {
				entity.addPart("file", new FileBody(file));
			}
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(entity);
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity resEntity = response.getEntity();
			InputStream responseStream = resEntity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					responseStream));
			String line = null;
			while ((line = reader.readLine()) != null) {
				uploadBuffer.append(line);
			}

			String responseText = uploadBuffer.toString();
			if (TextUtils.isEmpty(responseText)) {
				status = false;
			} else {
				JSONObject object = new JSONObject(responseText);
				status = object.getBoolean("status");
				if(object.has("url")){
					PhotoUploadState.uploadedPath = object.getString("url");
				} else {
					PhotoUploadState.uploadedPath = null;
				}
				try{
				  String msg =  object.getString("msg");
				  // isUPToMany is only set to true, here, on a failed status whose msg is exactly
				  // "image upload too many"; nothing in this class sets it back to false.
				  if(!status && !TextUtils.isEmpty(msg)){
				   if(msg.equals("image upload too many"))
				    isUPToMany = true;
				  }
				 } catch (Exception e){
					 e.printStackTrace();
				 }
			}
		} catch (Exception e) {
			status = false;
			e.printStackTrace();
		}
		
		return status;
	}
	/**
	 * 照片上传判断
	 */
	boolean isUPToMany = false;
 	
	/**
	 * True when onCreateView found a cached form definition and drew it; then initDataView skips
	 * the loading dialog and the fresh reply only refreshes the cache.
	 */
	private boolean hasCachedData = false;    
	
	public Flexi_FormLayout2Fragment() {
	}

 	/**
 	 * Reorders mFlexiFormList so every intro_button entry comes first, each group keeping its
 	 * original order. Example: [text A, intro_button B, radio C, intro_button D] becomes [B, D, A,
 	 * C]. DrawAutoView relies on this grouping when it decides where to put divider lines.
 	 */
 	public void AddAppsFlexiFormIntroButtonViewTogether(){//添加介绍按钮在最上层，排列在一起
 		if(mFlexiFormList!= null && mFlexiFormList.size()>0){
 			ArrayList<FlexiForm> introButtons = new ArrayList<FlexiForm>();
 			ArrayList<FlexiForm> allForms = new ArrayList<FlexiForm>();
 			
 			allForms.addAll(mFlexiFormList);//缓存数据
 			Iterator<FlexiForm> it = mFlexiFormList.iterator( );
 			while(it.hasNext( )) {
 				FlexiForm flexiForm = it.next();
 				if(flexiForm.getInputType().equals("intro_button")){
 					introButtons.add(flexiForm);
 				}
 			}
 			mFlexiFormList.clear();
 			if(introButtons.size()>0){
 				mFlexiFormList.addAll(introButtons);
 			}
 	 			Iterator<FlexiForm> it2 = allForms.iterator( );
 	 			
				while (it2.hasNext()) {
					FlexiForm flexiForm = it2.next();
					if (!flexiForm.getInputType().equals("intro_button")) {
						mFlexiFormList.add(flexiForm);
					}
				}
 		}
 			
 		
 	}
 	
 	/**
 	 * Sets the submit button's left margin: 1 aligns it to the width of mLinearLayoutBT, 2 centres
 	 * it in mLinearLayoutGone, e.g. (720 - 200) / 2 = 260 for a 720-pixel row and a 200-pixel
 	 * button. Other numbers reapply the margin unchanged. Before layout has run getWidth returns
 	 * 0, so the call from onCreateView gives a margin of 0.
 	 */
 	public void AdjustSumbitBtPosition(int number){//调整提交按钮的位置
 		LayoutParams  lp = (LayoutParams) mSubmitBt.getLayoutParams();//动态调整按钮的位置!!
    	if(number == 1){
    		lp.leftMargin = mLinearLayoutBT.getWidth();
    	}else if(number == 2){
    		lp.leftMargin =( mLinearLayoutGone.getWidth() - mSubmitBt.getWidth())/2;
    	}
 		mSubmitBt.setLayoutParams(lp);
 	}
 	/**
 	 * Creates one view per FlexiForm entry, chosen by input type, and appends it to
 	 * AppsFlexiFormBaseViewList in list order. Intro buttons go into the top intro area, every
 	 * other type into mLayoutContent. For input types, a non-empty value in mDefaultlmap is
 	 * restored and then nulled so it is applied only once. Types matching no branch get no view.
 	 */
 	public void DrawAutoView(){
 		if(mFlexiFormList!= null && mFlexiFormList.size()>0){
 			mSubmitBt.setVisibility(View.VISIBLE);
 			AppsFlexiFormBaseViewList.clear();
 			int size = mFlexiFormList.size();
 			for (int i = 0; i < size; i++) {
 				FlexiForm flexiForm = mFlexiFormList.get(i);
 				String type = flexiForm.getInputType();

 				if (type.equals("intro_button")) {// 介绍按钮
 					Log.v("gg", "intro_button-i:" + i);
 					mLinearLayoutIntraContent.setVisibility(View.VISIBLE);
 					AppsFlexiFormIntroButtonView mAppsFlexiFormIntroButtonView = new AppsFlexiFormIntroButtonView(
 							mContext);
 					mAppsFlexiFormIntroButtonView.initView(layouttype);
 					mAppsFlexiFormIntroButtonView.SetFlexiFormValue(flexiForm);
 					mLinearLayoutIntraContent.addView(
 							mAppsFlexiFormIntroButtonView, params);
 					AppsFlexiFormBaseViewList
 					.add(mAppsFlexiFormIntroButtonView);
 					// Adds a one-pixel light grey divider after an intro button when the next
 					// entry is also an intro button or when i + 1 >= size - 1. With [B, D, A, C],
 					// i = 0 gets a divider since D follows, i = 1 does not since A follows; with
 					// [B, A], i = 0 gets one since 1 >= 1. The size test also short-circuits
 					// before get(i + 1) when the button is last.
 					if (i + 1 >= mFlexiFormList.size() - 1
 							|| mFlexiFormList.get(i + 1).getInputType()
 							.equals("intro_button")) {
 						LayoutParams l = new LayoutParams(
 								LayoutParams.MATCH_PARENT,
 								LayoutParams.MATCH_PARENT);
 						LinearLayout mLinearLayout = new LinearLayout(mContext);
 						mLinearLayout.setBackgroundColor(mContext
 								.getResources().getColor(R.color.lightGray));
 						l.height = 1;
 						mLinearLayoutIntraContent.addView(mLinearLayout, l);
 					}
 				} else if (type.equals("intro_form")) {// 介绍文字
 					AppsFlexiFormIntorTextView mAppsFlexiFormIntorTextView = new AppsFlexiFormIntorTextView(
 							mContext);
 					mAppsFlexiFormIntorTextView.initView(layouttype);
 					mAppsFlexiFormIntorTextView.SetFlexiFormValue(flexiForm);
 					mLayoutContent.addView(mAppsFlexiFormIntorTextView, params);
 					AppsFlexiFormBaseViewList
 					.add(mAppsFlexiFormIntorTextView);

 				} else if (type.equals("numeral")) {// 数字输入
 					AppsFlexFormNumeralView mAppsFlexFormNumeralView = new AppsFlexFormNumeralView(
 							mContext);
 					mAppsFlexFormNumeralView.initView(layouttype);
 					mAppsFlexFormNumeralView.SetFlexiFormValue(flexiForm);
 					if (!TextUtils.isEmpty(mDefaultlmap.get(flexiForm
 							.getId()))) {
 						mAppsFlexFormNumeralView
 						.SetSaveInputValue(mDefaultlmap
 								.get(flexiForm.getId()));
 						mDefaultlmap.put(flexiForm.getId(), null);
 					}
 					mLayoutContent.addView(mAppsFlexFormNumeralView, params);
 					AppsFlexiFormBaseViewList
 					.add(mAppsFlexFormNumeralView);

 				} else if (type.equals("text")) {// 单行文本输入
 					AppsFlexiFormSinEdit mAppsFlexiFormSinEdit = new AppsFlexiFormSinEdit(
 							mContext);
 					mAppsFlexiFormSinEdit.initView(layouttype);
 					mAppsFlexiFormSinEdit.SetFlexiFormValue(flexiForm);
 					if (!TextUtils.isEmpty(mDefaultlmap.get(flexiForm
 							.getId()))) {
 						mAppsFlexiFormSinEdit
 						.SetSaveInputValue(mDefaultlmap
 								.get(flexiForm.getId()));
 						mDefaultlmap.put(flexiForm.getId(), null);
 					}
 					mLayoutContent.addView(mAppsFlexiFormSinEdit, params);
 					AppsFlexiFormBaseViewList
 					.add(mAppsFlexiFormSinEdit);

 				} else if (type.equals("date")) {//日期选择器
 					Log.v("gg", "date-i:" + i);
 					AppsFlexiFormDateView mAppsFlexiFormDateView = new AppsFlexiFormDateView(
 							mContext);
 					mAppsFlexiFormDateView.initView(layouttype);
 					mAppsFlexiFormDateView.SetFlexiFormValue(flexiForm);
 					if (!TextUtils.isEmpty(mDefaultlmap.get(flexiForm
 							.getId()))) {
 						mAppsFlexiFormDateView
 						.SetSaveInputValue(mDefaultlmap
 								.get(flexiForm.getId()));
 						mDefaultlmap.put(flexiForm.getId(), null);
 					}
 					mLayoutContent.addView(mAppsFlexiFormDateView, params);
 					AppsFlexiFormBaseViewList
 					.add(mAppsFlexiFormDateView);

 				} else if (type.endsWith("time")) {// 时间输入框
 					Log.v("gg", "time-i:" + i);
 					AppsFlexiFormTimeView mAppsFlexiFormTimeView = new AppsFlexiFormTimeView(
 							mContext);
 					mAppsFlexiFormTimeView.initView(layouttype);
 					mAppsFlexiFormTimeView.SetFlexiFormValue(flexiForm);
 					if (!TextUtils.isEmpty(mDefaultlmap.get(flexiForm
 							.getId()))) {
 						mAppsFlexiFormTimeView
 						.SetSaveInputValue(mDefaultlmap
 								.get(flexiForm.getId()));
 						mDefaultlmap.put(flexiForm.getId(), null);
 					}
 					mLayoutContent.addView(mAppsFlexiFormTimeView, params);
 					AppsFlexiFormBaseViewList
 					.add(mAppsFlexiFormTimeView);

 				} else if (type.equals("checkbox")) {// 多选框
 					Log.v("gg", "cb-i:" + i);
 					AppsFlexiFormCheckBoxView mAppsFlexiFormCheckBoxView = new AppsFlexiFormCheckBoxView(
 							mContext);
 					mAppsFlexiFormCheckBoxView.initView(layouttype);
 					mAppsFlexiFormCheckBoxView.SetFlexiFormValue(flexiForm);
 					// Choice views build their options with AddCheckBoxViews or AddRadioView
 					// before the saved value is applied, and are added to the layout without
 					// params.
 					mAppsFlexiFormCheckBoxView.AddCheckBoxViews();
 					if (!TextUtils.isEmpty(mDefaultlmap.get(flexiForm
 							.getId()))) {
 						mAppsFlexiFormCheckBoxView
 						.SetSaveInputValue(mDefaultlmap
 								.get(flexiForm.getId()));
 						mDefaultlmap.put(flexiForm.getId(), null);
 					}
 					mLayoutContent.addView(mAppsFlexiFormCheckBoxView);
 					AppsFlexiFormBaseViewList
 					.add(mAppsFlexiFormCheckBoxView);

 				} else if (type.equals("radio")) {// 单选框
 					Log.v("gg", "radio-i:" + i);
 					FlexiFormRadioView mFlexiFormRadioView = new FlexiFormRadioView(
 							mContext);
 					mFlexiFormRadioView.initView(layouttype);
 					mFlexiFormRadioView.SetFlexiFormValue(flexiForm);
 					mFlexiFormRadioView.AddRadioView();
 					if (!TextUtils.isEmpty(mDefaultlmap.get(flexiForm
 							.getId()))) {
 						mFlexiFormRadioView
 						.SetSaveInputValue(mDefaultlmap
 								.get(flexiForm.getId()));
 						mDefaultlmap.put(flexiForm.getId(), null);
 					}
 					mLayoutContent.addView(mFlexiFormRadioView);
 					AppsFlexiFormBaseViewList
 					.add(mFlexiFormRadioView);

 				} else if (type.equals("textarea")) {// 多行输入
 					Log.v("gg", "textarea-i:" + i);
 					FlexiFormTextAreaView mFlexiFormTextAreaView = new FlexiFormTextAreaView(
 							mContext);
 					mFlexiFormTextAreaView.initView(layouttype);
 					mFlexiFormTextAreaView.SetFlexiFormValue(flexiForm);
 					if (!TextUtils.isEmpty(mDefaultlmap.get(flexiForm
 							.getId()))) {
 						mFlexiFormTextAreaView
 						.SetSaveInputValue(mDefaultlmap
 								.get(flexiForm.getId()));
 						mDefaultlmap.put(flexiForm.getId(), null);
 					}
 					mLayoutContent.addView(mFlexiFormTextAreaView, params);
 					AppsFlexiFormBaseViewList
 					.add(mFlexiFormTextAreaView);

 				} else if (type.equals("camera")) {// 照相机然后自动设置
 					Log.v("gg", "camera-i:" + i);
 					AppsFlexiFormCameraView mAppsFlexiFormCameraView = new AppsFlexiFormCameraView(
 							mContext);
 					mAppsFlexiFormCameraView.initView(layouttype);
 					mAppsFlexiFormCameraView.SetFlexiFormValue(flexiForm);
 					if (!TextUtils.isEmpty(mDefaultlmap.get(flexiForm
 							.getId()))) {
 						mAppsFlexiFormCameraView
 						.SetSaveInputValue(mDefaultlmap
 								.get(flexiForm.getId()));
 						mDefaultlmap.put(flexiForm.getId(), null);
 					}
 					mLayoutContent.addView(mAppsFlexiFormCameraView, params);
 					AppsFlexiFormBaseViewList
 					.add(mAppsFlexiFormCameraView);
 					// The camera view receives this fragment's unique tag and its own index in
 					// AppsFlexiFormBaseViewList, so this must follow the add.
 					mAppsFlexiFormCameraView
 					.setUniqueTagAndViewAtPosition(
 							getUniqueTag(),
 							AppsFlexiFormBaseViewList.size() - 1);

 				} else if (type.equals("email")) {// 邮件地址
 					Log.v("gg", "eee:" + i);
 					FlexiFormEmailView mFlexiFormEmailView = new FlexiFormEmailView(
 							mContext);
 					mFlexiFormEmailView.initView(layouttype);
 					mFlexiFormEmailView.SetFlexiFormValue(flexiForm);
 					if (!TextUtils.isEmpty(mDefaultlmap.get(flexiForm
 							.getId()))) {
 						mFlexiFormEmailView
 						.SetSaveInputValue(mDefaultlmap
 								.get(flexiForm.getId()));
 						mDefaultlmap.put(flexiForm.getId(), null);
 					}
 					mLayoutContent.addView(mFlexiFormEmailView, params);
 					AppsFlexiFormBaseViewList
 					.add(mFlexiFormEmailView);

 				} 
 			}
 		}
 	}
 	
 	public void HideAllViewKeyboard(){//隐藏控件中的键盘
 		if(AppsFlexiFormBaseViewList!=null && AppsFlexiFormBaseViewList.size()>0){
 			for(int i = 0;i<AppsFlexiFormBaseViewList.size(); i++){
 				AppsFlexiFormBaseView view =AppsFlexiFormBaseViewList.get(i);
 				view.HideKeyboard();
 			}
 			
 		}
 		
 	}
 	
 	/**
 	 * Stores each field view's SaveInputValue in mDefaultlmap under its FlexiForm id, skipping
 	 * views without a FlexiForm, so DrawAutoView can refill the inputs when the form is drawn
 	 * again.
 	 */
 	public void SavemDefaultlmap() {    //保存未提交的数据  跳转进行处理
		if (AppsFlexiFormBaseViewList != null
				&& AppsFlexiFormBaseViewList.size() > 0) {
			for (int i = 0; i < AppsFlexiFormBaseViewList.size(); i++) {
				AppsFlexiFormBaseView view = AppsFlexiFormBaseViewList.get(i);
				if (view.flexiForm != null) {
					String key = view.flexiForm.getId();
					mDefaultlmap.put(key, view.SaveInputValue());
				}
			}

		}
	}
 	
 	
 	/**
 	 * Runs on each resume. A non-empty flexiformlist value in fragmentInfo means the
 	 * submitted-list screen should be shown; the value is cleared right away so it acts once. If
 	 * the current fragment already is a Flexi_Form_BaseShowFlexiForm_Fragment it is resumed again,
 	 * otherwise a new one is pushed with this tab's title and customizeTabId.
 	 */
 	public void SendTodirect(){//跳转到不同的地方
 		try {
			jumptoList = fragmentInfo.getFlexiformlist();//是否列表不空
			fragmentInfo.setFlexiformlist(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
 		if(!TextUtils.isEmpty(jumptoList)){
 			jumptoList = null;
 			fragmentInfo.setFlexiformlist(null);
 			AppsFragment frag = ((AppsFragmentContainerActivity) mContext).GetCurrentFragment();
 			if(frag instanceof Flexi_Form_BaseShowFlexiForm_Fragment){
 				// isNetworkChecked is set to true in both branches before the list screen is
 				// refreshed or opened.
 				AppsUtils.isNetworkChecked = true;
 				frag.onResume();
 			}else {
 				AppsUtils.isNetworkChecked = true;
 				Bundle bundle = new Bundle();
 				bundle.putString(
 								"title",
 								fragmentInfo.getTitle()); //传标题值
 				bundle.putString("customizeTabId",
 								fragmentInfo.getCustomizeTabId());
 				Flexi_Form_BaseShowFlexiForm_Fragment baseShowFlexiForm_Fragment = new Flexi_Form_BaseShowFlexiForm_Fragment();
 				pushNext(baseShowFlexiForm_Fragment, true);
 				baseShowFlexiForm_Fragment.setArguments(bundle);
 			}
 		}
 	}
 	/**
 	 * Called when the list button is tapped: input is saved into mDefaultlmap first so it survives
 	 * the trip, then the list fragment is pushed with title and customizeTabId.
 	 */
 	@Override
 	public void appsFlexFormBtClickt(Button mBt) {//按钮触屏事件，跳转到
 		/**先保存控件的数据再跳转*/
 		
 		SavemDefaultlmap();
 		Bundle bundle = new Bundle();
 		bundle.putString(
 						"title",
 						fragmentInfo.getTitle()); //传标题值
 		bundle.putString("customizeTabId",
 						fragmentInfo.getCustomizeTabId());
 		Flexi_Form_BaseShowFlexiForm_Fragment baseShowFlexiForm_Fragment = new Flexi_Form_BaseShowFlexiForm_Fragment();
 		pushNext(baseShowFlexiForm_Fragment, true);
 		baseShowFlexiForm_Fragment.setArguments(bundle);
 	}
 	/**
 	 * Requests the form definition from tabs_getFlexiForm.action; httpRequestDidFinish recognises
 	 * the reply by mUrl. The HttpRequester is created once and reused. The loading dialog is shown
 	 * only when no cached form is already on screen.
 	 */
 	public void initDataView() {
		if(request == null)
			request = new HttpRequester(getActivity());
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		map.put("jsoncallback", "apps123callback");
		StringBuffer postUrl = new StringBuffer();
		postUrl.append(ServerUrL).append("/Apps123/tabs_getFlexiForm.action");
		mUrl = postUrl.toString();
		if (!hasCachedData) {
			loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog,this);
			loadingDialog.show(CommonUtils.getString(mContext,
					R.string.str_loading));
		}
		request.post(this, mUrl, map);
	}

	 // true when an input field remains at or after the given position, or when nothing remains
	 public boolean isLastInputView(int number){
		// Example: types [text, intro_form]; from 0 it returns true at once, from 1 the intro_form
		// sets result to false and the loop ends returning false.
		boolean result = true;
		for(int i=number;i<mFlexiFormList.size();i++){
		    if(!mFlexiFormList.get(i).getInputType().equals("intro_button") 
				 && !mFlexiFormList.get(i).getInputType().equals("intro_form")) {
				return true;
			}
			result = false;
		}
		return result;
	}

		/**
		 * Handles a photo result for the camera field at PhotoPickInfo.viewPosition. The lookup
		 * and cast run before the cancel check, so that index must point at an
		 * AppsFlexiFormCameraView in AppsFlexiFormBaseViewList.
		 */
		@Override
		public void onActivityResult(final int requestCode,final int resultCode,final Intent data) {
			int pos = PhotoPickInfo.viewPosition;//取得所在位置
			final AppsFlexiFormCameraView camera =(AppsFlexiFormCameraView) AppsFlexiFormBaseViewList.get(pos);
			 if (resultCode == Activity.RESULT_CANCELED)
			 return;
			switch (requestCode) {
			// Gallery pick: a null Intent only shows a toast; otherwise the thumbnail is reset,
			// the old bitmap reference and local path are cleared, and
			// FlexiFormLayout2ImageLoadThread is started with the returned Uri and the camera
			// view.
			case PHOTOGET://chose pickture
			if (data == null) {
				Toast.makeText(mContext, "data null", Toast.LENGTH_LONG)
						.show();
			} else {
				camera.thumbImage.setBackgroundResource(R.drawable.no_img);
				if(camera.bitmap !=null && !camera.bitmap.isRecycled()){
					camera.bitmap.isRecycled();
					camera.bitmap = null;
				}
				PhotoUploadState.localPath = null;
				Uri u = data.getData();
				new FlexiFormLayout2ImageLoadThread(Flexi_FormLayout2Fragment.this,u,camera).start();
				super.onActivityResult(requestCode, resultCode, data);
			}
			break;
			
			case PHOTOHRAPH://照相功能
			// Camera capture continues only on RESULT_OK; the path in PhotoPickInfo.photoPath is
			// required, and when it is empty a failure dialog is shown and the method returns.
			if (resultCode == getActivity().RESULT_OK) {
				PhotoUploadState.localPath = null;
				
				camera.thumbImage.setBackgroundResource(R.drawable.no_img);
				if(camera.bitmap !=null && !camera.bitmap.isRecycled()){
					camera.bitmap.isRecycled();
					camera.bitmap = null;
				}
				
				if (TextUtils.isEmpty(PhotoPickInfo.photoPath)) {
					final CommonDialog dialog = new CommonDialog(mContext, 1);
					dialog.show();
					dialog.setDialogLeftButText(R.string.sure);
					dialog.setDialogMessage(R.string.operation_faile);
					dialog.setDialogBtClickinterfaceListen(new FlexiFormLayout2CancelDialogListener(Flexi_FormLayout2Fragment.this,dialog));
					return;
				}
				
				// 保存图片地址
				File file = new File(PhotoPickInfo.photoPath);
				// The path is stored on the camera view and in PhotoUploadState.localPath, a
				// bitmap is read from it for display, and FlexiFormLayout2PhotoUploadTask then
				// runs the upload.
				camera.imagePath = PhotoPickInfo.photoPath;
				
				// 获取图片
				PhotoUploadState.localPath = PhotoPickInfo.photoPath;
				
				mSuccessShowBitmap = BitmapUtils.readPictureFroSDK(
						PhotoPickInfo.photoPath, 10);
				camera.bitmap = mSuccessShowBitmap;
				
				new FlexiFormLayout2PhotoUploadTask(Flexi_FormLayout2Fragment.this,mContext).execute();
			}
			break;

			default:
			break;
			}
		}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Context, layout params, the view list and both URLs are set here because later callbacks
    	// use them without null checks; mUrl must be ready before onCreateView, which uses it as
    	// the cache key.
    	mContext = getActivity();
    	StringBuffer sb = new StringBuffer();
    	params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
 		AppsFlexiFormBaseViewList = new ArrayList<AppsFlexiFormBaseView>();
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		sb.append(ServerUrL).append("/Apps123/tabs_getFlexiForm.action");
		mUrl = sb.toString();
		
    	super.onCreate(savedInstanceState);
    }

    @Override
    public void onCancelLoadingDialog() {
        if(loadingDialog != null)
            loadingDialog.dismiss();

    }

    @Override
    public void onClick(View v) {
		// Submit only acts when the clicked view is the submit button and at least one field view
		// exists.
		if(v == mSubmitBt &&AppsFlexiFormBaseViewList != null && AppsFlexiFormBaseViewList.size()>0){
			AppsFlexiFormBaseView mAppsFlexiFormBaseView ;
			Map<String, String> temp;
			StringBuffer strPicture = new StringBuffer();
			// DataList is rebuilt on every submit, while lmap keeps entries from earlier attempts
			// until a validation failure or a successful reply clears it.
			DataList.clear();
			int size = AppsFlexiFormBaseViewList.size();
			for (int i = 0; i <size; i++) {
				mAppsFlexiFormBaseView = AppsFlexiFormBaseViewList.get(i);
				// Camera image paths are joined with "_": paths /a.jpg and /b.jpg give
				// /a.jpg_/b.jpg.
				if(mAppsFlexiFormBaseView instanceof AppsFlexiFormCameraView){
					String str = ((AppsFlexiFormCameraView)mAppsFlexiFormBaseView).imagePath;
					if(TextUtils.isEmpty(strPicture.toString())){
						strPicture.append(str);
					} else {
						strPicture.append("_").append(str);
					}
	
				}
				
				if(mAppsFlexiFormBaseView.isValidInput()){
					temp =mAppsFlexiFormBaseView.GetUpLoadValues();
				
				if(temp != null && temp.size()>0){
					Iterator<Map.Entry<String, String>> it = temp.entrySet().iterator();
					while(it.hasNext()){
						Map.Entry<String, String> entry = it.next();
						lmap.put(entry.getKey(), entry.getValue());
						String 	key_title = "";
						// The label stored in DataList is found by matching the value's key to a
						// FlexiForm id; a key with no match gets an empty label.
						for(int k = 0;k<mFlexiFormList.size();k++){
							if(entry.getKey().equals(mFlexiFormList.get(k).getId())){
								key_title = mFlexiFormList.get(k).getInputLabel();
								break;
							}
						}

						String[] str = new String[]{key_title,entry.getValue()};
						DataList.add(str);
					}
				}} else {
					// The first invalid field stops the submit: collected data is dropped and a
					// dialog shows that field's GetisValidInputTitle text.
					lmap.clear();
					DataList.clear();
					mSubmitBt.setClickable(true);
					String title = mAppsFlexiFormBaseView.GetisValidInputTitle();
					final CommonDialog  mCommonDialog = new CommonDialog(mContext, 1);
					mCommonDialog.show();
					mCommonDialog.setDialogLeftButText(R.string.sure);
					mCommonDialog.setDialogMessage(title);
					mCommonDialog.setDialogBtClickinterfaceListen(new FlexiFormLayout2ExitDialogListener(Flexi_FormLayout2Fragment.this,mCommonDialog));
					return ;
				}
				
			}
			UpToServerImage = strPicture.toString();
			postData(UpToServerImage, lmap);
    	}
    }
    
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here so postData can call isShowing on it.
        loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog,this);
    	View v = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_view, container, false);
    	mFlexiFormList = new ArrayList<FlexiForm>();
     	AppsFlexiFormBaseViewList.clear();
        resources = mContext.getResources();
    	mLayoutContent = (LinearLayout)v.findViewById(R.id.flexi_form_layout1_content);
    	mLinearLayoutIntraContent = (LinearLayout)v.findViewById(R.id.flexi_form_layout1_intr_content);//最上层
		mLinearLayoutIntraContent.setVisibility(View.GONE);
    	mScrollView = (ScrollView)v.findViewById(R.id.flexi_form_level1_scrollview);
    	mLinearLayoutGone = (LinearLayout)v.findViewById(R.id.flexi_form_gone);
    	mLinearLayoutBT = (LinearLayout)v.findViewById(R.id.flexi_form_bT);
    	mSubmitBt = (Button)v.findViewById(R.id.flexi_form_mysumbit);
    	mSubmitBt.setOnClickListener(this);
    	// The submit button background comes from the current home page skin folder.
    	String path = "assets/projectinfo/www/css/skin-"
				+ AppsDataInfo.getInstance(mContext).getHomePageSkin()
				+ "/images/form-btn-bg-02.png"; // 表单按钮图
		Bitmap bt = LocalImageStore.getInstance().getBitmap(mContext,path);
		mSubmitBt.setBackgroundDrawable(new BitmapDrawable(bt));
     	AdjustSumbitBtPosition(1);
		    	
    	// The cached definition is read with mUrl and the tab id as keys; when present it is drawn
    	// at once, and initDataView still runs to fetch a fresh copy.
    	mFlexiFormList = CacheManager.defaultManager().ReadFlexiFormInfoDetailfromDetailCache(mContext, mUrl, fragmentInfo.getCustomizeTabId());
		// The share button is reused as the entry to the submitted list: tag 1, list icon and this
		// fragment as its click listener. onDestroyView restores tag 0 and the share image.
		appsFragmentgetShareBt().setTag(1);
		appsFragmentsetShareBtVisiable();
		appsFragmentgetShareBt().setBackgroundResource(R.drawable.flexi_info_list);
		appsFragmentsetShareBtFlexiClicktListener(this);
		if(mFlexiFormList!= null && mFlexiFormList.size()>0){//先调用显示界面
			hasCachedData = true;
			AddAppsFlexiFormIntroButtonViewTogether();
			DrawAutoView();
		}else {
			hasCachedData = false;
		}
		initDataView();//再数据联网显示
		
    	return v;
    }

    @Override
    public void onDestroyView() {
		// Clearing the jump value here keeps SendTodirect from acting on a stale value when the
		// view is rebuilt.
		jumptoList = null;
		fragmentInfo.setFlexiformlist(null);
		
    	appsFragmentsetShareBtINVISIBLE();
		appsFragmentgetShareBt().setTag(0);
		// 注入分享按钮的图
		Bitmap btBitmap = LocalImageStore.getInstance().getBitmap(
				mContext, "assets/projectinfo/www/css/btn-layout-share.png");
		if (null != btBitmap)
			appsFragmentgetShareBt().setBackgroundDrawable(new BitmapDrawable(btBitmap));
    	HideAllViewKeyboard();
		super.onDestroyView();
	 	}

    @Override
    public void onResume() {
		// After a pause OR at startup
		SendTodirect();//刷新界面，跳转
		// isScrooto is set to true and a new FlexiFormLayout2PreDrawListener is added on every
		// resume, before the base class resume runs.
		ViewTreeObserver vto = mLinearLayoutGone.getViewTreeObserver();
	     isScrooto = true;

		vto.addOnPreDrawListener(new FlexiFormLayout2PreDrawListener(this)); //动态调整按钮的位置

        super.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
    }

//------------------------------------------------------ HttpRequestListener Funs --------------------------------------------------------------------

    @Override
    public void httpRequestDidFinish(HttpRequester request, String urlString,final String jsonStr) {    	
    	// The loading dialog is closed before any checks, so it also closes on an empty reply.
    	onCancelLoadingDialog();
    	if(TextUtils.isEmpty(jsonStr)){
    		return;
    	}
    	// The load reply is told apart by comparing urlString with mUrl using ==; every other URL
    	// is handled as a submit reply.
    	if (mUrl == urlString) {
    		if (jsonStr == null){
    			return;
    		}
    		mSubmitBt.setVisibility(View.VISIBLE);
            // Each load reply replaces the cache, but the form is rebuilt from it only when
            // nothing cached was drawn, so a changed definition shows on the next open.
            CacheManager.defaultManager().saveAndClear(mContext,mUrl,fragmentInfo.getCustomizeTabId(),jsonStr,1);
            if(!hasCachedData){
	    		try {
					mFlexiFormList = FlexiForm.createFromJSON(AppsUtils.subStringToJSONArray(jsonStr));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(mFlexiFormList!= null && mFlexiFormList.size()>0){
					AddAppsFlexiFormIntroButtonViewTogether();
					DrawAutoView();
				}else{
					// An empty or unparsable definition hides the whole form.
					mScrollView.setVisibility(View.GONE);
				}
            }
        } else {
            if(!TextUtils.isEmpty(jsonStr)){
        		String idtemp = null;
        		boolean isSucess = false;
        		try {
        			// The JSON object is cut from the first '{' up to, but not including, the last
        			// character: cb({"isSuccess":1,"id":"7"}) yields {"isSuccess":1,"id":"7"}. Any
        			// parse error counts as failure.
        			int start = jsonStr.indexOf("{");
        			int end =jsonStr.length() - 1;
					String json = jsonStr.substring(start, end);
        			JSONObject jsonObject = new JSONObject(json);
        			isSucess = jsonObject.getInt("isSuccess") ==1 ? true:false;
        			if(jsonObject.has("id")){
        				idtemp = jsonObject.getString("id");
        			}
				} catch (Exception e) {
					idtemp = null;
					isSucess = false;
				}
        		// Success means isSuccess equals 1; the returned id, if any, becomes the key of
        		// the stored outgoing message of type 3.
        		if(isSucess){
        			AppMessage message = new AppMessage();
        			message.setmKey(idtemp);	 	
        			
        			message.setTabID(fragmentInfo.getCustomizeTabId());
        			message.setmType(3);
        			message.setIncoming(false);
        			
        		if(DataList!= null && DataList.size()>0){
        			StringBuffer body = new StringBuffer();
					
					lmap.entrySet().iterator();
					// The body joins label:value pairs with #^*+#, so [[Name, Tom], [Mail, t@x]]
					// gives Name:Tom#^*+#Mail:t@x. The message is stored only when DataList has
					// entries.
					for (int i = 0; i<DataList.size(); i++){
						if(i != DataList.size()-1){
						 body.append(DataList.get(i)[0]).append(":").append(DataList.get(i)[1]).append("#^*+#");
						}else {
							body.append(DataList.get(i)[0]).append(":").append(DataList.get(i)[1]);
						}
					}
					message.setmKey(idtemp);	 	//设置主键
		        	message.setSendDate((new Date()).getTime());
		        	message.setBody(body.toString());
		        	
					MessageDatabase.getInstance(mContext).putMessage(message);
				}
		        	// After success, collected data, every field's input and the shared photo
		        	// state are reset so the form is ready for a new entry.
		        	lmap.clear();
		        	DataList.clear();
		        	CommonDialog  mCommonDialog = new CommonDialog(mContext, 1);
					mCommonDialog.show();
					mCommonDialog.setDialogLeftButText(R.string.sure);
					mCommonDialog.setDialogMessage(R.string.sumbit_sucess);
					mCommonDialog.setDialogBtClickinterfaceListen(new FlexiFormLayout2DismissDialogListener(Flexi_FormLayout2Fragment.this,mCommonDialog));
		        	
					for (int i = 0; i <AppsFlexiFormBaseViewList.size(); i++) {
						AppsFlexiFormBaseView mAppsFlexiFormBaseView =AppsFlexiFormBaseViewList.get(i);
						mAppsFlexiFormBaseView.SetInputValueEmpty();
						}
        			if(mSuccessShowBitmap !=null && !mSuccessShowBitmap.isRecycled()){
						mSuccessShowBitmap.isRecycled();
						mSuccessShowBitmap = null;
					}
					PhotoUploadState.uploadedPath = null;
					PhotoPickInfo.photoPath = null;
					PhotoUploadState.localPath = null;
					
					mSubmitBt.setEnabled(true);
					UpToServerImage = null;
		        	
        		}else {
        			// A rejected submit keeps lmap and the typed input and shows a retry dialog.
        			CommonDialog  mCommonDialog = new CommonDialog(mContext, 2);
    				mCommonDialog.show();
    				mCommonDialog.setDialogMessage(R.string.sumbit_faile);
    				mCommonDialog.setDialogBtClickinterfaceListen(new FlexiFormLayout2RetryDialogListener(Flexi_FormLayout2Fragment.this,mCommonDialog));
    				mSubmitBt.setEnabled(true);
        		}

                return;
            }else {
                CommonDialog  mCommonDialog = new CommonDialog(mContext, 2);
				mCommonDialog.show();
				mCommonDialog.setDialogMessage(R.string.sumbit_faile);
				mCommonDialog.setDialogBtClickinterfaceListen(new FlexiFormLayout2RetryDialogListener(Flexi_FormLayout2Fragment.this,mCommonDialog));
				mSubmitBt.setEnabled(true);

                return;
            }
        }
    }
    @Override
    public void httpRequestDidFail(HttpRequester request, String reqUrl) {
    	onCancelLoadingDialog();
    	// A failed load, recognised by reference comparison with mUrl, hides the form; any other
    	// failure is a submit failure and shows a dialog.
    	if(reqUrl == mUrl){
    		mScrollView.setVisibility(View.GONE);
    	} else {
    	CommonDialog  mCommonDialog = new CommonDialog(mContext, 1);
    	mCommonDialog.show();
    	mCommonDialog.setDialogLeftButText(R.string.sure);
		mCommonDialog.setDialogMessage(R.string.sumbit_faile);
		mCommonDialog.setDialogBtClickinterfaceListen(new FlexiFormLayout2CloseDialogListener(Flexi_FormLayout2Fragment.this,mCommonDialog));
    	}
    }
}
