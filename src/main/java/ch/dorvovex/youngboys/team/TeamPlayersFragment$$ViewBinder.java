/*
 * bind stores recycler_view into target.recyclerView and keeps the banner view in the unbinder so
 * that unbind can later remove its listener. The unbinder throws on a second unbind.
 */
package ch.dorvovex.youngboys.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

/**
 * Binds recyclerView and a debounced banner click to openTeamPresenter(). Both ids must be in
 * the layout.
 */
public class TeamPlayersFragment$$ViewBinder<T extends TeamPlayersFragment> implements ViewBinder<T> {
  /**
   * Holds the target and the banner view between bind and unbind.
   */
  protected static class TeamPlayersFragmentUnbinder<T extends TeamPlayersFragment> implements Unbinder {
    private T target;

    View banner;

    protected TeamPlayersFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.recyclerView = null;

      // The anonymous click listener refers to target, so clearing it stops the banner from
      // keeping the fragment reachable.
      banner.setOnClickListener(null);
    }
  }

  protected TeamPlayersFragmentUnbinder<T> createUnbinder(T target) {
    return new TeamPlayersFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    TeamPlayersFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.teampraesentator_banner, "method 'openTeamPresenter'");
    // Stored so that unbindViews can reach the banner without looking it up again.
    unbinder.banner = view;
    // The debouncing listener drops rapid repeat clicks, so openTeamPresenter is not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through unchanged.
        target.openTeamPresenter(clickedView);
      }
    });
    return unbinder;
  }
}
