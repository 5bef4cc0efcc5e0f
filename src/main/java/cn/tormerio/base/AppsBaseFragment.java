/*
 * Fragment base that stores a container id and a unique tag, both set from outside and read back
 * by subclasses or callers.
 */
package cn.tormerio.base;

import android.support.v4.app.Fragment;

public class AppsBaseFragment extends Fragment {
	public String getUniqueTag() {
		return uniqueTag;
	}

	protected int containerId;

	private String uniqueTag;

	public void setContainerId(Integer containerId) {
		this.containerId = containerId;
	}

	public void setUniqueTag(String tag) {
		this.uniqueTag = tag;
	}
}
