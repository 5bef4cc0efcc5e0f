/*
 * Builds the member registration screen. It collects phone, email, user name, password with
 * confirmation and an invitation code, and on submit checks them in a fixed order. It then posts
 * them to the server and, on a status of 1, marks the user as logged in and stores the login
 * details in the "loginFile" preferences. After that it routes to the car-member screen if
 * SetCarNoValue(true) was called, or otherwise pops back. onCreateView must run before any click
 * or HTTP callback, since it binds the views, context, server URL, loading dialog and toast view
 * (the last through initView). The loading dialog is shown just before the request and dismissed
 * by both HTTP callbacks.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OrderToast;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电商 会员 注册页面
 */
@SuppressLint("ValidFragment")
public class MemberLayout1Fragment_Register extends AppsNormalFragment implements
        View.OnClickListener,HttpRequestListener,LoadingCancelListener{
    
	/**
	 * Server base address, read once in onCreateView; postData appends the registration action
	 * path to it.
	 */
	private String ServerUrL;
    private EditText mUserName;
    private EditText mPassword;
    private EditText mPhone;
    private EditText mSurePassWord;
    // 邮箱
    private EditText mEmail;
    private EditText mInvitation;
    private Button mSumbit;
    HttpRequester request;
    public LinearLayout mBackbutton;
    Context mContext;
    private String mUserNameLogin;
    private String mPasswordLogin;
    private OrderToast mToastView;
    private  Resources resources;
    /**
     * Chooses the post-registration route in httpRequestDidFinish. It is set through SetCarNoValue
     * and cleared once used, so a later success takes the normal pop path.
     */
    private boolean isFromCarNo=false;
    private LinearLayout mInvitationline;
    private LinearLayout mInvitationLinearLayout;
    protected LoadingDialog loadingDialog;
    /**
     * The no-argument constructor lets the framework re-create the fragment. The other constructor
     * hands the navigation root and container id to AppsNormalFragment.
     */
    public MemberLayout1Fragment_Register(){}
    public MemberLayout1Fragment_Register(AppsRootFragment rootFragment, int containerId) {
        super(rootFragment, containerId);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_tabs_member_layout1_register_view, container,
                false);
        mContext = getActivity();
        // Read here, after inflation, because postData builds the request URL from this value.
        ServerUrL=AppsDataInfo.getInstance(mContext).getServer();
        resources=mContext.getResources();
        mUserName = (EditText) view
                .findViewById(R.id.member_layout1_register_username);
        mPassword = (EditText) view
                .findViewById(R.id.member_layout1_register_password);
        mSurePassWord = (EditText) view
                .findViewById(R.id.member_layout1_register_sure_password);
        mPhone = (EditText) view
                .findViewById(R.id.member_layout1_register_phone);
        mEmail=(EditText) view
                .findViewById(R.id.member_layout1_register_email);
        mInvitation=(EditText) view
                .findViewById(R.id.member_layout1_register_sure_invitation);
        mSumbit = (Button) view.findViewById(R.id.register_sumbit);
        mSumbit.setOnClickListener(this);
        view.findViewById(R.id.member_layout1_register_agreement).setOnClickListener(this);
        // Passing this registers the fragment as the dialog's cancel listener, so cancelling the
        // dialog runs onCancelLoadingDialog.
        loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
        // initView also creates mToastView, which both HTTP callbacks need; it must run before any
        // request is sent.
        initView(view);
        return view;
    }
    
    public void SetCarNoValue( boolean isFromCarNo) {
        this.isFromCarNo=isFromCarNo;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Uses the member tab's configured title only when that fragment info exists; otherwise
        // the title is left unchanged.
        AppsFragmentInfo memberinfo=AppsUtils.getMemberAppsFragmentInfo(mContext);
        if(memberinfo!=null){
            setTitle(memberinfo.getTitle());
        }
      
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Each input field's keyboard is hidden before the view is torn down, while the window
        // tokens are still valid.
        CommonUtils.hideKeyboard(mContext, mUserName.getWindowToken());
        CommonUtils.hideKeyboard(mContext, mPassword.getWindowToken());
        CommonUtils.hideKeyboard(mContext, mSurePassWord.getWindowToken());
        CommonUtils.hideKeyboard(mContext, mPhone.getWindowToken());
        CommonUtils.hideKeyboard(mContext, mEmail.getWindowToken());
        CommonUtils.hideKeyboard(mContext, mInvitation.getWindowToken());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 会员协议
        case R.id.member_layout1_register_agreement:
            // Opens the agreement page on the same navigation stack, so popping returns to this
            // form with its inputs intact.
            navigationFragment.pushNext(new MemberLayout1Fragment_Agreement(navigationFragment, 0), true);
            break;
        // 提交
        case R.id.register_sumbit:
        		String mUserNameText = mUserName.getText().toString();
        		String mPasswordText = mPassword.getText().toString();
        		String mSurePassWordText = mSurePassWord.getText()
        		        .toString();
        		String phoneText=mPhone.getText().toString();
        		String emailstr = mEmail.getText().toString().trim();
        		String invitationText=mInvitation.getText().toString();
        		// The keyboard is hidden for each field before validation, so the toast that
        		// follows is not covered by it.
        		CommonUtils.hideKeyboard(mContext, mUserName.getWindowToken());
        		CommonUtils.hideKeyboard(mContext, mPassword.getWindowToken());
        		CommonUtils.hideKeyboard(mContext, mSurePassWord.getWindowToken());
        		CommonUtils.hideKeyboard(mContext, mPhone.getWindowToken());
        		CommonUtils.hideKeyboard(mContext, mEmail.getWindowToken());
        		CommonUtils.hideKeyboard(mContext, mInvitation.getWindowToken());
        		
        		// Checks run in order and only the first failure is shown: phone, email, user
        		// name, password, then confirmation. postData is called only when every check
        		// passes.
        		if (TextUtils.isEmpty(phoneText)) {
                    Toast.makeText(mContext,
                            resources.getString(R.string.phone_number_is_empty),
                            500).show();
                 } else if (CommonUtils.getCharCount(phoneText.toString()) != 11) {
                    // The phone must be exactly 11 characters as counted by
                    // CommonUtils.getCharCount. For example, "1380013800" has 10, so it shows this
                    // message and stops.
                    Toast.makeText(mContext,
                            resources.getString(R.string.phone_length_is_invail),
                            500).show();
                 }
        		else if (TextUtils.isEmpty(emailstr)) {
                    Toast.makeText(mContext,
                            resources.getString(R.string.useremail_is_empty),
                            Toast.LENGTH_SHORT).show();
                } else if (!(!TextUtils.isEmpty(emailstr) && CommonUtils
                        .matchEmail(emailstr.trim()))) {
                    // Empty email was rejected by the previous branch, so this condition reduces
                    // to CommonUtils.matchEmail rejecting the trimmed address.
                    Toast.makeText(mContext,
                            resources.getString(R.string.email_is_ivail),
                            Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mUserNameText)) {
                    Toast.makeText(mContext,
                            resources.getString(R.string.micro_mall_username_is_empty),
                            Toast.LENGTH_SHORT).show();
                } else if(CommonUtils.getWordCount(mUserNameText) > 10){
				 	// The limit is more than 10 as measured by CommonUtils.getWordCount. The
				 	// message is assembled from two string resources around the literal 10.
				 	Toast.makeText(
				 			mContext,
				 			mContext.getResources().getString(R.string.micro_mall_change_username)+
				 			resources.getString(R.string.not_exceed)+"10"+resources.getString(R.string.ge_zifu)
				 			,Toast.LENGTH_SHORT).show();
                }
        		else if (TextUtils.isEmpty(mPasswordText)) {
        			Toast.makeText(mContext,
        			        resources.getString(R.string.password_is_empty),
        			        500).show();
        		} else if (CommonUtils.getCharCount(mPasswordText.toString()) < 6 || CommonUtils.getCharCount(mPasswordText) > 16) {
        			// Accepted lengths are 6 to 16 inclusive. A 5-character or 17-character
        			// password both get the same message.
        			Toast.makeText(
        					mContext,
        					 resources.getString(R.string.password_too_short),Toast.LENGTH_SHORT)
        					.show();
        		} else if (TextUtils.isEmpty(mSurePassWordText)) {
        			Toast.makeText(mContext,
        			        resources.getString(R.string.sure_password_is_empty),
        			        500).show();

        		} else if (!mPasswordText.equals(mSurePassWordText)) {
        			// The comparison is exact and case-sensitive, with no trimming on either
        			// field. This is the last check before the request is sent.
        			Toast.makeText(mContext,
        			        resources.getString(R.string.passwor_invail),
        			        500).show();
        		} else {
        		//网络请求
        		 postData( phoneText,mUserNameText, mPasswordText, emailstr, invitationText);
        		}
        		
        		break;
        default:
        		break;
        }

    }
    
    /**
     * 
     * @param phoneNo 手机号码
     * @param password 密码
     */
    private void postData( final String phoneNo,String userName,String password,String email,String invitation) {
        try {
            // The URL is the server base followed by the fixed registration action path.
            String url =new StringBuffer().append(ServerUrL).append("/Apps123/mctab_regElectronicsMember.action").toString();
            // The requester is created lazily and then reused for later submits of this fragment.
            if (request == null) {
                request = new HttpRequester(mContext);
            }
            Map<String, String> parames = new HashMap<String, String>();
            // Kept for the response handler, which stores mPasswordLogin in the login preferences
            // after a successful registration.
            mUserNameLogin=userName;
            mPasswordLogin=password;

            parames.put("appId", AppsProjectInfo.getInstance(mContext).appID);
            parames.put("merchantId", AppsProjectInfo.getInstance(mContext).merchantID);
            parames.put("surname", userName);
            parames.put("mobilePhone", phoneNo);
            parames.put("password", password);
            parames.put("email", email);
            parames.put("invitation", invitation);
            // The token is read from the "tokenFile" preferences with a null default, so a missing
            // token is sent as a null value.
            String tokens = (String)PrefsConfig.readConfig(mContext, "tokenFile", "token", null, 5);
            parames.put("token", tokens);
            // The tab id is taken from the member fragment info. This call dereferences the info
            // without the null check that onResume uses.
            parames.put("lynxforum", AppsUtils.getMemberAppsFragmentInfo(mContext).getCustomizeTabId());
            parames.put("deviceTyp", "3");
            // The dialog is shown before posting, and each of the two HTTP callbacks dismisses it.
            if(null != loadingDialog){
            	loadingDialog.show(CommonUtils.getString(mContext, R.string.validating));
            }
            // Posting with this as the listener routes the result to httpRequestDidFail or
            // httpRequestDidFinish.
            request.post(this, url, parames);
            Log.i("cx", "url----"+url);
            // 只记录参数名，不记录密码和令牌
            Log.i("cx", "params-----"+parames.keySet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpRequestDidFail(HttpRequester requester, String url) {
        // 停止加载框
        onCancelLoadingDialog();
        // A transport failure shows the generic failure text, not a server reason.
        mToastView.setToastTitle(resources.getString(R.string.register_faile));
        mToastView.setToastTextView(false);
        mToastView.show();
    }
    
    @Override
    public void httpRequestDidFinish(HttpRequester requester, String url, String responseData) {
    	// 停止加载框
        onCancelLoadingDialog();
        Log.i("cx", "responseData"+responseData);
        
        //注册成功之后保存信息
    	if(!TextUtils.isEmpty(responseData)){
    		try {
    			// Drops the first five characters and the last one before parsing JSON. For a
    			// 20-character body, characters 5 through 18 are parsed; a body shorter than six
    			// characters makes substring throw.
    			String jsonStr = responseData.substring(5,responseData.length()-1);
    			JSONObject jsonResult = new JSONObject(jsonStr);
    			// getInt throws JSONException when "status" is missing, which leads to the generic
    			// failure toast below. The optional fields stay null when absent.
    			int status = jsonResult.getInt("status");
                String reason = null, id = null,username=null;
                if (jsonResult.has("reason")) {
                    reason = jsonResult.getString("reason");
                }
                if (jsonResult.has("id")) {
                    id = jsonResult.getString("id");
                }
                if (jsonResult.has("userName")) {
                    username = jsonResult.getString("userName");
                }
                
                // Only status 1 counts as success; any other value shows the server's reason text.
                if (status == 1) {
                    AppsUtils.setLogin(true, getActivity());
                    mToastView.setToastTitle( resources.getString(R.string.register_success));
                    mToastView.setToastTextView(true);
                    mToastView.show();
                    
                    // The login flags and identifiers are written to "loginFile", and the login
                    // name is the phone field's current text. Flags use type code 2 and strings
                    // use 5, matching how memberId is read back on the next line.
                    PrefsConfig.saveConfig(mContext, "loginFile", "isRemember", true, 2, true);
                    PrefsConfig.saveConfig(mContext, "loginFile", "savemUsername", username, 5, true);
                    PrefsConfig.saveConfig(mContext, "loginFile", "memberId", id, 5, true);
                    Log.i("cx", "carmemberId-----"+(String)PrefsConfig.readConfig(mContext, "loginFile", "memberId", null, 5));
                    PrefsConfig.saveConfig(mContext, "loginFile", "loginName", mPhone.getText().toString(), 5, true);
                    PrefsConfig.saveConfig(mContext, "loginFile", "password", mPasswordLogin, 5, true);
                    // Stores whatever AppsUtils.isLogin reports right after the setLogin(true)
                    // call above.
                    PrefsConfig.saveConfig(mContext, "loginFile", "IsLogin", AppsUtils.isLogin(getActivity()), 2, true);
                    
                    // The car-member route ends with return, so it never reaches the navigation
                    // pop below.
                    if(isFromCarNo) {
                        isFromCarNo=false;
                        AppsFragmentActivity parentActivity= (AppsFragmentContainerActivity) mContext;
                        Method method =null;
                        try {
                            if(parentActivity!=null){
                                // With no parent activity, the container switches directly to the
                                // car-member tab by its customize tab id.
                                if(parentActivity.getParent() == null){
                                    ((AppsFragmentContainerActivity) mContext).sendDirectFromNormalTab(AppsUtils.getCarMemberFragmentInfo(mContext).getCustomizeTabId());
                                    return;
                                }
                            }
                            // 会员界面
                            if(parentActivity!=null){
                                if(parentActivity.getParent() != null){
                                    // With a parent, a "CardLogin" method is looked up by
                                    // reflection and invoked only if found. Reflection failures
                                    // are printed and otherwise ignored.
                                    method = ReflectUtils.getDeclaredMethod(parentActivity.getParent(), "CardLogin");
                                    if(method!=null){
                                        method.invoke(parentActivity.getParent());
                                    }
                                }
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    
                  //判断是否支持登录后跳转，若是的话，登录成功跳转
                    if (AppsUtils.loginRedirectPending) {
                        // When a login redirect is pending, the pop is deferred by 100 ms on the
                        // current thread's looper; otherwise it happens at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                navigationFragment.pop();
                            }
                        }, 100);
                    } else {
                        navigationFragment.pop();
                    }
                    
                }else{
                    // Shows the server's reason, which is null when the response had no "reason"
                    // key.
                    mToastView.setToastTitle(reason);
                    mToastView.setToastTextView(false);
                    mToastView.show();
                }
    		} catch (JSONException e) {
    		    // A body that is not valid JSON after trimming gets the same failure toast as a
    		    // network error. An empty body skips all of this, so only the dialog is dismissed.
    		    mToastView.setToastTitle(resources.getString(R.string.register_faile));
                mToastView.setToastTextView(false);
                mToastView.show();
    			e.printStackTrace();
    		}
    	}
    }
    
    public void initView(View view) {
        mInvitationline= (LinearLayout) view.findViewById(R.id.invitation_line);
        mInvitationLinearLayout= (LinearLayout) view.findViewById(R.id.invitation_linear);
        // The invitation rows are made visible only when car-member fragment info exists;
        // otherwise they keep the visibility the layout gives them.
        if(AppsUtils.getCarMemberFragmentInfo(mContext) != null){
            mInvitationline.setVisibility(View.VISIBLE);
            mInvitationLinearLayout.setVisibility(View.VISIBLE);
        }
        mToastView=new OrderToast(mContext);
        // Creates and configures the shared toast that both HTTP callbacks reuse for success and
        // failure messages.
        mToastView.setDuration(500);
        mToastView.setGravity(Gravity.CENTER, 0, 0);
    }
    @Override
    public void onCancelLoadingDialog() {
        // Serves both as the dialog's cancel callback and as the dismiss step in each HTTP
        // callback; the null check covers calls made before onCreateView.
        if(null != loadingDialog)
            loadingDialog.dismiss();        
    }
}
