/*
 * Process-wide list of fragments that gives each added fragment a string tag. Tags can later find
 * or remove a fragment. Tags come from a static counter, so every fragment gets a distinct tag.
 */
package cn.tormerio.base;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment注册
 *
 */
public final class FragmentRegistry {

	/**
	 * 单例模式
	 */
	private static FragmentRegistry instance = null;

	private List<AppsFragment> fragments = new ArrayList<AppsFragment>();

	/**
	 * The first tag handed out is "2"; each add uses the current value and then increments it.
	 */
	private static int tagCounter = 2;

	private FragmentRegistry() {
	}

	public static FragmentRegistry getInstance() {
		if (instance == null) {
			instance = new FragmentRegistry();
		}
		return instance;
	}

	/**
	 * Returns the new tag, or null when the fragment is null or when setting the tag throws.
	 */
	public final String add(AppsFragment newTab) {
		if (newTab != null) {
			synchronized (fragments) {
				try {
					// Tag numbering: adding three fragments gives "2", "3" and "4".
					newTab.setUniqueTag(Integer.toString(tagCounter++));
					fragments.add(newTab);
					return newTab.getUniqueTag();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first fragment whose tag matches, or null for a null or empty tag, an empty list
	 * or no match.
	 */
	public final AppsFragment find(String tag) {
		if (tag != null && tag.length() > 0 && fragments.size() > 0) {
			synchronized (fragments) {
				for (AppsFragment oneTab : fragments) {
					try {
						if (tag.equals(oneTab.getUniqueTag())) {
							return oneTab;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	public final void remove(AppsFragment fragment) {
		if (fragment != null && fragments.size() > 0) {
			synchronized (fragments) {
				try {
					fragments.remove(fragment);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Removes at most one fragment.
	 */
	public final void remove(String tag) {
		if (tag != null && tag.length() > 0 && fragments.size() > 0) {
			synchronized (fragments) {
				for (AppsFragment oneTab : fragments) {
					try {
						if (tag.equals(oneTab.getUniqueTag())) {
							fragments.remove(oneTab);
							// Breaking right after the removal ends the for-each loop before its
							// iterator would see the changed list and throw.
							break;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}
}
