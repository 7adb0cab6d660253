/*
 * Binds the filter button and filter list of the statistics fragment and returns an unbinder that
 * clears them. Unlike the fixtures binder, it has no base class bindings. The unbinder works only
 * once: after the first unbind its target is gone, and a second call throws.
 */
package ch.dorvovex.youngboys.season;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class SeasonStatisticsFragment$$ViewBinder<T extends SeasonStatisticsFragment> implements ViewBinder<T> {

    /**
     * Hook for subclasses that need an unbinder clearing more fields.
     */
    protected StatisticsViewUnbinder<T> createUnbinder(T target) {
        return new StatisticsViewUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        StatisticsViewUnbinder<T> unbinder = createUnbinder(target);

        target.filterBtn = finder.castView(finder.findRequiredView(source, R.id.filter_btn, "field 'filterBtn'"), R.id.filter_btn, "field 'filterBtn'");
        target.filterList = finder.castView(finder.findRequiredView(source, R.id.filter_list, "field 'filterList'"), R.id.filter_list, "field 'filterList'");

        return unbinder;
    }

    protected static class StatisticsViewUnbinder<T extends SeasonStatisticsFragment> implements Unbinder {
        private T target;

        protected StatisticsViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is cleared after the first unbind, so a repeated call fails loudly
            // instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Subclasses override this to clear extra fields, calling this version to clear the two
         * filter views.
         */
        protected void unbindViews(T target) {
            target.filterBtn = null;
            target.filterList = null;
        }
    }
}
