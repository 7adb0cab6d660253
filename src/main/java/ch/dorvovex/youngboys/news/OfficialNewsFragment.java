/*
 * Shows a paged list of official news entries for one of three feeds picked in a filter list, with
 * pull-to-refresh, endless scrolling and a search menu item. onCreateView binds views, restores or
 * selects a filter, and then either reattaches a list already in memory or starts loadNews.
 * loadNews fetches a feed path through btdService on the main thread. The first result builds
 * newsItems wrapped in the footer adapter itemAdapter; later full loads refill it, and appended
 * pages add to it. The scroll listener's onLoadMore swaps the footer and asks for nextPage.
 * newsItems, itemAdapter, nextPage and selectedFilter live on the fragment, so they outlive a
 * destroyed view.
 */
package ch.dorvovex.youngboys.news;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.adapters.FooterAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.base.LoadingView;
import ch.dorvovex.youngboys.data.model.news.NewsCategoryEntriesData;
import ch.dorvovex.youngboys.data.model.news.NewsEntryData;
import ch.dorvovex.youngboys.ui.DorvovexFooterItem;
import ch.dorvovex.youngboys.ui.endless.EndlessScrollListener;
import ch.dorvovex.youngboys.ui.filterlist.FilterButton;
import ch.dorvovex.youngboys.ui.filterlist.FilterListAdapter;
import ch.dorvovex.youngboys.ui.filterlist.FilterListView;
import ch.xentran.bscyb.R;

import timber.log.Timber;

import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class OfficialNewsFragment extends AnalyticsFragment implements LoadingView,
        SwipeRefreshLayout.OnRefreshListener, FastAdapter.OnClickListener<NewsEntryItem> {

    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @BindView(R.id.txt_error)
    TextView errorText;
    @BindView(R.id.loading_container)
    ViewGroup loadingContainer;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.filter_btn)
    FilterButton filterBtn;
    @BindView(R.id.filter_list)
    FilterListView filterList;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;
    /**
     * Wraps newsItems for the recycler view; its own items are only the footer, either a progress
     * item or the end-of-list item.
     */
    private FooterAdapter<AbstractItem> itemAdapter;
    /**
     * Null until the first page arrives and again after a filter change. While it is null, the
     * next full load builds fresh adapters. Kept across view recreation, so a returning view
     * reattaches the list without reloading.
     */
    private FastItemAdapter<NewsEntryItem> newsItems;
    /**
     * Feed path of the next page from the last response; an empty string means there are no more
     * pages.
     */
    private String nextPage;
    private EndlessScrollListener scrollListener;
    private FilterListAdapter filterAdapter;
    /**
     * -1 means no filter has been chosen yet, and onCreateView then selects the first entry.
     */
    private int selectedFilter = -1;

    public static OfficialNewsFragment newInstance() {
        return new OfficialNewsFragment();
    }

    @Override
    protected String getTrackingName() {
        return "news/official_news";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each pair holds the label shown in the filter list and the feed path that loadNews
        // receives as its category.
        filterAdapter = new FilterListAdapter(
                Arrays.asList(
                        new Pair<>(getString(R.string.news_filter_all), "appfeed/de_overview_all_000.json"),
                        new Pair<>(getString(R.string.news_filter_article), "appfeed/de_overview_news_000.json"),
                        new Pair<>(getString(R.string.news_filter_pictures), "appfeed/de_overview_gallery_000.json")
                )
        );
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_official_news, container, false);
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        // SwipeRefreshLayout
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.accent);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        // configure filter list
        filterList.setDescription(getString(R.string.news_filter_title));
        filterList.setAdapter(filterAdapter);
        filterList.setFilterButton(filterBtn);

        // restore state if exists
        if (!filterList.restoreState(savedInstanceState)) {
            // restoreState returns false when the bundle holds no saved filter state; then the
            // last chosen position, or 0, is selected.
            filterList.selectPosition(selectedFilter == -1 ? 0 : selectedFilter, true);
        }
        // The view was recreated while the list stayed in memory. The existing adapters are
        // reattached, and a new scroll listener is built because onDestroyView dropped the old
        // one.
        if (newsItems != null) {
            itemAdapter.wrap(newsItems);
            recyclerView.setAdapter(itemAdapter);
            setupPagination();
            showContent();
        } else {
            showLoading();
            // The second element of the selected pair is the feed path to load.
            loadNews(filterList.getSelectedFilterItem().second, false);
        }

        filterList.setOnItemSelectedListener(new FilterListView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View target, int position, Pair<String, String> item) {
                // Nulling the list makes the coming load take the create branch. It also makes any
                // next-page request still in flight see a different list, so its page is dropped.
                newsItems = null;
                selectedFilter = position;
                showLoading();
                loadNews(item.second, false);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        setHasOptionsMenu(false);
        // The listener belongs to this view's list; the next view sets up its own.
        scrollListener = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            FragmentNavigator.showFragment(getActivity(), "News search", NewsSearchFragment.newInstance(), false, true, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(true);
        // Refresh only reloads when a filter item is selected, starting again from that feed's
        // first page.
        if (filterList.getSelectedFilterItem() != null) {
            loadNews(filterList.getSelectedFilterItem().second, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (filterList != null) {
            filterList.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean handleBackPressed() {
        // An open filter list consumes the back press by closing itself; otherwise the press is
        // left to the caller.
        if (filterList.isFilterOpened()) {
            filterList.close();
            return true;
        }
        return false;
    }

    public void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    public void showContent() {
        swipeLayout.setRefreshing(false);
        loadingContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void loadNews(final String category, final boolean append) {
        // Skips the request while the fragment is being removed.
        if (isRemoving()) {
            return;
        }
        // The list a next page is asked for; a filter change may replace it before the page arrives.
        final FastItemAdapter<NewsEntryItem> pagedList = newsItems;
        // Results are delivered on the main thread because the subscriber changes adapters and
        // views.
        btdService.listNewsForCategory(category)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<NewsCategoryEntriesData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Wraps the failure with the feed path as its message, so the log shows
                        // which request failed.
                        OfficialNewsFragment.this.showError(new Throwable(category, e));
                    }

                    @Override
                    public void onNext(NewsCategoryEntriesData entriesData) {
                        // A page of a list that a filter change has since replaced is dropped.
                        if (append && pagedList != newsItems) {
                            return;
                        }
                        // Updated for both full and appended loads, so onLoadMore always uses the
                        // path from the latest accepted response.
                        nextPage = entriesData.next;
                        List<NewsEntryData> newsEntries = entriesData.entries;

                        if (append) {
                            // Appended entries go into newsItems; the progress footer that
                            // onLoadMore added stays in itemAdapter until the next onLoadMore
                            // clears it.
                            newsItems.add(NewsEntryItem.toItems(newsEntries));
                        } else {
                            if (newsItems == null) {
                                // First load for this filter: builds both adapters, fills the list
                                // before wrapping it, attaches the wrapper and routes item clicks
                                // to onClick.
                                newsItems = new FastItemAdapter<>();
                                itemAdapter = new FooterAdapter<>();
                                newsItems.add(NewsEntryItem.toItems(newsEntries));
                                itemAdapter.wrap(newsItems);
                                recyclerView.setAdapter(itemAdapter);
                                newsItems.withOnClickListener(OfficialNewsFragment.this);
                            } else {
                                // Refresh of the current list: clearing itemAdapter also removes
                                // any footer; the list is attached again after an error detached it.
                                newsItems.clear();
                                itemAdapter.clear();
                                newsItems.add(NewsEntryItem.toItems(newsEntries));
                                recyclerView.setAdapter(itemAdapter);
                            }
                            // An existing listener is pointed at the current itemAdapter, which
                            // may be new after a filter change; otherwise pagination is set up
                            // once here.
                            if (scrollListener != null) {
                                scrollListener.init(itemAdapter);
                            } else {
                                setupPagination();
                            }
                        }
                        showContent();
                    }
                });
    }

    private void setupPagination() {
        // The listener calls onLoadMore as the list scrolls toward its end; the page number it
        // passes is not used, because nextPage from the last response decides what loads.
        scrollListener = new EndlessScrollListener(itemAdapter) {
            @Override
            public void onLoadMore(int page) {
                // Clearing first keeps at most one footer below the list.
                itemAdapter.clear();
                // a loading footer while the next page loads, the end footer once there is none left
                if (!nextPage.isEmpty()) {
                    itemAdapter.add(new ProgressItem().withEnabled(false));
                    loadNews(nextPage, true);
                } else {
                    itemAdapter.add(new DorvovexFooterItem().withEnabled(false));
                }
            }
        };
        // Each call registers another listener on the recycler view.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public boolean onClick(View target, IAdapter<NewsEntryItem> source, final NewsEntryItem item, int adapterPosition) {
        // Opens the detail screen for the clicked entry; returning true marks the click as
        // handled.
        FragmentNavigator.openNewsEntry(getActivity(), item.getEntry());
        return true;
    }

    public void showError(Throwable throwable) {
        Timber.e(throwable, "Error on loading");
        // The error is always logged, but the views are left unchanged while the fragment is being
        // removed.
        if (isRemoving()) {
            return;
        }
        swipeLayout.setRefreshing(false);
        loadingContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Detaches the list; a later refresh attaches it again.
        recyclerView.setAdapter(null);
    }

}
