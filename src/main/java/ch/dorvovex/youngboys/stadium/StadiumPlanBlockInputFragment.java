/*
 * Lets the user type a stadium block name and opens the stadium plan centred on that block. The
 * confirm button, or the keyboard's search, done or Enter action, calls
 * openArenaPlanWithBlockNumber, which upper-cases the text and looks it up in ArenaData's POI
 * entries. An empty entry shows a notice. An unknown name shows a dialog offering to retype or to
 * open the plan without a block. A match opens StadiumPlanFragment with that POI. Other buttons
 * open the plan at fixed places, and the keyboard is hidden when the fragment stops being visible.
 */
package ch.dorvovex.youngboys.stadium;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mikepenz.materialize.util.KeyboardUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.data.model.stadium.ArenaData;
import ch.dorvovex.youngboys.data.model.stadium.ArenaPoiData;
import ch.xentran.bscyb.R;

public class StadiumPlanBlockInputFragment extends AnalyticsFragment {

    /**
     * Set only by the ButterKnife.bind call in onCreateView, so it is null until the view has been
     * created.
     */
    @BindView(R.id.block_number) EditText editBlockNumber;

    /**
     * Offers two ways out of a failed lookup: the negative button returns to the field for
     * retyping, and the positive one opens the plan with no position.
     */
    private void showInvalidBlockNumberDialog(Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(getString(R.string.stadium_stadium_plan_tab));
        alertDialogBuilder
                .setMessage(getString(R.string.stadium_seat_invalid_block_number))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.stadium_seat_repeat),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Focus is moved back to the field before the keyboard toggle, so
                                // the forced keyboard types into the block field.
                                editBlockNumber.requestFocus();
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            }
                        })
                .setPositiveButton(getString(R.string.stadium_seat_goto_plan),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                openArenaPlanWithoutBlockNumber();
                            }
                        });
        final Dialog alertDialog = alertDialogBuilder.create();
        // getWindow is used after create() so the dim applies to this dialog, darkening what is
        // behind it to 0.8.
        alertDialog.getWindow().setDimAmount(0.8f);
        alertDialog.show();
    }

    /**
     * Shown for an empty field; the OK button has no listener, so it only dismisses the dialog.
     */
    private void showNoBlockNumberDialog(Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(getString(R.string.stadium_stadium_plan_tab));
        alertDialogBuilder
                .setMessage(getString(R.string.stadium_seat_no_block_number))
                .setCancelable(true)
                .setPositiveButton("OK", null);
        final Dialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setDimAmount(0.8f);
        alertDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stadium_input_block, container, false);
        ButterKnife.bind(this, view);

        editBlockNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions usually arrive with a null event, hence the null check. For a
                // hardware Enter only key-down counts, so one press does not trigger the lookup
                // twice.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null &&
                                event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    openArenaPlanWithBlockNumber();
                    // Returning true consumes the action so the editor does not handle it further.
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    @OnClick(R.id.confirm_button)
    public void openArenaPlanWithBlockNumber() {
        // hide keyboard
        KeyboardUtil.hideKeyboard(getActivity());

        // Upper-casing makes the typed case irrelevant: "d4" is looked up as "D4". Text of only
        // spaces is not empty, so it reaches the lookup unchanged.
        String blockName = editBlockNumber.getText().toString().toUpperCase();
        if (blockName.isEmpty()) {
            showNoBlockNumberDialog(getActivity());
        } else {
            // A null result means no POI under that name and leads to the retry dialog rather than
            // navigation.
            ArenaPoiData poi = ArenaData.getPoiEntries().get(blockName);
            if (poi == null) {
                showInvalidBlockNumberDialog(getActivity());
            } else {
                // The found POI is handed to the plan fragment, which serialises it into its
                // arguments and centres the map on it.
                FragmentNavigator.showFragment(
                        getActivity(),
                        "Stadium Plan",
                        StadiumPlanFragment.newInstanceWithArena(poi),
                        false,
                        true,
                        true
                );
            }
        }
    }

    @OnClick(R.id.go_to_plan)
    public void openArenaPlanWithoutBlockNumber() {
        // hide keyboard
        KeyboardUtil.hideKeyboard(getActivity());

        FragmentNavigator.showFragment(
                getActivity(),
                "Stadium Plan",
                StadiumPlanFragment.newInstance(),
                false,
                true,
                true
        );
    }

    @Override
    protected String getTrackingName() {
        return "stadium/stadium_plan_input";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager reports visibility changes here when this tab is swiped away. isAdded guards
        // the keyboard call, because the hint can be set while no activity is attached and
        // getActivity would then be null.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (isAdded()) {
                KeyboardUtil.hideKeyboard(getActivity());
            }
        }
    }

    @OnClick(R.id.teaser_yb_shop)
    public void showYBFanShopLocation(View v) {
        FragmentNavigator.showFragment(
                getActivity(),
                "Stadium Plan",
                StadiumPlanFragment.newInstanceWithArena(ArenaData.FANSHOP),
                false,
                true,
                true
        );
    }

    @OnClick(R.id.restaurant_button)
    public void showRestaurantLocation(View v) {
        FragmentNavigator.showFragment(
                getActivity(),
                "Stadium Plan",
                StadiumPlanFragment.newInstanceWithArena(ArenaData.RESTAURANT),
                false,
                true,
                true
        );
    }

    @OnClick(R.id.museum_button)
    public void showMuseumLocation(View v) {
        FragmentNavigator.showFragment(
                getActivity(),
                "Stadium Plan",
                StadiumPlanFragment.newInstanceWithArena(ArenaData.MUSEUM),
                false,
                true,
                true
        );
    }

}
