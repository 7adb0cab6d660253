/*
 * Binds a NewsModuleViewHolder's pager and page indicator from a source by resource id, and
 * returns an unbinder that nulls both fields and can be used once.
 */
package ch.dorvovex.youngboys.home.modules;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.dorvovex.youngboys.ui.CirclePageIndicator;
import ch.xentran.bscyb.R;

public class NewsModuleViewHolder$$ViewBinder<T extends NewsModuleViewHolder> implements ViewBinder<T> {
  protected NewsUnbinder<T> createUnbinder(T target) {
    return new NewsUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    NewsUnbinder<T> viewBinding = createUnbinder(target);
    // Each view is looked up independently, and castView checks it against its field type,
    // ViewPager or CirclePageIndicator.
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.pageIndicator = finder.castView(finder.findRequiredView(source, R.id.page_indicator, "field 'pageIndicator'"), R.id.page_indicator, "field 'pageIndicator'");
    return viewBinding;
  }

  protected static class NewsUnbinder<T extends NewsModuleViewHolder> implements Unbinder {
    private T target;

    protected NewsUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A repeated unbind throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Only these two fields are released; the holder's handler, task and adapter are left
     * untouched.
     */
    protected void clearFields(T target) {
      target.viewPager = null;
      target.pageIndicator = null;
    }
  }
}
