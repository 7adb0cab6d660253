/*
 * Runs an auto-advancing news carousel in a ViewPager with a page indicator. The first bindNews
 * creates the adapter and a Handler-driven task that steps one page every 4 seconds and wraps to
 * the first page after the last. Touching the pager pauses the task, and lifting the finger
 * restarts it after 6 seconds. The attach listener stops the task off screen and resumes it on
 * reattach. paused, handler and autoScrollTask are shared by the touch listener, the attach
 * listener and the task itself.
 */
package ch.dorvovex.youngboys.home.modules;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import ch.dorvovex.youngboys.data.model.home.HomeData;
import ch.dorvovex.youngboys.data.model.news.NewsEntryData;
import ch.dorvovex.youngboys.ui.CirclePageIndicator;
import ch.xentran.bscyb.R;

import java.util.List;

public class NewsModuleViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	@BindView(R.id.page_indicator)
	CirclePageIndicator pageIndicator;

	private boolean paused = false;
	private List<NewsEntryData> news;
	private NewsPagerAdapter adapter;
	private Handler handler;
	private Runnable autoScrollTask;
	private HomeModuleCallbacks listener;

	public NewsModuleViewHolder(View itemView, HomeModuleCallbacks listener) {
		super(itemView);
		// Views are found here with findViewById, not through the generated binder.
		viewPager = itemView.findViewById(R.id.view_pager);
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops ancestor views from intercepting, so they do not take over the swipe.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP: {
						// Restarts only when there are entries. initAutoScroll replaces both
						// handler and task, so the new task uses the current page count.
						if (news != null && news.size() != 0) {
							paused = false;
							initAutoScroll(news.size());
							handler.postDelayed(autoScrollTask, 6000);
						}
						break;
					}
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE: {
						// handler is null before the first bindNews. The paused flag keeps DOWN
						// and each following MOVE from removing the task more than once.
						if (handler != null && !paused) {
							paused = true;
							handler.removeCallbacks(autoScrollTask);
						}
						break;
					}
				}
				// Returning false lets the ViewPager still handle the touch itself.
				return false;
			}
		});
		viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				// Back on screen, the carousel runs on.
				if (handler != null && !paused) {
					handler.removeCallbacks(autoScrollTask);
					handler.postDelayed(autoScrollTask, 4000);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				// Off screen, recycled or left with its screen, the task stops reposting itself.
				if (handler != null) {
					handler.removeCallbacks(autoScrollTask);
				}
			}
		});
		pageIndicator = itemView.findViewById(R.id.page_indicator);
		this.listener = listener;
	}

	public void bindNews(HomeData entryList) {
		news = entryList.news;

		// Only the first bind creates the adapter and starts scrolling. Later binds only swap the
		// entries, and the running task keeps the page count it was made with.
		if (adapter == null) {
			adapter = new NewsPagerAdapter(viewPager.getContext(), entryList.news, listener);
			initAutoScroll(news.size());
			handler.postDelayed(autoScrollTask, 4000);
		} else {
			adapter.setNewsEntries(news);
		}

		// The adapter is set only once, so rebinding neither resets the pager's position nor
		// reattaches the indicator.
		if (viewPager.getAdapter() == null) {
			viewPager.setAdapter(adapter);
			pageIndicator.setViewPager(viewPager);
		}
	}

	private void initAutoScroll(final int pageCount) {
		// Each call creates a new Handler on the calling thread's looper and a new task, and the
		// caller posts it itself.
		handler = new Handler();
		autoScrollTask = new Runnable() {

			@Override
			public void run() {
				if (!paused) {
					// With 3 pages the task moves 0 to 1 to 2 with smooth scrolling, then jumps
					// from page 2 straight back to 0.
					if (viewPager.getCurrentItem() == pageCount - 1) {
						viewPager.setCurrentItem(0);
					} else {
						viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
					}

					// The task reposts itself only while not paused, so a pause ends the chain
					// until something posts it again.
					handler.postDelayed(autoScrollTask, 4000);
				}
			}
		};
	}
}
