/*
 * Binds a CalendarModuleViewHolder's title and item container views from a source by resource id,
 * and wires clicks on the show-calendar view to the holder's showFixturesClicked. bind returns an
 * unbinder that keeps the clicked view, so that unbind can null the fields and drop the listener.
 * unbind may run only once.
 */
package ch.dorvovex.youngboys.home.modules;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class CalendarModuleViewHolder$$ViewBinder<T extends CalendarModuleViewHolder> implements ViewBinder<T> {
  protected CalendarUnbinder<T> createUnbinder(T target) {
    return new CalendarUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    CalendarUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView looks the id up in source, and castView converts the result to the field's
    // type. The quoted text describes the member being bound.
    target.calendarTitle = finder.castView(finder.findRequiredView(source, R.id.calendar_title, "field 'calendarTitle'"), R.id.calendar_title, "field 'calendarTitle'");
    target.calendarItemsContainer = finder.castView(finder.findRequiredView(source, R.id.calendar_items, "field 'calendarItemsContainer'"), R.id.calendar_items, "field 'calendarItemsContainer'");
    view = finder.findRequiredView(source, R.id.show_calendar, "method 'showFixturesClicked'");
    // The button is kept on the unbinder because the holder has no field for it, and clearFields
    // needs it to remove the listener.
    viewBinding.fixturesButton = view;
    // doClick forwards the clicked view to the holder's annotated handler through the captured
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFixturesClicked(p0);
      }
    });
    return viewBinding;
  }

  protected static class CalendarUnbinder<T extends CalendarModuleViewHolder> implements Unbinder {
    private T target;

    View fixturesButton;

    protected CalendarUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.calendarTitle = null;
      target.calendarItemsContainer = null;

      // Removing the listener drops the anonymous listener's reference to target, so the view no
      // longer holds the holder after unbinding.
      fixturesButton.setOnClickListener(null);
    }
  }
}
