/*
 * A list fragment whose error state also shows a separate banner layout, which loading hides
 * again.
 */
package ch.dorvovex.youngboys.base;

import android.support.annotation.StringRes;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import ch.xentran.bscyb.R;

import timber.log.Timber;

public abstract class BaseLoadingListFragmentWithBanner extends BaseLoadingListFragment {

    @BindView(R.id.error_layout)
    protected RelativeLayout errorLayout;

    /**
     * Repeats the base error flow but also shows the banner. It does not call super, so the error
     * is logged only once.
     */
    @Override
    protected void showErrorWithCode(@StringRes int stringRes, Throwable throwable) {
        Timber.e(throwable, "Error on loading");
        if (isRemoving()) return;

        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        // If errorLayout or any base view is missing, nothing is shown at all, not even the error
        // text.
        if (recyclerView != null && loadingContainer != null && loadingIndicator != null && errorText != null && errorLayout != null) {
            recyclerView.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);

            int res = R.string.general_error_no_data;

            if(stringRes != -1)
                res = stringRes;
            errorText.setText(res);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Runs after super, so the banner is hidden along with the error text; errorLayout must be
        // bound by then.
        errorLayout.setVisibility(View.GONE);
    }
}
