/*
 * Pairs a fading dropdown list of filters with a FilterButton that opens and closes it. setAdapter
 * takes only a FilterListAdapter and makes this view its click target, and setFilterButton makes
 * the button toggle the list; both must be set before taps arrive. A picked row is stored, written
 * into the button with the prefix text and passed to the item-selected listener, and the list then
 * closes. The chosen position can be saved into a Bundle under one key; restoring it selects that
 * row again and notifies the listener.
 */
package ch.dorvovex.youngboys.ui.filterlist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import ch.dorvovex.youngboys.ui.endless.OnItemClickListener;

public class FilterListView extends RecyclerView implements OnItemClickListener {

    private FilterListAdapter filterAdapter;
    private FilterButton filterButton;
    private String description;
    private OnItemSelectedListener itemSelectedListener;
    private Pair<String, String> selectedFilterItem = null;
    private int selectedFilterItemPosition = -1;
    private OnFilterOpenedListener filterOpenedListener;

    public interface OnFilterOpenedListener {
        void onFilterOpened(boolean opened);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position, Pair<String, String> selectedFilter);
    }

    public FilterListView(Context context) {
        super(context);
        init();
    }

    public FilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setHasFixedSize(true);
        setLayoutManager(new LinearLayoutManager(getContext()));
        // used for closing menu when user taps outside of menu
        addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only a finger lift over empty space closes the list. Returning false leaves
                // every event to the normal row handling.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    View view = rv.findChildViewUnder(e.getX(), e.getY());
                    if (view == null) {
                        animateOpen(false);
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    public boolean isFilterOpened() {
        // Reads the button's flag, so setFilterButton must have run first.
        return filterButton.isOpened();
    }

    public Pair<String, String> getSelectedFilterItem() {
        return selectedFilterItem;
    }

    public int getSelectedFilterItemPosition() {
        return selectedFilterItemPosition;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The adapter is attached before the type check, so an adapter of another type is already
        // on the list when the exception is thrown.
        super.setAdapter(adapter);
        if (!(adapter instanceof FilterListAdapter))
            throw new IllegalArgumentException("Adapter type must be FilterListAdapter.");

        this.filterAdapter = (FilterListAdapter) adapter;
        this.filterAdapter.setItemClickListener(this);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilterButton(FilterButton button) {
        this.filterButton = button;
        filterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animateOpen(!filterButton.isOpened());
            }
        });
    }

    public void setOnFilterOpenedListener(OnFilterOpenedListener l) {
        this.filterOpenedListener = l;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        itemSelectedListener = l;
    }

    public boolean restoreState(Bundle savedState) {
        if (savedState == null) {
            return false;
        }
        // A missing key yields -1, which selectPosition ignores.
        int selectPosition = savedState.getInt("STATE_KEY_FILTER_SELECTED_ITEM", -1);
        selectPosition(selectPosition, true);
        return true;
    }

    public void close() {
        animateOpen(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position comes from the adapter's click handler, which has already skipped NO_POSITION.
        selectedFilterItem = filterAdapter.getFilter(position);
        selectedFilterItemPosition = position;
        filterButton.setDescriptionText(selectedFilterItem.first, true);

        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(view, position, selectedFilterItem);
        }
        animateOpen(false);
    }

    public void selectPosition(int position, boolean notifyListener) {
        // Ignores -1, a missing adapter and any position at or past the item count, leaving the
        // current selection as it was.
        if (position == -1 || filterAdapter == null || filterAdapter.getItemCount() <= position) {
            return;
        }
        selectedFilterItem = filterAdapter.getFilter(position);
        selectedFilterItemPosition = position;
        filterButton.setDescriptionText(selectedFilterItem.first, true);
        if (notifyListener && itemSelectedListener != null) {
            // The view is null because no row was tapped.
            itemSelectedListener.onItemSelected(null, selectedFilterItemPosition, selectedFilterItem);
        }
    }
    public Bundle saveState(Bundle inState) {
        if (inState == null) {
            return null;
        }
        int selectedFilterPosition = getSelectedFilterItemPosition();
        // With nothing selected the bundle is returned unchanged, so a later restoreState reads
        // the -1 default.
        if (selectedFilterPosition == -1) {
            return inState;
        }
        inState.putInt("STATE_KEY_FILTER_SELECTED_ITEM", getSelectedFilterItemPosition());
        return inState;
    }


    // animates this list up or down
    private void animateOpen(final boolean open) {
        //call callback if registered
        if (filterOpenedListener != null) {
            // The listener hears the new state before the button changes and before the list
            // starts fading.
            filterOpenedListener.onFilterOpened(open);
        }

        filterButton.set(open);
        // if this is opening call just set description to the button
        if (open) {
            // The list must be visible before it fades in. Opening shows the plain description,
            // while closing puts back the chosen filter's prefixed text if there is one.
            setVisibility(View.VISIBLE);
            filterButton.setDescription(description);
        } else if (selectedFilterItem != null) {
            filterButton.setDescriptionText(selectedFilterItem.first, true);
        }

        // animate list view
        animate()
                .alpha(open ? 1 : 0)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The list is hidden only after a closing fade ends, so the fade stays
                        // visible; an opening fade leaves visibility as set above.
                        if (!open) {
                            // hide after closing
                            setVisibility(View.GONE);
                        }
                    }
                })
                .start();

    }
}
