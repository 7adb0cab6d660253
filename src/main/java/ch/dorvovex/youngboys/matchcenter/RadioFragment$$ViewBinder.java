/*
 * Connects the views a RadioFragment needs to the layout it was bound against, and disconnects
 * them again. bind looks up each required view by id, casts it to its field's type and stores it
 * on the fragment. The play/pause view also gets a debounced click listener that forwards taps to
 * playPause, and the unbinder keeps a reference to that view. unbind may run once: it removes that
 * listener, nulls all five fields and then drops the fragment, so a second call throws
 * IllegalStateException.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class RadioFragment$$ViewBinder<T extends RadioFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    RadioFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.radio_commands, "field 'radioCommands'");
    target.radioCommands = view;
    // The same view backs both the playPauseButton field and the click binding, so a single lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.play_pause_button, "field 'playPauseButton' and method 'playPause'");
    target.playPauseButton = finder.castView(view, R.id.play_pause_button, "field 'playPauseButton'");
    // Kept so clearFields can later remove the click listener from this exact view.
    unbinder.clickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to playPause's ImageView parameter before the call.
        target.playPause(finder.castParam(v, "doClick", 0, "playPause", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.not_available_message, "field 'notAvailableMessage'");
    target.notAvailableMessage = finder.castView(view, R.id.not_available_message, "field 'notAvailableMessage'");
    view = finder.findRequiredView(source, R.id.footer_ad, "field 'footerAd'");
    target.footerAd = finder.castView(view, R.id.footer_ad, "field 'footerAd'");
    view = finder.findRequiredView(source, R.id.progressbar_radio_buffering, "field 'bufferingProgressBar'");
    target.bufferingProgressBar = finder.castView(view, R.id.progressbar_radio_buffering, "field 'bufferingProgressBar'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can return its own unbinder type.
   */
  protected RadioFragmentUnbinder<T> createUnbinder(T target) {
    return new RadioFragmentUnbinder<T>(target);
  }

  protected static class RadioFragmentUnbinder<T extends RadioFragment> implements Unbinder {
    View clickTarget;

    private T target;

    protected RadioFragmentUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.radioCommands = null;
      clickTarget.setOnClickListener(null);
      target.playPauseButton = null;
      target.notAvailableMessage = null;
      target.footerAd = null;
      target.bufferingProgressBar = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
