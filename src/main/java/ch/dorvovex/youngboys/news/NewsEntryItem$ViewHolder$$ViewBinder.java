/*
 * Connects a NewsEntryItem.ViewHolder to its row layout: bind finds six required views by id and
 * casts each into the matching holder field. The returned HolderUnbinder nulls those same six
 * fields when unbind is called.
 */
package ch.dorvovex.youngboys.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class NewsEntryItem$ViewHolder$$ViewBinder<T extends NewsEntryItem.ViewHolder> implements ViewBinder<T> {
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each quoted label names the holder field and is used when the required view is missing from
    // the row.
    view = finder.findRequiredView(source, R.id.news_image, "field 'image'");
    target.image = finder.castView(view, R.id.news_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.news_date, "field 'date'");
    target.date = finder.castView(view, R.id.news_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.news_category_title, "field 'category'");
    target.category = finder.castView(view, R.id.news_category_title, "field 'category'");
    view = finder.findRequiredView(source, R.id.news_subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.news_subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.news_title, "field 'title'");
    target.title = finder.castView(view, R.id.news_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.news_type, "field 'type'");
    target.type = finder.castView(view, R.id.news_type, "field 'type'");
    return unbinder;
  }

  protected static class HolderUnbinder<T extends NewsEntryItem.ViewHolder> implements Unbinder {
    /**
     * Nulled after the first unbind; that null is how a repeated unbind is detected.
     */
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * No listeners are set in bind, so unbinding only releases the view references.
     */
    protected void unbindViews(T target) {
      target.image = null;
      target.date = null;
      target.category = null;
      target.subtitle = null;
      target.title = null;
      target.type = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      // Unbinding twice throws instead of silently clearing an already cleared holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
