/*
 * Gives typed access to the views of the activity_morse_code_settings layout. That layout has two
 * Material Sliders, sliderDotDuration and sliderPitch, with tvDotDuration and tvPitch beside them,
 * a tvSave label, and the title bar image and title. inflate builds the layout and hands the root
 * to bind. bind finds each child by id in a fixed order and passes them to the private
 * constructor. Any id that finds no view makes bind throw a NullPointerException naming it, so
 * every field of a returned binding is set.
 */
package com.cydevan.android.radiowave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevan.android.radiowave.R;
import com.google.android.material.slider.Slider;

public final class ActivityMorseCodeSettingsBinding implements ViewBinding {
    /**
     * Root view. bind casts to LinearLayout only after every child has been found, so a root of
     * another type throws ClassCastException at that point.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTitleBarLeft;

    /**
     * Both sliders are Slider from the Material components library, not a framework widget.
     * Reading or setting their values is left entirely to callers.
     */
    @NonNull
    public final Slider sliderDotDuration;

    @NonNull
    public final Slider sliderPitch;

    /**
     * tvDotDuration and tvPitch are separate TextViews; nothing in the binding ties them to the
     * slider values.
     */
    @NonNull
    public final TextView tvDotDuration;

    @NonNull
    public final TextView tvPitch;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitleBarTitle;

    /**
     * Private so that only bind, after its null checks, constructs a binding; all seven references
     * are final.
     */
    private ActivityMorseCodeSettingsBinding(@NonNull LinearLayout rootView,
                                               @NonNull ImageView ivTitleBarLeft,
                                               @NonNull Slider sliderDotDuration,
                                               @NonNull Slider sliderPitch,
                                               @NonNull TextView tvDotDuration,
                                               @NonNull TextView tvPitch,
                                               @NonNull TextView tvSave,
                                               @NonNull TextView tvTitleBarTitle) {
        this.rootView = rootView;
        this.ivTitleBarLeft = ivTitleBarLeft;
        this.sliderDotDuration = sliderDotDuration;
        this.sliderPitch = sliderPitch;
        this.tvDotDuration = tvDotDuration;
        this.tvPitch = tvPitch;
        this.tvSave = tvSave;
        this.tvTitleBarTitle = tvTitleBarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMorseCodeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root has no parent layout params until the
        // caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMorseCodeSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // attachToParent is handled by addView below, not by the inflater, so the parent here only
        // supplies layout params. attachToParent true with a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_morse_code_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMorseCodeSettingsBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so its last value names the missing view after a break.
        int id;
        missingId: {
            // Lookups go image, both sliders, both value labels, save, then title. The first null
            // ends the search, so with both sliders missing, only sliderDotDuration is reported.
            id = R.id.ivTitleBarLeft;
            ImageView ivTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBarLeft == null) {
                break missingId;
            }

            id = R.id.sliderDotDuration;
            Slider sliderDotDuration = ViewBindings.findChildViewById(rootView, id);
            if (sliderDotDuration == null) {
                break missingId;
            }

            id = R.id.sliderPitch;
            Slider sliderPitch = ViewBindings.findChildViewById(rootView, id);
            if (sliderPitch == null) {
                break missingId;
            }

            id = R.id.tvDotDuration;
            TextView tvDotDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDotDuration == null) {
                break missingId;
            }

            id = R.id.tvPitch;
            TextView tvPitch = ViewBindings.findChildViewById(rootView, id);
            if (tvPitch == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tvTitleBarTitle;
            TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBarTitle == null) {
                break missingId;
            }

            // sliderDotDuration and sliderPitch share a type, as do the four TextViews, so a swap
            // here would still compile. The argument order has to follow the constructor's
            // parameter order.
            return new ActivityMorseCodeSettingsBinding((LinearLayout) rootView, ivTitleBarLeft,
                    sliderDotDuration, sliderPitch, tvDotDuration, tvPitch, tvSave, tvTitleBarTitle);
        }
        // Reached only after a break. getResourceName returns package:type/entry, so a missing
        // sliderPitch gives a message ending in id/sliderPitch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
