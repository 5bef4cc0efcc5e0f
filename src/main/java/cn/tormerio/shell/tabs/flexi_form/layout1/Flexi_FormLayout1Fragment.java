/*
 * Builds a data-entry form from a server-supplied list of field descriptors, draws one typed input
 * view per field, then checks, submits and logs the entered values. onCreate sets the fetch URL,
 * and onCreateView draws any cached field list before always posting a fresh fetch; the reply
 * refreshes the cache and draws only when nothing was cached. On submit, onClick gathers each
 * view's values into lmap and DataList, and postData joins them into fieldKey/fieldValue and posts
 * them. The submit reply shows a result dialog, stores a local AppMessage and empties the inputs.
 * Photo results come back through onActivityResult, which uses PhotoPickInfo.viewPosition to pick
 * the camera view out of AppsFlexiFormBaseViewList.
 */
package cn.tormerio.shell.tabs.flexi_form.layout1;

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
import android.widget.ScrollView;
import android.widget.Toast;

import cn.tormerio.apn.client.AppMessage;
import cn.tormerio.apn.client.MessageDatabase;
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
import cn.tormerio.shell.tabs.flexi_form.base.Flexi_Form_BaseShowFlexiForm_Fragment;
import cn.tormerio.shell.tabs.flexi_form.base.FlexiFormEmailView;
import cn.tormerio.shell.tabs.flexi_form.base.FlexiFormRadioView;
import cn.tormerio.shell.tabs.flexi_form.base.FlexiFormTextAreaView;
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
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * One object serves as the submit button's click listener, the share button's form listener
 * (appsFlexFormBtClickt), the listener for both the fetch reply and the submit reply, and the
 * loading dialog's cancel listener.
 */
public class Flexi_FormLayout1Fragment extends AppsRootFragment implements View.OnClickListener,AppsFlexFormListener,HttpRequestListener,LoadingCancelListener{
	
	/**
	 * mLayoutContent holds the input views and mLinearLayoutIntraContent holds the intro buttons;
	 * the latter stays hidden until one is drawn. AdjustSumbitBtPosition reads the widths of the
	 * other two.
	 */
	private LinearLayout 	mLayoutContent,mLinearLayoutIntraContent,mLinearLayoutGone,mLinearLayoutBT;
	private ScrollView  	mScrollView;
	private Resources 	    resources;
	Context         mContext;
	private Button 							mSubmitBt;
	private HttpRequester 					request;
	/**
	 * Field descriptors in display order, after AddAppsFlexiFormIntroButtonViewTogether has moved
	 * intro_button entries to the front; postData and isLastInputView index into this order.
	 */
	private ArrayList<FlexiForm> 			mFlexiFormList;
	/**
	 * The fetch URL; both HTTP callbacks compare the url they are given with this value to tell a
	 * fetch reply from a submit reply.
	 */
	private String                 			mUrl;
	private final int                       REFLEASHVIEW = 1;
	LoadingDialog 							loadingDialog;
	/**
	 * Field id to submitted value, filled in onClick and read by id in postData; it is cleared on
	 * failed validation and after a successful submit.
	 */
	HashMap<String, String> 				lmap=new HashMap<String, String>();
	private final int                  		MAX_IMAGEDATA_LEN = 500000;
	private final String             		tempPath = "xinpu_temp.jpg";
	/**
	 * Thumbnail decoded from the last camera photo, also handed to the camera view as its bitmap.
	 */
	public  Bitmap                       	mSuccessShowBitmap;
	/**
	 * Local paths of all camera views joined with "_", built in onClick and reset after a
	 * successful submit.
	 */
	private String                			UpToServerImage = null;
	boolean isScrooto = false;
	LinearLayout.LayoutParams params;
	/**
	 * Field views in drawing order; a camera view's index in this list is the position
	 * onActivityResult looks up.
	 */
	ArrayList<AppsFlexiFormBaseView> AppsFlexiFormBaseViewList;
	/**
	 * Saved input by field id, written by SavemDefaultlmap; DrawAutoView restores each non-empty
	 * entry once and then sets it to null.
	 */
	HashMap<String, String> mDefaultlmap = new  HashMap<String, String>();
	/**
	 * True when onCreateView drew the form from cache; the fetch reply then only updates the cache
	 * and does not redraw.
	 */
	private boolean hasCachedData = false;
	/**
	 * Passed to initView of every field view this fragment creates.
	 */
	int layouttype = 1;
	private String ServerUrL;
	/**
	 * Set by postPhotofile when the upload reports failure with the message "image upload too
	 * many".
	 */
	boolean isUPToMany=false;
	public Flexi_FormLayout1Fragment() {
		super();
	}
	/**
	 * Image
	 */
	public static final int PHOTOHRAPH = 1;// camera capture
	/**
	 * Request codes that onActivityResult tests: PHOTOHRAPH for a camera capture, PHOTOGET for a
	 * gallery pick.
	 */
	public static final int PHOTOGET = 2;// gallery pick
	public static final int NONE = 0;
	
	/**
	 * MessageDataBase
	 */
	private ArrayList<String[]> DataList = new ArrayList<String[]>();
	final Handler mHandler =new FlexiFormLayout1ImageHandler(this);

	final void changelangugae() {
		String language = AppsDataInfo.getInstance(getActivity()).getLanguage();
		// The stored language "zh_cn" gives type 0; any other value, including a different case,
		// gives 1.
		int lType = 0;
		if (!language.equals("zh_cn")) {
			lType = 1;
		}
		Log.v("gg", "lType:" + lType);
		AppsUtils.changelanguage(getActivity(), lType);
	}
	//JumpTo
	public void SendTodirect()
	{   
		// Reads the pending list value and clears it on fragmentInfo, so each pending value
		// triggers at most one jump; errors here are only logged.
		try {
			 jumptoList = fragmentInfo.getFlexiformlist();
			fragmentInfo.setFlexiformlist(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With a pending value, the user goes to the saved-form list: an existing list fragment on
		// screen is resumed again, otherwise a new one is pushed with the tab's title and
		// customizeTabId.
		if (!TextUtils.isEmpty(jumptoList)) {
			jumptoList = null;
			fragmentInfo.setFlexiformlist(null);
			AppsFragment pushNextFragment = ((AppsFragmentContainerActivity)mContext).GetCurrentFragment();
			if (pushNextFragment instanceof Flexi_Form_BaseShowFlexiForm_Fragment) {
				AppsUtils.isNetworkChecked = true;
				pushNextFragment.onResume();
			} else {
				AppsUtils.isNetworkChecked = true;
				Bundle bundle = new Bundle();
				bundle.putString("title",
						fragmentInfo.getTitle());
				bundle.putString("customizeTabId",
						fragmentInfo.getCustomizeTabId());
				Flexi_Form_BaseShowFlexiForm_Fragment showFormFragment = new Flexi_Form_BaseShowFlexiForm_Fragment();
				pushNext(showFormFragment, true);
				showFormFragment.setArguments(bundle);
			}
		}
	}
	//INTRO_BUTTON_SHOW
	public void AddAppsFlexiFormIntroButtonViewTogether()
	{
		// Stable partition with intro_button entries first, then all others, each group in its
		// original order; for example [text, buttonA, date, buttonB] becomes [buttonA, buttonB,
		// text, date]. The copy is needed because the list is cleared before it is refilled.
		if (mFlexiFormList!=null&&mFlexiFormList.size()>0) {
			ArrayList<FlexiForm> mFlexiFormL= new ArrayList<FlexiForm>();
			ArrayList<FlexiForm> mFlexiButton = new ArrayList<FlexiForm>();
			mFlexiFormL.addAll(mFlexiFormList) ;
			for (FlexiForm mFlexiForm : mFlexiFormList) {
				if (mFlexiForm.getInputType().equals("intro_button")) {
					mFlexiButton.add(mFlexiForm);
				} 
			}
			mFlexiFormList.clear();
			if (mFlexiButton.size()>0) {
				mFlexiFormList.addAll(mFlexiButton);
			}
			for (FlexiForm mFlexiForm : mFlexiFormL) {
				if (!mFlexiForm.getInputType().equals("intro_button")) {
					mFlexiFormList.add(mFlexiForm);
				} 
			}
		}
	} 
	// place the submit button: 1 offsets it by the button bar width, 2 centres it
	public void AdjustSumbitBtPosition(int flag)
	{
		// Example for flag 2: a 720-pixel container and a 200-pixel button give leftMargin
		// (720-200)/2 = 260. Any other flag re-applies the params unchanged, and before layout
		// both widths read as 0.
		LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mSubmitBt.getLayoutParams();
		if (flag == 1) {
			mParams.leftMargin = mLinearLayoutBT.getWidth();
		} else if (flag == 2) {
			mParams.leftMargin = (mLinearLayoutGone.getWidth() - mSubmitBt.getWidth()) / 2;
		}
		mSubmitBt.setLayoutParams(mParams);
	}
	//DRAW_AUTO_VIEW
	public void DrawAutoView()
	{
		// For each descriptor, the matching view is initialised with layouttype, given its
		// descriptor, given any saved value and then added to a layout and to
		// AppsFlexiFormBaseViewList. Input types that match no branch get no view.
		if (mFlexiFormList != null && mFlexiFormList.size() > 0) {
			mSubmitBt.setVisibility(View.VISIBLE);
			AppsFlexiFormBaseViewList.clear();
			for (int i = 0; i < mFlexiFormList.size(); i++) {
				FlexiForm mFlexiForm = mFlexiFormList.get(i);
				String strTemp = mFlexiForm.getInputType();
				if (strTemp.equals("intro_button")) {
					AppsFlexiFormIntroButtonView IntroButtonView = new AppsFlexiFormIntroButtonView(mContext);
					IntroButtonView.initView(layouttype);
					mLinearLayoutIntraContent.setVisibility(View.VISIBLE);
					IntroButtonView.SetFlexiFormValue(mFlexiForm);
					mLinearLayoutIntraContent.addView(IntroButtonView, params);

					AppsFlexiFormBaseViewList.add(IntroButtonView);
					// divider line
					if (i+1>=mFlexiFormList.size()-1) {
						LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						LinearLayout mLinearLayout = new LinearLayout(mContext);
						mLinearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.lightGray));
						mParams.height = 1;
						mLinearLayoutIntraContent.addView(mLinearLayout, mParams);
					}else {
						if (mFlexiFormList.get(i+1).getInputType().equals("intro_button")) {
							LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							LinearLayout mLinearLayout = new LinearLayout(mContext);
							mLinearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.lightGray));
							mParams.height = 1;
							mLinearLayoutIntraContent.addView(mLinearLayout, mParams);
						}
					}
				} else if (strTemp.equals("intro_form")) {
					Log.v("gg", "intro_form-i:"+i);
					AppsFlexiFormIntorTextView FlexiForm_View_intror_text = new AppsFlexiFormIntorTextView(mContext);
					FlexiForm_View_intror_text.initView(layouttype);
					FlexiForm_View_intror_text.SetFlexiFormValue(mFlexiForm);
					mLayoutContent.addView(FlexiForm_View_intror_text, params);
					AppsFlexiFormBaseViewList.add(FlexiForm_View_intror_text);
				} else if (strTemp.equals("numeral")) {
					AppsFlexFormNumeralView mFlexiForm_Numeric = new AppsFlexFormNumeralView(mContext);
					mFlexiForm_Numeric.initView(layouttype);
					mFlexiForm_Numeric.SetFlexiFormValue(mFlexiForm);
					// The saved value is nulled once applied, so a later redraw starts from the
					// descriptor's own value.
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mFlexiForm_Numeric.SetSaveInputValue(mDefaultlmap.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mFlexiForm_Numeric, params);
					AppsFlexiFormBaseViewList.add(mFlexiForm_Numeric);
				} else if (strTemp.equals("text")) {
					AppsFlexiFormSinEdit mFlexiForm_SinEdit = new AppsFlexiFormSinEdit(mContext);
					mFlexiForm_SinEdit.initView(layouttype);
					mFlexiForm_SinEdit.SetFlexiFormValue(mFlexiForm);
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mFlexiForm_SinEdit.SetSaveInputValue(mDefaultlmap.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mFlexiForm_SinEdit, params);
					AppsFlexiFormBaseViewList.add(mFlexiForm_SinEdit);
				} else if (strTemp.equals("date")) {
					Log.v("gg", "date-i:"+i);
					AppsFlexiFormDateView mFlexiForm_Date = new AppsFlexiFormDateView(mContext);
					mFlexiForm_Date.initView(layouttype);
					mFlexiForm_Date.SetFlexiFormValue(mFlexiForm);
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mFlexiForm_Date.SetSaveInputValue(mDefaultlmap.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mFlexiForm_Date, params);
					AppsFlexiFormBaseViewList.add(mFlexiForm_Date);
				} else if (strTemp.endsWith("time")) {
					Log.v("gg", "time-i:"+i);

					AppsFlexiFormTimeView mFlexiForm_Time = new AppsFlexiFormTimeView(mContext);
					mFlexiForm_Time.initView(layouttype);
					mFlexiForm_Time.SetFlexiFormValue(mFlexiForm);
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mFlexiForm_Time.SetSaveInputValue(mDefaultlmap.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mFlexiForm_Time, params);
					AppsFlexiFormBaseViewList.add(mFlexiForm_Time);
				} else if (strTemp.equals("checkbox")) {
					Log.v("gg", "cb-i:"+i);

					AppsFlexiFormCheckBoxView mFlexiForm_CheckBox  = new AppsFlexiFormCheckBoxView (mContext);
					mFlexiForm_CheckBox.initView(layouttype);
					mFlexiForm_CheckBox.SetFlexiFormValue(mFlexiForm);
					// The option views are built from the descriptor before the saved value is
					// applied, so the restore has options to select. Unlike most fields, this view
					// is added without the shared params.
					mFlexiForm_CheckBox.AddCheckBoxViews();
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mFlexiForm_CheckBox.SetSaveInputValue(mDefaultlmap.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mFlexiForm_CheckBox);
					AppsFlexiFormBaseViewList.add(mFlexiForm_CheckBox);
				} else if (strTemp.equals("radio")) {
					Log.v("gg", "radio-i:"+i);

					FlexiFormRadioView mFlexiForm_RadioGroup  = new FlexiFormRadioView (mContext);
					mFlexiForm_RadioGroup.initView(layouttype);
					mFlexiForm_RadioGroup.SetFlexiFormValue(mFlexiForm);
					// As with checkboxes, the radio options must exist before the saved selection
					// is restored.
					mFlexiForm_RadioGroup.AddRadioView();
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mFlexiForm_RadioGroup.SetSaveInputValue(mDefaultlmap.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mFlexiForm_RadioGroup);
					AppsFlexiFormBaseViewList.add(mFlexiForm_RadioGroup);
				} else if (strTemp.equals("textarea")) {
					Log.v("gg", "textarea-i:"+i);

					FlexiFormTextAreaView mFlexiForm_TextArea  = new FlexiFormTextAreaView (mContext);
					mFlexiForm_TextArea.initView(layouttype);
					mFlexiForm_TextArea.SetFlexiFormValue(mFlexiForm);
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mFlexiForm_TextArea.SetSaveInputValue(mDefaultlmap.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView( mFlexiForm_TextArea, params);
					AppsFlexiFormBaseViewList.add(mFlexiForm_TextArea);
				} else if (strTemp.equals("camera")) {
					Log.v("gg", "camera-i:"+i);
					AppsFlexiFormCameraView mFlexiForm_Camera = new AppsFlexiFormCameraView(mContext);
					mFlexiForm_Camera.initView(layouttype);
					mFlexiForm_Camera.SetFlexiFormValue(mFlexiForm);
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mFlexiForm_Camera.SetSaveInputValue(mDefaultlmap.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mFlexiForm_Camera, params);
					AppsFlexiFormBaseViewList.add(mFlexiForm_Camera);
					// Gives the camera view the fragment's tag and its own index (size-1, just
					// after it was added), the same list index onActivityResult uses.
					mFlexiForm_Camera.setUniqueTagAndViewAtPosition(getUniqueTag(), AppsFlexiFormBaseViewList.size()-1);
				} else if (strTemp.equals("email")) {
					Log.v("gg", "eee:"+i);
					FlexiFormEmailView mFlexiForm_Email = new FlexiFormEmailView(mContext);
					mFlexiForm_Email.initView(layouttype);
					mFlexiForm_Email.SetFlexiFormValue(mFlexiForm);
					
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mFlexiForm_Email.SetSaveInputValue(mDefaultlmap.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mFlexiForm_Email, params);
					AppsFlexiFormBaseViewList.add(mFlexiForm_Email);
				}
			}
		}
		
	}
	//LoadingCancelListener implement
	@Override
	public void onCancelLoadingDialog() {
		// Also called at the start of both HTTP callbacks, so any loading dialog closes once a
		// reply or failure arrives.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	// remember the current input values before leaving the form
	public void SavemDefaultlmap()
	{
		// Captures each view's current input by field id so that DrawAutoView can put it back when
		// the form is drawn again; views without a descriptor are skipped.
		if (AppsFlexiFormBaseViewList != null&& AppsFlexiFormBaseViewList.size()>0) {
			for (int i=0;i<AppsFlexiFormBaseViewList.size();i++) {
				AppsFlexiFormBaseView mAppsFlexiFormBaseView =AppsFlexiFormBaseViewList.get(i);
				if (mAppsFlexiFormBaseView.flexiForm!=null) {
					String mKey=mAppsFlexiFormBaseView.flexiForm.getId();
					mDefaultlmap.put(mKey, mAppsFlexiFormBaseView.SaveInputValue());
				}
			}
		}
	}
	@Override
	public void appsFlexFormBtClickt(Button ViewId) {
		// Called from the share button set up in onCreateView; saving first keeps the typed values
		// for when the user comes back, and the list fragment gets the tab's title and
		// customizeTabId.
		SavemDefaultlmap();
		Bundle bundle = new Bundle();
		bundle.putString("title", fragmentInfo.getTitle());
		bundle.putString("customizeTabId", fragmentInfo.getCustomizeTabId());
		Flexi_Form_BaseShowFlexiForm_Fragment showFormFragment = new Flexi_Form_BaseShowFlexiForm_Fragment();
		pushNext(showFormFragment, true);
		showFormFragment.setArguments(bundle);
	}
	//HttpRequestDidFail
	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		// A failed fetch hides the whole form; any other failed request is a submit and shows a
		// failure dialog.
		onCancelLoadingDialog();
		if (url == mUrl) {
			mScrollView.setVisibility(View.GONE);
		} else {
			CommonDialog mCommonDialog = new CommonDialog(mContext, 1);
			mCommonDialog.show();
			mCommonDialog.setDialogMessage(R.string.sumbit_faile);
			mCommonDialog.setDialogLeftButText(R.string.sure);
			mCommonDialog.setDialogBtClickinterfaceListen(new FlexiFormLayout1CloseDialogListener(this,mCommonDialog));
		}
	}
	//HttpRequestDidFinish
	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url,String data) {
		// Empty data does nothing beyond closing the dialog; a fetch reply and a submit reply are
		// handled in separate branches below.
		boolean ok = false;
		onCancelLoadingDialog();
		String key = null;
		if (TextUtils.isEmpty(data)) {
		}else if (mUrl == url) {
			if (data != null) {
				mSubmitBt.setVisibility(View.VISIBLE);
				// Every fetch reply updates the cache, but a parse and draw happen only when
				// nothing was drawn from cache, so an on-screen form is never built twice.
				CacheManager.defaultManager().saveAndClear(mContext, mUrl, fragmentInfo.getCustomizeTabId(), data, 1);
				if (!hasCachedData) {
					try {
						// A parse exception is only logged and leaves the list as it was; a
						// missing or empty list then hides the form.
						mFlexiFormList = FlexiForm.createFromJSON(AppsUtils.subStringToJSONArray(data));
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (mFlexiFormList != null && mFlexiFormList.size() > 0) { // show
						AddAppsFlexiFormIntroButtonViewTogether();
						DrawAutoView();
					} else
						mScrollView.setVisibility(View.GONE);
				}
			}
		} else { // upload
			if (!TextUtils.isEmpty(data)) {
				JSONObject object ;
				try {
					// The reply is treated as a JSONP wrapper: it takes the text from the first
					// '{' and drops the last character. For example, cb({"isSuccess":1,"id":"42"})
					// becomes {"isSuccess":1,"id":"42"}. Data with no '{' throws here and counts
					// as failure.
					String strJsonp = data.substring(data.indexOf("{"),data.length() - 1);
					object = new JSONObject(strJsonp);
					// Only isSuccess 1 counts as success; the optional id becomes the key of the
					// locally stored message.
					int isSuccess = object.getInt("isSuccess");
					if (isSuccess == 1) {
						ok = true;
					}else 
						ok =false;
					if (object.has("id")) {
						key =object.getString("id");
					}
				} catch (Exception e) {
					ok = false;
					key = null;
				}
			}
			// On success, an outgoing type-3 message is stored only when DataList has entries. Its
			// body is label:value pairs joined by "#^*+#", so [["Name","Ann"],["Age","30"]] gives
			// "Name:Ann#^*+#Age:30".
			if (ok) {
				AppMessage message = new AppMessage();
				message.setmKey(key);
				message.setTabID(fragmentInfo.getCustomizeTabId());
				message.setmType(3);
				message.setIncoming(false);
				if (DataList != null&& DataList.size() > 0) {
					StringBuffer sb = new StringBuffer();
					lmap.entrySet().iterator();
					for (int i = 0; i < DataList.size(); i++) {
						if (i != DataList.size() - 1) {
							sb.append(DataList.get(i)[0]).append(":")
									.append(DataList.get(i)[1]).append("#^*+#");
						} else {
							sb.append(DataList.get(i)[0]).append(":")
									.append(DataList.get(i)[1]);
						}
					}
					message.setmKey(key);
					message.setSendDate(new Date().getTime());
					message.setBody(sb.toString());
					MessageDatabase.getInstance(mContext).putMessage(message);
				}
				// Clears the collected values, empties every field view and resets the shared
				// photo state, so the next submit starts fresh.
				lmap.clear();
				DataList.clear();
				CommonDialog mCommonDialog = new CommonDialog(mContext, 1);
				mCommonDialog.show();
				mCommonDialog.setDialogMessage(R.string.sumbit_sucess);
				mCommonDialog.setDialogLeftButText(R.string.sure);
				mCommonDialog.setDialogBtClickinterfaceListen(new FlexiFormLayout1DismissDialogListener(this,mCommonDialog));
				for (int i = 0; i < AppsFlexiFormBaseViewList.size(); i++) {
					AppsFlexiFormBaseViewList.get(i).SetInputValueEmpty();
				}
				if (mSuccessShowBitmap != null && !mSuccessShowBitmap.isRecycled()) {
					mSuccessShowBitmap.isRecycled();
					mSuccessShowBitmap = null;
				}
				PhotoUploadState.uploadedPath = null;
				PhotoPickInfo.photoPath = null;
				PhotoUploadState.localPath = null;
				mSubmitBt.setEnabled(true);
				UpToServerImage = null;
			} else {
				// On failure, the inputs stay as they were and the submit button is enabled again
				// for a retry.
				CommonDialog mCommonDialog = new CommonDialog(mContext, 1);
				mCommonDialog.show();
				mCommonDialog.setDialogMessage(R.string.sumbit_faile);
				mCommonDialog.setDialogBtClickinterfaceListen(new FlexiFormLayout1RetryDialogListener(this,mCommonDialog));
				mSubmitBt.setEnabled(true);
			}
		}
	}
	//INIT
	public void initDataView()
	{
		// The requester is created once and reused for every form fetch; the params carry the tab
		// id and the JSONP callback name.
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		StringBuffer mURL_sb = new StringBuffer();
		mUrl = mURL_sb.append(ServerUrL).append("/Apps123/tabs_getFlexiForm.action").toString();
		// A loading dialog is only considered when no cached form is already on screen.
		if (!hasCachedData) {
			if (loadingDialog != null) {
				loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
				loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
			}
		} 
		// The reply comes back to httpRequestDidFinish or httpRequestDidFail with mUrl as its url.
		request.post(this, mUrl, params);
	}
	//POSTDATA
	private boolean postData(String ImageUrls, Map<String, String> values) {
		// Builds two parallel comma-separated lists, fieldKey of URL-encoded labels and fieldValue
		// of URL-encoded values looked up in lmap by field id, and skips intro items in both.
		StringBuffer fieldKeyValue = new StringBuffer();
		StringBuffer autoViewValue = new StringBuffer();
		StringBuffer FormUrls = new StringBuffer();
		String Url= FormUrls.append(ServerUrL).append("/Apps123/tabs_saveFlexiForm.action") .toString();
		Map<String, String> dictionary = new HashMap<String, String>();
		dictionary.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		dictionary.put("token",(String) PrefsConfig.readConfig(mContext,"tokenFile", "token",null,5));
		dictionary.put("projectId", AppsProjectInfo.getInstance(getActivity()).getAppID());
		// Trace for [intro_form, Name="Ann", Age empty]: index 0 is skipped, index 1 adds "Name,"
		// and "Ann,", and the last index adds "Age" and " ". The result is fieldKey "Name,Age" and
		// fieldValue "Ann, ". When the last entry is an intro item, both lists end with a comma.
		for (int i = 0; i < mFlexiFormList.size(); i++) {
			if (!mFlexiFormList.get(i).getInputType().equals("intro_button")&&!mFlexiFormList.get(i).getInputType().equals("intro_form")) {
				try {
					if (i==mFlexiFormList.size()-1) {
						if (!mFlexiFormList.get(i).getInputType().equals("intro_button")&&!mFlexiFormList.get(i).getInputType().equals("intro_form")) {
							fieldKeyValue.append(URLEncoder.encode(mFlexiFormList.get(i).getInputLabel(), "utf8"));
							String value = lmap.get(mFlexiFormList.get(i).getId());
							// An empty value is sent as a single space, which keeps its slot in
							// the value list.
							if (TextUtils.isEmpty(value)) {
								autoViewValue.append(" ");//instead of ""
							}else {
								autoViewValue.append(URLEncoder.encode(value, "utf8"));
							}
						}
					}else {
						fieldKeyValue.append(URLEncoder.encode(mFlexiFormList.get(i).getInputLabel(), "utf8"));
						fieldKeyValue.append(",");	
						String value = lmap.get(mFlexiFormList.get(i).getId());
						// Index i is itself an input in this branch, so isLastInputView(i) returns
						// true at once and each non-last value gets a trailing comma.
						boolean toAddEmpty = isLastInputView(i);
						if (TextUtils.isEmpty(value)) {
							if (toAddEmpty) {
								autoViewValue.append(" ,");
							}else {
								autoViewValue.append(" ");
							}
						}else {
							if (toAddEmpty) {
								autoViewValue.append(URLEncoder.encode(value, "utf8")).append(",");
							} else {
								autoViewValue.append(URLEncoder.encode(value, "utf8"));
							}
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// Rewritten on each pass; the strings left after the last index are what get posted.
			dictionary.put("fieldKey", fieldKeyValue.toString());
			dictionary.put("fieldValue", autoViewValue.toString());
		}
		try {
			// Each submit uses a new requester; its reply goes to the upload branch of
			// httpRequestDidFinish because the url differs from mUrl. The method returns true
			// whatever happens.
			if (!loadingDialog.isShowing()) {
				loadingDialog = new LoadingDialog(mContext,R.style.LoadingDialog,this);
				loadingDialog.show(CommonUtils.getString(mContext,R.string.sumbiting));
			}
			HttpRequester request = new HttpRequester(getActivity());
			request.post(this, Url, dictionary);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Pending list value copied from fragmentInfo in SendTodirect; it is cleared there and in
	 * onDestroyView.
	 */
	private String jumptoList = null;
	

	// true when an input field (not an intro item) exists at or after currentIndex,
	// or when there is nothing left to check
	public boolean isLastInputView(int currentIndex) {
		// Examples: in [text, intro_form], index 1 gives false and index 0 gives true; an index at
		// or past the end skips the loop and gives true.
		boolean b = true;
		for (int i = currentIndex; i < mFlexiFormList.size(); i++) {
			if (mFlexiFormList.get(i).getInputType().equals("intro_button")||mFlexiFormList.get(i).getInputType().equals("intro_form")) {
				b = false;
			} else {
				return true;
			}
		}
		return b;
	}
	
	public void HideAllViewKeyboard()
	{
		 // Called from onDestroyView so that no field keeps the soft keyboard open after the view
		 // is gone.
		 if (AppsFlexiFormBaseViewList != null&& AppsFlexiFormBaseViewList.size()>0) {
			for (int i=0;i<AppsFlexiFormBaseViewList.size();i++) {
				AppsFlexiFormBaseViewList.get(i).HideKeyboard();
			}
		}
	}
	/**
	 * Uploads the image at imagePath and returns the status reported by the server.
	 */
	final boolean postPhotofile(String imagePath) {
		// Sends a blocking multipart POST on the calling thread; the result is the server's
		// "status" flag, and any exception gives false.
		boolean ok = false;
		String resultURL = null;
		String token = (String) PrefsConfig.readConfig(mContext,
				"tokenFile", "token", null,
				5);
		StringBuffer sb = new StringBuffer();
		String actionUrl = AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/imageUpload_uploadImage.action";
		MultipartEntity multipart = new MultipartEntity();
		// A failure to build the appId or token parts is only logged, and the request is still
		// sent.
		try {
			multipart.addPart("appId", new StringBody(
					AppsProjectInfo.getInstance(mContext).appID));
			multipart.addPart("token", new StringBody(token));
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject;
		try {
			// An empty path returns false before any request; a path to a missing file sends the
			// request without a file part.
			if (TextUtils.isEmpty(imagePath)) {
				return ok;
			}
			File file = new File(imagePath);
			if (file.exists()) {
			
				FileBody descBody = new FileBody(file);
				multipart.addPart("file", descBody);
			}
			HttpPost httpPost = new HttpPost(actionUrl);
			httpPost.setEntity(multipart);
			HttpResponse response = new DefaultHttpClient().execute(httpPost);
			HttpEntity r_entity = response.getEntity();
			InputStream content = r_entity.getContent();
			String resString = null;
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(content));
			// Joins all response lines without separators before parsing them as one JSON object.
			while ((resString = bufferedReader.readLine()) != null) {
				sb.append(resString);
			}

			resString = sb.toString();
			if (TextUtils.isEmpty(resString)) {
				return false;
			}
			jsonObject = new JSONObject(resString);
			ok = jsonObject.getBoolean("status");
			if (jsonObject.has("url"))
				resultURL = jsonObject.getString("url");
			// Always overwritten: a reply without "url" sets the shared uploaded path to null.
			PhotoUploadState.uploadedPath = resultURL;
		} catch (Exception e) {
			ok = false;
			e.printStackTrace();
			return ok;
		}
		try {
			// A missing "msg" is caught and ignored, so it never changes the returned status.
			String Msg = jsonObject.getString("msg");
			if (ok == false) {
				if (!TextUtils.isEmpty(Msg)
						&& Msg.equals("image upload too many")) {
					isUPToMany=true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ok;
	}
	//AUTO-CREATE
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before onCreateView, which clears AppsFlexiFormBaseViewList and uses mUrl for
		// the cache lookup.
		mContext = getActivity();
		StringBuffer ServerURL= new StringBuffer();
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		AppsFlexiFormBaseViewList = new ArrayList<AppsFlexiFormBaseView>();
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		mUrl = ServerURL.append(ServerUrL).append("/Apps123/tabs_getFlexiForm.action").toString();
		super.onCreate(savedInstanceState);

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		File currentImage;
		// The camera view is looked up before the cancel check, and the cast requires the picked
		// position to hold an AppsFlexiFormCameraView.
		int CurrentPhotoPickPosition = PhotoPickInfo.viewPosition;
		final AppsFlexiFormCameraView currentSelectView = (AppsFlexiFormCameraView) AppsFlexiFormBaseViewList.get(CurrentPhotoPickPosition);
			if(resultCode == Activity.RESULT_CANCELED)
			{
				return;
			}
			// The camera path is read from PhotoPickInfo.photoPath; an empty path shows a failure
			// dialog. Otherwise the path is recorded on the view and in PhotoUploadState, a
			// thumbnail is decoded, and the upload task is started.
			if (requestCode == PHOTOHRAPH) {
				
				if (resultCode == getActivity().RESULT_OK) {
					PhotoUploadState.localPath = null;
					currentSelectView.thumbImage.setBackgroundResource(R.drawable.no_img);
					if (currentSelectView.bitmap != null && !currentSelectView.bitmap.isRecycled()) {
						currentSelectView.bitmap.isRecycled();
						currentSelectView.bitmap = null;
					}
					if (TextUtils.isEmpty(PhotoPickInfo.photoPath)) {
						CommonDialog mCommonDialog = new CommonDialog(mContext, 1);
						mCommonDialog.show();
						mCommonDialog.setDialogMessage(R.string.operation_faile);
						mCommonDialog.setDialogLeftButText(R.string.sure);
						mCommonDialog.setDialogBtClickinterfaceListen(new FlexiFormLayout1CancelDialogListener(this,mCommonDialog));
						return;
					}
					
					currentImage = new File(PhotoPickInfo.photoPath);
					
				 	currentSelectView.imagePath= PhotoPickInfo.photoPath;
				 	PhotoUploadState.localPath= PhotoPickInfo.photoPath;
					mSuccessShowBitmap = BitmapUtils.readPictureFroSDK(PhotoPickInfo.photoPath,10);
					currentSelectView.bitmap =mSuccessShowBitmap;
					new FlexiFormLayout1PhotoUploadTask(this,mContext).execute();
				} 
			}
			// A gallery pick without data only shows a toast; otherwise the old thumbnail is reset
			// and the chosen Uri is loaded on a separate thread.
			if (requestCode == PHOTOGET) {
				if (data == null) {
					Toast.makeText(mContext, "data null", Toast.LENGTH_LONG).show();
				} else {
					currentSelectView.thumbImage.setBackgroundResource(R.drawable.no_img);
					if (currentSelectView.bitmap != null
							&& !currentSelectView.bitmap.isRecycled()) {
						currentSelectView.bitmap.isRecycled();
						currentSelectView.bitmap = null;
					}
					PhotoUploadState.localPath = null;
					Uri uri = data.getData();
					new FlexiFormLayout1ImageLoadThread(this,uri,currentSelectView).start();
					super.onActivityResult(requestCode, resultCode, data);
				}
			}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View mRootView;
		// Order matters: views are found first, then the cached field list is drawn if there is
		// one, and only then is the network fetch started, which runs even after a cache hit.
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		mRootView = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_view,container, false);
		mFlexiFormList = new ArrayList<FlexiForm>();
		AppsFlexiFormBaseViewList.clear();
		resources = mContext.getResources();
		mLayoutContent = (LinearLayout) mRootView.findViewById(R.id.flexi_form_layout1_content);
		mLinearLayoutIntraContent = (LinearLayout) mRootView
				.findViewById(R.id.flexi_form_layout1_intr_content);
		mLinearLayoutIntraContent.setVisibility(View.GONE);
		mScrollView = (ScrollView) mRootView.findViewById(R.id.flexi_form_level1_scrollview);
		mLinearLayoutGone = (LinearLayout) mRootView.findViewById(R.id.flexi_form_gone);
		mLinearLayoutBT = (LinearLayout) mRootView.findViewById(R.id.flexi_form_bT);
		mSubmitBt = (Button) mRootView.findViewById(R.id.flexi_form_mysumbit);
		mSubmitBt.setOnClickListener(this);
		// The submit button background comes from the asset of the current home-page skin.
		String imagekey = "assets/projectinfo/www/css/skin-"
				+ AppsDataInfo.getInstance(mContext).getHomePageSkin()
				+ "/images/form-btn-bg-02.png";
		Bitmap mBitmap = LocalImageStore.getInstance().getBitmap(mContext,
				imagekey);
		mSubmitBt.setBackgroundDrawable(new BitmapDrawable(mBitmap));
		AdjustSumbitBtPosition(1);
		mFlexiFormList = CacheManager.defaultManager()
				.ReadFlexiFormInfoDetailfromDetailCache(mContext,mUrl, fragmentInfo.getCustomizeTabId());
		// Tag 1 and the list icon mark the share button as this form's list button, and its clicks
		// go to appsFlexFormBtClickt; onDestroyView restores tag 0 and the default image.
		appsFragmentgetShareBt().setTag(1);
		appsFragmentsetShareBtVisiable();
		appsFragmentgetShareBt().setBackgroundResource(R.drawable.flexi_info_list);
		appsFragmentsetShareBtFlexiClicktListener(this);
		// A cache hit draws right away and sets hasCachedData, so the fetch reply only refreshes
		// the cache.
		if (mFlexiFormList != null && mFlexiFormList.size() > 0) {
			hasCachedData = true;
			AddAppsFlexiFormIntroButtonViewTogether();
			DrawAutoView();
		} else {
			hasCachedData = false;
		}
		initDataView();
		return mRootView;
	}
	@Override
	public void onDestroyView() {
		// Clears the pending jump and gives the share button back its default state, setting the
		// default image only if it loaded, before the views are destroyed.
		jumptoList = null;
		fragmentInfo.setFlexiformlist(null);
		appsFragmentsetShareBtINVISIBLE();
		appsFragmentgetShareBt().setTag(0);
		String imagekey = "assets/projectinfo/www/css/btn-layout-share.png";
		Bitmap mBitmap = LocalImageStore.getInstance().getBitmap(mContext,imagekey);
		if (mBitmap != null)
			appsFragmentgetShareBt().setBackgroundDrawable(new BitmapDrawable(mBitmap));
		HideAllViewKeyboard();
		super.onDestroyView();
	}
	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
	}
	@Override
	public void onResume() {
		// SendTodirect runs first, so a pending list value navigates away. A new pre-draw listener
		// is added on mLinearLayoutGone on every resume, with isScrooto set just before.
		SendTodirect();
		ViewTreeObserver vto = mLinearLayoutGone.getViewTreeObserver();
		isScrooto = true;
		vto.addOnPreDrawListener(new FlexiFormLayout1PreDrawListener(this));
		super.onResume();
	}
	@Override
	public void onClick(View v) {
		if (v == mSubmitBt) {
			if (AppsFlexiFormBaseViewList != null&&AppsFlexiFormBaseViewList.size()>0) 
			{
				// Camera paths are joined with "_" in view order, for example "/a.jpg_/b.jpg".
				StringBuffer ImageLocalUrl = new StringBuffer();
				DataList.clear();
				for (int i = 0;i<AppsFlexiFormBaseViewList.size();i++)
				{
					AppsFlexiFormBaseView mAppsFlexiFormBaseView =AppsFlexiFormBaseViewList.get(i);
					if (mAppsFlexiFormBaseView instanceof AppsFlexiFormCameraView)
					{
						String URL =((AppsFlexiFormCameraView)mAppsFlexiFormBaseView).imagePath;
						if (TextUtils.isEmpty(ImageLocalUrl.toString())) {
							ImageLocalUrl.append(URL);
						}else {
							ImageLocalUrl.append("_").append(URL);
						}
					}
					// Each valid view's values go into lmap by id and into DataList as [label,
					// value]; the label is taken from the descriptor with the same id, or "" when
					// none matches.
					if (mAppsFlexiFormBaseView.isValidInput()) {
						Map<String, String> hashmap = mAppsFlexiFormBaseView.GetUpLoadValues();
						if (hashmap != null&&hashmap.size()>0) {
							for (Map.Entry<String, String> entry : hashmap.entrySet()) {
								
								lmap.put(entry.getKey(), entry.getValue());
								String FlexiFormLabel = "";
								for (int k = 0; k < mFlexiFormList.size(); k++) {
									if (entry.getKey().equals(
											mFlexiFormList.get(k).getId())) {
										FlexiFormLabel = mFlexiFormList.get(k)
												.getInputLabel();
										break;
									}
								}
								DataList.add(new String[] { FlexiFormLabel,
										entry.getValue() });
							}
						}
					} else {
						// The first invalid view stops the submit: the collected data is
						// discarded, that view's validation message is shown and nothing is
						// posted.
						lmap.clear();
						DataList.clear();
						mSubmitBt.setClickable(true);
						String str = mAppsFlexiFormBaseView.GetisValidInputTitle();
						CommonDialog mCommonDialog = new CommonDialog(mContext, 1);
						mCommonDialog.show();
						mCommonDialog.setDialogLeftButText(R.string.sure);
						mCommonDialog.setDialogMessage(str);
						mCommonDialog.setDialogBtClickinterfaceListen(new FlexiFormLayout1ExitDialogListener(this,mCommonDialog));
						return;
					}
				}//post
				// Reached only when every view passed validation; postData then builds and sends
				// the request.
				UpToServerImage = ImageLocalUrl.toString();
				postData(UpToServerImage,lmap);
			}
		}
		}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}}
