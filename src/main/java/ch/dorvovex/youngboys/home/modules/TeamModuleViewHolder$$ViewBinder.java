/*
 * Binds the team module: it assigns the image and text views to the holder's fields and attaches
 * debounced click listeners that forward the two buttons to the holder's click methods. The
 * returned unbinder keeps the two button views itself, because the holder has no fields for them,
 * so that unbind can later clear the fields and remove both listeners. Each lookup uses
 * findRequiredView, so all four ids must exist in the layout.
 */
package ch.dorvovex.youngboys.home.modules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class TeamModuleViewHolder$$ViewBinder<T extends TeamModuleViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TeamUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.module_image, "field 'moduleImage'");
    // castView converts the found view to the field's declared type and reports the field name if
    // the type does not match.
    target.moduleImage = finder.castView(view, R.id.module_image, "field 'moduleImage'");
    view = finder.findRequiredView(source, R.id.module_text, "field 'moduleText'");
    target.moduleText = finder.castView(view, R.id.module_text, "field 'moduleText'");
    view = finder.findRequiredView(source, R.id.team_button, "method 'teamButtonClicked'");
    unbinder.teamButton = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so one quick
    // double tap opens the team screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.team_social_button, "method 'socialButtonClicked'");
    unbinder.socialButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.socialButtonClicked(p0);
      }
    });
    return unbinder;
  }

  protected TeamUnbinder<T> createUnbinder(T target) {
    return new TeamUnbinder<T>(target);
  }

  protected static class TeamUnbinder<T extends TeamModuleViewHolder> implements Unbinder {
    private T target;

    /**
     * Held here only so unbindViews can remove the listener set during bind.
     */
    View teamButton;

    View socialButton;

    protected TeamUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.moduleImage = null;
      target.moduleText = null;
      // Clearing the listeners stops clicks from reaching the holder after unbinding.
      teamButton.setOnClickListener(null);
      socialButton.setOnClickListener(null);
    }
  }
}
