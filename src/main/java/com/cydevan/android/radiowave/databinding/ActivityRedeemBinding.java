/*
 * Gives the redeem screen's layout a set of typed, final view references so callers skip repeated
 * findViewById calls. Both inflate overloads inflate R.layout.activity_redeem and pass the result
 * to bind, which can also be called on a view inflated elsewhere. bind looks up thirteen child ids
 * one after another and builds the object only when all of them are found. The first id that is
 * absent is named in a NullPointerException. getRoot hands back the same LinearLayout that bind
 * was given.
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

public final class ActivityRedeemBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etRedeemCode;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final LinearLayout layoutPremium;

  @NonNull
  public final TextView tvAnsweredCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvRequestSmsCode;

  @NonNull
  public final TextView tvRestorePurchase;

  @NonNull
  public final TextView tvTitleBarTitle;

  @NonNull
  public final TextView tvTos;

  /**
   * Private, and called only from bind once every lookup has returned a view, so no argument
   * reaches it as null.
   */
  private ActivityRedeemBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhoneNumber,
      @NonNull EditText etRedeemCode, @NonNull EditText etSmsCode, @NonNull ImageView ivTitleBarLeft,
      @NonNull LinearLayout layoutPremium, @NonNull TextView tvAnsweredCount,
      @NonNull TextView tvPrice, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRedeem,
      @NonNull TextView tvRequestSmsCode, @NonNull TextView tvRestorePurchase,
      @NonNull TextView tvTitleBarTitle, @NonNull TextView tvTos) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.etRedeemCode = etRedeemCode;
    this.etSmsCode = etSmsCode;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.layoutPremium = layoutPremium;
    this.tvAnsweredCount = tvAnsweredCount;
    this.tvPrice = tvPrice;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRedeem = tvRedeem;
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
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets layout params suited to that container.
   * attachToRoot is kept false so inflate returns the new root, and any attaching is done
   * afterwards by addView. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable is set before each lookup, so when a lookup returns null and the block is
   * left, id still names the missing view. For example, if etPhoneNumber and etRedeemCode resolve
   * but etSmsCode does not, id ends as R.id.etSmsCode and the exception names it; the later ids
   * are never searched.
   */
  @NonNull
  public static ActivityRedeemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break jumps past the return to the shared error path after the block.
    missingId: {
      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etRedeemCode;
      EditText etRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (etRedeemCode == null) {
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

      id = R.id.layoutPremium;
      LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.tvAnsweredCount;
      TextView tvAnsweredCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsweredCount == null) {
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

      id = R.id.tvRedeem;
      TextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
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

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityRedeemBinding((LinearLayout) rootView, etPhoneNumber, etRedeemCode,
          etSmsCode, ivTitleBarLeft, layoutPremium, tvAnsweredCount, tvPrice, tvPrivacyPolicy,
          tvRedeem, tvRequestSmsCode, tvRestorePurchase, tvTitleBarTitle, tvTos);
    }
    // getResourceName turns the leftover numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
