/*
 * Callback that reports the clicked view and its adapter position.
 */
package ch.dorvovex.youngboys.ui.endless;

import android.view.View;

public interface OnItemClickListener {
	public void onItemClick(View view, int position);
}
