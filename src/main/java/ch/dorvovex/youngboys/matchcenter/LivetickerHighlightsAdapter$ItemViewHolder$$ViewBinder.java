/*
 * Looks up the six required views of a highlights row by id through ButterKnife's Finder, casts
 * them to the field types, and assigns them to the holder. bind returns an unbinder that later
 * sets those same fields to null. The unbinder keeps its target only until its first unbind, and
 * calling unbind again throws IllegalStateException, so each unbinder can be used once.
 */
package ch.dorvovex.youngboys.matchcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

/**
 * Binds the views of {@link LivetickerHighlightsAdapter.ItemViewHolder} to its annotated fields.
 *
 * @see LivetickerHighlightsAdapter.ItemViewHolder#ItemViewHolder
 */

public class LivetickerHighlightsAdapter$ItemViewHolder$$ViewBinder<T extends LivetickerHighlightsAdapter.ItemViewHolder>
		implements ViewBinder<T> {

	/**
	 * A subclass can override this to return an unbinder that clears additional fields.
	 */
	protected HighlightsUnbinder<T> createUnbinder(T target) {
		return new HighlightsUnbinder<>(target);
	}

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		HighlightsUnbinder<T> unbinder = createUnbinder(target);

		// findRequiredView fails when source has no view with this id, and the quoted description
		// names the field in the error. castView converts the result to the field's declared type.
		target.player1 = finder.castView((View) finder.findRequiredView(source, R.id.player1, "field 'player1'"), R.id.player1, "field 'player1'");
		target.player2 = finder.castView((View) finder.findRequiredView(source, R.id.player2, "field 'player2'"), R.id.player2, "field 'player2'");
		target.result = finder.castView((View) finder.findRequiredView(source, R.id.result, "field 'result'"), R.id.result, "field 'result'");
		target.eventIcon = finder.castView((View) finder.findRequiredView(source, R.id.event_icon, "field 'eventIcon'"), R.id.event_icon, "field 'eventIcon'");
		target.matchMinute = finder.castView((View) finder.findRequiredView(source, R.id.match_minute, "field 'matchMinute'"), R.id.match_minute, "field 'matchMinute'");
		// timelineLine is a plain View field, so it is stored without a cast.
		target.timelineLine = finder.findRequiredView(source, R.id.timeline_line, "field 'timelineLine'");

		return unbinder;
	}

	/**
	 * Clears the bound views of the target on unbind.
	 */
	protected static class HighlightsUnbinder<T extends LivetickerHighlightsAdapter.ItemViewHolder> implements Unbinder {
		private T target;

		protected HighlightsUnbinder(T target) {
			this.target = target;
		}

		/**
		 * Must null exactly the fields that bind assigns, otherwise views stay referenced after
		 * unbind.
		 */
		protected void clearBindings(T target) {
			target.player1 = null;
			target.player2 = null;
			target.result = null;
			target.eventIcon = null;
			target.matchMinute = null;
			target.timelineLine = null;
		}

		@Override
		public final void unbind() {
			T target = this.target;
			// A null target means this unbinder has already been used.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			clearBindings(target);
			// Clearing the reference makes any later unbind call fail and releases the holder.
			this.target = null;
		}
	}
}
