/*
 * Caps the numeral view's edit text by word count. beforeTextChanged keeps the text from before
 * each edit. afterTextChanged checks that text with CommonUtils.getWordCount, and above 20 it
 * deletes the character before the cursor and moves the cursor back one place.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.CommonUtils;

final class NumeralTextWatcher implements TextWatcher
{

  final AppsFlexFormNumeralView view;
  private CharSequence previousText;
  private int selectionStart;
  private int selectionEnd;
   
  NumeralTextWatcher(final AppsFlexFormNumeralView view)
  {
    this.view = view;
  }
  /**
   * 输入完后的操作
   */
  @Override
  public final void afterTextChanged(Editable text)
  {
    selectionStart = view.editText.getSelectionStart();
    selectionEnd = view.editText.getSelectionEnd();
    /**
     * 字数超过20时删除刚输入的字符
     */
    int existLength = CommonUtils.getWordCount(previousText.toString());
    if(existLength>20) {
    	// Deletes from one before selectionStart up to selectionEnd, so a selection is removed
    	// along with one extra character; selectionStart must be at least 1.
    	text.delete(selectionStart-1, selectionEnd);
    	selectionStart--;
    	view.editText.setText(text);
    	view.editText.setSelection(selectionStart);
    }
    
  }
  @Override
  public final void beforeTextChanged(CharSequence s,
    final int start,
    final int count,
    final int after)
  {
    previousText = s;
  }
  
  
  
  @Override
  public final void onTextChanged(CharSequence s,
    final int start,
    final int before,
    final int count)
  {
  }
  
}
