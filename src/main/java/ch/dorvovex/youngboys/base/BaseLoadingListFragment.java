/*
 * Base list fragment that switches between a loading state, list content and an error message. All
 * three states live in one layout: the loading container holds both the progress bar and the error
 * text, and the list sits beside it.
 */
package ch.dorvovex.youngboys.base;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import ch.xentran.bscyb.R;

import timber.log.Timber;

public abstract class BaseLoadingListFragment extends AnalyticsFragment implements LoadingView {

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @Nullable
    @BindView(R.id.swipe_container)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loading_container)
    protected ViewGroup loadingContainer;
    @BindView(R.id.pb_progress)
    protected ProgressBar loadingIndicator;
    @BindView(R.id.txt_error)
    protected TextView errorText;

    /**
     * Hides the list as well, so old items are not shown while new data is loading.
     */
    public void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Does not change the progress bar or error text, because they stay inside the hidden
     * container until the next showLoading or showError.
     */
    public void showContent() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        loadingContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void showError(Throwable error) {
        // -1 means no specific message, so the general no-data string is shown.
        showErrorWithCode(-1, error);
    }


    protected void showErrorWithCode(@StringRes int stringRes, Throwable throwable) {
        Timber.e(throwable, "Error on loading");
        // The error is logged first and the view is left alone if the fragment is being removed.
        if (isRemoving()) return;

        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        // The views are null after the unbinder runs in onDestroyView, so an error that arrives
        // afterwards is only logged.
        if (recyclerView != null && loadingContainer != null && loadingIndicator != null && errorText != null) {
            recyclerView.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);

            // For example, showError(e) passes -1 and shows general_error_no_data, while
            // showErrorWithCode(R.string.x, e) shows x.
            int res = R.string.general_error_no_data;

            if(stringRes != -1)
                res = stringRes;
            errorText.setText(res);
        }
    }

}
