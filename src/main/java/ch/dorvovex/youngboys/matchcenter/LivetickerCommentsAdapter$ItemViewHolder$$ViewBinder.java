/*
 * Looks up each required view of a comments row by id through ButterKnife's Finder, casts it to
 * the field's type where needed, and stores it in the matching field of the holder. bind returns
 * an unbinder that later sets the same six fields back to null. The unbinder keeps its target only
 * until the first unbind, so each unbinder can be used once, and calling unbind a second time
 * throws IllegalStateException.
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
 * Binds the views of {@link LivetickerCommentsAdapter.ItemViewHolder} to its annotated fields.
 *
 * @see LivetickerCommentsAdapter.ItemViewHolder#ItemViewHolder
 */

public class LivetickerCommentsAdapter$ItemViewHolder$$ViewBinder<T extends LivetickerCommentsAdapter.ItemViewHolder>
		implements ViewBinder<T> {

	/**
	 * A subclass can override this to supply its own unbinder, for example one whose clearBindings
	 * also nulls fields it adds.
	 */
	protected CommentsUnbinder<T> createUnbinder(T target) {
		return new CommentsUnbinder<>(target);
	}

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		CommentsUnbinder<T> unbinder = createUnbinder(target);

		// findRequiredView fails when source has no view with this id, and the description string
		// names the field in that error. castView then converts the result to the field's declared
		// type.
		target.matchMinute = finder.castView((View) finder.findRequiredView(source, R.id.match_minute, "field 'matchMinute'"), R.id.match_minute, "field 'matchMinute'");
		// timelineLine is declared as a plain View, so no cast step is needed (the same holds for
		// shareComment).
		target.timelineLine = finder.findRequiredView(source, R.id.timeline_line, "field 'timelineLine'");
		target.timelinePoint = finder.castView((View) finder.findRequiredView(source, R.id.timeline_point, "field 'timelinePoint'"), R.id.timeline_point, "field 'timelinePoint'");
		target.eventIcon = finder.castView((View) finder.findRequiredView(source, R.id.event_icon, "field 'eventIcon'"), R.id.event_icon, "field 'eventIcon'");
		target.comment = finder.castView((View) finder.findRequiredView(source, R.id.comment, "field 'comment'"), R.id.comment, "field 'comment'");
		target.shareComment = finder.findRequiredView(source, R.id.share_comment, "field 'shareComment'");

		return unbinder;
	}

	/**
	 * Clears the bound views of the target on unbind.
	 */
	protected static class CommentsUnbinder<T extends LivetickerCommentsAdapter.ItemViewHolder> implements Unbinder {
		private T target;

		protected CommentsUnbinder(T target) {
			this.target = target;
		}

		/**
		 * This must null exactly the fields that bind assigns. A field added to bind but not here
		 * would keep its view after unbind.
		 */
		protected void clearBindings(T target) {
			target.matchMinute = null;
			target.timelineLine = null;
			target.timelinePoint = null;
			target.eventIcon = null;
			target.comment = null;
			target.shareComment = null;
		}

		@Override
		public final void unbind() {
			T target = this.target;
			// A null target means unbind already ran on this unbinder.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			clearBindings(target);
			// Dropping the reference marks the unbinder as used and releases the holder.
			this.target = null;
		}
	}
}
