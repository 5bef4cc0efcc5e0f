/*
 * Base fragment for an online chat tab: it shows a server-supplied welcome line as an incoming
 * message, lets the user send text or an image, and tracks each outgoing message until its send
 * result arrives. onCreate sets up the loading dialog, server address and cell layouts. init wires
 * the send and pick-image buttons, and initData posts the welcome-word request, whose callbacks
 * dismiss the dialog and show the text. Picked images come back through onActivityResult, which
 * stores a message and starts an upload. Text and uploaded images are both handed off by broadcast
 * and then polled by SendStatusThread.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.tormerio.apn.client.AppMessage;
import cn.tormerio.base.tabs.message_center.Message_CenterLayoutBaseFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.tormerio.net.ApiClient;
import com.app.util.AppConfig;
import com.app.util.BitmapUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Online_ChatLayoutBaseFragment extends
        Message_CenterLayoutBaseFragment
        implements HttpRequestListener, LoadingCancelListener {

    /**
     * The hosting activity, set in onCreate; it is null before that.
     */
    protected Context mContext;
    /**
     * Created lazily in initData and reused by later calls.
     */
    protected HttpRequester request;
    /**
     * URL of the last welcome-word request, built in initData.
     */
    protected String mUrl;

    protected LoadingDialog loadingDialog;

    /**
     * Package-private so SendButtonListener can read and clear the typed text.
     */
    EditText msgField;

    Button sendButton, pickImageButton;

    @Override
    public String getCustomizeTabID() {
        String result = null;
        // Any exception, such as fragmentInfo not yet being set, is swallowed and null is
        // returned, so messages built then carry a null tab ID.
        try {
            result = fragmentInfo.getCustomizeTabId();
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected int getLayout() {
        // Layouts and IDs are resolved by name at runtime; getIdentifier returns 0 when no
        // resource of that name exists.
        return getResources().getIdentifier(
                "fragment_tabs_online_chat_layout1_main_view", "layout",
                getActivity().getPackageName());
    }

    @Override
    protected int getListViewName() {
        return getResources().getIdentifier("online_chat_list_view", "id",
                getActivity().getPackageName());
    }

    protected int getIncomingMsgCellLayout() {
        return getActivity()
                .getResources()
                .getIdentifier("adapter_tabs_online_chat_layout1_cell_incoming",
                        "layout", getActivity().getPackageName());
    }

    protected int getOutgoingMsgCellLayout() {
        return getActivity()
                .getResources()
                .getIdentifier("adapter_tabs_online_chat_layout1_cell_outgoing",
                        "layout", getActivity().getPackageName());
    }

    // external storage support
    public String getAttachmentFolder() {

        String file_path = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + getActivity().getPackageName()
                + File.separator + "attachment";

        File file_dir = new File(file_path);
        file_dir.mkdirs();

        // The mkdirs result is ignored and only the exists check decides, so a folder that could
        // not be created gives a null return.
        if (!file_dir.exists())
            return null;

        return file_path;

    }

    public String getThumbnailFolder() {

        // Same scheme as getAttachmentFolder, giving <external storage>/<package name>/thumbnail.
        String file_path = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + getActivity().getPackageName()
                + File.separator + "thumbnail";

        File file_dir = new File(file_path);
        file_dir.mkdirs();

        if (!file_dir.exists())
            return null;

        return file_path;

    }

    public void cleanAttachmentFolder() {

        String file_path = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + getActivity().getPackageName()
                + File.separator + "attachment";

        File dir = new File(file_path);
        if (dir.exists()) {
            // directory exist
            File[] fileList = null;
            // Only direct entries are deleted. listFiles returns null when the path is not a
            // readable directory, and File.delete fails on a subfolder that still holds files, so
            // such a subfolder stays in place.
            fileList = dir.listFiles();

            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    // clean the file
                    fileList[i].delete();
                }
            }
        }

    }

    public void showWelcomeTitle(String title) {

        // The welcome message is stored under the welcome_word string as its key; removing the one
        // found first means a repeated call replaces it rather than adding a second.
        AppMessage mess = messProvider.getMessageBykey(mContext.getResources()
                .getString(R.string.welcome_word));

        if (mess != null) {
            messProvider.deleteMessageById(mess.getId());
        }

        AppMessage message = new AppMessage();
        AppConfig config = AppConfig.getInstance();
        Calendar calendar = Calendar.getInstance();

        message.setBody(title);
        message.setIncoming(true);
        message.setTabID(getCustomizeTabID());
        message.setStatus(2);
        message.setSendDate(calendar.getTimeInMillis());
        message.setAppID(config.getValue("appID", null));
        message.setmKey(mContext.getResources().getString(R.string.welcome_word));

        messProvider.addMessage(message);

        listAdapter.notifyDataSetChanged();

    }

    @Override
    public void httpRequestDidFinish(HttpRequester requester, String url,
                                     String response) {
        // The dialog is dismissed first, so it closes whatever the response holds.
        onCancelLoadingDialog();
        if (TextUtils.isEmpty(response) || response == null)
            return;

        try {
            // getString throws when the JSON has no content key; the catch then leaves the list
            // without a welcome message.
            JSONObject jb = AppsUtils.subStringToJSONObject(response);
            String title = jb.getString("content");

            if (!TextUtils.isEmpty(title)) {
                // A non-empty welcome line is cached in preferences, so later empty or failed
                // responses can still show it.
                PrefsConfig.saveConfig(mContext, "welcomeWordFile",
                        "welcomeWord", title, 5, true);
                showWelcomeTitle(title);

            } else {
                // Fallback order is the cached line first, then the Welcome_Online_Chat string
                // resource.
                String defaultTitle1 = (String) PrefsConfig.readConfig(mContext, "welcomeWordFile",
                        "welcomeWord", null, 5);

                if (TextUtils.isEmpty(defaultTitle1)) {
                    defaultTitle1 = mContext.getResources().getString(
                            R.string.Welcome_Online_Chat);
                    showWelcomeTitle(defaultTitle1);
                } else {
                    showWelcomeTitle(defaultTitle1);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void httpRequestDidFail(HttpRequester requester, String url) {
        onCancelLoadingDialog();
        // On request failure the same fallback applies: the cached line if there is one, otherwise
        // the built-in string.
        String defaultTitle = (String) PrefsConfig.readConfig(mContext, "welcomeWordFile", "welcomeWord", null,
                5);

        if (TextUtils.isEmpty(defaultTitle)) {
            defaultTitle = mContext.getResources().getString(
                    R.string.Welcome_Online_Chat);
            showWelcomeTitle(defaultTitle);
        } else {
            showWelcomeTitle(defaultTitle);
        }

    }

    @Override
    public void onCancelLoadingDialog() {
        // The dialog is created in onCreate, so it is null only if this runs before that.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {

        Log.i("xxx", "In OnlineChat onActivityResult:requestCode:" + requestCode);
        try {
            // Only the PICK_IMAGE request code with a returned intent is handled; every other
            // result is ignored.
            if (requestCode == PICK_IMAGE && result != null) {
                // A data extra holds a bitmap inside the intent, as camera apps return it; without
                // that extra, the intent's URI points at a chosen file.
                if (result.hasExtra("data")) {
                    Bitmap bitmap = (Bitmap) result.getExtras().get("data");
                    if (bitmap != null) {
                        // The bitmap is saved to the MediaStore with the current time in millis as
                        // both title and description; insertImage returns the new image's content
                        // URI as a string.
                        String path = MediaStore.Images.Media.insertImage(getActivity()
                                .getContentResolver(), bitmap, ""
                                + Calendar.getInstance().getTimeInMillis(), ""
                                + Calendar.getInstance().getTimeInMillis());

                        // look up the id of the stored image to fetch its thumbnail
                        String[] projection = {"_id"};
                        Cursor cursor = MediaStore.Images.Media.query(getActivity()
                                .getContentResolver(), Uri.parse(path), projection);
                        long imageId = -1L;
                        // If the query finds no row, imageId stays -1, and that value is passed to
                        // getThumbnail.
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            imageId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                        }
                        cursor.close();

                        AppMessage message = new AppMessage();
                        // Both links hold the content URI here; UploadResultCallback later
                        // replaces the attachment link with the value the upload returns.
                        message.setAttachmentLink(path);
                        message.setAttachmentLocalLink(path);
                        message.setBody("");
                        message.setSendDate(Calendar.getInstance().getTimeInMillis());
                        message.setTabID(getCustomizeTabID());
                        message.setIncoming(false);
                        message.setStatus(2);
                        message.setThumbnail(MediaStore.Images.Thumbnails.getThumbnail(
                                getActivity().getContentResolver(), imageId,
                                MediaStore.Images.Thumbnails.MINI_KIND, null));

                        // addMessage returns the new row ID, which then keys the progress bar, the
                        // upload callback and the status updates.
                        long msgID = messProvider.addMessage(message);
                        scrollMyListViewToBottom();
                        // The upload needs a file path, so the content URI is resolved to one
                        // first.
                        uploadImage(BitmapUtils.getMediaByUri(Uri.parse(path), getActivity()), msgID);
                    }
                } else {
                    Uri contentUri = result.getData();
                    if (contentUri != null) {
                        // In this branch the attachment link is the resolved file path, while the
                        // local link is the content URI string.
                        String filePath = BitmapUtils
                                .getMediaByUri(contentUri, getActivity());
                        AppMessage message = new AppMessage();
                        message.setAttachmentLink(filePath);
                        try {
                            message.setAttachmentLocalLink(contentUri.toString());

                        } catch (Exception e) {
                            throw new Exception("File to set attachement");
                        }

                        message.setBody("");

                        Calendar calendar = Calendar.getInstance();

                        message.setSendDate(calendar.getTimeInMillis());
                        message.setTabID(getCustomizeTabID());
                        message.setIncoming(false);
                        message.setStatus(2);
                        // The thumbnail is built from the resolved file rather than fetched from
                        // the MediaStore.
                        Bitmap mBitmap = BitmapUtils.getThumbnailBitmap(
                                filePath, 80);
                        message.setThumbnail(mBitmap);

                        long msgID = messProvider.addMessage(message);
                        scrollMyListViewToBottom();
                        uploadImage(filePath, msgID);
                    }
                }

            }

        } catch (Exception e) {
            // A failure in either branch ends in a centred long toast saying the file could not be
            // opened; a message already added by addMessage stays in the list.
            Toast toast = Toast.makeText(getActivity(),
                    getString(R.string.message_center_unableOpenFile),
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
            return;
        }

    }

    final int PICK_FROM_CAMERA = 1;
    final int PICK_FROM_GALLERY = 2;
    /**
     * Units digit of the chooser's request code, and the code onActivityResult handles.
     */
    final int PICK_IMAGE = 3;

    final void openImageIntent() {

        // Camera.
        List<Intent> cameraIntents = new ArrayList<Intent>();
        Intent captureIntent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(
                captureIntent, 0);
        // One capture intent is built per camera activity and pinned to its component, so each
        // camera app appears as its own entry next to the gallery chooser.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName,
                    res.activityInfo.name));
            intent.setPackage(packageName);
            cameraIntents.add(intent);
        }

        // Filesystem.
        final Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent,
                this.getString(R.string.APPS123APN_pleasechoose));

        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents
                .toArray(new Parcelable[]{}));

        try {
            // The request code puts the fragment's unique tag in the tens and PICK_IMAGE in the
            // units, so tag "4" gives 43; a non-numeric tag throws, and the chooser is then not
            // opened.
            int mID = Integer.parseInt(getUniqueTag());

            // When the activity has a parent, the parent starts the chooser and so receives the
            // result.
            if (getActivity().getParent() != null) {

                getActivity().getParent().startActivityForResult(chooserIntent, mID * 10 + PICK_IMAGE);
            } else {
                getActivity().startActivityForResult(chooserIntent, mID * 10 + PICK_IMAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void startCheckSendStatus(long msgID) {
        // Each call makes a new handler and thread for one message. The handler binds to the
        // Looper of the calling thread, so list refreshes run there and not on the polling thread.
        ListRefreshHandler handler = new ListRefreshHandler(this);
        new SendStatusThread(this, msgID, handler).start();
    }

    @Override
    protected boolean isAccendingOrder() {
        return true;
    }

    @Override
    public boolean isHaveDetailView() {
        return false;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
        loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);

        // ServerUrL must be set here, before initData builds the welcome-word URL from it.
        ServerUrL = AppsDataInfo.getInstance(mContext).getServer();

        // Cell layouts are looked up by name; a subclass can override the two getters to supply
        // other layouts.
        listAdapter.setIncomingCellLayout(getIncomingMsgCellLayout());
        listAdapter.setOutgoingCellLayout(getOutgoingMsgCellLayout());

    }

    @Override
    protected void init(View view) {
        super.init(view);

        msgField = (EditText) view.findViewById(R.id.sendText);
        sendButton = (Button) view.findViewById(R.id.sendButton);
        // The listeners keep a reference to this fragment and reach its package-private fields and
        // methods.
        sendButton.setOnClickListener(new SendButtonListener(this));

        pickImageButton = (Button) view.findViewById(R.id.pickImageButton);
        pickImageButton.setOnClickListener(new PickImageListener(this));

    }

    @Override
    protected void initData() {
        if (request == null) {
            request = new HttpRequester(getActivity());
        }
        Map<String, String> params = new HashMap<String, String>();

        params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
        params.put("jsoncallback", "apps123callback");

        // For a server value S the URL is S/Apps123/tabs_getWelcomeWords.action.
        mUrl = new StringBuffer().append(this.ServerUrL).append("/Apps123/tabs_getWelcomeWords.action").toString();

        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(mContext,
                    R.string.str_loading));
        }

        // The answer arrives in httpRequestDidFinish or httpRequestDidFail, and both of them
        // dismiss the dialog shown above.
        request.post(this, mUrl, params);

    }

    /**
     * Synchronized on the fragment, so two uploads never register their progress bars with the
     * provider at the same time.
     */
    private synchronized void uploadImage(String imagePath, final long msgID) {
        final ApiClient apiClient = ApiClient.getInstance(this.getActivity());
        LayoutInflater inflater = getLayoutInflater();
        // A fresh progress bar is inflated for each upload, registered under msgID and handed to
        // the upload client.
        ProgressBar progressbar = (ProgressBar) inflater.inflate(R.layout.fragment_tabs_online_chat_base_operation_progressbar,null);

        messProvider.addProgressBar(msgID,progressbar);
        // The target address comes from the upload_image_uri config value; UploadResultCallback
        // receives the outcome for this msgID.
        apiClient.uploadImage(imagePath,
                AppConfig.getInstance().getValue(
                        "upload_image_uri", null),progressbar,
				new UploadResultCallback(this, msgID));
    }

}
