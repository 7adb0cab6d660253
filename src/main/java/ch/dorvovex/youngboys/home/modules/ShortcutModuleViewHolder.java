/*
 * Shows a shortcut-button panel on the home screen whose buttons depend on the current match
 * status and on whether the club plays at home. The constructor binds three fixed buttons;
 * showMatchStatus then rebuilds the inner button rows only when the status differs from the one
 * rendered last, and shows at most one of the fixed buttons. Every button, fixed or inflated
 * later, uses this holder as click listener, and onClick maps the view id to one callback on the
 * shared HomeModuleCallbacks.
 */
package ch.dorvovex.youngboys.home.modules;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.data.model.home.HomeData;
import ch.xentran.bscyb.R;

import com.velvelia.core.model.MatchStatus;

public class ShortcutModuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.season_table_button)
    public View seasonTableButton;
    @BindView(R.id.stadium_arrival_button)
    public View stadiumArrivalButton;
    @BindView(R.id.stadium_plan_button)
    public View stadiumPlanButton;

    private LinearLayout buttonsRoot;
    private HomeModuleCallbacks listener;
    /**
     * Status of the last rendered panel; it starts as null, so the first call with a non-null
     * status always builds the rows.
     */
    private MatchStatus matchStatus;

    public ShortcutModuleViewHolder(View itemView, HomeModuleCallbacks listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.listener = listener;
        // The row container is looked up by hand rather than bound, because its children are
        // replaced on each status change.
        buttonsRoot = itemView.findViewById(R.id.buttons_root);

        seasonTableButton.setOnClickListener(this);
        stadiumArrivalButton.setOnClickListener(this);
        stadiumPlanButton.setOnClickListener(this);
    }

    public void showMatchStatus(HomeData homeData) {
        // Comparing with the stored status skips rebuilding when the same status arrives again, so
        // repeated refreshes do not re-inflate the rows.
        if (matchStatus != homeData.getMatchStatus()) {
            matchStatus = homeData.getMatchStatus();
            // Old rows are removed before inflating so rows from the previous status never stay
            // beside the new ones.
            buttonsRoot.removeAllViews();
            switch (matchStatus) {
                case PREVIEW: {
                    // PREVIEW, PRELIVE and LIVE each have a home and an away layout; DONE uses a
                    // single layout for both cases.
                    if (isHomeMatch(homeData)) {
                        // With attachToRoot set to true the inflated layout is added to
                        // buttonsRoot directly, so the loop below finds it as a child.
                        LayoutInflater.from(itemView.getContext())
                                .inflate(R.layout.home_button_module_prematch_home, buttonsRoot, true);
                    } else {
                        LayoutInflater.from(itemView.getContext())
                                .inflate(R.layout.home_button_module_prematch_away, buttonsRoot, true);
                    }
                }
                break;
                case PRELIVE: {
                    if (isHomeMatch(homeData)) {
                        LayoutInflater.from(itemView.getContext())
                                .inflate(R.layout.home_button_module_prelive_home, buttonsRoot, true);
                    } else {
                        LayoutInflater.from(itemView.getContext())
                                .inflate(R.layout.home_button_module_prelive_away, buttonsRoot, true);
                    }
                }
                    break;
                case LIVE: {
                    if (isHomeMatch(homeData)) {
                        LayoutInflater.from(itemView.getContext())
                                .inflate(R.layout.home_button_module_live_home, buttonsRoot, true);
                    } else {
                        LayoutInflater.from(itemView.getContext())
                                .inflate(R.layout.home_button_module_live_away, buttonsRoot, true);
                    }
                }
                    break;
                case DONE: {
                    LayoutInflater.from(itemView.getContext())
                            .inflate(R.layout.home_button_module_postmatch, buttonsRoot, true);
                }
                break;
            }

            // We need to bind the dynamically loaded views
            for (int x = 0; x < buttonsRoot.getChildCount(); x++) {
                LinearLayout buttonRow = (LinearLayout) buttonsRoot.getChildAt(x);
                for (int y=0; y < buttonRow.getChildCount(); y++) {
                    buttonRow.getChildAt(y).setOnClickListener(this);
                }
            }

            // At most one fixed button is visible: arrival only for PRELIVE, plan only for LIVE,
            // table only for DONE, and none for PREVIEW. For example, going from PREVIEW to LIVE
            // inflates a live layout and shows only the stadium plan button.
            stadiumArrivalButton.setVisibility(matchStatus == MatchStatus.PRELIVE ? View.VISIBLE : View.GONE);
            stadiumPlanButton.setVisibility(matchStatus == MatchStatus.LIVE ? View.VISIBLE : View.GONE);
            seasonTableButton.setVisibility(matchStatus == MatchStatus.DONE ? View.VISIBLE : View.GONE);
        }
    }

    private static boolean isHomeMatch(HomeData homeData) {
        // The match counts as home when the first team's name equals a fixed club name; any other
        // name, including different spelling or case, selects the away layouts.
        return ("FC Example".equals(homeData.matchCenter.getMatchData().getTeamOne().getName()));
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Ids of the fixed buttons and of buttons from the inflated rows share this switch; a
            // clicked view whose id is not listed triggers nothing.
            switch (v.getId()) {
                case R.id.season_table_button:
                    listener.openSeasonTable();
                    break;
                case R.id.info_button:
                    listener.openInfo();
                    break;
                case R.id.stadium_plan_button:
                    listener.openStadiumPlan();
                    break;
                case R.id.statistics_button:
                    listener.openStatistics();
                    break;
                case R.id.lineup_button:
                    listener.openLineup();
                    break;
                case R.id.social_buzz_button:
                    listener.openSocialBuzz();
                    break;
                case R.id.stadium_arrival_button:
                    listener.openStadiumArrival();
                    break;
                case R.id.rgs_button:
                    listener.openRgs();
                    break;
                case R.id.bpv_button:
                    listener.openBpv();
                    break;
                case R.id.liveticker_button:
                    listener.openLiveticker();
                    break;
                case R.id.yb_blog_button:
                    listener.openBlog();
                    break;
                case R.id.tickets_button:
                    listener.openTickets();
                    break;
            }
        }
    }
}
