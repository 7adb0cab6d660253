/*
 * Shows one player's details as a list. onCreate reads the category name, details URL and
 * standalone flag from the arguments, and onCreateView binds the recycler view and starts
 * loadPlayerDetails. The loaded data fills a PlayerDetailsAdapter and sets the activity title.
 * updateTitle derives the title from categoryName and acts only while the fragment is marked
 * visible; it runs both on visibility changes and when data arrives. Item clicks come back through
 * onItemClick, which opens the patronat link.
 */
package ch.dorvovex.youngboys.team.details;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.MainActivity;
import ch.dorvovex.youngboys.base.BaseLoadingListFragment;
import ch.dorvovex.youngboys.data.model.team.PlayerDetailsData;
import ch.dorvovex.youngboys.ui.endless.OnItemClickListener;
import ch.dorvovex.youngboys.util.AppUtils;
import ch.xentran.bscyb.R;

import com.tonicartos.superslim.LayoutManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class PlayerDetailsFragment extends BaseLoadingListFragment implements OnItemClickListener {

    protected static final String ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME";
    protected static final String ARG_PLAYER_DETAILS_URL = "ARG_PLAYER_DETAILS_URL";
    protected static final String ARG_STANDALONE = "ARG_STANDALONE";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String categoryName;
    private String playerDetailsUrl;
    private boolean standalone;
    private PlayerDetailsData playerDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without a category argument, as with newStandaloneInstance, the team menu title string
        // is used; a missing standalone flag reads as false.
        categoryName = args.getString(ARG_CATEGORY_NAME, getString(R.string.menu_item_team));
        playerDetailsUrl = args.getString(ARG_PLAYER_DETAILS_URL);
        standalone = args.getBoolean(ARG_STANDALONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_loading_recyclerview, container, false);
        ButterKnife.bind(this, view);

        ((MainActivity) getActivity()).showBackIcon();
        // Only standalone fragments set the title here, from categoryName as read in onCreate; the
        // others get theirs through updateTitle.
        if (standalone) {
            ((MainActivity) getActivity()).setTitle(categoryName);
        }

        recyclerView.setLayoutManager(new LayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);

        loadPlayerDetails();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If categoryName is still null at this point, updateTitle leaves the title unchanged.
        updateTitle();
    }

    private void updateTitle() {
        if (getUserVisibleHint() && categoryName != null) {
            String title;
            // Known position keys map to localized strings; for example, "attack" becomes the
            // team_type_attack string. Any other value, such as the default team menu title, is
            // shown unchanged.
            switch (categoryName) {
                case "defence":
                    title = getContext().getString(R.string.team_type_defence);
                    break;
                case "attack":
                    title = getContext().getString(R.string.team_type_attack);
                    break;
                case "midfield":
                    title = getContext().getString(R.string.team_type_midfield);
                    break;
                case "goalkeeper":
                    title = getContext().getString(R.string.team_type_goalkeeper);
                    break;
                case "trainer":
                    title = getContext().getString(R.string.team_type_trainer);
                    break;
                case "staff":
                    title = getContext().getString(R.string.team_type_staff);
                    break;
                default:
                    title = categoryName;
                    break;
            }

            ((MainActivity) getActivity()).setTitle(title);
        }
    }

    private void loadPlayerDetails() {
        // The loading state stays until onNext shows the content or onError shows the error.
        showLoading();

        btdService.getPlayerDetails(playerDetailsUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PlayerDetailsData>bindToLifecycle())
                .subscribe(new Subscriber<PlayerDetailsData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The URL becomes the message of the wrapping Throwable, so the shown
                        // error identifies which request failed.
                        showError(new Throwable(playerDetailsUrl, e));
                    }

                    @Override
                    public void onNext(PlayerDetailsData playerDetailsData) {
                        playerDetails = playerDetailsData;

                        // A position from the server replaces the passed-in category, so the title
                        // follows the loaded data.
                        if (playerDetailsData.status.position != null) {
                            categoryName = playerDetailsData.status.position;
                        }
                        updateTitle();
                        // The fragment is passed as the click listener, and playerDetails is
                        // stored before this point so that onItemClick can read the patronat URL.
                        recyclerView.setAdapter(new PlayerDetailsAdapter(getActivity(), playerDetailsData, PlayerDetailsFragment.this));
                        showContent();
                    }
                });
    }

    public static PlayerDetailsFragment newInstance(String categoryName, String url) {
        PlayerDetailsFragment fmt = new PlayerDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_NAME, categoryName);
        args.putString(ARG_PLAYER_DETAILS_URL, url);
        fmt.setArguments(args);
        return fmt;
    }

    public static PlayerDetailsFragment newStandaloneInstance(String url) {
        PlayerDetailsFragment fmt = new PlayerDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PLAYER_DETAILS_URL, url);
        args.putBoolean(ARG_STANDALONE, true);
        fmt.setArguments(args);
        return fmt;
    }

    @Override
    protected String getTrackingName() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {
        String url;
        switch (view.getId()) {
            case R.id.patronat_image:
                // Only the patronat image carries a link; other view ids yield null, and the
                // isNotEmpty check then skips opening anything.
                url = playerDetails.patronate.url;
                break;

            default:
                url = null;
                break;
        }
        if (AppUtils.isNotEmpty(url)) {
            AppUtils.openUrl(getActivity(), url);
        }
    }
}
