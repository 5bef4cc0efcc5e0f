/*
 * A member profile screen that loads the logged-in member from the server, shows phone, surname,
 * email and avatar, and lets the user replace the avatar from the camera or the album. onResume
 * calls loadMemberInfo, which posts to memberUrl. httpRequestDidFinish tells responses apart by
 * URL: a member response fills member and redraws the screen, and an update response reports the
 * result and refreshes the avatar. The avatar path runs through onActivityResult and the shared
 * static ImagePaths fields. uploadImage stores the server's image URL in headPortraitUrl, and
 * updateMemberInfo sends it to updateUrl. onCreate must run before onCreateView, and both before
 * any response arrives, because they set the context, URLs, views and loading dialog that the
 * handlers use.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ImagePaths;
import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.ItemsDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.RoundImageView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MemberLayout1Fragment_UserInformation extends AppsNormalFragment implements View.OnClickListener,HttpRequestListener,LoadingCancelListener {

	@SuppressLint("ValidFragment")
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
	 * 获取会员资料地址
	 * */
	private String memberUrl;
	/**
	 * Stays null until a member response parses. onResume uses null to decide whether to load, and
	 * the username row ignores taps while it is null.
	 */
	private MemberVo member;
	Context context;
	private BroadcastReceiver receiver;
	RoundImageView headImage;
    /**
     * Filled from the "url" field of an upload response. It is cleared on upload failure and after
     * a successful profile update, so a stale URL is not applied twice.
     */
    String headPortraitUrl = null;
	String updateUrl;
	private final String tempImageName = "xinpu_temp.jpg";
	private final String imageMimeType = "image/*";
	/**
	 * onActivityResult compares incoming request codes with these constants: 1 for the camera and
	 * 2 for the album.
	 */
	private final int albumRequestCode = 2;
	private final int cameraRequestCode = 1;
	private final int pictureRequestCode = 1;
	/**
	 * Set by other code to force a reload. onResume reloads only when member is already non-null,
	 * and clears the flag first.
	 */
	public boolean needsRefresh = false;
	String photoDir = null;
    /**
     * Results carrying this code (RESULT_CANCELED) skip all handling in onActivityResult,
     * including the call to super.
     */
    private int ignoredResultCode = Activity.RESULT_CANCELED;
	final Handler handler = new ImagePathHandler(this);
	private final int maxImageSize = 500000;
	/**
	 * 图片上传得张数达到上线
	 * */
	boolean uploadLimitReached = false;
	private TextView phoneText;
	private TextView usernameText;
	private TextView emailText;
	private RelativeLayout usernameLayout;
	/**
	 * Created lazily on the first load and reused for later member loads. Profile updates create
	 * their own requester.
	 */
	HttpRequester request;
	/**
	 * Needs serverUrl from onCreate. memberId comes from preferences and is sent even when the
	 * read returns null.
	 */
	private void loadMemberInfo(){
		// 请求内容
		if(request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String,String> params = new HashMap<String, String>();
		params.put("customizetabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		String memberId = (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5);
		params.put("memberId", memberId);
		
		// 拼接URL
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl).append("/Apps123/tabs_getMember.action");
		// Stored so httpRequestDidFinish can recognise this response by exact string equality.
		memberUrl = sb.toString();
		// loadingDialog exists only after onCreateView, so the null check lets a load start
		// earlier without showing it.
		if(loadingDialog != null){
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		request.post(this, memberUrl, params);
	}

	// 调用相机拍照，照片保存在photoDir目录下
	static void takePhoto(MemberLayout1Fragment_UserInformation information) {
		// Records the target file in ImagePaths.capturePath before launching the camera, so the
		// result handler can find the photo afterwards.
		if (!BitmapUtils.isHasSdcard()) {
			Toast.makeText(information.getActivity(), R.string.no_sdcard, Toast.LENGTH_LONG).show();
		} else {
			try {
				File dir = new File(information.photoDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				File photoFile = new File(dir, ImageLoadHelper.createPhotoName());
				ImagePaths.capturePath = photoFile.getAbsolutePath();
				Uri uri = Uri.fromFile(photoFile);
				intent.putExtra("orientation", 0);
				intent.putExtra("output", uri);
				// 请求码由fragment的唯一标识生成
				int requestCode = Integer.parseInt(information.getUniqueTag()) * 10 + 1;
				// When the activity is embedded in a parent activity, the parent starts the
				// capture, so the result is delivered to the parent.
				if (information.getActivity().getParent() == null) {
					information.getActivity().startActivityForResult(intent, requestCode);
				} else {
					information.getActivity().getParent().startActivityForResult(intent, requestCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void initView(View view) {
		headImage=(RoundImageView) view.findViewById(R.id.car_member_head_image);
		headImage.setOnClickListener(this);
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		try {
		    	// Camera flow: clear the upload path, check that a capture path was recorded, then
		    	// start UploadImageTask with that path. A missing path shows a failure dialog and
		    	// stops.
		    	if(resultCode != ignoredResultCode) {
		    		if (requestCode == cameraRequestCode) {
		                	Activity activity = this.getActivity();

		                    if(resultCode == Activity.RESULT_OK) {
		                    	ImagePaths.uploadPath = null;
		                    	headImage.setBackgroundDrawable(null);
		                    	if(TextUtils.isEmpty(ImagePaths.capturePath) ) {
		                    		// 没路径
		                    		
		                    		CommonDialog dialog = new CommonDialog(getActivity(), 1);
		                    		dialog.show();
		                    		dialog.setDialogMessage(R.string.operation_faile);
		                    		dialog.setDialogLeftButText(R.string.sure);
		                    		dialog.setDialogBtClickinterfaceListen(new NicknameDialogListener(this,dialog));
		                    		return;
		                    	}
		                    	
		                        File file = new File(ImagePaths.capturePath);
		                    	// uploadPath now mirrors capturePath. Both are static and shared
		                    	// with other code through ImagePaths.
		                    	ImagePaths.uploadPath = ImagePaths.capturePath;
			                    if(!TextUtils.isEmpty(ImagePaths.uploadPath)) {
			                    	new UploadImageTask(this, context).execute();
			                    }
		    				}
		            }
		    		
		    		// 相册返回
		    		if( requestCode == albumRequestCode ) {
		                if(data == null) {
		                	Toast.makeText(getActivity(), "data null", Toast.LENGTH_LONG).show();
		                	return;
		                }
		                
		                headImage.setBackgroundDrawable(null);
	                
		                ImagePaths.uploadPath = null;
	                
		                Uri uri = data.getData();
						new UserInfoImageThread(this,uri).start();
		            }
		            
		    		// Reached only when neither branch returned early.
		    		super.onActivityResult(requestCode, resultCode, data);
		    	}
		}
	    	catch(Exception e) {
	    		e.printStackTrace();
	    		CommonDialog dialog = new CommonDialog(getActivity(), 1);
	    		dialog.show();
	    		dialog.setDialogMessage(R.string.operation_faile);
	    		dialog.setDialogBtClickinterfaceListen(new UserInfoDialogListener(this,dialog));
	    	}
		
	}
	
    /**
     * Sends the new avatar URL, when one is given, together with memberId to updateUrl. The reply
     * is matched in httpRequestDidFinish by endsWith(updateUrl). Errors while showing the dialog
     * or posting are only printed, and the method returns true in every case.
     */
    final boolean updateMemberInfo(String re){
    	Map<String,String> params = new HashMap<String, String>();

		// The reply is parsed by cutting from the first "{" and dropping the final character,
		// which matches a callback-wrapped body.
		params.put("jsoncallback", "?");

		if(!TextUtils.isEmpty(re)){
			params.put("headPortrait", re);
		}
		String name = null;

		if(!TextUtils.isEmpty(name)){
			params.put("surname", name);
		}

		String memberId = (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5);
		params.put("memberId", memberId);
		
		try {
            // Requires onCreateView to have created loadingDialog. Otherwise the call throws
            // inside the try and nothing is sent.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show(CommonUtils.getString(context, R.string.sumbiting));
            }
            HttpRequester request = new HttpRequester(getActivity());
            request.post(this,updateUrl, params);
            
        }catch (Exception e){
            e.printStackTrace();
        }
		
		return true;
	}

	// 上传失败：丢弃上次得到的头像地址
	final void onUploadFailed() {
		headPortraitUrl = null;
	}

	// 上传张数达到上限的提示已给出，清除标记
	final void onUploadLimitReached() {
		uploadLimitReached = false;
	}

    /**
     * Shows a one-button dialog with free text. It is used for update failures, with the server's
     * reason when one exists.
     */
    private void showDialogMessage(String msg) {
        CommonDialog dialog = new CommonDialog(context, 1);
        dialog.show();
        dialog.setDialogMessage(msg);
        dialog.setDialogBtClickinterfaceListen(new AvatarDialogListener(this,dialog));
    }
	/**
	 * Uploads a local image as multipart form data with appId and token fields. Returns the
	 * server's boolean status and sets headPortraitUrl and uploadLimitReached as side effects. It
	 * performs blocking network I/O, so callers must run it off the main thread.
	 */
	final boolean uploadImage(String file) {
		String token = (String) PrefsConfig.readConfig(context, "tokenFile", "token", null, 5);
		boolean success=false;
		StringBuffer val = new StringBuffer();
		String postUrl = AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/imageUpload_uploadImage.action";
		MultipartEntity p = new MultipartEntity();
                // A failure while adding the text parts is only printed, and the upload still
                // proceeds without them.
                try{
                	p.addPart("appId", new StringBody(AppsProjectInfo.getInstance(context).appID));
                	p.addPart("token", new StringBody(token));
                }
                catch(Exception e2){   
                	e2.printStackTrace();
                }

		try{
			// An empty path returns false before any request is made.
			if(TextUtils.isEmpty(file)){
				return success;
			}
		
			File _file = new File(file);
			// A missing file is not an error here. The request is sent without a file part, and
			// the server's status decides the result.
			if(_file.exists()) {//图片存在
				p.addPart("file", new FileBody(_file));
			}
			
            HttpPost _post = new HttpPost(postUrl);
            _post.setEntity(p); //发送请求参数
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpServletResponse = httpClient.execute(_post);
            InputStream is = httpServletResponse.getEntity().getContent();
            //把接收的信息转换为字符串
            BufferedReader inbr = new BufferedReader(new InputStreamReader(is));
            String str = "";
            while ((str = inbr.readLine()) != null) {
    		    val.append(str);
            } 
            
            String _post_s = val.toString();

			// An empty body leaves success false.
			if(!TextUtils.isEmpty(_post_s)) {
    		    JSONObject _json = new JSONObject(_post_s);
    		    // Cleared before reading, so a reply without "url" cannot leave a URL from an
    		    // earlier upload.
    		    headPortraitUrl = null;
    		    boolean _status = _json.getBoolean("status");

    		    if(_json.has("url")){
    		    	headPortraitUrl = _json.getString("url");
    		    }

     		    success = _status;
     		    
				try{
					String msg = _json.getString("msg");
					// For example, {"status":false,"msg":"image upload too many"} returns false
					// and sets uploadLimitReached. A reply without "msg" throws here, is caught,
					// and keeps the status already read.
					if(!_status && !TextUtils.isEmpty(msg) && msg.equals("image upload too many")) {
						uploadLimitReached = true;
					}
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
                   		      
		}
		catch(Exception e){
			success = false;
			e.printStackTrace();
		}

		return success;
	
		
	}
    
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		return;
	}

	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		Log.i("gg","httpRequestDidFail---");
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url, String responseData) {
		onCancelLoadingDialog();
		Log.i("gg","httpRequestDidFinish---"+"responseData"+responseData);
		
		boolean status = false;
		String reason = null;
		
		if (!TextUtils.isEmpty(responseData)){
			// Member loads are matched by exact URL and updates by suffix. The member check comes
			// first.
			if (url.equals(memberUrl)) {
				JSONObject memberJson = AppsUtils.subStringToJSONObject(responseData);
			     try {
					// On a parse error, member keeps its previous value, and the screen is redrawn
					// only when member is non-null.
					member = MemberVo.createFromJSON(memberJson);
				} catch (Exception e) {
					e.printStackTrace();
				}
			     if (member != null) {
			    	 showUserInformation();
			    	 
			     }
			}else if (url.endsWith(updateUrl)) {
				if (!TextUtils.isEmpty(responseData)){
					
					try{
						// For example, cb({"status":1,"reason":"x"}) becomes
						// {"status":1,"reason":"x"}. Here status is an integer, and 1 means
						// success.
						String tmp = responseData.substring(responseData.indexOf("{"),responseData.length()-1);
						JSONObject json = new JSONObject(tmp);
						status = json.getInt("status") == 1;
						if(json.has("reason")){
							reason = json.getString("reason");
						}
					}catch (Exception e) {
						status = false;
						reason = null;
					}
				}
				
				if (status) {
					
					// headImage is re-enabled on both success and failure.
					headImage.setEnabled(true);
					
					CommonDialog dialog = new CommonDialog(context, 1);
					dialog.show();
					dialog.setDialogMessage(R.string.sumbit_sucess);
					dialog.setDialogLeftButText(R.string.sure);
					dialog.setDialogBtClickinterfaceListen(new UserInfoDialogListener(this,dialog));
					
					//修改成功，重新赋值使其刷新界面
					if (member != null && !TextUtils.isEmpty(headPortraitUrl)) {
						member.setHeadPortrait(headPortraitUrl);
						showUserInformation();
						
					}
					//插入广播状态
					String circle_action = "cirlce"+AppsProjectInfo.getInstance(context).appID;  //广播的intent的action
					Intent circleintent = new Intent(circle_action);
					context.sendBroadcast(circleintent);  //发送广播	
					// Clearing the shared paths keeps a later result from uploading the same file
					// again.
					ImagePaths.capturePath = null;
					ImagePaths.uploadPath  = null;
					headPortraitUrl = null;

				}else{
					
					headImage.setEnabled(true);
					
					if (!TextUtils.isEmpty(reason)) {

						showDialogMessage(reason);
					}else {

						showDialogMessage(context.getResources().getString(R.string.sumbit_faile));
					}
					
				}
				
			}
		} 
	}
	
 
	@Override
	public void onClick(View v) {
		// Username row: opens the surname editor, passing the current surname under "surname".
		// Avatar: offers album or camera through ImagePickerListener.
		switch(v.getId()){
		case R.id.micro_mall_member_userinformation_username_relative:
			if (member == null) {
				break;
			}
			MemberLayout1Fragment_ChangeSnameFragment changeSnameFragment = new MemberLayout1Fragment_ChangeSnameFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("surname", member.getSurname());
			changeSnameFragment.setArguments(bundle);
			navigationFragment.pushNext(changeSnameFragment,true);
			break;
		case R.id.car_member_head_image:
			// 头像
			
            ItemsDialog dialog  = new ItemsDialog(context);
			dialog.show();
			dialog.setDialogItems1Message(context.getResources().getString(R.string.albums));
			dialog.setDialogItems2Message(context.getResources().getString(R.string.camera));
			dialog.setDialogItemsBtClickinterfaceListen(new ImagePickerListener(this,dialog));
			break;
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// context must be set first, because resources, serverUrl, photoDir and the receiver
		// registration below all depend on it.
		super.onCreate(savedInstanceState);
		context = this.getActivity();
		resources = context.getResources();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		// 初始化图片路径
		photoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName() + File.separator + "photos";
		
		
		// Paired with the unregister call in onDestroy.
		RegisterReeiverBoast();
		
	}

	
	 @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
      
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_userinformation_view, container, false);
		// This title is replaced in onResume whenever member fragment info is found.
		setTitle(resources.getString(R.string.chang_password));
			
		// Built here, not in onCreate. Update responses cannot be matched before the view exists.
		updateUrl = AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/tabs_updateMember.action";
		phoneText = (TextView) view.findViewById(R.id.micro_mall_member_userinformation_phone);
		usernameText = (TextView) view.findViewById(R.id.micro_mall_member_userinformation_username);
		emailText = (TextView) view.findViewById(R.id.micro_mall_member_userinformation_email);
		
		usernameLayout = (RelativeLayout) view.findViewById(R.id.micro_mall_member_userinformation_username_relative);
		usernameLayout.setOnClickListener(this);
		// Passes this fragment as the cancel listener, so cancelling the dialog calls
		// onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
			
		initView(view);
		return view;
	}


	@Override
	public void onDestroy() {
		
		unRegisterReeiverBoast();
		super.onDestroy();
	}


	@Override
	public void onResume() {
		
		super.onResume();
		
        // Chooses between a fresh server load (no member yet, or needsRefresh set) and redrawing
        // the cached member.
        AppsFragmentInfo fi = AppsUtils.getMemberAppsFragmentInfo(context);//获取当前fragment
        if(fi != null) {
            setTitle(fi.getTitle());
        }
        
		if(member == null){
			// 读取会员信息，去服务器加载
			loadMemberInfo();
		}
		else {
            if(needsRefresh) {
            	needsRefresh = false;
                loadMemberInfo();
            }
			else {
				// 显示用户信息
				showUserInformation();
			}
        }
		
	}
 	
    public void RegisterReeiverBoast(){
    	// One receiver instance is created and kept. Each call registers it again for the action
    	// "mircroMember" plus the app ID.
    	if (receiver == null) {
    		receiver = new UserInfoReceiver(this);
		}
    	String microMemberAction = "mircroMember"+AppsProjectInfo.getInstance(context).appID;
    	IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(microMemberAction);
        context.registerReceiver(receiver, intentFilter);//注册receiver
    }
    
    
    public void unRegisterReeiverBoast(){
    	// unregisterReceiver throws IllegalArgumentException for a receiver that is not
    	// registered. That is caught and printed.
    	try {
			context.unregisterReceiver(receiver);//用户取消注册receiver
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	public void showUserInformation(){
		// 如果member不为空
		if(member != null) {
			phoneText.setText(member.getMobilePhone());//设置手机号
			usernameText.setText(member.getSurname());//设置用户名
			emailText.setText(member.getEmail());//设置邮箱
			// 判断头像是否为空
			if(member != null && !TextUtils.isEmpty(member.getHeadPortrait())) {
				headImage.setImageDrawable(null);
				headImage.setImageDrawable(null);
				// 获取实际的URL
				String expType = String.format("_r%dx%d", Integer.valueOf(114), Integer.valueOf(114));
				String url = member.getHeadPortrait();
				String newUrl = url.substring(0, url.lastIndexOf(".")) + expType + url.substring(url.lastIndexOf("."), url.length()); //拼接图片的URL
				
				headImage.setTag(new Integer(0));
				
				imageLoader.synImageRound(context,newUrl, 0, headImage, true, new ImageLoadListener(this));	//加载网络图片显示
			
			}else {
				//用户没有头像
				headImage.setImageDrawable(null);
				// An empty avatar URL falls back to the bundled default head image.
				headImage.setImageResource(R.drawable.mc_head);
			}
		}
	}

}
