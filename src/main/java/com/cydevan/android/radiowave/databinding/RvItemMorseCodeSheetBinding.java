/*
 * Binds the Morse code sheet list item layout to a pair of TextViews, tvChar and tvMorseCode,
 * under a LinearLayout root. inflate loads R.layout.rv_item_morse_code_sheet and passes its root
 * to bind. bind finds both views by id and throws, naming the first one missing, if either is
 * absent.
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

public final class RvItemMorseCodeSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChar;

  @NonNull
  public final TextView tvMorseCode;

  private RvItemMorseCodeSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChar,
      @NonNull TextView tvMorseCode) {
    this.rootView = rootView;
    this.tvChar = tvChar;
    this.tvMorseCode = tvMorseCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMorseCodeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMorseCodeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_morse_code_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMorseCodeSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so the exception after this block names the view that was
    // not found; tvChar is checked before tvMorseCode.
    missingId: {
      id = R.id.tvChar;
      TextView tvChar = ViewBindings.findChildViewById(rootView, id);
      if (tvChar == null) {
        break missingId;
      }

      id = R.id.tvMorseCode;
      TextView tvMorseCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMorseCode == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a LinearLayout for the cast to
      // work.
      return new RvItemMorseCodeSheetBinding((LinearLayout) rootView, tvChar, tvMorseCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
