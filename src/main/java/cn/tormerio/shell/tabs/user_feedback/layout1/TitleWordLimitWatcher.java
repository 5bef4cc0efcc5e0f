/*
 * Limits the feedback title to 20 words, as counted by CommonUtils.getWordCount, by trimming after
 * each edit.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.CommonUtils;

// 标题超过20字时截断
final class TitleWordLimitWatcher implements TextWatcher {
    private CharSequence previousText;
    final User_FeedbackLayout1Fragment fragment;

    TitleWordLimitWatcher(User_FeedbackLayout1Fragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // When the saved text counts over 20, deletes from character index 20 up to the saved
        // length. It then rewrites the title field and puts the cursor at the end.
        if(0x14 < CommonUtils.getWordCount(previousText.toString()))
        {
            s.delete(0x14, previousText.length());
            fragment.mEnquiryShowTitle.setText(s);
            fragment.mEnquiryShowTitle.setSelection(s.length());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Stored for afterTextChanged, which needs it set first.
        previousText = s;
    }

    @Override
    public final void onTextChanged(CharSequence s, int arg1, int arg2, int arg3)
    {
    }
}
