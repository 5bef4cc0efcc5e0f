/*
 * Abstract LinearLayout base whose empty lifecycle hooks let the owning screen forward activity
 * callbacks to subclasses that override them; the constructor casts the context to Activity, so
 * any other context throws ClassCastException.
 */
package cn.tormerio.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class AppsBaseView extends LinearLayout {
	protected Activity activity;

	public AppsBaseView(Context context) {
		this(context, null);
	}

	public AppsBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
		// Drops the activity reference so a view kept alive after this call no longer holds the
		// activity.
		activity = null;
	}
}
