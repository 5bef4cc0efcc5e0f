/*
 * Before each draw pass, if the fragment's isScrooto flag is set, repositions the submit button
 * for the current layouttype once and clears the flag; returning true lets drawing continue.
 */
package cn.tormerio.shell.tabs.flexi_form.layout2;

import android.view.ViewTreeObserver;

/**
 * 监听当视图树将要绘制的时候执行的回调方法
 * 当视图树中的某个视图将要绘制时调用
 *
 */
final  class FlexiFormLayout2PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	
	final Flexi_FormLayout2Fragment fragment;

	
	FlexiFormLayout2PreDrawListener(Flexi_FormLayout2Fragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public boolean onPreDraw() {
		if (fragment.isScrooto) {
			fragment.AdjustSumbitBtPosition(fragment.layouttype);
			fragment.isScrooto = false;
		}

		return true;
	}
	
}
