/*
 * Maps the activity_purchase layout onto typed references: two EditText inputs, a title-bar icon,
 * four LinearLayout sections and eleven text views. The layout reaches bind either through
 * inflate, which builds it from R.layout.activity_purchase, or directly from a caller holding an
 * inflated root. bind looks up all seventeen children in a fixed order that starts with the two
 * EditText fields. It builds the binding only when every lookup succeeds. On the first failure it
 * throws with that view's resource name. The layout's root must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevan.android.radiowave.R;

/**
 * Every reference is fixed at construction, so a binding cannot be re-pointed at another view
 * tree; binding a new tree requires a new bind call.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These EditText fields are looked up with the EditText type, so the views carrying these ids
   * must be EditText instances or subclasses of it.
   */
  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageView ivTitleBarLeft;

  /**
   * The four LinearLayout fields are bound together with the others, and each one must exist in
   * the layout or bind throws.
   */
  @NonNull
  public final LinearLayout layoutAlreadyLogin;

  @NonNull
  public final LinearLayout layoutNotLogin;

  @NonNull
  public final LinearLayout layoutPremium;

  @NonNull
  public final LinearLayout layoutPurchase;

  @NonNull
  public final TextView tvAnsweredCount;

  @NonNull
  public final TextView tvChangePhoneNumber;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvRequestSmsCode;

  @NonNull
  public final TextView tvRestorePurchase;

  @NonNull
  public final TextView tvTitleBarTitle;

  @NonNull
  public final TextView tvTos;

  /**
   * Receives seventeen child views plus the root, all already null-checked by bind, and assigns
   * each field once.
   */
  private ActivityPurchaseBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhoneNumber,
      @NonNull EditText etSmsCode, @NonNull ImageView ivTitleBarLeft,
      @NonNull LinearLayout layoutAlreadyLogin, @NonNull LinearLayout layoutNotLogin,
      @NonNull LinearLayout layoutPremium, @NonNull LinearLayout layoutPurchase,
      @NonNull TextView tvAnsweredCount, @NonNull TextView tvChangePhoneNumber,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvPrice,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvPurchase,
      @NonNull TextView tvRequestSmsCode, @NonNull TextView tvRestorePurchase,
      @NonNull TextView tvTitleBarTitle, @NonNull TextView tvTos) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.etSmsCode = etSmsCode;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.layoutAlreadyLogin = layoutAlreadyLogin;
    this.layoutNotLogin = layoutNotLogin;
    this.layoutPremium = layoutPremium;
    this.layoutPurchase = layoutPurchase;
    this.tvAnsweredCount = tvAnsweredCount;
    this.tvChangePhoneNumber = tvChangePhoneNumber;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPrice = tvPrice;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvPurchase = tvPurchase;
    this.tvRequestSmsCode = tvRequestSmsCode;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvTitleBarTitle = tvTitleBarTitle;
    this.tvTos = tvTos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no container until the caller
    // supplies one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, root is the inflated layout itself even when a parent is
    // given, and the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    // The parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflated and externally supplied roots are checked by the
    // same rules.
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after an early exit it identifies the view that was
    // missing.
    int id;
    // The lookup order sets which id is reported when several are missing; for example, if
    // etSmsCode and tvTos are both absent, the break happens at etSmsCode and tvTos is never
    // looked up.
    missingId: {
      id = R.id.etPhoneNumber;
      // Searches the descendants of rootView for this id; a null result ends binding at once.
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etSmsCode;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.ivTitleBarLeft;
      ImageView ivTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.layoutAlreadyLogin;
      LinearLayout layoutAlreadyLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlreadyLogin == null) {
        break missingId;
      }

      id = R.id.layoutNotLogin;
      LinearLayout layoutNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotLogin == null) {
        break missingId;
      }

      id = R.id.layoutPremium;
      LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layoutPurchase;
      LinearLayout layoutPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchase == null) {
        break missingId;
      }

      id = R.id.tvAnsweredCount;
      TextView tvAnsweredCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsweredCount == null) {
        break missingId;
      }

      id = R.id.tvChangePhoneNumber;
      TextView tvChangePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvPurchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tvRequestSmsCode;
      TextView tvRequestSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestSmsCode == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchase;
      TextView tvRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = R.id.tvTitleBarTitle;
      TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      id = R.id.tvTos;
      TextView tvTos = ViewBindings.findChildViewById(rootView, id);
      if (tvTos == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seventeen children have been found, so a root
      // of another type fails here with a ClassCastException rather than the missing-view
      // exception.
      return new ActivityPurchaseBinding((LinearLayout) rootView, etPhoneNumber, etSmsCode,
          ivTitleBarLeft, layoutAlreadyLogin, layoutNotLogin, layoutPremium, layoutPurchase,
          tvAnsweredCount, tvChangePhoneNumber, tvPhoneNumber, tvPrice, tvPrivacyPolicy,
          tvPurchase, tvRequestSmsCode, tvRestorePurchase, tvTitleBarTitle, tvTos);
    }
    // getResourceName turns the stored id into a readable name for the message, such as one ending
    // in id/etSmsCode.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the failure as a NullPointerException, so no partially filled binding is ever
    // returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
