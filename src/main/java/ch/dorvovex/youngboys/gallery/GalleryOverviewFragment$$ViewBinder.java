/*
 * Connects GalleryOverviewFragment to its view tree. bind looks up title, subtitle, date and
 * recycler_view into the fragment's fields and routes clicks on the share view to the fragment's
 * share method. The returned unbinder keeps the share view so unbind can detach its listener as
 * well as null the four fields. Unbind works once; a second call throws IllegalStateException.
 */
package ch.dorvovex.youngboys.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class GalleryOverviewFragment$$ViewBinder<T extends GalleryOverviewFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails with the quoted description if the id is missing, and castView
    // checks that the view fits the field's type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.share, "method 'share'");
    unbinder.shareButton = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so a
    // double tap shares once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share(p0);
      }
    });
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends GalleryOverviewFragment> implements Unbinder {
    private T target;

    /**
     * Kept only so unbindViews can remove the click listener, since the fragment has no field for
     * this view.
     */
    View shareButton;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.title = null;
      target.subtitle = null;
      target.date = null;
      target.recyclerView = null;

      // Clearing the listener drops the view's reference to the fragment.
      shareButton.setOnClickListener(null);
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
