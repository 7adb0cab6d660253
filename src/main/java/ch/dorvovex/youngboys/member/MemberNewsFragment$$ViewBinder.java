/*
 * Binds the five views that MemberNewsFragment's layout must contain onto its fields, and returns
 * an unbinder that later nulls those same fields. bind creates the unbinder first through
 * createUnbinder, so a subclass can supply its own, then finds and casts each view by id. The
 * quoted field names are the text the lookups report when a view is not found. NewsViewUnbinder
 * holds the fragment until unbind, which clears the fields once and then drops its reference.
 */
package ch.dorvovex.youngboys.member;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class MemberNewsFragment$$ViewBinder<T extends MemberNewsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    NewsViewUnbinder<T> unbinder = createUnbinder(target);

    View view;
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

  protected NewsViewUnbinder<T> createUnbinder(T target) {
    return new NewsViewUnbinder<>(target);
  }

  protected static class NewsViewUnbinder<T extends MemberNewsFragment> implements Unbinder {
    private T target;

    protected NewsViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and fails here rather than clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      // Dropping the reference is what makes the check above fire on a repeated call.
      this.target = null;
    }

    /**
     * Must name the same five fields that bind assigns; a field assigned in bind but left out here
     * keeps its view after unbind.
     */
    protected void clearFields(T target) {
      target.recyclerView = null;
      target.loadingContainer = null;
      target.progressBar = null;
      target.errorText = null;
      target.swipeLayout = null;
    }
  }
}
