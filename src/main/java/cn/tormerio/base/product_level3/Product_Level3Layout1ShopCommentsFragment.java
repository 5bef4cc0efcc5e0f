/*
 * Lets a logged-in member give a shop a star rating, an optional per-person spend and a required
 * review text, then posts them. onCreate keeps the shop id from the arguments, and onCreateView
 * binds the inputs and the submit button. onClick checks login and non-empty text before it sends
 * the form through the inherited post. The reply comes back in httpRequestDidFinish or
 * httpRequestDidFail. On success a broadcast, whose action is this class's simple name, tells
 * listeners to reload, and the fragment pops itself.
 */
package cn.tormerio.base.product_level3;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我要点评：给商家打星、填人均消费和点评内容；提交成功后通知商家详情刷新并返回
 */
public class Product_Level3Layout1ShopCommentsFragment extends ShopRequestFragment implements View.OnClickListener {
	private String branchInfoId;
	private RatingBar ratingBar;
	private EditText priceEdit;
	private EditText commentEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shop id is read once here and sent unchanged with every submission.
		branchInfoId = argument("branchInfoId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_base_product_level3_layout1_shop_comment, container, false);
		ratingBar = (RatingBar) view.findViewById(R.id.comment_rating);
		priceEdit = (EditText) view.findViewById(R.id.comment_price_edit);
		commentEdit = (EditText) view.findViewById(R.id.comment_edit);
		view.findViewById(R.id.comment_submit).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.shop_write_comment));
	}

	@Override
	public void onClick(View v) {
		// When logged out, this opens the login screen and drops the tap. The fields keep what was
		// typed, so the user can submit again after logging in.
		if (!AppsUtils.isLogin(context)) {
			AppsUtils.LoginMember(context);
			return;
		}
		String comment = commentEdit.getText().toString().trim();
		// Only the review text is checked. The spend field may be empty and is then sent as an
		// empty string, and the rating is sent as it stands.
		if (TextUtils.isEmpty(comment)) {
			Toast.makeText(context, R.string.shop_comment_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "branch");
		params.put("branchInfoId", branchInfoId);
		// Both identity values come from the same login preference file: memberId falls back to
		// null, loginName to an empty string.
		params.put("memberId", (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5));
		params.put("commentator", (String) PrefsConfig.readConfig(context, "loginFile", "loginName", "", 5));
		// The cast drops any fraction, so a rating of 3.5 stars is sent as "3".
		params.put("rating", String.valueOf((int) ratingBar.getRating()));
		params.put("capitaConsumption", priceEdit.getText().toString().trim());
		params.put("comment", comment);
		// The third argument is the string resource shown while posting; both response callbacks
		// dismiss that dialog first.
		post("tabs_addComment.action", params, R.string.sumbiting);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String result) {
		onCancelLoadingDialog();
		JSONObject json = AppsUtils.subStringToJSONObject(result);
		// Success needs parseable JSON with isSuccess equal to 1. A missing field reads as 0
		// through optInt and counts as failure, and so does an unparseable reply.
		if (json != null && json.optInt("isSuccess") == 1) {
			Toast.makeText(context, R.string.shop_comment_success, Toast.LENGTH_SHORT).show();
			// 商家详情收到后重新取数据
			context.sendBroadcast(new Intent("Product_Level3Layout1ShopCommentsFragment"));
			// This runs after the broadcast and returns to the previous page, discarding the form.
			navigationFragment.pop();
		} else {
			Toast.makeText(context, R.string.shop_comment_fail, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		onCancelLoadingDialog();
		Toast.makeText(context, R.string.shop_comment_fail, Toast.LENGTH_SHORT).show();
	}
}
