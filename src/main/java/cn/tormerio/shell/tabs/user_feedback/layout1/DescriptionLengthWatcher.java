/*
 * Limits the feedback description to 512 characters, as counted by CommonUtils.getCharCount, by
 * trimming the text after each edit.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.CommonUtils;

// 描述超过512个字符时截断
final class DescriptionLengthWatcher implements TextWatcher {
    private CharSequence previousText;
    final User_FeedbackLayout1Fragment fragment;

    DescriptionLengthWatcher(User_FeedbackLayout1Fragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Checks the sequence saved in beforeTextChanged. Above 512 it deletes from index 512 to
        // that sequence's length, writes the text back and moves the cursor to the end.
        if(0x200 < CommonUtils.getCharCount(previousText.toString()))
        {
            s.delete(0x200, previousText.length());
            fragment.mEnquiryShortDescriptionShow.setText(s);
            fragment.mEnquiryShortDescriptionShow.setSelection(s.length());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Must run before afterTextChanged, which dereferences this field.
        previousText = s;
    }

    @Override
    public final void onTextChanged(CharSequence s, int arg1, int arg2, int arg3)
    {
    }
}
