/*
 * Lets a logged-in member edit a surname and submit it to the server. onCreateView reads the
 * "surname" argument, creates the loading dialog and fills the edit box. A click on the submit
 * button checks the text, then calls updateSurname, which posts the form through HttpRequester
 * with this fragment as listener. The reply arrives in httpRequestDidFinish or httpRequestDidFail;
 * both close the loading dialog and then show a result dialog. context, loadingDialog and nameEdit
 * are set in onCreateView, so clicks, callbacks and the destroy hooks rely on it having run first.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MemberLayout1Fragment_ChangeSnameFragment extends AppsNormalFragment implements OnClickListener,
		HttpRequestListener, LoadingCancelListener {

	private Context context;
	private EditText nameEdit;
	private Button submitButton;
	protected LoadingDialog loadingDialog;
	private String surname;
	private Resources resources;

	public MemberLayout1Fragment_ChangeSnameFragment(AppsRootFragment appsRootFragment, int containerId) {
		super(appsRootFragment, containerId);
	}

	public MemberLayout1Fragment_ChangeSnameFragment() {
	}

	/**
	 * The member ID comes from the "loginFile" preferences. The method returns true in every case,
	 * even when posting throws; such an exception is only printed.
	 */
	private boolean updateSurname(String name) {
		String url = AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/tabs_updateMember.action";
		Map<String, String> postData = new HashMap<String, String>();
		postData.put("memberId", (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5));
		postData.put("surname", name);
		postData.put("jsoncallback ", "apps123callback");
		try {
			// The dialog is shown only when it is not already visible, so a repeated submit does
			// not open it a second time.
			if (!loadingDialog.isShowing()) {
				loadingDialog.show(CommonUtils.getString(context, R.string.sumbiting));
			}
			HttpRequester httpRequest;
			httpRequest = new HttpRequester(getActivity());
			httpRequest.post(this, url, postData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * The message is set after show() on a type-1 CommonDialog; the button listener receives both
	 * this fragment and the dialog.
	 */
	private void showMessageDialog(String msg) {
		CommonDialog commonDialog = new CommonDialog(context, 1);
		commonDialog.show();
		commonDialog.setDialogMessage(msg);
		commonDialog.setDialogBtClickinterfaceListen(new ChangeSnameDialogListener(
				MemberLayout1Fragment_ChangeSnameFragment.this, commonDialog));
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// The loading dialog is closed before the failure dialog opens, so the two never stack.
		onCancelLoadingDialog();
		showMessageDialog(context.getResources().getString(R.string.sumbit_faile));
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String tag, String tips) {
		onCancelLoadingDialog();
		// A null or empty reply closes the loading dialog and shows nothing more.
		if (!TextUtils.isEmpty(tips)) {
			boolean isSuccess = false;
			String message = null;
			if (!TextUtils.isEmpty(tips)) {
				try {
					// This cuts the callback wrapper from the reply: it keeps everything from the
					// first "{" up to, but not including, the last character. For example,
					// apps123callback({"status":1}) becomes {"status":1}. If the reply has no "{",
					// indexOf returns -1, substring throws, and the catch treats the reply as a
					// failure.
					String jsonCall = tips.substring(tips.indexOf("{"), tips.length() - 1);
					JSONObject mainJson = new JSONObject(jsonCall);
					// Only status 1 counts as success. Any other value fails, and so does a
					// missing or non-numeric status, because getInt throws and the catch handles
					// it.
					if (mainJson.getInt("status") == 1) {
						isSuccess = true;
					} else {
						isSuccess = false;
					}
					if (mainJson.has("reason")) {
						message = mainJson.getString("reason");
					}
				} catch (Exception e) {
					isSuccess = false;
				}
			}
			// On failure, the server's "reason" is shown if there is one; otherwise the generic
			// failure text is shown.
			if (isSuccess) {
				CommonDialog successDialog = new CommonDialog(context, 1);
				successDialog.show();
				successDialog.setDialogMessage(R.string.sumbit_sucess);
				successDialog.setDialogLeftButText(R.string.sure);
				successDialog.setDialogBtClickinterfaceListen(new ChangeSnameExitDialogListener(
						MemberLayout1Fragment_ChangeSnameFragment.this, successDialog));
				// The broadcast action is "mircroMember" followed by the app ID, so only receivers
				// registered for that app's action get it.
				String memberKey = "mircroMember" + AppsProjectInfo.getInstance(context).appID;
				Intent intent = new Intent(memberKey);
				context.sendBroadcast(intent);
			} else if (!TextUtils.isEmpty(message)) {
				showMessageDialog(message);
			} else {
				showMessageDialog(context.getResources().getString(R.string.sumbit_faile));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_changessanme, container, false);
		context = getActivity();
		// This line needs arguments holding "surname"; when the fragment has no arguments at all,
		// getArguments() returns null and this line throws.
		surname = (String) getArguments().get("surname");
		resources = context.getResources();
		// Passing this as the cancel listener routes a cancel of the dialog to
		// onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 更新Title
		AppsFragmentInfo appsFragmentInfo = AppsUtils.getMemberAppsFragmentInfo(context);
		if (appsFragmentInfo != null)
			setTitle(appsFragmentInfo.getTitle());
	}

	public void initView(View view) {
		nameEdit = (EditText) view.findViewById(R.id.et_modify_ssname);
		nameEdit.setText(surname);
		submitButton = (Button) view.findViewById(R.id.button_circlesure);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.button_circlesure:
			String name = nameEdit.getText().toString();
			CommonUtils.hideKeyboard(context, nameEdit.getWindowToken());
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(context, resources.getString(R.string.micro_mall_username_is_empty), Toast.LENGTH_SHORT).show();
			} else {
				// The check compares getWordCount's result with 10, while the toast states the
				// limit as maxLenght * 2, which is 20.
				int nameLength = CommonUtils.getWordCount(name);
				int maxLenght = 10;
				if (nameLength > maxLenght) {
					Toast.makeText(
							context,
							context.getResources().getString(R.string.micro_mall_change_username)
									+ resources.getString(R.string.not_exceed) + maxLenght * 2
									+ resources.getString(R.string.ge_zifu), Toast.LENGTH_SHORT).show();
				} else {
					updateSurname(name);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		// The keyboard is hidden here and again in onDestroy, while nameEdit still holds a window
		// token.
		CommonUtils.hideKeyboard(context, nameEdit.getWindowToken());
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CommonUtils.hideKeyboard(context, nameEdit.getWindowToken());
	}
}
