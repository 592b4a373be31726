/*
 * Binds the settings screen layout to typed fields. inflate loads R.layout.fragment_settings and
 * hands the root to bind, which looks up the premium row and the seven text rows by id. bind
 * builds the binding only when every one of them is found. Callers then reach those views through
 * the public fields and reach the root through getRoot. A layout that lacks any of these ids makes
 * bind throw, so no partial binding is ever returned.
 */
package com.cydevan.android.radiowave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevan.android.radiowave.R;

/**
 * Instances come only from bind, so each field below is non-null and points into the same view
 * tree as rootView.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPremium;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAccountDelete;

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

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPremium, @NonNull TextView tvAbout,
      @NonNull TextView tvAccountDelete, @NonNull TextView tvExport,
      @NonNull TextView tvHowToExportOrImport, @NonNull TextView tvImport,
      @NonNull TextView tvProState, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.layoutPremium = layoutPremium;
    this.tvAbout = tvAbout;
    this.tvAccountDelete = tvAccountDelete;
    this.tvExport = tvExport;
    this.tvHowToExportOrImport = tvHowToExportOrImport;
    this.tvImport = tvImport;
    this.tvProState = tvProState;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done below by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // set to the first view not found, and later ids are not checked. For example, if tvAbout is
    // missing, id holds R.id.tvAbout and the exception message names that resource.
    missingId: {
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

      id = R.id.tvAccountDelete;
      TextView tvAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDelete == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentSettingsBinding((LinearLayout) rootView, layoutPremium, tvAbout,
          tvAccountDelete, tvExport, tvHowToExportOrImport, tvImport, tvProState, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
