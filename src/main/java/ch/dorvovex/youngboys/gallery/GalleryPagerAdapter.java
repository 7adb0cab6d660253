/*
 * Supplies the pages of the full-screen gallery: one page per entry, then one trailing share page.
 * instantiateItem inflates each page, adds it to the container and returns the page view itself.
 * isViewFromObject then compares by identity, and destroyItem removes that view. Image pages load
 * the picture with Glide and show the title, if any, plus a counter. The share page tracks the
 * action and opens sharing with the gallery headline.
 */
package ch.dorvovex.youngboys.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.data.model.news.GalleryData;
import ch.dorvovex.youngboys.data.model.news.GalleryImageData;
import ch.dorvovex.youngboys.store.GlobalStore;
import ch.dorvovex.youngboys.util.ShareHelper;
import ch.xentran.bscyb.R;

import com.adobe.mobile.Analytics;

public class GalleryPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private GalleryData galleryData;
    private Context context;

    public GalleryPagerAdapter(Context context, GalleryData data) {
        this.galleryData = data;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ViewGroup item;
        // Example with 5 entries: getCount is 6, positions 0 to 4 are image pages and position 5
        // is the share page.
        if (position < getCount() - 1) {

            GalleryImageData data = galleryData.entries.get(position);
            item = (ViewGroup) inflater.inflate(R.layout.activity_gallery_item, container, false);

            ImageView image = item.findViewById(R.id.image);
            TextView imageTitle = item.findViewById(R.id.image_title);
            TextView pagination = item.findViewById(R.id.pagination);

            // Without an image name the ImageView stays empty.
            if (data.image != null) {
                Glide.with(context).load(NetworkSetup.rewrite("https://media.example/" + data.image)).into(image);
            }
            String title = data.title;
            if (title != null && !title.isEmpty()) {
                imageTitle.setVisibility(View.VISIBLE);
                imageTitle.setText(data.title);
            } else {
                // INVISIBLE rather than GONE keeps the title's space in the layout.
                imageTitle.setVisibility(View.INVISIBLE);
            }

            // the last page is the share page, so it is counted in the total
            pagination.setText(String.format("%d/%d", position + 1, galleryData.entries.size() + 1));



            // The pager requires instantiateItem to add the page itself.
            container.addView(item);

        } else {
            item = (ViewGroup) inflater.inflate(R.layout.activity_gallery_share_item, container, false);

            item.findViewById(R.id.share_gallery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.trackState("share-gallery", GlobalStore.getValues());

                    ShareHelper.share(context,context.getString(R.string.share_tell_friends_gallery_text,galleryData.headline), context.getString(R.string.share_tell_friends_title));
                }
            });

            container.addView(item);
        }


        // The page view is also its key, which is why isViewFromObject compares by identity.
        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;

    }

    /**
     * The container is cast to ViewPager, and the object is the view returned by instantiateItem.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // Null entries give no pages at all, not even the share page.
        if (galleryData.entries == null) {
            return 0;
        } else {
            return galleryData.entries.size() + 1;
        }
    }




}
