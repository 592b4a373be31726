/*
 * Binds fragment_index_picker, a LinearLayout containing the two RecyclerViews rvNumberRanges and
 * rvNumbers. Callers get typed access to them without separate lookups, or an exception naming
 * whichever is missing.
 */
package com.cydevan.android.radiowave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevan.android.radiowave.R;

public final class FragmentIndexPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNumberRanges;

  @NonNull
  public final RecyclerView rvNumbers;

  /**
   * Reached only from bind once both lists were found.
   */
  private FragmentIndexPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvNumberRanges, @NonNull RecyclerView rvNumbers) {
    this.rootView = rootView;
    this.rvNumberRanges = rvNumberRanges;
    this.rvNumbers = rvNumbers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view the layout root, which is what bind
    // must receive; addView handles attachToParent.
    View root = inflater.inflate(R.layout.fragment_index_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rvNumberRanges is looked up before rvNumbers, so when both are missing the message names
    // rvNumberRanges.
    missingId: {
      id = R.id.rvNumberRanges;
      RecyclerView rvNumberRanges = ViewBindings.findChildViewById(rootView, id);
      if (rvNumberRanges == null) {
        break missingId;
      }

      id = R.id.rvNumbers;
      RecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvNumbers == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new FragmentIndexPickerBinding((LinearLayout) rootView, rvNumberRanges, rvNumbers);
    }
    // The id left from the failed lookup is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
