/*
 * Supplies a fixed footer row for a FastAdapter list. The item names its layout and view type,
 * creates a bare view holder through one shared factory, and adds nothing to binding beyond the
 * base class.
 */
package ch.dorvovex.youngboys.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.utils.ViewHolderFactory;

import ch.xentran.bscyb.R;

/**
 * Adapter item that adds the Dorvovex footer view to a list.
 *
 */
public class DorvovexFooterItem extends AbstractItem<DorvovexFooterItem, DorvovexFooterItem.FooterViewHolder> {

    /**
     * One stateless factory serves every footer instance, since the holder only wraps the inflated
     * view.
     */
    private static final ViewHolderFactory<? extends FooterViewHolder> FACTORY = new FooterViewHolderFactory();

    @Override
    public ViewHolderFactory<? extends FooterViewHolder> getFactory() {
        return FACTORY;
    }

    /**
     * Only there as a footer, so nothing beyond the default binding is needed.
     */
    @Override
    public void bindView(FooterViewHolder holder) {
        super.bindView(holder);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dorvovex_footer;
    }

    @Override
    public int getType() {
        // The footer frame's id doubles as the view type, which keeps footer rows apart from other
        // item types in the same adapter.
        return R.id.frame_layout_dorvovex_footer;
    }

    protected static class FooterViewHolderFactory implements ViewHolderFactory<FooterViewHolder> {

        @Override
        public FooterViewHolder create(View containerView) {
            return new FooterViewHolder(containerView);
        }
    }

    protected static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
