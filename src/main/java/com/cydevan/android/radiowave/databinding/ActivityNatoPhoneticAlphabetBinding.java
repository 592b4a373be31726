/*
 * Gives typed access to the three child views of the activity_nato_phonetic_alphabet layout: a
 * title bar image, a RecyclerView and a title text. inflate builds the layout and passes its root
 * to bind. bind checks each id in turn and then builds the binding. A missing view makes bind
 * throw a NullPointerException naming its id, so a returned binding has no null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevan.android.radiowave.R;

public final class ActivityNatoPhoneticAlphabetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTitleBarLeft;

    /**
     * Held only as a view; the binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvTitleBarTitle;

    private ActivityNatoPhoneticAlphabetBinding(@NonNull LinearLayout rootView,
                                                  @NonNull ImageView ivTitleBarLeft,
                                                  @NonNull RecyclerView rv,
                                                  @NonNull TextView tvTitleBarTitle) {
        this.rootView = rootView;
        this.ivTitleBarLeft = ivTitleBarLeft;
        this.rv = rv;
        this.tvTitleBarTitle = tvTitleBarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNatoPhoneticAlphabetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root has no parent layout params until the caller places
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNatoPhoneticAlphabetBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // The inflater is told not to attach, and addView below does the attaching, so the parent
        // only supplies layout params. attachToParent true needs a non-null parent, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_nato_phonetic_alphabet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNatoPhoneticAlphabetBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id that
        // found no view.
        int id;
        missingId: {
            id = R.id.ivTitleBarLeft;
            ImageView ivTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBarLeft == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tvTitleBarTitle;
            TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBarTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all three lookups succeed, so a root of
            // another type throws ClassCastException here.
            return new ActivityNatoPhoneticAlphabetBinding((LinearLayout) rootView, ivTitleBarLeft, rv,
                    tvTitleBarTitle);
        }
        // Reached only through a break. getResourceName gives package:type/entry, so a missing rv
        // yields a message ending in id/rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
