/*
 * Per-row view cache for the recommended-branch list: RecommendBranchAdapter fills these fields
 * once when it inflates a row and stores the holder in the row's tag, so recycled rows skip
 * findViewById.
 */
package cn.tormerio.shell.home_page.layout14;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsRatingView;

final class BranchHolder {
    TextView nameText;
    TextView groupTag;
    ImageView imageView;
    AppsRatingView ratingView;
    TextView discountText;
    TextView readCountText;
    TextView distanceText;
    TextView addressText;
    LinearLayout groupLayout;
    final RecommendBranchAdapter adapter;

    BranchHolder(RecommendBranchAdapter adapter) {
        this.adapter = adapter;
    }
}
