/*
 * Adapts NewsEntryData to one row of a FastAdapter-backed RecyclerView list. toItems wraps each
 * data object in an item, and the shared factory creates a ViewHolder whose views are bound by
 * ButterKnife. bindView then fills that holder from the entry: the image through Glide, date,
 * subtitle and title as text, and an icon glyph chosen by the entry type.
 */
package ch.dorvovex.youngboys.news;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.utils.ViewHolderFactory;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.data.model.news.NewsEntryData;
import ch.dorvovex.youngboys.util.ImageUrlHelper;
import ch.xentran.bscyb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * News entry item, which contains (data) {@link NewsEntryData}
 */
public class NewsEntryItem extends AbstractItem<NewsEntryItem, NewsEntryItem.ViewHolder> {
    /**
     * One stateless factory serves every item, since creating a holder needs only the inflated
     * view.
     */
    private static final ViewHolderFactory<ViewHolder> FACTORY = new NewsViewHolderFactory();
    private NewsEntryData entry;

    public NewsEntryItem(NewsEntryData entry) {
        this.entry = entry;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.news_entry_row;
    }

    @Override
    public ViewHolderFactory<? extends ViewHolder> getFactory() {
        return FACTORY;
    }

    @Override
    public int getType() {
        // Every item reports the same type 0, so all rows share one layout and holder kind.
        return 0;
    }

    public NewsEntryData getEntry() {
        return entry;
    }

    @Override
    public void bindView(ViewHolder holder) {
        super.bindView(holder);
        Context context = holder.itemView.getContext();
        // The image path is prefixed with the media host, given a size suffix and passed through
        // NetworkSetup.rewrite before Glide loads it into the row.
        Glide.with(context)
                .load(NetworkSetup.rewrite(ImageUrlHelper.appendSizeSuffix("https://media.club.example/" + entry.image)))
                .into(holder.image);
        holder.date.setText(entry.date);
        holder.subtitle.setText(entry.subheadline);
        holder.title.setText(entry.headline);
        Resources res = context.getResources();
        // Picks the icon string resource for news, video, audio or gallery entries and writes it
        // into the type label.
        switch (entry.type) {
            case NEWS:
                holder.type.setText(res.getString(R.string.icon_file_text));
                break;
            case VIDEO:
                holder.type.setText(res.getString(R.string.icon_play));
                break;
            case AUDIO:
                holder.type.setText(res.getString(R.string.icon_radio_rgs));
                break;
            case GALLERY:
                holder.type.setText(res.getString(R.string.icon_th));
                break;
            default:
                break;
        }
    }

    public static List<NewsEntryItem> toItems( List<NewsEntryData> datas) {
        // Sized to the input so the list never has to grow; the result keeps the input order, with
        // one item per entry.
        List<NewsEntryItem> items = new ArrayList<>(datas.size());
        for(NewsEntryData e: datas) {
            items.add(new NewsEntryItem(e));
        }
        return items;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_image) ImageView image;
        @BindView(R.id.news_date) TextView date;
        @BindView(R.id.news_category_title) TextView category;
        @BindView(R.id.news_subtitle) TextView subtitle;
        @BindView(R.id.news_title)TextView title;
        @BindView(R.id.news_type)TextView type;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets each holder's fields once, when the factory creates
            // it, and they are reused across bindView calls.
            ButterKnife.bind(this, itemView);
        }
    }

    protected static class NewsViewHolderFactory implements ViewHolderFactory<ViewHolder> {
        @Override
        public ViewHolder create(View view) {
            return new ViewHolder(view);
        }
    }
}
