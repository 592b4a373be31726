/*
 * Gives typed access to the views of the activity_main layout: a FrameLayout container and three
 * tabs. Each tab is made of a LinearLayout, an ImageView and a TextView that share an index from 0
 * to 2. inflate turns the layout into views and passes the root to bind. bind looks up every child
 * by id and builds the binding through the private constructor. If any id finds no view, bind
 * throws a NullPointerException naming the first one in lookup order, so a returned binding never
 * holds a null view.
 */
package com.cydevan.android.radiowave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevan.android.radiowave.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the passed view to LinearLayout after all lookups succeed, so
     * a root of another type throws ClassCastException instead of producing a binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Tab views are grouped by index: ivTabItem0, tabItem0 and tvTabItem0 belong to the same tab,
     * and likewise for 1 and 2.
     */
    @NonNull
    public final ImageView ivTabItem0;

    @NonNull
    public final ImageView ivTabItem1;

    @NonNull
    public final ImageView ivTabItem2;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final LinearLayout tabItem0;

    @NonNull
    public final LinearLayout tabItem1;

    @NonNull
    public final LinearLayout tabItem2;

    @NonNull
    public final TextView tvTabItem0;

    @NonNull
    public final TextView tvTabItem1;

    @NonNull
    public final TextView tvTabItem2;

    /**
     * Private so that only bind, after its null checks, can create an instance; all eleven
     * references are final and fixed for the binding's life.
     */
    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTabItem0,
                                  @NonNull ImageView ivTabItem1, @NonNull ImageView ivTabItem2,
                                  @NonNull FrameLayout layoutContainer, @NonNull LinearLayout tabItem0,
                                  @NonNull LinearLayout tabItem1, @NonNull LinearLayout tabItem2,
                                  @NonNull TextView tvTabItem0, @NonNull TextView tvTabItem1,
                                  @NonNull TextView tvTabItem2) {
        this.rootView = rootView;
        this.ivTabItem0 = ivTabItem0;
        this.ivTabItem1 = ivTabItem1;
        this.ivTabItem2 = ivTabItem2;
        this.layoutContainer = layoutContainer;
        this.tabItem0 = tabItem0;
        this.tabItem1 = tabItem1;
        this.tabItem2 = tabItem2;
        this.tvTabItem0 = tvTabItem0;
        this.tvTabItem1 = tvTabItem1;
        this.tvTabItem2 = tvTabItem2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the root has no parent
        // layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; the parent is used only for layout
        // params, and attaching happens through addView below. With attachToParent true, a null
        // parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so its last value survives a break and names the view
        // that was not found.
        int id;
        missingId: {
            // Children are checked by type group rather than tab by tab: the three ImageViews, the
            // container, the three LinearLayouts, then the three TextViews. The first missing one
            // decides the error.
            id = R.id.ivTabItem0;
            ImageView ivTabItem0 = ViewBindings.findChildViewById(rootView, id);
            if (ivTabItem0 == null) {
                break missingId;
            }

            id = R.id.ivTabItem1;
            ImageView ivTabItem1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTabItem1 == null) {
                break missingId;
            }

            id = R.id.ivTabItem2;
            ImageView ivTabItem2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTabItem2 == null) {
                break missingId;
            }

            id = R.id.layoutContainer;
            FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.tabItem0;
            LinearLayout tabItem0 = ViewBindings.findChildViewById(rootView, id);
            if (tabItem0 == null) {
                break missingId;
            }

            id = R.id.tabItem1;
            LinearLayout tabItem1 = ViewBindings.findChildViewById(rootView, id);
            if (tabItem1 == null) {
                break missingId;
            }

            id = R.id.tabItem2;
            LinearLayout tabItem2 = ViewBindings.findChildViewById(rootView, id);
            if (tabItem2 == null) {
                break missingId;
            }

            id = R.id.tvTabItem0;
            TextView tvTabItem0 = ViewBindings.findChildViewById(rootView, id);
            if (tvTabItem0 == null) {
                break missingId;
            }

            id = R.id.tvTabItem1;
            TextView tvTabItem1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTabItem1 == null) {
                break missingId;
            }

            id = R.id.tvTabItem2;
            TextView tvTabItem2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTabItem2 == null) {
                break missingId;
            }

            // Several arguments share a type, so swapping, say, ivTabItem0 and ivTabItem1 here
            // would still compile. The order must match the constructor's parameter order exactly.
            return new ActivityMainBinding((LinearLayout) rootView, ivTabItem0, ivTabItem1, ivTabItem2,
                    layoutContainer, tabItem0, tabItem1, tabItem2, tvTabItem0, tvTabItem1, tvTabItem2);
        }
        // Reached only after a break. getResourceName returns package:type/entry, so a missing
        // tabItem2 gives a message ending in id/tabItem2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
