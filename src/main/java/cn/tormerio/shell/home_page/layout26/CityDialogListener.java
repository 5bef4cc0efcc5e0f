/*
 * Handles the buttons of the "switch city?" prompt. The right button closes the dialog, stores the
 * fragment's savedCityName and savedCityId under "LocatCity" and "LocatCityId" in "cache.data",
 * then refreshes. The left button and callBack close the dialog and refresh without saving.
 * DialogOneButton does nothing.
 */
package cn.tormerio.shell.home_page.layout26;

import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class CityDialogListener implements DialogListener {
    final CommonDialog dialog;
    final CityLocationRequestCallback callback;
    CityDialogListener(CityLocationRequestCallback callback, CommonDialog dialog){
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void DialogRigtBTOnClick() {
        dialog.DialgCancel();
        // Both values are saved before refreshCity is called.
        PrefsConfig.saveConfig(
                callback.fragment.context, "cache.data",
                "LocatCity",
                callback.fragment.savedCityName,
                5, true);
        PrefsConfig.saveConfig(
                callback.fragment.context, "cache.data",
                "LocatCityId",
                callback.fragment.savedCityId,
                5, true);
        callback.fragment.refreshCity();
    }

    @Override
    public void DialogOneButton() {

    }

    @Override
    public void DialogLeftBTOnClick() {
        dialog.DialgCancel();
        callback.fragment.refreshCity();
    }

    @Override
    public void callBack() {
        dialog.DialgCancel();
        callback.fragment.refreshCity();
    }
}
