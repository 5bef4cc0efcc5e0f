/*
 * Reacts to the member screen's app-scoped broadcasts, whose action names are a fixed prefix
 * followed by the project appID. A score-change broadcast copies its code extra into the fragment
 * and its score view. A logout broadcast either redirects through the car-member tab or pops the
 * navigation stack to its root. Every action other than logout, score change included, sets
 * isRefreash.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.base.vo.AppsProjectInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** 登录状态广播接收事件 */
final class LoginStateReceiver extends BroadcastReceiver {

	final MemberLayout1Fragment	fragment;

	LoginStateReceiver(MemberLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	public final void onReceive(Context context, Intent intent) {
		// With an appID of 7 the two actions are loginout7 and changeSuccess7;
		// LogoutDialogListener sends the first.
		String logoutAction = (new StringBuilder("loginout")).append(AppsProjectInfo.getInstance(fragment.mContext).appID).toString();
		String scoreChangedAction = (new StringBuilder("changeSuccess")).append(AppsProjectInfo.getInstance(fragment.getActivity()).appID).toString();
		if (intent.getAction().equals(scoreChangedAction)) {
			fragment.code = intent.getStringExtra("code");
			fragment.mTextViewSocre.setText(fragment.code);
		}
		if (logoutAction.equals(intent.getAction())) {
			Log.i("gdc", (new StringBuilder("onReceive-FromCardNoToMember")).append(fragment.FromCardNoToMember).toString());
			// When the flag is false, logout simply returns this stack to its root.
			if (fragment.FromCardNoToMember) {
				AppsFragmentActivity appsfragmentactivity = (AppsFragmentContainerActivity) fragment.mContext;
				try {
					// Without a parent, the container itself switches to the tab id taken from
					// getCarMemberFragmentInfo.
					if (appsfragmentactivity != null && appsfragmentactivity.getParent() == null) {
						AppsFragmentContainerActivity containerActivity = (AppsFragmentContainerActivity) fragment.mContext;
						containerActivity.sendDirectFromNormalTab(AppsUtils.getCarMemberFragmentInfo(fragment.mContext).getCustomizeTabId());
						return;
					}
					// 位于父容器中时，通过反射调用父 Activity 的 JumpCarNo
					if (appsfragmentactivity != null && appsfragmentactivity.getParent() != null) {
						Method method = ReflectUtils.getDeclaredMethod(appsfragmentactivity.getParent(), "JumpCarNo", new Class[] { Context.class });
						// When the parent declares no JumpCarNo(Context), nothing happens.
						if (method != null) {
							method.invoke(appsfragmentactivity.getParent(), new Object[] { fragment.mContext });
						}
					}
				} catch (IllegalAccessException illegalaccessexception) {
					illegalaccessexception.printStackTrace();
					return;
				} catch (IllegalArgumentException illegalargumentexception) {
					illegalargumentexception.printStackTrace();
					return;
				} catch (InvocationTargetException invocationtargetexception) {
					invocationtargetexception.printStackTrace();
				}
				return;
			} else {
				fragment.navigationFragment.popToRoot();
				return;
			}
		} else {
			fragment.isRefreash = true;
			return;
		}
	}
}
