/*
 * Builds a sectioned player profile list for a RecyclerView laid out by SuperSLIM's LayoutManager.
 * The constructor flattens PlayerDetailsData into an ordered list of row objects. Each row keeps
 * in its int value the list index of the header that starts its section. getItemViewType maps each
 * row class to a numeric code, onCreateViewHolder inflates the layout for that code, and
 * onBindViewHolder fills the view and then sets its SuperSLIM section from the stored header
 * index. The list is only written in the constructor, so the item count and view types stay the
 * same across binds.
 */
package ch.dorvovex.youngboys.team.details;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import ch.dorvovex.youngboys.NetworkSetup;
import ch.dorvovex.youngboys.data.model.team.PlayerDetailsData;
import ch.dorvovex.youngboys.ui.GenericViewHolder;
import ch.dorvovex.youngboys.ui.IntHolder;
import ch.dorvovex.youngboys.ui.endless.OnItemClickListener;
import ch.dorvovex.youngboys.util.AppUtils;
import ch.dorvovex.youngboys.util.ImageUrlHelper;
import ch.xentran.bscyb.R;

import com.bumptech.glide.load.engine.GlideException;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PlayerDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order. The last entry is a plain IntHolder footer carrying the last
     * section's header index, and every other row's value is the index of its section header.
     */
    private List<IntHolder> rows;
    /**
     * Only handed to the sponsor row's view holder when it is created.
     */
    private OnItemClickListener listener;

    public PlayerDetailsAdapter(Context context, PlayerDetailsData playerDetailsData,
            OnItemClickListener listener) {
        this.rows = new ArrayList<>();
        this.listener = listener;
        // Build rows
        // Header (photo)
        rows.add(new PhotoRow(playerDetailsData.status.photo, 0));
        // headerIndex is read before the add, so it equals the position the new header will
        // occupy, and every row added until the next header reuses it. Here it is 1, because the
        // photo row sits at 0 and forms its own section.
        int headerIndex = rows.size();
        rows.add(new MainHeaderRow(playerDetailsData.status.firstName,
                playerDetailsData.status.lastName, playerDetailsData.status.saison, headerIndex));
        // Personal information
        headerIndex = rows.size();
        rows.add(new HeaderRow(context.getString(R.string.player_details_header_personal),
                headerIndex));
        // Used for any field that AppUtils.isNotEmpty rejects, so each content row still shows a
        // value.
        String placeholder = "-";
        rows.add(new ContentRow(ContentRow.Icon.NONE,
                context.getString(R.string.player_details_birthday),
                AppUtils.isNotEmpty(playerDetailsData.personalInfo.birthday)
                        ? playerDetailsData.personalInfo.birthday
                        : placeholder, headerIndex));
        // Height and weight are only listed for positions other than trainer and staff.
        // status.position must be non-null here, since equals is called on it.
        if(!playerDetailsData.status.position.equals("trainer") && !playerDetailsData.status.position.equals("staff")) {
            rows.add(new ContentRow(ContentRow.Icon.NONE,
                    context.getString(R.string.player_details_height), AppUtils.isNotEmpty(
                    playerDetailsData.personalInfo.height)
                    ? playerDetailsData.personalInfo.height
                    : placeholder, headerIndex));
            rows.add(new ContentRow(ContentRow.Icon.NONE,
                    context.getString(R.string.player_details_weight), AppUtils.isNotEmpty(
                    playerDetailsData.personalInfo.weight)
                    ? playerDetailsData.personalInfo.weight
                    : placeholder, headerIndex));
        }
        rows.add(new ContentRow(ContentRow.Icon.NONE,
                context.getString(R.string.player_details_nationality),
                AppUtils.isNotEmpty(playerDetailsData.personalInfo.nationality)
                        ? playerDetailsData.personalInfo.nationality
                        : placeholder, headerIndex));
        rows.add(new ContentRow(ContentRow.Icon.NONE,
                context.getString(R.string.player_details_hobbies),
                AppUtils.isNotEmpty(playerDetailsData.personalInfo.hobbies)
                        ? playerDetailsData.personalInfo.hobbies
                        : placeholder, headerIndex));
        // Trainers and staff get no season section at all, so for them the career header directly
        // follows the personal rows.
        if(!playerDetailsData.status.position.equals("trainer") && !playerDetailsData.status.position.equals("staff")) {
            headerIndex = rows.size();
            rows.add(new HeaderRow(context.getString(R.string.player_details_header_season),
                    headerIndex));
            rows.add(new ContentRow(ContentRow.Icon.NONE,
                    context.getString(R.string.player_details_played_games),
                    AppUtils.isNotEmpty(playerDetailsData.status.games)
                            ? playerDetailsData.status.games
                            : placeholder, headerIndex));
            rows.add(new ContentRow(ContentRow.Icon.GOAL,
                    context.getString(R.string.player_details_goals),
                    AppUtils.isNotEmpty(playerDetailsData.status.goals)
                            ? playerDetailsData.status.goals
                            : placeholder, headerIndex));
            rows.add(new ContentRow(ContentRow.Icon.NONE,
                    context.getString(R.string.player_details_assists),
                    AppUtils.isNotEmpty(playerDetailsData.status.assists)
                            ? playerDetailsData.status.assists
                            : placeholder, headerIndex));
            rows.add(new ContentRow(ContentRow.Icon.YELLOW_CARD,
                    context.getString(R.string.player_details_yellow_cards),
                    AppUtils.isNotEmpty(playerDetailsData.status.yellowCards)
                            ? playerDetailsData.status.yellowCards
                            : placeholder, headerIndex));
            rows.add(new ContentRow(ContentRow.Icon.RED_CARD,
                    context.getString(R.string.player_details_red_cards),
                    AppUtils.isNotEmpty(playerDetailsData.status.redCards)
                            ? playerDetailsData.status.redCards
                            : placeholder, headerIndex));
            rows.add(new ContentRow(ContentRow.Icon.YELLOW_REDCARD,
                    context.getString(R.string.player_details_yellow_red_cards),
                    AppUtils.isNotEmpty(playerDetailsData.status.yellowRedCards)
                            ? playerDetailsData.status.yellowRedCards
                            : placeholder, headerIndex));
        }
        headerIndex = rows.size();
        rows.add(new HeaderRow(context.getString(R.string.player_details_header_career_statistics),
                headerIndex));
        rows.add(new ContentRow(ContentRow.Icon.NONE,
                context.getString(R.string.player_details_in_yb_since),
                AppUtils.isNotEmpty(playerDetailsData.personalInfo.inYBSince)
                        ? playerDetailsData.personalInfo.inYBSince
                        : placeholder, headerIndex));
        rows.add(new ContentRow(ContentRow.Icon.NONE,
                context.getString(R.string.player_details_clubs),
                AppUtils.isNotEmpty(playerDetailsData.personalInfo.clubs)
                        ? playerDetailsData.personalInfo.clubs
                        : placeholder, headerIndex));

        // patronat
        if (AppUtils.isNotEmpty(playerDetailsData.patronate.image)) {
            // The sponsor section is only added when an image path exists. This also guarantees
            // the non-empty string that onBindViewHolder reads with charAt(0).
            headerIndex = rows.size();
            rows.add(new HeaderRow(context.getString(R.string.player_details_patronat),
                    headerIndex));
            rows.add(new PatronatRow(playerDetailsData.patronate, headerIndex));
        }
        // Footer
        rows.add(new IntHolder(headerIndex));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is checked before any class test, so the plain IntHolder footer added
        // by the constructor gets code 5.
        if (position == getItemCount() - 1) {
            return 5;
        } else if (rows.get(position) instanceof PhotoRow) {
            return 1;
        } else if (rows.get(position) instanceof MainHeaderRow) {
            return 2;
        } else if (rows.get(position) instanceof HeaderRow) {
            return 3;
        } else if (rows.get(position) instanceof ContentRow) {
            return 0;
        } else if (rows.get(position) instanceof PatronatRow) {
            return 4;
        }
        // Should never happen
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final View itemView = holder.itemView;
        switch (getItemViewType(position)) {
            case 1: {
                PhotoRow.ViewHolder photoHolder = (PhotoRow.ViewHolder) holder;
                PhotoRow photoRow = (PhotoRow) rows.get(position);
                // The URL is the image server base joined with the row's path. It goes through
                // ImageUrlHelper with the "detail" name and then NetworkSetup.rewrite before Glide
                // loads it into the holder's image view.
                Glide.with(itemView.getContext()).load(NetworkSetup.rewrite(
                        ImageUrlHelper.appendNamedSizeSuffix("https://images.team.example/" + photoRow.image,
                                "detail"))).into(photoHolder.image);
                break;
            }
            case 2: {
                MainHeaderRow.ViewHolder headerHolder = (MainHeaderRow.ViewHolder) holder;
                MainHeaderRow headerRow = (MainHeaderRow) rows.get(position);
                headerHolder.playerName.setText(headerRow.firstName + " " + headerRow.lastName);
                headerHolder.seasonName.setText(headerRow.seasonName);
                break;
            }
            case 3: {
                HeaderRow.ViewHolder headerHolder = (HeaderRow.ViewHolder) holder;
                HeaderRow headerRow = (HeaderRow) rows.get(position);
                headerHolder.title.setText(headerRow.title);
                break;
            }
            case 0: {
                ContentRow.ViewHolder contentHolder = (ContentRow.ViewHolder) holder;
                ContentRow contentRow = (ContentRow) rows.get(position);
                String color;
                // The parity of the distance from the section header gives alternating stripes
                // that restart in each section. Example: the personal header is at 2 and birthday
                // at 3, giving (2-3)%2 = -1 and the second shade; the next row at 4 gives (2-4)%2
                // = 0 and the first shade. Java's remainder keeps the sign, so odd distances give
                // -1, which the == 0 test still sorts correctly.
                if ((contentRow.value - position) % 2 == 0) {
                    color = "#282828";
                } else {
                    color = "#242424";
                }
                // Set on every bind because a recycled view keeps the color of the row it showed
                // before.
                itemView.setBackgroundColor(Color.parseColor(color));
                contentHolder.title.setText(contentRow.title);
                contentHolder.value.setText(contentRow.text);
                // Visibility is set on every path because a recycled holder may still show an
                // earlier icon. INVISIBLE hides the icon but keeps its space in the layout.
                if (contentRow.icon != null && contentRow.icon != ContentRow.Icon.NONE) {
                    contentHolder.icon.setVisibility(View.VISIBLE);
                    switch (contentRow.icon) {
                        case GOAL: {
                            contentHolder.icon.setImageResource(R.drawable.ticker_icon_goal);
                            break;
                        }
                        case YELLOW_CARD: {
                            contentHolder.icon.setImageResource(R.drawable.ticker_icon_card_yellow);
                            break;
                        }
                        case RED_CARD: {
                            contentHolder.icon.setImageResource(R.drawable.ticker_icon_card_red);
                            break;
                        }
                        case YELLOW_REDCARD: {
                            contentHolder.icon.setImageResource(
                                    R.drawable.ticker_icon_card_yellow_red);
                            break;
                        }
                        default: {
                            // Should never happen
                            contentHolder.icon.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    contentHolder.icon.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 4: {
                PatronatRow.ViewHolder patronatHolder = (PatronatRow.ViewHolder) holder;
                PatronatRow patronatRow = (PatronatRow) rows.get(position);
                String imageServerUrl = "https://images.team.example/";
                // A leading slash is dropped before joining, so the path does not add a second
                // slash after the base URL, which already ends in one.
                RequestBuilder<Drawable> request = Glide.with(itemView).load(NetworkSetup.rewrite(
                        patronatRow.patronat.image.charAt(0) == '/'
                                ? imageServerUrl + patronatRow.patronat.image.replaceFirst("/",
                                "") : imageServerUrl + patronatRow.patronat.image));
                // Both callbacks return false, so Glide still runs its normal failure or resource
                // handling on the target after them. The casts rely on into(ImageView) producing a
                // DrawableImageViewTarget.
                request.listener(
                        new RequestListener<Drawable>() {
                            // On failure the sponsor image view is set to GONE, so it takes no
                            // space and only the header remains.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                    Target<Drawable> target,
                                    boolean isFirstResource) {
                                ((DrawableImageViewTarget) target).getView().setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                    Target<Drawable> target,
                                    com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                ImageView view = ((DrawableImageViewTarget) target).getView();
                                // Visibility is restored because a recycled holder may have been
                                // hidden by an earlier failed load.
                                view.setVisibility(View.VISIBLE);
                                // The view is sized to full width and the drawable's intrinsic
                                // height in pixels. A drawable with no intrinsic height reports
                                // -1, the same value as MATCH_PARENT.
                                LinearLayout.LayoutParams layoutParams
                                        = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resource.getIntrinsicHeight());
                                view.setLayoutParams(layoutParams);
                                return false;
                            }
                        });
                request.into(patronatHolder.image);
            }
            break;
        }

        // Runs for every view type after the switch. from() builds SuperSLIM params from whatever
        // params the inflated view already has.
        LayoutManager.LayoutParams lp =
                LayoutManager.LayoutParams.from(itemView.getLayoutParams());

        // Assign the row to its section
        lp.setSlm(com.tonicartos.superslim.LinearSLM.ID);
        // The row's stored header index tells SuperSLIM which section the row belongs to. Headers
        // store their own index, so each one starts its section, and the footer joins the last
        // section.
        lp.setFirstPosition(
                rows.get(position).value);
        itemView.setLayoutParams(lp);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            final int viewType) {
        View view;
        // The codes match getItemViewType. The null from default is only reached for -1, which
        // happens when a row matches none of the known classes.
        switch (viewType) {
            case 1: {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.player_details_photo_row,
                        parent, false);
                return new PhotoRow.ViewHolder(view);
            }
            case 2: {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.player_details_main_header_row,
                        parent, false);
                return new MainHeaderRow.ViewHolder(view);
            }
            case 3: {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.player_details_header_row,
                        parent, false);
                return new HeaderRow.ViewHolder(view);
            }
            case 0: {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.player_details_content_row,
                        parent, false);
                return new ContentRow.ViewHolder(view);
            }
            case 4: {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.player_details_patronat_row,
                        parent, false);
                // The sponsor row is the only holder given the click listener.
                return new PatronatRow.ViewHolder(view, listener);
            }
            case 5: {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.dorvovex_footer,
                        parent, false);
                // The footer needs no binding, so a generic holder around the inflated view is
                // enough.
                return new GenericViewHolder<>(view);
            }
            default: {
                return null;
            }
        }
    }
}
