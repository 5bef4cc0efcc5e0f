/*
 * Handles taps on the layout-26 home fragment's advertisement items, choosing the action from the
 * item's numeric type string. Type 1 opens the item's URL in an external viewer, type 2 pushes a
 * description fragment with the item's text, and type 3 pushes a zoomable image fragment with the
 * item's image. Other types, a null home page bean or an empty advert list do nothing.
 */
package cn.tormerio.shell.home_page.layout26;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.views.ViewItemClickListener;
import cn.tormerio.shell.home_page.base.Home_PageLayoutBaseFragmentDetailImage_Zoom;
import cn.tormerio.shell.home_page.base.Home_PageLayoutBaseFragmentImageDescription;

final class AdvertiseClickListener implements ViewItemClickListener {
    final Home_PageLayout26Fragment fragment;
    AdvertiseClickListener(Home_PageLayout26Fragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void itemclik(View v, int position) {
        if (fragment.homePageBean != null
                && fragment.homePageBean.getAdvertise().size() > 0) {
            // position must be a valid index into the advert list. A non-numeric type throws
            // NumberFormatException, which this method does not catch.
            switch (Integer.parseInt(fragment.homePageBean.getAdvertise()
                    .get(position).getType())) {
                case 1:
                    if (fragment.homePageBean.getAdvertise().size() > 0) {
                        String url = fragment.homePageBean.getAdvertise()
                                .get(position).getUrl();
                        if (!CommonUtils.stringIsEmpty(url) && !url.startsWith("https://")) {
                            url = "http://" + url.replaceAll("http://", "");
                        }
                        if (!CommonUtils.stringIsEmpty(url)) {
                            // A plain VIEW intent is started from the fragment's context, so the
                            // system chooses the app that opens the URL.
                            Intent it = new Intent();
                            it.setAction("android.intent.action.VIEW");
                            it.setData(Uri.parse(url));
                            fragment.context.startActivity(it);
                        }
                    }

                    break;

                case 2:

                    Bundle bundle = new Bundle();
                    // Types 2 and 3 both pass their value under the key "mHomaPageArrays": the
                    // text for type 2 and the image for type 3.
                    bundle.putString(
                            "mHomaPageArrays",
                            fragment.homePageBean.getAdvertise().get(position)
                                    .getText());

                    Home_PageLayoutBaseFragmentImageDescription fragment2 = new Home_PageLayoutBaseFragmentImageDescription();
                    fragment2.setArguments(bundle);
                    fragment.navigationFragment
                            .pushNext(fragment2, true);
                    break;
                case 3:

                    bundle = new Bundle();
                    bundle.putString(
                            "mHomaPageArrays",
                            fragment.homePageBean.getAdvertise().get(position)
                                    .getImage());
                    Home_PageLayoutBaseFragmentDetailImage_Zoom fragment3 = new Home_PageLayoutBaseFragmentDetailImage_Zoom(
                            this, 0
                    );
                    fragment3.setArguments(bundle);
                    fragment.navigationFragment
                            .pushNext(fragment3, true);

                    break;
            }
        }
    }
}
