/*
 * Handles the response of a city-list request for the home page fragment. A successful body is
 * parsed into the fragment's city list, and the city whose name equals the user's city is recorded
 * as the located city. Depending on the stored logo city, that city is either saved straight to
 * preferences or offered through a switch prompt on first entry. The fragment's nextPart runs
 * after any non-empty list, and the loading dialog is closed on failure and on any non-null body.
 */
package cn.tormerio.shell.home_page.layout14;

import android.text.TextUtils;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.vo.ExistCitys;

import org.json.JSONArray;

final class CityLocateHttpListener implements HttpRequestListener {
    final Home_PageLayout14Fragment fragment;

	CityLocateHttpListener(Home_PageLayout14Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		fragment.onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url,
			String backString) {
		if (backString != null) {
			JSONArray dataResults = null;
			try {
				// A parse exception is only printed; dataResults stays null and the list step is
				// skipped.
				dataResults = AppsUtils.subStringToJSONArray(backString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (dataResults != null) {
				fragment.mCitys_ = ExistCitys.createFromJSON(dataResults);
				int count = fragment.mCitys_.size();
				if (fragment.mCitys_ != null && fragment.mCitys_.size() > 0) {
					fragment.isLoad = true;
					for (int i = 0; i < count; i++) {
						if (fragment.mCitys_.get(i).getCityName()
								.equals(fragment.userCity)) {
							fragment.locatCity = fragment.mCitys_.get(i).getCityName();
							fragment.locatCityId = fragment.mCitys_.get(i).getId();
							// No logo city is set yet, so the located city is saved without
							// asking.
							if (TextUtils.isEmpty(fragment.tv_logoCity)) {
								PrefsConfig.saveConfig(fragment.mContext, "cache.data",
										"LocatCity", fragment.mCitys_.get(i).getCityName(), 5,
										true);
								PrefsConfig.saveConfig(fragment.mContext, "cache.data",
										"LocatCityId", fragment.mCitys_.get(i).getId(), 5,
										true);
							} else if (!fragment.tv_logoCity.equals(fragment.userCity)) {
								if (fragment.isFirstEnter) {
									final CommonDialog dialog = new CommonDialog(
											fragment.mContext,
											2);
									dialog.show();
									// The prompt asks whether to switch to the located city, with
									// Cancel on the left and OK on the right.
									dialog.setDialogMessage("当前定位城市为"
											+ fragment.userCity + "，是否切换？");
									dialog.setDialogLeftButText("取消");
									dialog.setDialogRightButText("确定");
									// Outside taps can't close the prompt, so it ends through one
									// of CityDialogListener's callbacks.
									dialog.setCanceledOnTouchOutside(false);
									dialog.setDialogBtClickinterfaceListen(new CityDialogListener(this, dialog));
								}
							}
						}
					}
					fragment.nextPart();
				}
			}
			// Cleared after the first non-null response, so the prompt can appear only during that
			// response.
			fragment.isFirstEnter = false;

			fragment.onCancelLoadingDialog();
		}
	}

}
