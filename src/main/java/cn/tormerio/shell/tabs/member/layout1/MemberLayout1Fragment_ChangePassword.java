/*
 * Shows a form where a logged-in member changes their password and sends the change to the server.
 * onCreateView reads the server address, binds the three password fields and the submit button,
 * and creates the loading dialog and the toast. onClick validates the input, then posts
 * oldPassword, newPassword and memberId through HttpRequester, with this fragment as listener.
 * Both response callbacks first dismiss the loading dialog. On success, httpRequestDidFinish
 * stores the new password under "loginFile", clears the fields and posts a PopNavigationRunnable.
 * The newPassword field carries the submitted value from onClick to that callback.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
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
public class MemberLayout1Fragment_ChangePassword extends AppsNormalFragment implements OnClickListener,
		HttpRequestListener, LoadingCancelListener {

	private EditText currentPasswordEdit, newPasswordEdit, surePasswordEdit;
	private Button submitButton;
	private OrderToast toast;
	private Context context;
	private String serverUrl;
	private Resources resources;
	/**
	 * Holds the password from the latest submission so that the success handler can persist it,
	 * and only after the server confirms the change.
	 */
	private String newPassword;
	public int retryCount = 3;
	/**
	 * Created lazily on the first valid submission and reused for later ones.
	 */
	HttpRequester httpRequest;
	/**
	 * Shown just before the post and dismissed through onCancelLoadingDialog by both response
	 * callbacks.
	 */
	protected LoadingDialog loadingDialog;

	/**
	 * Needs context to be set already, so it runs at the end of onCreateView; the toast it builds
	 * is used only by the network callbacks.
	 */
	public void initView() {
		toast = new OrderToast(context);
		toast.setDuration(500);
		toast.setGravity(Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		String currentPassword, newPassword, surePassword;
		// Only the submit button is handled; clicks from any other view fall through and do
		// nothing.
		switch (v.getId()) {
		case R.id.micro_mall_member_layout1_sure_change_password:
			CommonUtils.hideKeyboard(context, currentPasswordEdit.getWindowToken());
			CommonUtils.hideKeyboard(context, newPasswordEdit.getWindowToken());
			CommonUtils.hideKeyboard(context, surePasswordEdit.getWindowToken());
			currentPassword = currentPasswordEdit.getText().toString();
			newPassword = newPasswordEdit.getText().toString();
			surePassword = surePasswordEdit.getText().toString();
			// Checks run in order and stop at the first failure, so one message appears at a time;
			// for example, an empty old password together with mismatched new passwords reports
			// only the empty old password.
			if (TextUtils.isEmpty(currentPassword)) {
				Toast.makeText(context, resources.getString(R.string.input_old_password), 500).show();
			} else if (TextUtils.isEmpty(newPassword)) {
				Toast.makeText(context, resources.getString(R.string.input_new_password), 500).show();
			} else if (TextUtils.isEmpty(surePassword)) {
				Toast.makeText(context, resources.getString(R.string.sure_password_is_empty), 500).show();
			} else if (!newPassword.equals(surePassword)) {
				Toast.makeText(context, resources.getString(R.string.passwor_invail), 500).show();
			}
			// 检查密码长度是否在6-16之间
			else if (!(CommonUtils.getCharCount(newPassword.toString()) >= 6 && CommonUtils.getCharCount(newPassword) <= 16)) {
				Toast.makeText(context, resources.getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
			} else {
				// If no memberId is stored, or it is empty, no request is sent and no message is
				// shown.
				String memberId = (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5);
				if (!TextUtils.isEmpty(memberId)) {
					try {
						// The local variable shadows the field, so the value is copied explicitly
						// for httpRequestDidFinish to save later.
						this.newPassword = newPassword;
						StringBuffer urlStr = new StringBuffer();
						urlStr.append(serverUrl).append("/Apps123/tabs_changeMemberPwdForZX.action");
						if (httpRequest == null) {
							httpRequest = new HttpRequester(context);
						}
						Map<String, String> postData = new HashMap<String, String>();
						postData.put("oldPassword", currentPassword);
						postData.put("newPassword", newPassword);
						postData.put("memberId", memberId);
						if (loadingDialog != null) {
							loadingDialog.show(CommonUtils.getString(context, R.string.is_submiting));
						}
						// The result comes back through httpRequestDidFail or httpRequestDidFinish
						// on this fragment.
						httpRequest.post(this, urlStr.toString(), postData);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_changepassword_view, container,
				false);
		// context has to be assigned before resources, serverUrl and initView, since all three
		// depend on it.
		context = getActivity();
		resources = context.getResources();
		AppsDataInfo dataInfo = AppsDataInfo.getInstance(context);
		serverUrl = dataInfo.getServer();
		// This title is replaced in onResume by the member fragment's configured title.
		setTitle(resources.getString(R.string.chang_password));
		currentPasswordEdit = (EditText) view.findViewById(R.id.micro_mall_member_layout1_account_change_current_password);
		newPasswordEdit = (EditText) view.findViewById(R.id.micro_mall_member_layout1_account_change_new_password);
		surePasswordEdit = (EditText) view.findViewById(R.id.micro_mall_member_layout1_account_change_sure_password);
		submitButton = (Button) view.findViewById(R.id.micro_mall_member_layout1_sure_change_password);
		submitButton.setOnClickListener(this);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		initView();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		AppsFragmentInfo appsFragmentInfo = AppsUtils.getMemberAppsFragmentInfo(context);
		setTitle(appsFragmentInfo.getTitle());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// Dismisses the loading dialog before showing the failure toast, so the toast is not
		// hidden behind it.
		onCancelLoadingDialog();
		toast.setToastTitle(resources.getString(R.string.modify_password_faile));
		toast.setToastTextView(false);
		toast.show();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String tag, String tips) {
		onCancelLoadingDialog();
		// An empty response only dismisses the dialog and shows nothing.
		if (!TextUtils.isEmpty(tips)) {
			try {
				String result = CommonUtils.replaceCallback(tips, "null");
				// The text must parse as a JSON object with an integer "status"; otherwise the
				// JSONException is logged and no toast appears.
				JSONObject json = new JSONObject(result);
				int status = json.getInt("status");
				String reason = null;
				if (json.has("reason")) {
					reason = json.getString("reason");
				}
				// Only status 1 counts as success. Any other status shows "reason" when it is
				// present and non-empty, else a generic failure; for example,
				// {"status":0,"reason":""} shows the generic message.
				if (status == 1) {
					toast.setToastTitle(resources.getString(R.string.modify_password_success));
					toast.setToastTextView(true);
					toast.show();
					PrefsConfig.saveConfig(context, "loginFile", "password", newPassword, 5, true);
					currentPasswordEdit.setText("");
					newPasswordEdit.setText("");
					surePasswordEdit.setText("");
					// A delay of 0 still queues the pop on this thread's looper, so it runs after
					// this callback returns.
					new Handler().postDelayed(new PopNavigationRunnable(this), 0);
				} else if (!TextUtils.isEmpty(reason)) {
					toast.setToastTitle(reason);
					toast.setToastTextView(false);
					toast.show();
				} else {
					toast.setToastTitle(resources.getString(R.string.modify_password_faile));
					toast.setToastTextView(false);
					toast.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroyView() {
		// 隐藏软键盘
		CommonUtils.hideKeyboard(context, currentPasswordEdit.getWindowToken());
		CommonUtils.hideKeyboard(context, newPasswordEdit.getWindowToken());
		CommonUtils.hideKeyboard(context, surePasswordEdit.getWindowToken());
		super.onDestroyView();
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
