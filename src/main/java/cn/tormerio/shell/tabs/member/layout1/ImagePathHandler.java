/*
 * Receives a message carrying a chosen image path. For what 1 with a non-empty path, it stores the
 * path in the global ImagePaths.uploadPath and starts an UploadImageTask for the user-information
 * fragment. Every other message is ignored.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.tormerio.base.utilities.ImagePaths;

final class ImagePathHandler extends Handler
{

    final MemberLayout1Fragment_UserInformation fragment;

    ImagePathHandler(MemberLayout1Fragment_UserInformation fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            String path = (String)message.obj;
            if (!TextUtils.isEmpty(path))
            {
                ImagePaths.uploadPath = path;
                if (!TextUtils.isEmpty(path))
                {
                    (new UploadImageTask(fragment, fragment.context)).execute(new Void[0]);
                }
            }
            break;

        default:
            break;
        }
    }
}
