/*
 * Binds fragment_paywall to a LinearLayout root, the close ImageView ivClose and eight TextViews,
 * among them tvPurchase, tvRestorePurchase, tvRedeem, purchaseRedeemCode, tvPrivacyPolicy and
 * tvTos. Creating a binding always ends in bind, which checks all nine children in field order. A
 * binding exists only when every child was found; otherwise a NullPointerException names the first
 * missing id.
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

public final class FragmentPaywallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView purchaseRedeemCode;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvProState;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvRestorePurchase;

  @NonNull
  public final TextView tvTos;

  /**
   * Private, so every instance carries the nine views bind found.
   */
  private FragmentPaywallBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView purchaseRedeemCode, @NonNull TextView tvHint,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvProState,
      @NonNull TextView tvPurchase, @NonNull TextView tvRedeem,
      @NonNull TextView tvRestorePurchase, @NonNull TextView tvTos) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.purchaseRedeemCode = purchaseRedeemCode;
    this.tvHint = tvHint;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvProState = tvProState;
    this.tvPurchase = tvPurchase;
    this.tvRedeem = tvRedeem;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvTos = tvTos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed into the constructor, which bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a parent at inflate
    // time, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. Inflating with true would return parent rather
    // than the new root, and bind needs the root, so addView below attaches it instead.
    View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup and read after the block, so the labelled break carries
    // the failing id out without a separate variable per view.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.purchaseRedeemCode;
      TextView purchaseRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (purchaseRedeemCode == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvProState;
      TextView tvProState = ViewBindings.findChildViewById(rootView, id);
      if (tvProState == null) {
        break missingId;
      }

      id = R.id.tvPurchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tvRedeem;
      TextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchase;
      TextView tvRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = R.id.tvTos;
      TextView tvTos = ViewBindings.findChildViewById(rootView, id);
      if (tvTos == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentPaywallBinding((LinearLayout) rootView, ivClose, purchaseRedeemCode,
          tvHint, tvPrivacyPolicy, tvProState, tvPurchase, tvRedeem, tvRestorePurchase, tvTos);
    }
    // Example: if purchaseRedeemCode is missing, ivClose is found and bind breaks at the second
    // lookup with id equal to R.id.purchaseRedeemCode. The thrown message names that resource, and
    // the remaining seven views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
