/*
 * Handles the buttons of the switch-city prompt built by CityLocateHttpListener. Every callback
 * except DialogOneButton closes the dialog and then calls the fragment's nextPart. Only the
 * confirm button first stores the located city name and id in the cache.data preferences, under
 * the keys LocatCity and LocatCityId.
 */
package cn.tormerio.shell.home_page.layout14;

import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class CityDialogListener implements DialogListener {
    final CityLocateHttpListener outer;
    final CommonDialog dialog;

    CityDialogListener(CityLocateHttpListener outer, CommonDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    /**
     * Cancel leaves the stored city as it was.
     */
    @Override
    public void DialogLeftBTOnClick() {
        dialog.DialgCancel();
        outer.fragment.nextPart();
    }

    @Override
    public void DialogOneButton() {
    }

    @Override
    public void DialogRigtBTOnClick() {
        dialog.DialgCancel();
        PrefsConfig.saveConfig(outer.fragment.mContext, "cache.data",
                "LocatCity", outer.fragment.locatCity, 5,
                true);
        PrefsConfig.saveConfig(outer.fragment.mContext, "cache.data",
                "LocatCityId", outer.fragment.locatCityId, 5,
                true);
        outer.fragment.nextPart();
    }

    @Override
    public void callBack() {
        dialog.DialgCancel();
        outer.fragment.nextPart();
    }
}
