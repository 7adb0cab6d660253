package ch.dorvovex.youngboys.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.ui.adapter.factory.ViewHolderFactory;
import app.ui.adapter.item.BaseAdapterItem;
import ch.xentran.bscyb.R;

/**
 * Adapter item that adds the Dorvovex footer view to a list.
 *
 */
public class DorvovexFooterItem extends BaseAdapterItem<DorvovexFooterItem, DorvovexFooterItem.FooterViewHolder> {

    /**
     * One stateless factory is shared by all footer items.
     */
    private static final ViewHolderFactory<? extends FooterViewHolder> FACTORY = new FooterViewHolderFactory();

    @Override
    public ViewHolderFactory<? extends FooterViewHolder> getViewHolderFactory() {
        return FACTORY;
    }

    /**
     * Only there as a footer, so nothing beyond the default binding is needed.
     */
    @Override
    public void bindViewHolder(FooterViewHolder holder) {
        // Only the default binding runs; the footer has no item data to show.
        super.bindViewHolder(holder);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dorvovex_footer;
    }

    @Override
    public int getContainerId() {
        return R.id.frame_layout_dorvovex_footer;
    }

    /**
     * Wraps the given view without looking up any children, so the footer layout needs no
     * particular ids.
     */
    protected static class FooterViewHolderFactory implements ViewHolderFactory<FooterViewHolder> {

        @Override
        public FooterViewHolder createViewHolder(View containerView) {
            return new FooterViewHolder(containerView);
        }
    }

    /**
     * Holds no view references, since nothing in the footer is bound.
     */
    protected static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
