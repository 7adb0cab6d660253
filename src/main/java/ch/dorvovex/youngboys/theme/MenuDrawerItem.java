/*
 * A drawer menu entry whose background colour comes from its position. bindView lets the base
 * class bind first, then sets a state background: pressed and focused share one tint, and every
 * other state uses the position's entry from R.array.drawerBackground. One shared factory creates
 * the plain holders, and the layout and type ids keep this item apart from other item kinds in the
 * adapter.
 */
package ch.dorvovex.youngboys.theme;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;

import com.mikepenz.fastadapter.utils.ViewHolderFactory;
import com.mikepenz.materialdrawer.model.BasePrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.BaseViewHolder;

import ch.xentran.bscyb.R;

public class MenuDrawerItem extends BasePrimaryDrawerItem<MenuDrawerItem, BaseViewHolder> {

    /**
     * Keeps no state, so one factory serves all items.
     */
    static private final ViewHolderFactory<BaseViewHolder> holderFactory = new DrawerMenuItemFactory();

    @Override
    public void bindView(BaseViewHolder viewHolder) {
        // The base binding runs first, so this item's background replaces whatever it set.
        bindViewHelper(viewHolder);

        // Background color of the item is taken from the drawer color array by position
        int position = viewHolder.getAdapterPosition();

        String[] drawerBackgrounColors = viewHolder.itemView.getContext().getResources().getStringArray(R.array.drawerBackground);

        // Every entry of R.array.drawerBackground must be a color string Color.parseColor accepts,
        // and the array needs an entry for each position, else this throws.
        int selectedColor = Color.parseColor(drawerBackgrounColors[position]);

        // creation drawable for background
        StateListDrawable drawable = new StateListDrawable();
        // Pressed is registered before focused, so a view that is both shows the pressed entry.
        drawable.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(Color.parseColor("#0D000000")));
        drawable.addState(new int[] { android.R.attr.state_focused }, new ColorDrawable(Color.parseColor("#0D000000")));
        // Added last because the empty state set matches any state and the first matching entry
        // wins.
        drawable.addState(new int[] { }, new ColorDrawable(selectedColor));

        // setBackground exists only from API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            viewHolder.itemView.setBackground(drawable);
        }else {
            viewHolder.itemView.setBackgroundDrawable(drawable);
        }

        // Runs after the background is set, so post-bind hooks see the finished view.
        onPostBindView(this, viewHolder.itemView);
    }

    @Override
    public ViewHolderFactory<BaseViewHolder> getFactory() {
        return holderFactory;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.material_drawer_item_menu;
    }

    @Override
    public int getType() {
        // This id tells the adapter which kind of view this item uses, so other item kinds never
        // get a recycled view of this layout.
        return R.id.material_drawer_item_menu;
    }

    public static class DrawerMenuItemFactory implements ViewHolderFactory<BaseViewHolder> {
        @Override
        public BaseViewHolder create(View v) {
            return new BaseViewHolder(v);
        }
    }
}
