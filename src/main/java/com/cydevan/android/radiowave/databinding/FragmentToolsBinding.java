/*
 * Binds the tools screen layout to typed fields for its three text rows. inflate loads
 * R.layout.fragment_tools and passes the root to bind, which finds each row by id and returns a
 * binding only when all three exist, throwing otherwise. getRoot exposes the LinearLayout root
 * that the rows sit under.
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

public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMorseCode;

  @NonNull
  public final TextView tvNatoPhoneticAlphabet;

  @NonNull
  public final TextView tvPosts;

  private FragmentToolsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMorseCode,
      @NonNull TextView tvNatoPhoneticAlphabet, @NonNull TextView tvPosts) {
    this.rootView = rootView;
    this.tvMorseCode = tvMorseCode;
    this.tvNatoPhoneticAlphabet = tvNatoPhoneticAlphabet;
    this.tvPosts = tvPosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is done by hand afterwards, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a missing view, the break leaves id at that view's id, which is then turned into its
    // resource name for the exception. Lookups stop at the first miss, in the order tvMorseCode,
    // tvNatoPhoneticAlphabet, tvPosts.
    missingId: {
      id = R.id.tvMorseCode;
      TextView tvMorseCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMorseCode == null) {
        break missingId;
      }

      id = R.id.tvNatoPhoneticAlphabet;
      TextView tvNatoPhoneticAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (tvNatoPhoneticAlphabet == null) {
        break missingId;
      }

      id = R.id.tvPosts;
      TextView tvPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvPosts == null) {
        break missingId;
      }

      return new FragmentToolsBinding((LinearLayout) rootView, tvMorseCode, tvNatoPhoneticAlphabet,
          tvPosts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
