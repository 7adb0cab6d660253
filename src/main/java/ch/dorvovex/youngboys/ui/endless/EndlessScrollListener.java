/*
 * Requests more data page by page as a RecyclerView scrolls near its end, calling onLoadMore with
 * a page number that grows by one each time. onScrolled finds the visible child positions through
 * findOneVisibleChild and leaves out items held by an optional FooterAdapter. It then compares how
 * many items remain below the visible window with a threshold measured on the first scroll. The
 * loading flag blocks further requests until the item count grows past the count seen when the
 * last request was acknowledged. Call reset or init when the list content is replaced, so the
 * counters and the threshold are measured again.
 */
package ch.dorvovex.youngboys.ui.endless;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.fastadapter.adapters.FooterAdapter;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

	/**
	 * Item count, footer excluded, recorded when the list last grew after a request.
	 */
	private int previousTotal = 0;
	/**
	 * Starts true, and reset sets it true again, so nothing is requested until the list first
	 * holds more items than previousTotal.
	 */
	private boolean loading = true;
	/**
	 * -1 means not yet measured; the next onScrolled fills it in.
	 */
	private int visibleThreshold = -1;
	private int firstVisibleItem;
	private int visibleItemCount;
	private int totalItemCount;
	/**
	 * Incremented before each onLoadMore call, so the default of 1 makes the first request ask for
	 * page 2, while init starts at 0 and so asks for page 1.
	 */
	private int currentPage = 1;
	private RecyclerView.LayoutManager layoutManager;
	private OrientationHelper orientationHelper;
	private boolean isVertical;
	private FooterAdapter footerAdapter;

	public EndlessScrollListener(FooterAdapter footerAdapter) {
		this.footerAdapter = footerAdapter;
	}

	public void reset(int startingPage, FooterAdapter footerAdapter) {
		this.previousTotal = 0;
		this.visibleThreshold = -1;
		this.loading = true;
		this.currentPage = startingPage;
		this.footerAdapter = footerAdapter;
	}

	public void init(FooterAdapter footerAdapter) {
		reset(0, footerAdapter);
	}

	private int findFirstVisibleItemPosition(RecyclerView recyclerView) {
		View child = this.findOneVisibleChild(0, this.layoutManager.getChildCount(), false, true);
		return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
	}

	private int findLastVisibleItemPosition(RecyclerView recyclerView) {
		View child = this.findOneVisibleChild(recyclerView.getChildCount() - 1, -1, false, true);
		return child != null ? recyclerView.getChildAdapterPosition(child) : -1;
	}

	public EndlessScrollListener() {
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		if (this.layoutManager == null) {
			this.layoutManager = recyclerView.getLayoutManager();
		}

		// Footer items, such as a progress row, are subtracted so they never count as loaded
		// content; without an adapter nothing is subtracted.
		int removedItems = footerAdapter != null ? footerAdapter.getAdapterItemCount() : 0;

		if (this.visibleThreshold == -1) {
			// Example: last visible position 7, first 0 and one footer item give a threshold of 6.
			this.visibleThreshold = findLastVisibleItemPosition(recyclerView) - findFirstVisibleItemPosition(recyclerView) - removedItems;
		}

		this.visibleItemCount = recyclerView.getChildCount() - removedItems;
		this.totalItemCount = this.layoutManager.getItemCount() - removedItems;
		this.firstVisibleItem = findFirstVisibleItemPosition(recyclerView);

		if (this.loading) {
			if (this.totalItemCount > this.previousTotal) {
				this.loading = false;
				this.previousTotal = this.totalItemCount;
			}
		}
		// Example: 20 items, 5 visible, first visible at 12 and threshold 4 give 20 - 5 = 15 <=
		// 16, so the next page is requested.
		if (!this.loading && (this.totalItemCount - this.visibleItemCount) <= (this.firstVisibleItem + this.visibleThreshold)) {

			this.currentPage++;
			onLoadMore(currentPage);
			this.loading = true;
		}
	}

	private View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
									 boolean acceptPartiallyVisible) {
		// The helper is rebuilt lazily whenever the layout manager's scroll direction differs from
		// the cached one.
		if (this.layoutManager.canScrollVertically() != this.isVertical || orientationHelper == null) {
			this.isVertical = this.layoutManager.canScrollVertically();
			this.orientationHelper = this.isVertical
					? OrientationHelper.createVerticalHelper(layoutManager)
					: OrientationHelper.createHorizontalHelper(layoutManager);
		}

		final int start = this.orientationHelper.getStartAfterPadding();
		final int end = this.orientationHelper.getEndAfterPadding();
		final int next = toIndex > fromIndex ? 1 : -1;
		View partiallyVisible = null;
		// Walks from fromIndex toward toIndex in either direction, excluding toIndex; a child
		// counts as visible if it overlaps the padded area at all.
		for (int i = fromIndex; i != toIndex; i += next) {
			final View child = this.layoutManager.getChildAt(i);
			if (child != null) {
				final int childStart = this.orientationHelper.getDecoratedStart(child);
				final int childEnd = this.orientationHelper.getDecoratedEnd(child);
				if (childStart < end && childEnd > start) {
					if (!completelyVisible) {
						return child;
					}
					if (childStart >= start && childEnd <= end) {
						return child;
					}
					else if (acceptPartiallyVisible && partiallyVisible == null) {
						partiallyVisible = child;
					}
				}
			}
		}
		return partiallyVisible;
	}

	public abstract void onLoadMore(int page);
}
