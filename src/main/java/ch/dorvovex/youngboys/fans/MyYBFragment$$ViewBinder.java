/*
 * Wires MyYBFragment's views and click handlers. It looks up each required view, stores it on the
 * fragment and attaches debouncing listeners that call takePicture, acceptTerms and openInfo. The
 * unbinder keeps its own references to the three clickable views so it can remove their listeners
 * after the fragment's fields are gone, and it can be used only once.
 */
package ch.dorvovex.youngboys.fans;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.xentran.bscyb.R;

public class MyYBFragment$$ViewBinder<T extends MyYBFragment> implements ViewBinder<T> {

    /**
     * Bind obtains its unbinder through this hook, so a subclass can return an extended unbinder.
     */
    protected MyYBUnbinder<T> createUnbinder(T target) {
        return new MyYBUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        MyYBUnbinder<T> unbinder = createUnbinder(target);

        View view;

        // The button field is a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.take_picture_button, "field 'takeYourPictureButton' and method 'takePicture'");
        target.takeYourPictureButton = view;
        unbinder.takePictureView = view;
        // The debouncing listener drops repeated taps that arrive before it re-enables, so a quick
        // double tap does not launch the camera twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.takePicture(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.take_picture_text, "field 'takeYourPictureText'");
        target.takeYourPictureText = finder.castView(view, R.id.take_picture_text, "field 'takeYourPictureText'");

        view = finder.findRequiredView(source, R.id.camera_icon, "field 'cameraIcon'");
        target.cameraIcon = finder.castView(view, R.id.camera_icon, "field 'cameraIcon'");

        view = finder.findRequiredView(source, R.id.terms_checkbox, "field 'termsCheckBox' and method 'acceptTerms'");
        target.termsCheckBox = finder.castView(view, R.id.terms_checkbox, "field 'termsCheckBox'");
        unbinder.termsCheckBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.acceptTerms(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.terms_text, "field 'termsText'");
        target.termsText = finder.castView(view, R.id.terms_text, "field 'termsText'");

        // The info icon has no field on the fragment; the unbinder's reference is the only handle
        // for clearing its listener later.
        view = finder.findRequiredView(source, R.id.info_icon, "method 'openInfo'");
        unbinder.infoIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openInfo(clickedView);
            }
        });

        return unbinder;
    }

    protected static class MyYBUnbinder<T extends MyYBFragment> implements Unbinder {
        private T target;
        View takePictureView;
        View termsCheckBoxView;
        View infoIconView;

        protected MyYBUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws instead of touching cleared
            // fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            this.target = null;
        }

        /**
         * Listeners are detached through the saved views, and the fragment's view fields are set
         * to null, so the fragment holds no views after unbinding.
         */
        protected void unbindViews(T target) {
            takePictureView.setOnClickListener(null);
            target.takeYourPictureButton = null;
            target.takeYourPictureText = null;
            target.cameraIcon = null;
            termsCheckBoxView.setOnClickListener(null);
            target.termsCheckBox = null;
            target.termsText = null;
            infoIconView.setOnClickListener(null);
        }
    }
}
