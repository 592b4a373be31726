/*
 * Wraps R.layout.activity_search in five typed, final view fields plus the root LinearLayout. The
 * inflate overloads inflate the layout and then call bind, which can also take a view inflated
 * elsewhere. bind returns a binding only when all five ids are found beneath the root. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.cydevan.android.radiowave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevan.android.radiowave.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchKeyword;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitleBarTitle;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchKeyword,
      @NonNull ImageView ivTitleBarLeft, @NonNull RecyclerView rv, @NonNull TextView tvSearch,
      @NonNull TextView tvTitleBarTitle) {
    this.rootView = rootView;
    this.etSearchKeyword = etSearchKeyword;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.rv = rv;
    this.tvSearch = tvSearch;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build fitting layout params, while attachToRoot stays false
   * so that bind receives the layout's own root. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks etSearchKeyword, ivTitleBarLeft, rv, tvSearch and tvTitleBarTitle in that order,
   * updating id before each search so a failed search leaves it pointing at the missing view. If
   * only tvSearch is absent, the first three pass, the break fires with id set to R.id.tvSearch,
   * and tvTitleBarTitle is never looked up.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.etSearchKeyword;
      EditText etSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etSearchKeyword == null) {
        break missingId;
      }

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

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTitleBarTitle;
      TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      // All five views were found; the cast requires the root to be a LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, etSearchKeyword, ivTitleBarLeft, rv,
          tvSearch, tvTitleBarTitle);
    }
    // Converts the leftover id to a resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
