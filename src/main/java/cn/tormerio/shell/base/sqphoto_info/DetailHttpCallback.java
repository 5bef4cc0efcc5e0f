/*
 * Handles the detail fragment's recent-comments request, and both paths close the loading dialog
 * first. A failure or empty reply falls back to cached comments only when none are loaded yet. A
 * parsed reply is stored on the fragment, cached when the OpenCache preference is on, and shown
 * only if the view still exists.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.text.TextUtils;

import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.vo.nh.AppsCommentInfors;

/**
 * 详情页下方最近评论的请求回调
 */
final class DetailHttpCallback implements HttpRequestListener {
	final SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment;

	DetailHttpCallback(SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		// The dialog is closed before the cache fallback, so the loading indicator never outlives
		// the request.
		fragment.onCancelLoadingDialog();
		// 失败读取评论缓存
		if (fragment.commentInfors == null)
			fragment.DealCommentCacheView();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url, String response) {
		fragment.onCancelLoadingDialog();
		if (TextUtils.isEmpty(response)) {
			// The cache is used only when nothing was loaded before, so comments already on the
			// fragment are not replaced.
			if (fragment.commentInfors == null)
				fragment.DealCommentCacheView();
			return;
		}
		AppsCommentInfors infors = AppsCommentInfors.createFromJSON(AppsUtils.subStringToJSONObject(response));
		// A null parse result leaves any earlier comments in place and skips caching and refresh.
		if (infors == null)
			return;
		fragment.commentInfors = infors;
		// 缓存第一页评论
		if ((Boolean) PrefsConfig.readConfig(fragment.getActivity(), "cache.data", "OpenCache", false, 2))
			CacheManager.defaultManager().saveAndClear(fragment.getActivity(), fragment.commentUrl,
					fragment.fragmentInfo.getCustomizeTabId() + ":" + fragment.contentId, response, 1);
		// getView returns null once the view is destroyed, so the refresh is skipped there while
		// the new data stays on the fragment.
		if (fragment.getView() != null)
			fragment.refreshCommentView();
	}
}
