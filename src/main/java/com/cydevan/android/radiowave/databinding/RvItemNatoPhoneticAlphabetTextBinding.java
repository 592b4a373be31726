/*
 * Binds the NATO phonetic alphabet text item layout to tvChar and tvText under a LinearLayout
 * root. inflate loads R.layout.rv_item_nato_phonetic_alphabet_text and hands the root to bind.
 * bind finds both views by id and builds the binding, or throws a NullPointerException naming the
 * first id it could not find.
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

public final class RvItemNatoPhoneticAlphabetTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChar;

  @NonNull
  public final TextView tvText;

  private RvItemNatoPhoneticAlphabetTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChar, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvChar = tvChar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNatoPhoneticAlphabetTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNatoPhoneticAlphabetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params based on that parent.
    // Attaching, if requested, happens through addView below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.rv_item_nato_phonetic_alphabet_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNatoPhoneticAlphabetTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tvChar is missing, the break skips the tvText lookup and id stays R.id.tvChar.
    missingId: {
      id = R.id.tvChar;
      TextView tvChar = ViewBindings.findChildViewById(rootView, id);
      if (tvChar == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new RvItemNatoPhoneticAlphabetTextBinding((LinearLayout) rootView, tvChar, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
