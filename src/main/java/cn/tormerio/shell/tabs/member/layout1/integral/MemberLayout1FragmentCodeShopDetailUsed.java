/*
 * Shows a coupon obtained by exchanging points, with its code, title and use state, and lets the
 * member mark it used. Two posts carry the same coupon id: one loads the coupon when the view is
 * built, the other marks it used after the member confirms; httpRequestDidFinish tells the answers
 * apart by URL. showStatus keeps the status text and button in step with the loaded coupon.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.Integral;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 兑换成功后的优惠券：剩余积分、优惠券与使用
 */
public class MemberLayout1FragmentCodeShopDetailUsed extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener {
	Context context;
	/**
	 * Read from the "memberCouponId" argument through String.valueOf, so a numeric or string
	 * argument both work.
	 */
	private String memberCouponId;
	/**
	 * Kept so httpRequestDidFinish can recognise the load answer; every other URL is treated as
	 * the use answer.
	 */
	private String couponUrl;
	private String useUrl;
	/**
	 * Null until the load answer arrives, and onClick ignores taps until then.
	 */
	private Integral coupon;
	private TextView titleText;
	private TextView statusText;
	private TextView useButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_view_code_shop_detail_used, container, false);
		context = getActivity();
		memberCouponId = String.valueOf(getArguments().get("memberCouponId"));
		titleText = (TextView) view.findViewById(R.id.code_title);
		statusText = (TextView) view.findViewById(R.id.tv_status);
		((TextView) view.findViewById(R.id.tv_usecode)).setText((String) getArguments().get("code"));
		useButton = (TextView) view.findViewById(R.id.btn_use);
		useButton.setOnClickListener(this);
		// 读取兑换到的优惠券
		couponUrl = AppsDataInfo.getInstance(context).getServer() + "/Apps123/mctab_getMemberCoupon.action";
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("id", memberCouponId);
		new HttpRequester(context).post(this, couponUrl, params);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Only an unused coupon, status 0, opens the confirm dialog.
		if (coupon != null && coupon.getStatus() == 0) {
			CommonDialog dialog = new CommonDialog(context, 2);
			dialog.show();
			dialog.setDialogMessage(R.string.is_user);
			dialog.setDialogLeftButText(R.string.sure);
			dialog.setDialogRightButText(R.string.quit);
			dialog.setDialogBtClickinterfaceListen(new CouponDialogListener(this, dialog));
		}
	}

	// 使用优惠券
	final void useCoupon() {
		useUrl = AppsDataInfo.getInstance(context).getServer() + "/Apps123/mctab_editMemberCoupon.action";
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("id", memberCouponId);
		new HttpRequester(context).post(this, useUrl, params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url, String response) {
		// An empty answer is ignored for both requests, with no message to the member.
		if (TextUtils.isEmpty(response)) {
			return;
		}
		JSONObject json = AppsUtils.subStringToJSONObject(response);
		if (url.equals(couponUrl)) {
			if (json != null) {
				coupon = Integral.createFromJSON(json);
				if (coupon.getmSimpleCouponVO() != null) {
					titleText.setText(coupon.getmSimpleCouponVO().getTitle());
				}
				showStatus();
			}
		} else if (json != null && json.optInt("status") == 1) {
			// Marked used locally on status 1 without reloading, which also disables the button.
			coupon.setStatus(1);
			showStatus();
			Toast.makeText(context, R.string.use_sucess, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, R.string.use_faile, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		// Either failed request shows the use failure message, including a failed load.
		Toast.makeText(context, R.string.use_faile, Toast.LENGTH_SHORT).show();
	}

	private void showStatus() {
		// Status 0 reads as unused with an enabled button; any other status reads as used and
		// disables it.
		statusText.setText(coupon.getStatus() == 0 ? R.string.integral_user : R.string.integral_usered);
		useButton.setText(coupon.getStatus() == 0 ? R.string.integral_status : R.string.integral_usered);
		useButton.setEnabled(coupon.getStatus() == 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getResources().getString(R.string.e_coupons));
	}
}
