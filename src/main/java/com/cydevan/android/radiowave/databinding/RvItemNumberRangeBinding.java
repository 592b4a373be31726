/*
 * Wraps the rv_item_number_range layout, a FrameLayout root with a single TextView, in a holder
 * whose field gives direct access to that TextView. Both inflate overloads end in bind, which is
 * also the entry point for a view that is already inflated.
 */
package com.cydevan.android.radiowave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevan.android.radiowave.R;

public final class RvItemNumberRangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textNumberRange;

  private RvItemNumberRangeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textNumberRange) {
    this.rootView = rootView;
    this.textNumberRange = textNumberRange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNumberRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the root element are not applied
    // until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNumberRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_number_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNumberRangeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.textNumberRange;
      TextView textNumberRange = ViewBindings.findChildViewById(rootView, id);
      if (textNumberRange == null) {
        break missingId;
      }

      return new RvItemNumberRangeBinding((FrameLayout) rootView, textNumberRange);
    }
    // At this point id still holds R.id.textNumberRange, and getResourceName expands it to the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
