/*
 * Binds the views of the news search layout into fields of the target fragment and routes a click
 * on the search button to its searchButtonClicked method. bind looks up each view by resource id
 * and returns an unbinder that later releases them. The unbinder holds the target and the button
 * view. Call unbind at most once: a second call finds the target cleared and throws.
 */
package ch.dorvovex.youngboys.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class NewsSearchFragment$$ViewBinder<T extends NewsSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that the button view can be recorded on it for
    // removing its listener later.
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every id is looked up with findRequiredView, so a layout without one of these views fails
    // binding instead of leaving a null field. The description string names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.filter_btn, "field 'filterBtn'");
    target.filterBtn = finder.castView(view, R.id.filter_btn, "field 'filterBtn'");
    view = finder.findRequiredView(source, R.id.filter_list, "field 'filterList'");
    target.filterList = finder.castView(view, R.id.filter_list, "field 'filterList'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading_container, "field 'loadingContainer'");
    target.loadingContainer = finder.castView(view, R.id.loading_container, "field 'loadingContainer'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.txt_error, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.txt_error, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.query_input, "field 'queryInput'");
    target.queryInput = finder.castView(view, R.id.query_input, "field 'queryInput'");
    view = finder.findRequiredView(source, R.id.search_button, "method 'searchButtonClicked'");
    unbinder.searchButton = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // dispatched, so a double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchButtonClicked();
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can supply its own unbinder.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  protected static class BindingUnbinder<T extends NewsSearchFragment> implements Unbinder {
    private T target;

    View searchButton;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls every bound field so that the fragment keeps no references to views that are gone, and
     * detaches the click listener, which holds the target.
     */
    protected void clearFields(T target) {
      target.filterBtn = null;
      target.filterList = null;
      target.recyclerView = null;
      target.loadingContainer = null;
      target.progressBar = null;
      target.errorText = null;
      target.queryInput = null;

      searchButton.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
