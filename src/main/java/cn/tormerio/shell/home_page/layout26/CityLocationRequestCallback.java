/*
 * Handles the server's list of available cities. A successful response is parsed into the
 * fragment's existCitys and the home page is reloaded. The city whose name equals the located
 * userCity becomes savedCityName and savedCityId. If no city is stored yet, that match is saved at
 * once; if the stored city differs and the fragment is ready, a confirm prompt is shown that
 * CityDialogListener handles. A failed request only closes the loading dialog.
 */
package cn.tormerio.shell.home_page.layout26;

import android.text.TextUtils;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.vo.ExistCitys;

import org.json.JSONArray;

final class CityLocationRequestCallback implements HttpRequestListener {
    final Home_PageLayout26Fragment fragment;
    CityLocationRequestCallback(Home_PageLayout26Fragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void httpRequestDidFail(HttpRequester requester,
                                         String url) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public final void httpRequestDidFinish(HttpRequester requester,
                                           String url, String strResponse) {
        // A null response skips everything below, including onCitiesLoaded and closing the dialog.
        if (strResponse != null) {

            JSONArray mArray = null;
            try {
                // A parse error is printed and mArray stays null. Then only onCitiesLoaded and
                // closing the dialog run.
                mArray = AppsUtils.subStringToJSONArray(strResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mArray != null) {
                fragment.existCitys = ExistCitys
                        .createFromJSON(mArray);
                int size = fragment.existCitys.size();
                if (fragment.existCitys != null
                        && fragment.existCitys.size() > 0) {
                    Home_PageLayout26Fragment.reload(fragment);
                    for (int i = 0; i < size; i++) {
                        // Names must match exactly, and each getCityName must be non-null for
                        // equals to be called on it.
                        if (fragment.existCitys.get(i).getCityName()
                                .equals(fragment.userCity)) {
                            // 保存定位城市
                            fragment.savedCityName = fragment.existCitys
                                    .get(i).getCityName();
                            fragment.savedCityId = fragment.existCitys
                                    .get(i).getId();
                            // 判断本地是否存有定位城市，如果有，判断定位城市与本地城市是否相同，如果不同提示用户切换

                            if (TextUtils.isEmpty(fragment.cityName)) {
                                PrefsConfig.saveConfig(
                                        fragment.context, "cache.data",
                                        "LocatCity", fragment.existCitys
                                                .get(i).getCityName(),
                                        5, true);
                                PrefsConfig.saveConfig(
                                        fragment.context, "cache.data",
                                        "LocatCityId", fragment.existCitys
                                                .get(i).getId(), 5, true);
                            } else {
                                // The prompt appears only when the stored city differs from the
                                // located one and fragment.ready is set.
                                if (!fragment.cityName
                                        .equals(fragment.userCity) && fragment.ready) {
                                    CommonDialog dialog = new CommonDialog(
                                            fragment.context, 2);
                                    dialog.show();
                                    dialog.setDialogMessage("当前定位城市为"
                                            + fragment.userCity + "，是否切换？");
                                    dialog.setDialogLeftButText("取消");
                                    dialog.setDialogRightButText("确定");
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setDialogBtClickinterfaceListen(
                                            new CityDialogListener(this, dialog));

                                }
                            }

                        }
                    }
                    // refreshCity runs after the loop whether or not a city matched. The prompt
                    // path refreshes once more when the user chooses.
                    fragment.refreshCity();
                }
            }
            // This runs for every non-null response, even when parsing failed or the list was
            // empty.
            Home_PageLayout26Fragment.onCitiesLoaded(fragment);
            fragment.onCancelLoadingDialog();
        }
    }
}
