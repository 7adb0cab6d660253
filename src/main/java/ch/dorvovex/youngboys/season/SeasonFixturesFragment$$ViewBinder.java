/*
 * Binds the filter button and filter list of the fixtures fragment on top of the views the base
 * list binder binds. It returns an unbinder that clears the base fields first and then these two.
 */
package ch.dorvovex.youngboys.season;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ch.dorvovex.youngboys.base.BaseLoadingListFragment$$ViewBinder;
import ch.xentran.bscyb.R;

public class SeasonFixturesFragment$$ViewBinder<T extends SeasonFixturesFragment> extends BaseLoadingListFragment$$ViewBinder<T> {

    @Override
    protected FixturesViewUnbinder<T> createUnbinder(T target) {
        return new FixturesViewUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast expects the unbinder from the base binder to be the one built by createUnbinder
        // above.
        FixturesViewUnbinder<T> unbinder = (FixturesViewUnbinder<T>) super.bind(finder, target, source);

        // findRequiredView fails when the view is missing, so the fixtures layout must contain
        // both filter_btn and filter_list.
        target.filterBtn = finder.castView(finder.findRequiredView(source, R.id.filter_btn, "field 'filterBtn'"), R.id.filter_btn, "field 'filterBtn'");
        target.filterList = finder.castView(finder.findRequiredView(source, R.id.filter_list, "field 'filterList'"), R.id.filter_list, "field 'filterList'");

        return unbinder;
    }

    protected static class FixturesViewUnbinder<T extends SeasonFixturesFragment> extends ViewUnbinder<T> {
        protected FixturesViewUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbindFields(T target) {
            super.unbindFields(target);

            target.filterBtn = null;
            target.filterList = null;
        }
    }
}
