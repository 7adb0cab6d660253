/*
 * Shows one news gallery as a two-column grid of thumbnails under a headline, subtitle and date.
 * Arguments from fromNewsEntry or fromUrl give the gallery URL and optional header texts.
 * onCreateView shows those at once, then loads the gallery and replaces both header and grid with
 * the loaded data. Tapping a thumbnail opens GalleryDetailActivity with the whole gallery as JSON
 * and the tapped position. The share button shares the current headline.
 */
package ch.dorvovex.youngboys.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.DorvovexApplication;
import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.data.model.news.GalleryData;
import ch.dorvovex.youngboys.data.model.news.GalleryImageData;
import ch.dorvovex.youngboys.data.model.news.NewsEntryData;
import ch.dorvovex.youngboys.store.GlobalStore;
import ch.dorvovex.youngboys.ui.endless.OnItemClickListener;
import ch.dorvovex.youngboys.util.ShareHelper;
import ch.xentran.bscyb.R;

import com.adobe.mobile.Analytics;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GalleryOverviewFragment extends AnalyticsFragment implements OnItemClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private GalleryOverviewGridAdapter adapter;
    /**
     * Null until the first onNext. The adapter is created there too, so item clicks only arrive
     * once this is set.
     */
    private GalleryData galleryData;

    /**
     * The header texts start from the arguments and are overwritten by the loaded data. fromUrl
     * passes none, so they start as empty strings.
     */
    private String url;
    private String headline;
    private String subheadline;
    private String newsDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        // Assigned to the inherited unbinder field. Binding must come before updateHeader and the
        // RecyclerView setup, which use the bound fields.
        unbinder = ButterKnife.bind(this, root);

        ((MainActivity) getActivity()).showBackIcon();
        ((MainActivity) getActivity()).setTitle(R.string.menu_item_news);

        url = getArguments().getString("ARG_GALLERY_URL", "");

        headline = getArguments().getString("ARG_GALLERY_HEADLINE", "");
        subheadline = getArguments().getString("ARG_GALLERY_SUBHEADLINE", "");
        newsDate = getArguments().getString("ARG_GALLERY_DATE", "");

        // Shows the argument header at once so the screen has text while the gallery loads.
        updateHeader();

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Span count 2 must equal the GridLayoutManager's, or the decoration's column arithmetic
        // would place gaps wrongly. The spacing is 5 dp.
        recyclerView.addItemDecoration(new GalleryItemDecoration(getContext(), 2, 5));

        // Results are observed on the main thread because onNext touches views, and the stream is
        // composed with the base class's bindToLifecycle.
        btdService.listGallery(url).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<GalleryData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GalleryData data) {
                        galleryData = data;
                        headline = data.headline;
                        subheadline = data.subheadline;
                        newsDate = data.date;
                        updateHeader();

                        List<GalleryImageData> items = (data != null ? data.entries : null);

                        // A new adapter per emission replaces the whole grid, and the fragment
                        // itself receives item clicks.
                        adapter = new GalleryOverviewGridAdapter(getActivity(), items, GalleryOverviewFragment.this);
                        recyclerView.setAdapter(adapter);
                    }
                });

        return root;
    }

    @OnClick(R.id.share)
    public void share(View share) {
        Analytics.trackAction("share-gallery", GlobalStore.getValues());
        // Uses the headline from the arguments until the gallery has loaded.
        ShareHelper.share(getContext(), getString(R.string.share_tell_friends_gallery_text, headline), getString(R.string.share_tell_friends_title));
    }

    private void updateHeader() {
        title.setText(headline);
        subtitle.setText(subheadline);
        date.setText(newsDate);
    }

    /**
     * Passes the header texts along with the URL so the header can be filled before loading.
     */
    public static GalleryOverviewFragment fromNewsEntry(NewsEntryData newsEntry) {
        GalleryOverviewFragment fragment = new GalleryOverviewFragment();

        Bundle bundle = new Bundle();
        bundle.putString("ARG_GALLERY_URL", newsEntry.url);
        bundle.putString("ARG_GALLERY_HEADLINE", newsEntry.headline);
        bundle.putString("ARG_GALLERY_SUBHEADLINE", newsEntry.subheadline);
        bundle.putString("ARG_GALLERY_DATE", newsEntry.date);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passes only the URL, so the header stays empty until the gallery loads.
     */
    public static GalleryOverviewFragment fromUrl(String url) {
        GalleryOverviewFragment fragment = new GalleryOverviewFragment();

        Bundle bundle = new Bundle();
        bundle.putString("ARG_GALLERY_URL", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        Intent intent = new Intent(getActivity(), GalleryDetailActivity.class);

        // Serialised to a string for the intent. GalleryDetailActivity parses it back into
        // GalleryData.
        String json = DorvovexApplication.services.json().toJson(galleryData);

        intent.putExtra("galleryData", json);
        // The grid position equals the entry index, which is also the pager page of that image.
        intent.putExtra("position", position);

        getActivity().startActivity(intent);
    }

    @Override
    protected String getTrackingName() {
        return "news/gallery/overview";
    }
}
