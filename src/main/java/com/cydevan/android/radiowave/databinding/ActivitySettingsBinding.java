/*
 * Connects the settings screen's layout to typed references for its views. inflate builds the view
 * tree from the layout resource, optionally adds it to a parent, and hands the root to bind. bind
 * finds each required child by ID and creates the holder, whose public final fields and getRoot
 * callers then use. If any child is absent, bind throws rather than returning a partly filled
 * binding.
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

/**
 * Every field is assigned once in the private constructor, so a binding keeps pointing at the tree
 * it was built from.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so the layout's top element must be a LinearLayout
   * or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final LinearLayout layoutPremium;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAnsweredCount;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvHowToExportOrImport;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvProState;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitleBarTitle;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleBarLeft,
      @NonNull LinearLayout layoutPremium, @NonNull TextView tvAbout,
      @NonNull TextView tvAnsweredCount, @NonNull TextView tvExport,
      @NonNull TextView tvHowToExportOrImport, @NonNull TextView tvImport,
      @NonNull TextView tvProState, @NonNull TextView tvShare, @NonNull TextView tvTitleBarTitle) {
    this.rootView = rootView;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.layoutPremium = layoutPremium;
    this.tvAbout = tvAbout;
    this.tvAnsweredCount = tvAnsweredCount;
    this.tvExport = tvExport;
    this.tvHowToExportOrImport = tvHowToExportOrImport;
    this.tvImport = tvImport;
    this.tvProState = tvProState;
    this.tvShare = tvShare;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the tree is inflated without a parent's layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the inflated root itself, not the
    // parent, so bind receives the settings layout's own root.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves this block without reaching the return and falls through to the exception,
    // with id still holding the last ID tried; if tvAbout is absent, id equals R.id.tvAbout at the
    // break.
    missingId: {
      id = R.id.ivTitleBarLeft;
      ImageView ivTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.layoutPremium;
      LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAnsweredCount;
      TextView tvAnsweredCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsweredCount == null) {
        break missingId;
      }

      id = R.id.tvExport;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tvHowToExportOrImport;
      TextView tvHowToExportOrImport = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToExportOrImport == null) {
        break missingId;
      }

      id = R.id.tvImport;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tvProState;
      TextView tvProState = ViewBindings.findChildViewById(rootView, id);
      if (tvProState == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitleBarTitle;
      TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, ivTitleBarLeft, layoutPremium,
          tvAbout, tvAnsweredCount, tvExport, tvHowToExportOrImport, tvImport, tvProState, tvShare,
          tvTitleBarTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
