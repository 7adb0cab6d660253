/*
 * Shows a paged news feed in a pull-to-refresh list and opens an entry when it is tapped. loadNews
 * fetches one page from btdService and, on the main thread, either appends it or rebuilds the
 * list, keeping the response's next link in nextPageUrl. The scroll listener reads that link when
 * more is wanted, puts a progress or footer row in the footer adapter, and calls loadNews for the
 * next page. The item and footer adapters outlive the view, so a rebuilt view reattaches them
 * instead of fetching again. showLoading, showContent and showError switch between the list and
 * the loading box.
 */
package ch.dorvovex.youngboys.member;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import ch.dorvovex.youngboys.news.NewsEntryItem;
import ch.dorvovex.youngboys.ui.DorvovexFooterItem;
import ch.dorvovex.youngboys.ui.endless.EndlessScrollListener;
import ch.xentran.bscyb.R;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class MemberNewsFragment extends AnalyticsFragment
    implements LoadingView, SwipeRefreshLayout.OnRefreshListener, FastAdapter.OnClickListener<NewsEntryItem> {
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.loading_container) ViewGroup loadingContainer;
  @BindView(R.id.pb_progress) ProgressBar progressBar;
  @BindView(R.id.txt_error) TextView errorText;
  @BindView(R.id.swipe_container) SwipeRefreshLayout swipeLayout;
  /**
   * Made by setupScrollListener; a later first-page load that finds it set calls init on it
   * instead of adding another listener.
   */
  private EndlessScrollListener scrollListener;
  private FooterAdapter<AbstractItem> adapter;
  private FastItemAdapter<NewsEntryItem> newsEntries;
  /**
   * Next-page link from the last response; onLoadMore treats an empty value as the end of the
   * feed.
   */
  private String nextPageUrl;
  private String feedUrl = "appfeed/de_overview_member_all_000.json";

  private void setupScrollListener() {
    scrollListener = new EndlessScrollListener(adapter) {
      @Override public void onLoadMore(int page) {
        // Removes the earlier progress row or footer, so the footer slot holds only the one row
        // added next.
        MemberNewsFragment.this.adapter.clear();

        // Show a progress item while the next page loads, or the footer once the feed has no next page
        if (!nextPageUrl.isEmpty()) {
          MemberNewsFragment.this.adapter.add(new ProgressItem());
          loadNews(nextPageUrl, true);
        } else {
          MemberNewsFragment.this.adapter.add(new DorvovexFooterItem());
        }
      }
    };
    recyclerView.addOnScrollListener(scrollListener);
  }

  public static MemberNewsFragment newInstance() {
    return new MemberNewsFragment();
  }

  @Override public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View v = inflater.inflate(R.layout.fragment_member_news, container, false);
    unbinder = ButterKnife.bind(this, v);

    swipeLayout.setOnRefreshListener(this);
    swipeLayout.setColorSchemeResources(R.color.accent);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);

    // newsEntries is set only after a page has been received, so a rebuilt view shows the held
    // entries without a new request.
    if (newsEntries != null) {
      adapter.wrap(newsEntries);
      recyclerView.setAdapter(adapter);
      setupScrollListener();
      showContent();
    } else {
      showLoading();
      loadNews(feedUrl, false);
    }

    return v;
  }

  @Override public void onDestroyView() {
    setHasOptionsMenu(false);
    super.onDestroyView();
  }

  /**
   * A refresh always reloads the first page, which replaces every entry loaded so far.
   */
  @Override public void onRefresh() {
    swipeLayout.setRefreshing(true);
    loadNews(feedUrl, false);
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

  private void loadNews(String url, boolean nextPage) {
    // No request is started once the fragment is being removed.
    if (isRemoving()) return;

    btdService.listNewsForCategory(url)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new Subscriber<NewsCategoryEntriesData>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            // The url becomes the message of the wrapping Throwable, so the logged error names the
            // page that failed.
            showError(new Throwable(url, e));
          }

          @Override public void onNext(NewsCategoryEntriesData entriesData) {
            // Stored before the items are added, so an onLoadMore fired afterwards sees the new
            // link.
            nextPageUrl = entriesData.next;
            List<NewsEntryData> entries = entriesData.entries;
            // A next page is appended to the existing items; onLoadMore only runs from a listener
            // set up after a first page has built newsEntries.
            if (nextPage) {
              newsEntries.add(NewsEntryItem.toItems(entries));
            } else {
              // On the first page the item adapter is wrapped in the footer adapter and attached;
              // the click listener is registered only in this branch.
              if (newsEntries == null) {
                newsEntries = new FastItemAdapter<>();
                adapter = new FooterAdapter<>();
                newsEntries.add(NewsEntryItem.toItems(entries));
                adapter.wrap(newsEntries);
                recyclerView.setAdapter(adapter);
                newsEntries.withOnClickListener(MemberNewsFragment.this);
              } else {
                // The list is attached again, since an error detached it.
                newsEntries.clear();
                adapter.clear();
                newsEntries.add(NewsEntryItem.toItems(entries));
                recyclerView.setAdapter(adapter);
              }

              // An existing listener gets the adapter again through init rather than a second
              // listener being added to the list.
              if (scrollListener != null) {
                scrollListener.init(adapter);
              } else {
                setupScrollListener();
              }
            }
            showContent();
          }
        });
  }

  @Override public boolean onClick(View view, IAdapter<NewsEntryItem> itemAdapter, NewsEntryItem item, int position) {
    FragmentNavigator.openNewsEntry(getActivity(), item.getEntry());
    // Returning true marks the click as handled.
    return true;
  }

  public void showError(Throwable e) {
    Timber.e(e, "Error on loading");

    // The error is logged even while removing, but the views are left as they are then.
    if (isRemoving()) return;

    swipeLayout.setRefreshing(false);
    loadingContainer.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    errorText.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
    // Detaching the adapter here is why a later first-page load calls setAdapter again.
    recyclerView.setAdapter(null);
  }

  @Override
  protected String getTrackingName() {
    return "news/official_news";
  }

}
