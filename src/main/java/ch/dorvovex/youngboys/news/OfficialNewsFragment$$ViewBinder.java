/*
 * Binds the seven views that OfficialNewsFragment declares by id. bind looks up each required view
 * in the source by resource id and casts it into the matching fragment field. It then returns an
 * unbinder that sets those same fields back to null. The unbinder can release its bindings once; a
 * second unbind call throws. createUnbinder is the protected point where a subclass can supply its
 * own unbinder.
 */
package ch.dorvovex.youngboys.news;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.dorvovex.youngboys.ui.filterlist.FilterButton;
import ch.dorvovex.youngboys.ui.filterlist.FilterListView;
import ch.xentran.bscyb.R;

public class OfficialNewsFragment$$ViewBinder<T extends OfficialNewsFragment> implements ViewBinder<T> {
  /**
   * The source is the object the finder searches, here the fragment's inflated view. Each lookup
   * is required, so a layout lacking any of these ids fails at bind time and the message names the
   * field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first but only holds the target; the fields are filled by the
    // lookups below.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder whose releaseViews clears further fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind so that it can null that fragment's view fields.
   */
  protected static class FragmentUnbinder<T extends OfficialNewsFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target becomes null after the first unbind, so this check makes any repeated call fail
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the target ends this unbinder's reference to the fragment.
      this.target = null;
    }

    /**
     * Clears the same seven fields that bind sets; a field added to bind must also be added here
     * to be released.
     */
    protected void releaseViews(T target) {
      target.filterBtn = null;
      target.filterList = null;
      target.recyclerView = null;
      target.loadingContainer = null;
      target.progressBar = null;
      target.errorText = null;
      target.swipeLayout = null;
    }
  }
}
