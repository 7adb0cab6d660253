/*
 * Builds one swipeable page per news entry, showing its image, title, subtitle and a type icon,
 * and passes the tapped entry to the home-module callbacks. instantiateItem inflates a fresh view
 * per page, stores the entry in the view's tag and registers the adapter as click listener;
 * onClick reads that tag back. The page view itself is the key object, which is why
 * isViewFromObject compares by identity. The entry list is shared with the caller and can be
 * swapped through setNewsEntries, after which every page is rebuilt.
 */
package ch.dorvovex.youngboys.home.modules;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.data.model.news.NewsEntryData;
import ch.dorvovex.youngboys.util.ImageUrlHelper;
import ch.xentran.bscyb.R;

import java.util.List;

public class NewsPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    private List<NewsEntryData> newsEntries;
    private HomeModuleCallbacks listener;

    public NewsPagerAdapter(Context context, List<NewsEntryData> newsEntries, HomeModuleCallbacks listener) {
        this.newsEntries = newsEntries;
        this.context = context;
        this.listener = listener;
        // The inflater is fetched once from the context given here and reused for every page.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list reference is replaced, not copied. notifyDataSetChanged makes the pager read
     * getCount again and rebuild its pages.
     */
    public void setNewsEntries(List<NewsEntryData> newsEntries) {
        this.newsEntries = newsEntries;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is built again after setNewsEntries, so no page keeps an old entry.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Removing the listener drops the discarded view's link back to this adapter before it
        // leaves the container.
        view.setOnClickListener(null);
        container.removeView(view);
    }

    @Override
    public int getCount() {
        // The list must not be null, since size is called on it directly; an empty list gives a
        // pager with no pages.
        return newsEntries.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NewsEntryData newsEntryData = newsEntries.get(position);
        View view = inflater.inflate(R.layout.home_news_module_item, container, false);
        ImageView newsImage = view.findViewById(R.id.news_image);

        // The image path of the entry is appended to a fixed base address, passed through
        // ImageUrlHelper.appendSizeSuffix and then NetworkSetup.rewrite, and Glide loads the
        // result into the page asynchronously.
        Glide.with(context)
                .load(NetworkSetup.rewrite(ImageUrlHelper.appendSizeSuffix("https://app.club.example/" + newsEntryData.image)))
                .into(newsImage);

        TextView newsSubtitle = view.findViewById(R.id.news_subtitle);
        TextView newsTitle = view.findViewById(R.id.news_title);
        TextView newsType = view.findViewById(R.id.news_type);

        newsSubtitle.setText(newsEntryData.subheadline);
        newsTitle.setText(newsEntryData.headline);

        Resources resources = context.getResources();

        // Only the four listed types set an icon; any other type leaves the type text as the
        // inflated layout has it.
        switch (newsEntryData.type) {
            case NEWS:
                newsType.setText(resources.getString(R.string.icon_file_text));
                break;
            case VIDEO:
                newsType.setText(resources.getString(R.string.icon_play));
                break;
            case AUDIO:
                newsType.setText(resources.getString(R.string.icon_radio_rgs));
                break;
            case GALLERY:
                newsType.setText(resources.getString(R.string.icon_th));
                break;
        }

        // The tag carries the entry to onClick, so the view needs no position lookup when tapped.
        view.setTag(newsEntryData);
        view.setOnClickListener(this);
        // The view has to be added to the container here, because the pager only receives the
        // returned key and does not attach the view itself.
        container.addView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The cast is valid because every page this adapter creates has its NewsEntryData set
            // as tag in instantiateItem.
            listener.openNewsEntry((NewsEntryData) v.getTag());
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
