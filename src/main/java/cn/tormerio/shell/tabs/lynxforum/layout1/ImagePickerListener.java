/*
 * Handles the two-item image source dialog: item one opens the gallery picker for images, and item
 * two hands off to the fragment's takePhoto; both close the dialog first.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.Intent;
import android.provider.MediaStore;

import cn.tormerio.base.views.ItemsDialog;
import cn.tormerio.base.views.ItemsDialogListener;

final class ImagePickerListener implements ItemsDialogListener {

    final LynxforumLayout1ListFragment fragment;
    final ItemsDialog dialog;

    ImagePickerListener(LynxforumLayout1ListFragment fragment, ItemsDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void DialogItems1OnClick() {
        dialog.cancel();
        Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The request code is the fragment's numeric unique tag times ten plus two, e.g. tag "3"
        // gives 32; a non-numeric tag throws NumberFormatException.
        int reqCode = Integer.parseInt(fragment.getUniqueTag()) * 10 + 2;
        // Launches from the parent activity when there is one, so the result is delivered there.
        if (fragment.getActivity().getParent() == null) {
            fragment.getActivity().startActivityForResult(intent, reqCode);
        } else {
            fragment.getActivity().getParent().startActivityForResult(intent, reqCode);
        }
    }

    @Override
    public final void DialogItems2OnClick() {
        dialog.cancel();
        fragment.takePhoto();
    }

    @Override
    public final void callBack() {
    }
}
