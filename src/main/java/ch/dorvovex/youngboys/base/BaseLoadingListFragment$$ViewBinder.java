/*
 * Binds the list fragment's view fields to their layout ids and returns an unbinder that sets them
 * back to null. Subclass binders reuse bind() and swap in their own unbinder through
 * createUnbinder.
 */
package ch.dorvovex.youngboys.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class BaseLoadingListFragment$$ViewBinder<T extends BaseLoadingListFragment> implements ViewBinder<T> {

  /**
   * Subclasses override this so that super.bind() returns their unbinder type, which is what lets
   * them safely cast its result.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);

    // Each required lookup is given a field description, which the binder uses when the view is
    // missing or of the wrong type.
    target.recyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");

    target.loadingContainer = finder.castView(finder.<View>findRequiredView(source, R.id.loading_container, "field 'loadingContainer'"), R.id.loading_container, "field 'loadingContainer'");

    target.loadingIndicator = finder.castView(finder.<View>findRequiredView(source, R.id.pb_progress, "field 'loadingIndicator'"), R.id.pb_progress, "field 'loadingIndicator'");

    target.errorText = finder.castView(finder.<View>findRequiredView(source, R.id.txt_error, "field 'errorText'"), R.id.txt_error, "field 'errorText'");

    // The swipe container uses an optional lookup, so layouts without it are allowed and match the
    // @Nullable field.
    target.swipeRefreshLayout = finder.castView(finder.<View>findOptionalView(source, R.id.swipe_container, null), R.id.swipe_container, "field 'swipeRefreshLayout'");

    return unbinder;
  }

  public static class ViewUnbinder<T extends BaseLoadingListFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void unbindFields(T target) {
      target.recyclerView = null;
      target.loadingContainer = null;
      target.loadingIndicator = null;
      target.errorText = null;
      target.swipeRefreshLayout = null;
    }

    @Override public final void unbind() {
      // A second unbind is rejected here, which is why callers drop their reference after
      // unbinding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      // Dropping the target keeps the fragment from being held after its view is gone.
      target = null;
    }
  }
}
