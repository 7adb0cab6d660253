// Stand-in for SuperSLiM's com.tonicartos.superslim.LayoutManager (library not served): lays the rows out as linear sections, one below the other.
package com.tonicartos.superslim;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A vertical list of sections. Only the linear section manager exists here, and rows are never
 * headers, so every section lays its rows out one below the other.
 */
public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context);
    }

    /**
     * Row layout params that name the section manager and the position of the section's first row.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        /**
         * These values are stored but never read in this stub, which lays every row out as one
         * plain linear list; SuperSLiM's LayoutManager uses them to group rows into sections.
         */
        private int sectionManager = LinearSLM.ID;
        private int firstPosition = RecyclerView.NO_POSITION;

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /**
         * Copies size and margins of a row's params, which the RecyclerView made when inflating it.
         */
        public static LayoutParams from(ViewGroup.LayoutParams other) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) other);
        }

        public void setSlm(int id) {
            if (id != LinearSLM.ID) {
                throw new IllegalArgumentException("Unknown section manager " + id);
            }
            sectionManager = id;
        }

        public void setFirstPosition(int firstPosition) {
            if (firstPosition < 0) {
                throw new IllegalArgumentException("First position must be >= 0, was " + firstPosition);
            }
            this.firstPosition = firstPosition;
        }
    }
}
