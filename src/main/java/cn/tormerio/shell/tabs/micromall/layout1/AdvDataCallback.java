/*
 * Receives the result of the mall advertisement request. It parses the response into
 * MicroMallHomeInfor items and replaces the fragment's homeInfors with them. On both success and
 * failure it then starts the first product page load, so ads and products always load in that
 * order.
 */
package cn.tormerio.shell.tabs.micromall.layout1;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.vo.nh.MicroMallHomeInfor;

import java.util.ArrayList;

import org.json.JSONArray;

final class AdvDataCallback implements HttpRequestListener {

	final MicroMallLayout1Fragment fragment;

	AdvDataCallback(MicroMallLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void httpRequestDidFail(HttpRequester requester, String url) {
		// A failed ad request still leads on to the products, which then show without ads.
		this.fragment.loadProductPage(1);
	}

	@Override
	public final void httpRequestDidFinish(HttpRequester requester, String url, String result) {
		if (!CommonUtils.stringIsEmpty(result)) {
			try {
				JSONArray object = AppsUtils.subStringToJSONArray(result);
				if (object != null && object.length() > 0) {
					ArrayList<MicroMallHomeInfor> datas = new ArrayList<>();
					for (int i = 0; i < object.length(); i++) {
						datas.add(MicroMallHomeInfor.createFromJSON(object.getJSONObject(i)));
					}
					// The old ads are replaced only when at least one item was parsed. If the
					// result is empty or an item fails to parse, the previous homeInfors is kept,
					// because a partly filled datas list is discarded by the catch.
					if (datas.size() > 0) {
						this.fragment.homeInfors.clear();
						this.fragment.homeInfors.addAll(datas);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs whatever the parse outcome was, so page 1 is requested exactly once per ad
		// response.
		this.fragment.loadProductPage(1);
	}

}
