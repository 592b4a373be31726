/*
 * Gives typed access to the twenty-two views of the activity_morse_code layout under a FrameLayout
 * root. The layout holds two EditText fields, etText and etMorseCode, each with its own convert
 * image and copy, paste and reset labels. It also has four input labels, play and stop controls, a
 * settings image, a RecyclerView sheet, and a title bar with a left image and a title. inflate
 * builds the layout and passes the root to bind. bind resolves every id in a fixed order, then
 * calls the private constructor. A missing id becomes a NullPointerException naming it, so no
 * binding is returned with a null view.
 */
package com.cydevan.android.radiowave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevan.android.radiowave.R;

public final class ActivityMorseCodeBinding implements ViewBinding {
    /**
     * Root of this layout is a FrameLayout, unlike the LinearLayout roots of the other screens.
     * bind casts to FrameLayout, so handing it a root of another type throws ClassCastException
     * after the lookups.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * etMorseCode is paired with ivMorseCodeConvert and the tvMorseCode copy, paste and reset
     * labels; etText is paired with ivTextConvert and the tvText labels. The names are the only
     * link between each field and its labels, since nothing here connects them.
     */
    @NonNull
    public final EditText etMorseCode;

    @NonNull
    public final EditText etText;

    @NonNull
    public final ImageView ivMorseCodeConvert;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivSettings;

    @NonNull
    public final ImageView ivStop;

    @NonNull
    public final ImageView ivTextConvert;

    @NonNull
    public final ImageView ivTitleBarLeft;

    @NonNull
    public final LinearLayout layoutMorseCodeInput;

    /**
     * The RecyclerView comes from the androidx recyclerview library. The binding only holds the
     * view; it sets no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView rvMorseCodeSheet;

    /**
     * The four tvInput labels, Blank, Dash, Dot and Slash, sit next to layoutMorseCodeInput in the
     * layout's id list. Their grouping as input keys is shown only by their names.
     */
    @NonNull
    public final TextView tvInputBlank;

    @NonNull
    public final TextView tvInputDash;

    @NonNull
    public final TextView tvInputDot;

    @NonNull
    public final TextView tvInputSlash;

    @NonNull
    public final TextView tvMorseCodeCopy;

    @NonNull
    public final TextView tvMorseCodePaste;

    @NonNull
    public final TextView tvMorseCodeReset;

    /**
     * tvPlayStop is a separate TextView from the ivPlay and ivStop images; bind requires all three
     * to exist.
     */
    @NonNull
    public final TextView tvPlayStop;

    @NonNull
    public final TextView tvTextCopy;

    @NonNull
    public final TextView tvTextPaste;

    @NonNull
    public final TextView tvTextReset;

    @NonNull
    public final TextView tvTitleBarTitle;

    /**
     * Private so that only bind creates instances, after checking all twenty-two views for null;
     * the references are final and never reassigned.
     */
    private ActivityMorseCodeBinding(@NonNull FrameLayout rootView, @NonNull EditText etMorseCode,
                                       @NonNull EditText etText, @NonNull ImageView ivMorseCodeConvert,
                                       @NonNull ImageView ivPlay, @NonNull ImageView ivSettings,
                                       @NonNull ImageView ivStop, @NonNull ImageView ivTextConvert,
                                       @NonNull ImageView ivTitleBarLeft, @NonNull LinearLayout layoutMorseCodeInput,
                                       @NonNull RecyclerView rvMorseCodeSheet, @NonNull TextView tvInputBlank,
                                       @NonNull TextView tvInputDash, @NonNull TextView tvInputDot,
                                       @NonNull TextView tvInputSlash, @NonNull TextView tvMorseCodeCopy,
                                       @NonNull TextView tvMorseCodePaste, @NonNull TextView tvMorseCodeReset,
                                       @NonNull TextView tvPlayStop,
                                       @NonNull TextView tvTextCopy, @NonNull TextView tvTextPaste,
                                       @NonNull TextView tvTextReset, @NonNull TextView tvTitleBarTitle) {
        this.rootView = rootView;
        this.etMorseCode = etMorseCode;
        this.etText = etText;
        this.ivMorseCodeConvert = ivMorseCodeConvert;
        this.ivPlay = ivPlay;
        this.ivSettings = ivSettings;
        this.ivStop = ivStop;
        this.ivTextConvert = ivTextConvert;
        this.ivTitleBarLeft = ivTitleBarLeft;
        this.layoutMorseCodeInput = layoutMorseCodeInput;
        this.rvMorseCodeSheet = rvMorseCodeSheet;
        this.tvInputBlank = tvInputBlank;
        this.tvInputDash = tvInputDash;
        this.tvInputDot = tvInputDot;
        this.tvInputSlash = tvInputSlash;
        this.tvMorseCodeCopy = tvMorseCodeCopy;
        this.tvMorseCodePaste = tvMorseCodePaste;
        this.tvMorseCodeReset = tvMorseCodeReset;
        this.tvPlayStop = tvPlayStop;
        this.tvTextCopy = tvTextCopy;
        this.tvTextPaste = tvTextPaste;
        this.tvTextReset = tvTextReset;
        this.tvTitleBarTitle = tvTitleBarTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMorseCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root has no parent layout params until the
        // caller adds it, as setContentView(getRoot()) would.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMorseCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; the parent only provides layout params, and
        // attaching is done below by addView. With attachToParent true and a null parent, addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_morse_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMorseCodeBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so that after any break it holds the id that returned
        // null, for the error message.
        int id;
        missingId: {
            // Lookups follow the alphabetical field order: the EditTexts, six ImageViews, the
            // input LinearLayout, the RecyclerView, then twelve TextViews. Only the first missing
            // view is reported; if etText and tvPlayStop are both absent, the message names
            // etText.
            id = R.id.etMorseCode;
            EditText etMorseCode = ViewBindings.findChildViewById(rootView, id);
            if (etMorseCode == null) {
                break missingId;
            }

            id = R.id.etText;
            EditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.ivMorseCodeConvert;
            ImageView ivMorseCodeConvert = ViewBindings.findChildViewById(rootView, id);
            if (ivMorseCodeConvert == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ivSettings;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.ivStop;
            ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
            if (ivStop == null) {
                break missingId;
            }

            id = R.id.ivTextConvert;
            ImageView ivTextConvert = ViewBindings.findChildViewById(rootView, id);
            if (ivTextConvert == null) {
                break missingId;
            }

            id = R.id.ivTitleBarLeft;
            ImageView ivTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBarLeft == null) {
                break missingId;
            }

            id = R.id.layoutMorseCodeInput;
            LinearLayout layoutMorseCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutMorseCodeInput == null) {
                break missingId;
            }

            id = R.id.rvMorseCodeSheet;
            RecyclerView rvMorseCodeSheet = ViewBindings.findChildViewById(rootView, id);
            if (rvMorseCodeSheet == null) {
                break missingId;
            }

            id = R.id.tvInputBlank;
            TextView tvInputBlank = ViewBindings.findChildViewById(rootView, id);
            if (tvInputBlank == null) {
                break missingId;
            }

            id = R.id.tvInputDash;
            TextView tvInputDash = ViewBindings.findChildViewById(rootView, id);
            if (tvInputDash == null) {
                break missingId;
            }

            id = R.id.tvInputDot;
            TextView tvInputDot = ViewBindings.findChildViewById(rootView, id);
            if (tvInputDot == null) {
                break missingId;
            }

            id = R.id.tvInputSlash;
            TextView tvInputSlash = ViewBindings.findChildViewById(rootView, id);
            if (tvInputSlash == null) {
                break missingId;
            }

            id = R.id.tvMorseCodeCopy;
            TextView tvMorseCodeCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvMorseCodeCopy == null) {
                break missingId;
            }

            id = R.id.tvMorseCodePaste;
            TextView tvMorseCodePaste = ViewBindings.findChildViewById(rootView, id);
            if (tvMorseCodePaste == null) {
                break missingId;
            }

            id = R.id.tvMorseCodeReset;
            TextView tvMorseCodeReset = ViewBindings.findChildViewById(rootView, id);
            if (tvMorseCodeReset == null) {
                break missingId;
            }

            id = R.id.tvPlayStop;
            TextView tvPlayStop = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayStop == null) {
                break missingId;
            }

            id = R.id.tvTextCopy;
            TextView tvTextCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvTextCopy == null) {
                break missingId;
            }

            id = R.id.tvTextPaste;
            TextView tvTextPaste = ViewBindings.findChildViewById(rootView, id);
            if (tvTextPaste == null) {
                break missingId;
            }

            id = R.id.tvTextReset;
            TextView tvTextReset = ViewBindings.findChildViewById(rootView, id);
            if (tvTextReset == null) {
                break missingId;
            }

            id = R.id.tvTitleBarTitle;
            TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBarTitle == null) {
                break missingId;
            }

            // Twelve arguments are TextViews and six are ImageViews, so a swapped pair here would
            // compile and silently bind the wrong views. The order must match the constructor's
            // parameters one for one.
            return new ActivityMorseCodeBinding((FrameLayout) rootView, etMorseCode, etText,
                    ivMorseCodeConvert, ivPlay, ivSettings, ivStop, ivTextConvert, ivTitleBarLeft,
                    layoutMorseCodeInput, rvMorseCodeSheet, tvInputBlank, tvInputDash, tvInputDot,
                    tvInputSlash, tvMorseCodeCopy, tvMorseCodePaste, tvMorseCodeReset, tvPlayStop, tvTextCopy,
                    tvTextPaste, tvTextReset, tvTitleBarTitle);
        }
        // Reached only through a break. getResourceName gives package:type/entry, so a missing
        // ivSettings produces a message ending in id/ivSettings.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
