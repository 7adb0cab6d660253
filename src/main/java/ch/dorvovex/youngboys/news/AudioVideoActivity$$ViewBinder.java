/*
 * Connects an AudioVideoActivity to its layout: bind looks up six required views by resource id
 * and casts each into the matching activity field. It also attaches debounced click listeners that
 * forward taps on the restart and share views to the activity's restartVideo and shareVideo
 * methods. It returns an ActivityUnbinder holding the activity and those two clicked views, so one
 * later unbind call can null the fields and detach both listeners.
 */
package ch.dorvovex.youngboys.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class AudioVideoActivity$$ViewBinder<T extends AudioVideoActivity> implements ViewBinder<T> {
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, and the quoted label names the field or method so that a missing
    // view can be reported by that name.
    view = finder.findRequiredView(source, R.id.img_video_last_screen, "field 'image'");
    target.image = finder.castView(view, R.id.img_video_last_screen, "field 'image'");
    view = finder.findRequiredView(source, R.id.rl_video_last_screen_container, "field 'lastScreenView'");
    target.lastScreenView = finder.castView(view, R.id.rl_video_last_screen_container, "field 'lastScreenView'");
    view = finder.findRequiredView(source, R.id.blurring_view, "field 'blurringView'");
    target.blurringView = finder.castView(view, R.id.blurring_view, "field 'blurringView'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.videoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.replay_textview, "field 'replayTextview'");
    target.replayTextview = finder.castView(view, R.id.replay_textview, "field 'replayTextview'");
    view = finder.findRequiredView(source, R.id.share_textview, "field 'shareTextview'");
    target.shareTextview = finder.castView(view, R.id.share_textview, "field 'shareTextview'");
    // The clickable view is kept on the unbinder, not on the activity, because unbindViews needs
    // it to remove the listener again.
    view = finder.findRequiredView(source, R.id.rl_video_last_screen_restart_video, "method 'restartVideo'");
    unbinder.restartView = view;
    // DebouncingOnClickListener guards against rapid repeated taps before forwarding the click to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.restartVideo(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.share_video, "method 'shareVideo'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.shareVideo(clickedView);
      }
    });
    return unbinder;
  }

  protected static class ActivityUnbinder<T extends AudioVideoActivity> implements Unbinder {
    private T target;

    View restartView;

    View shareView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.image = null;
      target.lastScreenView = null;
      target.blurringView = null;
      target.mVideoView = null;
      target.replayTextview = null;
      target.shareTextview = null;
      restartView.setOnClickListener(null);
      shareView.setOnClickListener(null);
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
