/*
 * Header view for pull-to-refresh lists that inflates its layout into itself and switches between
 * pull, release and refreshing looks. Between the pull and release states the arrow rotates 180
 * degrees over 150 ms and holds its end angle. Refreshing hides the arrow and shows the progress
 * bar until reset restores them. Each state's label comes from the constructor or the setters and
 * is applied on the next state change. The release, refreshing and reset calls also stamp the
 * current time into the time text.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.Date;

public final class PullToRefreshHeader extends FrameLayout
{

    private final TextView label;
    private final ImageView arrowImage;
    private final ProgressBar progressBar;

    private final Animation releaseAnimation;
    private final Animation pullAnimation;

    private String releaseLabel;
    private String pullLabel;
    private String refreshingLabel;

    private final TextView timeText;

    public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel)
    {
        super(context);

        // Inflating with this as the root attaches the layout to the frame and returns this view,
        // so the lookups below search the header's own children.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.base_pull_to_refresh_header, this);
        label = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
        timeText = (TextView) header.findViewById(R.id.xlistview_header_time);
        

        final Interpolator interpolator = new LinearInterpolator();

        // The release animation turns the arrow from 0 to -180 degrees about its center, and the
        // pull animation turns it back. Fill-after keeps the end angle between state calls.
        releaseAnimation = new RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        releaseAnimation.setInterpolator(interpolator);
        releaseAnimation.setDuration(150);
        releaseAnimation.setFillAfter(true);

        pullAnimation = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        pullAnimation.setInterpolator(interpolator);
        pullAnimation.setDuration(150);
        pullAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Mode 2 and every other mode set the same pull-down drawable.
        switch (mode)
        {
        case 2:
            arrowImage.setImageResource(R.drawable.apps_refresh_view_pull_down);
            break;
        default:
            arrowImage.setImageResource(R.drawable.apps_refresh_view_pull_down);
            break;
        }

    }

    /**
     * Clearing first cancels any running rotation, so the pull animation starts cleanly from its
     * -180 degree start angle.
     */
    public final void pullToRefresh()
    {
        label.setText(pullLabel);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(pullAnimation);
    }

    /**
     * Clearing the animation before hiding the arrow drops its held rotation, so reset shows the
     * arrow in the drawable's own orientation.
     */
    public final void refreshing()
    {
        setRefreshTime();
        label.setText(refreshingLabel);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void releaseToRefresh()
    {
        label.setText(releaseLabel);
        setRefreshTime();
        arrowImage.clearAnimation();
        arrowImage.startAnimation(releaseAnimation);
    }

    /**
     * Restores the idle look: the pull label, a visible arrow, the progress bar set to GONE so it
     * takes no space, and a fresh timestamp.
     */
    public final void reset()
    {
        label.setText(pullLabel);
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        setRefreshTime();
    }

    /**
     * Stored labels are read only by the next state call, so the visible text does not change
     * here.
     */
    public final void setPullLabel(String pullLabel)
    {
        this.pullLabel = pullLabel;
    }

    /**
     * Formats the current time with DateUtils.getStringFromDate and shows it in the time text.
     */
    public final void setRefreshTime()
    {
        setRefreshTime(DateUtils.getStringFromDate(new Date()));
    }

    public final void setRefreshTime(String time)
    {
        timeText.setText(time);
    }

    public final void setRefreshingLabel(String refreshingLabel)
    {
        this.refreshingLabel = refreshingLabel;
    }

    public final void setReleaseLabel(String releaseLabel)
    {
        this.releaseLabel = releaseLabel;
    }

    public final void setTextColor(int color)
    {
        label.setTextColor(color);
    }

}
