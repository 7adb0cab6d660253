/*
 * Binds the six views of a blog list row into a DrYbBlogAdapter$ViewHolder by id and returns an
 * unbinder that nulls them later. No click listeners are set here; clicks on a row go through the
 * holder's own onClick.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class DrYbBlogAdapter$ViewHolder$$ViewBinder<T extends DrYbBlogAdapter$ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is looked up and then cast to the field's declared type; a missing id or a wrong
    // type fails here, and the quoted field name appears in the message.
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

  /**
   * Protected factory, so a subclass binder can return its own unbinder subclass.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends DrYbBlogAdapter$ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Only fields are cleared; no listeners were set in bind, so none need removing.
     */
    protected void releaseViews(T target) {
      target.image = null;
      target.date = null;
      target.category = null;
      target.subtitle = null;
      target.title = null;
      target.type = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      // unbind works once: the target is cleared after release, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}
