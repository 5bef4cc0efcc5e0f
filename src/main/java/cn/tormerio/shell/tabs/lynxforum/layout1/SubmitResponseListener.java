/*
 * Handles the server reply to a topic submission: it closes the loading dialog, reads the
 * isSuccess field from the wrapped JSON body, and then either clears the post form and refreshes
 * the list or keeps the form and shows a failure toast.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.text.TextUtils;
import android.widget.Toast;

import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImagePathStore;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.json.JSONException;
import org.json.JSONObject;

final class SubmitResponseListener implements HttpRequestListener {

    final LynxforumLayout1ListFragment fragment;

    SubmitResponseListener(LynxforumLayout1ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void httpRequestDidFail(HttpRequester httprequester, String url) {
    }

    @Override
    public final void httpRequestDidFinish(HttpRequester httprequester, String url, String response) {
        // Closed before parsing so that it goes away whatever the reply holds.
        fragment.onCancelLoadingDialog();
        boolean success = false;
        String successValue = "";
        try {
            // strip the 8-character prefix and the trailing character around the JSON body
            String body = response.substring(8, response.length() - 1);
            JSONObject jsonObj = new JSONObject(body);
            successValue = jsonObj.getString("isSuccess");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // Success needs isSuccess to equal "1" after trimming; a bad JSON body, a missing key or a
        // reply shorter than the stripped wrapper leaves the value empty and counts as failure.
        if(!TextUtils.isEmpty(successValue)) {
            if(successValue.trim().equalsIgnoreCase("1")) {
                success = true;
            } else {
                success = false;
            }
        }
        if(success) {
            Toast.makeText(fragment.context, fragment.context.getResources().getString(R.string.add_form_sucess), Toast.LENGTH_SHORT).show();
            if(fragment.postPopup.isShowing()) {
                fragment.postPopup.dismiss();
            }
            fragment.titleEdit.setText("");
            fragment.contentEdit.setText("");
            fragment.photoImageView.setBackgroundResource(R.drawable.addimage);
            // Clearing the shared image path and the uploaded URL stops the next post from reusing
            // this image.
            ImagePathStore.imagePath = "";
            fragment.uploadedUrl = "";
            fragment.onRefresh();
        } else {
            // The title and body stay filled in, so the form can be submitted again.
            Toast.makeText(fragment.context, fragment.context.getResources().getString(R.string.add_form_filuer), Toast.LENGTH_SHORT).show();
            fragment.photoImageView.setBackgroundResource(R.drawable.addimage);
        }
    }
}
