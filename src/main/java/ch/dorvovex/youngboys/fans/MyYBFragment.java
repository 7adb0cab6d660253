/*
 * Runs the My YB photo tab. A text-based checkbox must show its checked glyph before the
 * take-picture button opens the camera; otherwise the checkbox and the terms text blink together.
 * The camera writes the picture to a fixed cache file through a FileProvider, and a successful
 * result with request code 1 passes that file's path to UploadService. The terms text and the info
 * icon each open a hybrid web page with a close button.
 */
package ch.dorvovex.youngboys.fans;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.dorvovex.youngboys.FragmentNavigator;
import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.fans.upload.UploadService;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;

import java.io.File;

public class MyYBFragment extends AnalyticsFragment {

    @BindView(R.id.camera_icon)
    TextView cameraIcon;
    @BindView(R.id.take_picture_button)
    View takeYourPictureButton;
    @BindView(R.id.take_picture_text)
    TextView takeYourPictureText;

    @BindView(R.id.terms_checkbox)
    TextView termsCheckBox;
    @BindView(R.id.terms_text)
    TextView termsText;

    private String termsConfirmText;
    /**
     * Built on the first refused tap and reused afterwards; each use moves it between the checkbox
     * and the terms text.
     */
    private ObjectAnimator blinkAnimator;
    private AnimatorSet termsAnimatorSet;
    private ClickableSpan termsSpan;

    public MyYBFragment() {
        // clickable span opening the terms; onCreateView lays it over the terms text
        termsSpan = new ClickableSpan() {
            // Runs on a tap on the terms text and opens the terms page in a HybridWebViewFragment
            // with a close button, shown through FragmentNavigator.
            @Override
            public void onClick(View v) {
                HybridWebViewFragment.Builder builder = new HybridWebViewFragment.Builder(getContext());
                builder.withUrlParts("https://club-app.example/", "de/fans/-meinyb/teilnahmebedingungen.php");
                builder.withTitleRes(R.string.hybrid_title);
                builder.withShowClose(true);
                HybridWebViewFragment fragment = builder.build();
                FragmentNavigator.showFragment(MyYBFragment.this.getActivity(), "Terms information", fragment, false, true, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, since onCreateView needs it for every new view.
        termsConfirmText = getString(R.string.fans_myyb_confirm_terms);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fans_my_yb, container, false);

        unbinder = ButterKnife.bind(this, view);

        SpannableString terms = new SpannableString(termsConfirmText);
        // The span covers the whole text, so any tap on it opens the terms; the LinkMovementMethod
        // set below is what routes taps to the span.
        terms.setSpan(termsSpan, 0, terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setText(terms);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }

    @OnClick(R.id.take_picture_button)
    public void takePicture(View view) {
        // The checkbox state lives only in its displayed glyph; any text other than the unchecked
        // glyph counts as accepted.
        if (termsCheckBox.getText().equals(getString(R.string.icon_checkbox_unchecked))) {
            // Ends a blink still running so two sets never animate the same views.
            if (termsAnimatorSet != null) {
                termsAnimatorSet.end();
            }

            if (blinkAnimator == null) {
                // Animates textColor between the two parsed colours. ArgbEvaluator blends each
                // channel, because plain int interpolation of packed colours gives wrong
                // in-between colours. At 500 ms per run with 3 repeats, one blink is 4 runs, 2000
                // ms.
                blinkAnimator = ObjectAnimator.ofInt(termsCheckBox, "textColor", Color.parseColor("#959595"), Color.parseColor("#D0000E"));
                blinkAnimator.setInterpolator(new LinearInterpolator());
                blinkAnimator.setDuration(500);
                blinkAnimator.setRepeatCount(3);
                blinkAnimator.setEvaluator(new ArgbEvaluator());
            } else {
                // The previous use left the animator on termsText, so it is pointed back at the
                // checkbox before cloning.
                blinkAnimator.setTarget(termsCheckBox);
            }

            // The clone keeps the checkbox target while the original moves to termsText, giving
            // two identical animators for one set.
            ObjectAnimator checkBoxBlinkAnimator = blinkAnimator.clone();
            blinkAnimator.setTarget(termsText);

            termsAnimatorSet = new AnimatorSet();
            termsAnimatorSet.playTogether(checkBoxBlinkAnimator, blinkAnimator);

            termsAnimatorSet.start();
        } else {
            // The camera app writes the picture into the file shared through the FileProvider.
            Bundle args = new Bundle();
            // The authority must match the FileProvider declared for the app, and the write grant
            // lets the camera app store into the content uri. Request code 1 is matched in
            // onActivityResult.
            args.putParcelable(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", getImageFile()));
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtras(args).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A taken picture is handed to UploadService, which posts it and deletes it on success.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle args = new Bundle();
            // Passes the absolute path under ARG_IMAGE_NAME, the key UploadService must read.
            args.putString("ARG_IMAGE_NAME", getImageFile().getAbsolutePath());
            getContext().startService(new Intent(getContext(), UploadService.class).putExtras(args));
        }
    }

    private File getImageFile() {
        // Always the same cache path, so takePicture and onActivityResult agree on it and each new
        // picture replaces the last.
        return new File(getContext().getCacheDir(), "image.jpg");
    }

    @OnClick(R.id.info_icon)
    public void openInfo(View view) {
        HybridWebViewFragment.Builder builder = new HybridWebViewFragment.Builder(getContext());
        builder.withUrlParts("https://club-app.example/", "de/fans/-meinyb/info.php");
        builder.withTitleRes(R.string.hybrid_title);
        builder.withShowClose(true);
        HybridWebViewFragment fragment = builder.build();
        FragmentNavigator.showFragment(getActivity(), "Full screen information", fragment, false, true, false);
    }

    @OnClick(R.id.terms_checkbox)
    public void acceptTerms(View view) {
        if (termsAnimatorSet != null) {
            termsAnimatorSet.end();
        }

        if (termsCheckBox.getText().equals(getString(R.string.icon_checkbox_checked))) {
            termsCheckBox.setText(R.string.icon_checkbox_unchecked);
            // Unchecking dims the button to half opacity; it stays clickable, and a tap then
            // triggers the blink.
            takeYourPictureButton.setAlpha(0.5f);
        } else {
            termsCheckBox.setText(R.string.icon_checkbox_checked);
            takeYourPictureButton.setAlpha(1f);
        }
    }

    @Override
    protected String getTrackingName() {
        return "fans/my_yb";
    }
}
