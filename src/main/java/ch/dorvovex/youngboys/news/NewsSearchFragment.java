/*
 * Runs a news search for typed text and a chosen content filter, and shows the results as a list
 * that loads more as it scrolls. searchButtonClicked reads the query and the selected filter's key
 * and calls search. search asks the service for a first page, or for the page named by nextPage
 * when called from the scroll listener, then fills or appends to newsItems on the main thread.
 * newsItems, the footer adapter wrapping it and nextPage are kept when the view is destroyed, so a
 * rebuilt view reattaches the existing list instead of searching again. The scroll listener
 * belongs to one view and is rebuilt with it.
 */
package ch.dorvovex.youngboys.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.base.LoadingView;
import ch.dorvovex.youngboys.data.model.news.NewsEntryData;
import ch.dorvovex.youngboys.data.model.news.NewsSearchResultData;
import ch.dorvovex.youngboys.ui.DorvovexFooterItem;
import ch.dorvovex.youngboys.ui.endless.EndlessScrollListener;
import ch.dorvovex.youngboys.ui.filterlist.FilterButton;
import ch.dorvovex.youngboys.ui.filterlist.FilterListAdapter;
import ch.dorvovex.youngboys.ui.filterlist.FilterListView;
import ch.dorvovex.youngboys.util.AppUtils;
import ch.xentran.bscyb.R;

import java.util.Arrays;
import java.util.List;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.adapters.FooterAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.materialdrawer.util.KeyboardUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class NewsSearchFragment extends AnalyticsFragment implements LoadingView, FastAdapter.OnClickListener<NewsEntryItem> {

    @BindView(R.id.txt_error) TextView errorText;
    @BindView(R.id.pb_progress) ProgressBar progressBar;
    @BindView(R.id.query_input) EditText queryInput;
    @BindView(R.id.loading_container) ViewGroup loadingContainer;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.filter_btn) FilterButton filterBtn;
    @BindView(R.id.filter_list) FilterListView filterList;

    private FilterListAdapter filterAdapter;
    private FastItemAdapter<NewsEntryItem> newsItems;
    private FooterAdapter<AbstractItem> adapter;
    private EndlessScrollListener scrollListener;
    private String nextPage;
    private String query;
    private String filterType;
    /**
     * -1 means no filter has been picked through the list yet; onCreateView then falls back to
     * position 0.
     */
    private int selectedFilterIndex = -1;

    public static NewsSearchFragment newInstance() {
        return new NewsSearchFragment();
    }

    @Override
    protected String getTrackingName() {
        return "news/search";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each pair holds a displayed label and the filter key sent to the service;
        // searchButtonClicked sends the second element of the selected pair.
        filterAdapter = new FilterListAdapter(Arrays.asList(
                Pair.create(getString(R.string.news_filter_all), "all"),
                Pair.create(getString(R.string.news_filter_article), "news"),
                Pair.create(getString(R.string.news_filter_pictures), "gallery"),
                Pair.create(getString(R.string.news_filter_video), "video"),
                Pair.create(getString(R.string.news_filter_audio), "audio")
        ));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_search, container, false);
        // Binding must happen before any view field below is used.
        unbinder = ButterKnife.bind(this, view);

        ((MainActivity) getActivity()).setTitle(R.string.news_search_title);
        ((MainActivity) getActivity()).showBackIcon();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        filterList.setDescription(getString(R.string.news_filter_title));
        filterList.setAdapter(filterAdapter);
        filterList.setFilterButton(filterBtn);
        filterList.setOnFilterOpenedListener(new FilterListView.OnFilterOpenedListener() {
            @Override public void onFilterOpened(boolean opened) {
                if (opened) {
                    KeyboardUtil.hideKeyboard(getActivity());
                }
            }
        });
        // Selects the first filter before saved state is looked at; the selection further down may
        // replace it.
        filterList.selectPosition(0, false);

        queryInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the null check guards only the Enter-key branch. A
                // search or done action, or an Enter key press, starts a search and returns true
                // to consume the event; anything else returns false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                    searchButtonClicked();
                    return true;
                }
                return false;
            }
        });

        // A list kept from an earlier view is wrapped again and given to the new RecyclerView with
        // a fresh scroll listener, and no request is made. Otherwise the keyboard is opened for
        // the empty query field.
        if (newsItems != null) {
            adapter.wrap(newsItems);
            recyclerView.setAdapter(adapter);
            setupScrollListener();
            showResults();
        } else  {
            // Posting runs this after the field is attached, so it can take focus and the keyboard
            // can open for it.
            queryInput.post(new Runnable() {
                @Override public void run() {
                    queryInput.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(queryInput, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }

        if (!filterList.restoreState(savedInstanceState)) {
            // selects the last chosen filter (or the first one) if nothing was restored from saved state
            filterList.selectPosition(selectedFilterIndex == -1 ? 0 : selectedFilterIndex, true);
        }

        // The listener is registered after the selections above, so those selections do not start
        // a search through it.
        filterList.setOnItemSelectedListener(new FilterListView.OnItemSelectedListener() {
            @Override public void onItemSelected(View view, int position, Pair<String, String> filterItem) {
                // Dropping newsItems makes the new search build a fresh list and adapter. It also
                // makes onNext ignore a next-page reply still in flight for the old list.
                newsItems = null;
                selectedFilterIndex = position;
                searchButtonClicked();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        KeyboardUtil.hideKeyboard(getActivity());
        // The listener belongs to this view's list; the next view sets up its own.
        scrollListener = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The view may already be unbound when state is saved, leaving filterList null, so filter
        // state is written only while the view exists.
        if (filterList != null) {
            filterList.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.search_button)
    public void searchButtonClicked() {
        // Empty text, as judged by AppUtils.isNotEmpty, does nothing: no request is made and the
        // screen is left as it is.
        query = queryInput.getText().toString();
        if (!AppUtils.isNotEmpty(query)) {
            return;
        }
        filterList.close();
        // The key is stored in filterType because the scroll listener reuses it for later pages;
        // for example, the video filter sends "video".
        filterType = filterList.getSelectedFilterItem().second;
        search(query, filterType, false);
    }

    @Override
    public boolean handleBackPressed() {
        // Back closes an open filter list and consumes the press; false lets the caller handle
        // back as usual.
        if (filterList.isFilterOpened()) {
            filterList.close();
            return true;
        }
        return false;
    }

    /**
     * Shows the full-screen spinner and hides both the error text and the list.
     */
    public void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    public void showResults() {
        loadingContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the error text view for the no-results message and hides the spinner and the list.
     */
    private void showNoResults() {
        loadingContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        errorText.setText(R.string.news_search_no_results);
        errorText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void showError(Throwable t) {
        Timber.e(t, "Error on loading");
        // A failure arriving while the fragment is being removed is only logged; no view is
        // touched.
        if (isRemoving()) {
            return;
        }
        loadingContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        errorText.setText(R.string.general_error_no_data);
        errorText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void search(String query, final String filterType, final boolean loadMore) {
        // No request is started while the fragment is being removed.
        if (isRemoving()) {
            return;
        }
        queryInput.clearFocus();
        KeyboardUtil.hideKeyboard(getActivity());
        // A next-page load keeps the list visible; the progress item the scroll listener added to
        // the footer stands in for the spinner.
        if (!loadMore) {
            showLoading();
        }
        // The list a next page is asked for; a filter change may drop it before the page arrives.
        final FastItemAdapter<NewsEntryItem> pagedList = newsItems;
        (loadMore
                ? btdService.searchNewsLoadMore(nextPage)
                : btdService.searchNews(query, filterType))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<NewsSearchResultData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The filter key becomes the message of the error passed to showError,
                        // with the service error as its cause, so the log shows which filter
                        // failed.
                        showError(new Throwable(filterType, e));
                    }

                    @Override
                    public void onNext(NewsSearchResultData result) {
                        // A page of a list that a filter change has since dropped is not shown.
                        if (loadMore && (newsItems == null || pagedList != newsItems)) {
                            return;
                        }
                        // nextPage is taken from every accepted page before the emptiness check;
                        // the scroll listener treats an empty value as the end of the results.
                        nextPage = result.nextPage;
                        List<NewsEntryData> resultsPage = result.results;

                        // An empty page switches to the no-results message, including on a
                        // next-page load, where the list is hidden as well.
                        if (resultsPage.isEmpty()) {
                            showNoResults();
                            return;
                        }

                        if (loadMore) {
                            // A next page is appended to the list that was current when it was
                            // requested, which the check above confirmed is still newsItems.
                            newsItems.add(NewsEntryItem.toItems(resultsPage));
                        } else {
                            // First result set: the list and adapter are created once, and this
                            // fragment is passed in as the click listener.
                            if (newsItems == null) {
                                newsItems = new FastItemAdapter<>();
                                adapter = new FooterAdapter<>();
                                newsItems.add(NewsEntryItem.toItems(resultsPage));
                                adapter.wrap(newsItems);
                                recyclerView.setAdapter(adapter);
                                newsItems.withOnClickListener(NewsSearchFragment.this);
                            } else {
                                // A new search into an existing list empties both the entries and
                                // the footer adapter, removing any progress or end footer, then
                                // refills the entries.
                                newsItems.clear();
                                adapter.clear();
                                newsItems.add(NewsEntryItem.toItems(resultsPage));
                            }

                            // re-initialize the existing scroll listener or set up a new one
                            if (scrollListener != null) {
                                // Reusing the existing listener avoids adding a second scroll
                                // listener to the RecyclerView.
                                scrollListener.init(adapter);
                            } else {
                                setupScrollListener();
                            }
                        }
                        showResults();
                    }
                });
    }

    @Override
    public boolean onClick(View view, IAdapter<NewsEntryItem> adapterSource, NewsEntryItem item, int position) {
        // Returning true marks the click as handled.
        FragmentNavigator.openNewsEntry(getActivity(), item.getEntry());
        return true;
    }

    private void setupScrollListener() {
        // The footer adapter holds at most one item: it is cleared before either the progress item
        // or the end footer is added.
        scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page) {
                // nextPage holds the value from the last accepted page. For example, after a first
                // page whose nextPage is empty, reaching the end shows the end footer and starts
                // no request.
                if (!nextPage.isEmpty()) {
                    adapter.clear();
                    // The progress item is added while the next page is fetched; nextPage is passed as
                    // the query.
                    adapter.add(new ProgressItem().withEnabled(false));
                    search(nextPage, filterType, true);
                } else {
                    // no more pages, just add a footer
                    adapter.clear();
                    adapter.add(new DorvovexFooterItem().withEnabled(false));
                }
            }
        };
        // This runs once per view: from onCreateView when a list is reattached, or from the first
        // result page when scrollListener is null.
        recyclerView.addOnScrollListener(scrollListener);
    }

}
