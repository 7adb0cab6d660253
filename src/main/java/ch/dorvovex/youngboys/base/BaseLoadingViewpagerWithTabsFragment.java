/*
 * Tabbed pager fragment with the same loading, content and error states as the list base, but
 * applied to the ViewPager in place of a list.
 */
package ch.dorvovex.youngboys.base;

import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import ch.xentran.bscyb.R;

import timber.log.Timber;

public abstract class BaseLoadingViewpagerWithTabsFragment extends BaseViewpagerWithTabsFragment implements LoadingView {

    @BindView(R.id.loading_container)
    protected ViewGroup loadingContainer;
    @BindView(R.id.pb_progress)
    protected ProgressBar loadingIndicator;
    @BindView(R.id.txt_error)
    protected TextView errorText;

    public void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    /**
     * Leaves the progress bar and error text as they are, since they stay inside the hidden
     * container.
     */
    public void showContent() {
        loadingContainer.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }

    public void showError(Throwable error) {
        showErrorWithCode(-1, error);
    }

    /**
     * Touches the views with no null checks, so it needs the views still bound. Only a fragment
     * being removed is skipped.
     */
    protected void showErrorWithCode(@StringRes int stringRes, Throwable throwable) {
        Timber.e(throwable, "Error on loading");
        if (isRemoving()) return;

        viewPager.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);

        int res = R.string.general_error_no_data;

        // -1 keeps the general no-data message; any other value is used as the string resource.
        if (stringRes != -1)
            res = stringRes;
        errorText.setText(res);
    }
}
