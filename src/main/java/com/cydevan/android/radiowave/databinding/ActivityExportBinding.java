/*
 * Gives typed access to the views of the activity_export layout. Either inflate method inflates
 * that layout and passes the root to bind. bind looks up each required child by id in a fixed
 * order and hands them all to the private constructor. A caller can also call bind directly on a
 * view inflated elsewhere. The first id that finds no view ends the lookup with a
 * NullPointerException naming that id, so a binding object exists only when every field has been
 * found.
 */
package com.cydevan.android.radiowave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevan.android.radiowave.R;

public final class ActivityExportBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the given view to LinearLayout only after all
     * children are found, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etFileName;

    @NonNull
    public final ImageView ivTitleBarLeft;

    @NonNull
    public final NumberPicker picker;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFilePath;

    @NonNull
    public final TextView tvTitleBarTitle;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityExportBinding(@NonNull LinearLayout rootView, @NonNull EditText etFileName,
                                    @NonNull ImageView ivTitleBarLeft, @NonNull NumberPicker picker,
                                    @NonNull TextView tvConfirm, @NonNull TextView tvFileName,
                                    @NonNull TextView tvFilePath, @NonNull TextView tvTitleBarTitle) {
        this.rootView = rootView;
        this.etFileName = etFileName;
        this.ivTitleBarLeft = ivTitleBarLeft;
        this.picker = picker;
        this.tvConfirm = tvConfirm;
        this.tvFileName = tvFileName;
        this.tvFilePath = tvFilePath;
        this.tvTitleBarTitle = tvTitleBarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is attached
        // nowhere; the caller must add getRoot() to a window or view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the attach happens below through addView,
        // so here the parent only supplies layout params. When attachToParent is true, parent must
        // not be null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_export, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExportBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed, which the message below reports.
        int id;
        missingId: {
            id = R.id.etFileName;
            // Lookups run in this order, and each failure breaks out at once. If both picker and
            // tvConfirm are missing, only picker is reported.
            EditText etFileName = ViewBindings.findChildViewById(rootView, id);
            if (etFileName == null) {
                break missingId;
            }

            id = R.id.ivTitleBarLeft;
            ImageView ivTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBarLeft == null) {
                break missingId;
            }

            id = R.id.picker;
            NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
            if (picker == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvFileName;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tvFilePath;
            TextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
            if (tvFilePath == null) {
                break missingId;
            }

            id = R.id.tvTitleBarTitle;
            TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBarTitle == null) {
                break missingId;
            }

            return new ActivityExportBinding((LinearLayout) rootView, etFileName, ivTitleBarLeft,
                    picker, tvConfirm, tvFileName, tvFilePath, tvTitleBarTitle);
        }
        // Reached only through a break. getResourceName gives the package:type/entry form, so a
        // missing picker yields a message ending in id/picker.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
