/*
 * Shows the team module tile, whose text, image and social-button target switch between two
 * variants depending on the match status. showContent records whether the match is live or about
 * to go live and updates the tile; socialButtonClicked reads those flags, so the button follows
 * whatever status showContent last received.
 */
package ch.dorvovex.youngboys.home.modules;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.dorvovex.youngboys.data.model.home.HomeData;
import ch.xentran.bscyb.R;

import com.velvelia.core.model.MatchStatus;

public class TeamModuleViewHolder extends RecyclerView.ViewHolder {

    private HomeModuleCallbacks listener;

    @BindView(R.id.module_image)
    public ImageView moduleImage;

    @BindView(R.id.module_text)
    public TextView moduleText;

    /**
     * Both flags start false, so before showContent runs the social button opens the social wall.
     */
    private boolean isPreLive;
    private boolean isLive;

    public TeamModuleViewHolder(View itemView, HomeModuleCallbacks listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.team_button)
    public void teamButtonClicked(View v) {
        if (listener != null) {
            listener.openTeam();
        }
    }

    @OnClick(R.id.team_social_button)
    public void socialButtonClicked(View v) {
        if (listener != null) {
            // For LIVE or PRELIVE this opens the club screen; PREVIEW, DONE or any other status
            // opens the social wall.
            if (isLive || isPreLive) {
                listener.openMyClub();
            } else {
                listener.openSocialWall();
            }
        }
    }

    public void showContent(HomeData homeData) {
        // The status is stored here as well as shown, so that a later click acts on the same
        // status the tile currently displays.
        isLive = homeData.getMatchStatus() == MatchStatus.LIVE;
        isPreLive = homeData.getMatchStatus() == MatchStatus.PRELIVE;

        if (isLive || isPreLive) {
            moduleText.setText(R.string.home_team_mein_yb);
            moduleImage.setImageResource(R.drawable.home_modul_meinyb);
        } else {
            moduleText.setText(R.string.home_matchcenter_social_wall);
            moduleImage.setImageResource(R.drawable.home_modul_socialwall);
        }
    }
}
