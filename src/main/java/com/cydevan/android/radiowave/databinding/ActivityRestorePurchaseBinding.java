/*
 * Binds the restore-purchase layout to eight typed, final view fields plus its root LinearLayout.
 * Callers either inflate R.layout.activity_restore_purchase through an inflate overload, which
 * ends in bind, or pass an existing view to bind. bind searches the ids in a fixed order and stops
 * at the first one it cannot find, throwing a NullPointerException that names it. Otherwise it
 * returns a binding whose fields are all non-null.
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

public final class ActivityRestorePurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final LinearLayout layoutPremium;

  @NonNull
  public final TextView tvAnsweredCount;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvRequestSmsCode;

  @NonNull
  public final TextView tvTitleBarTitle;

  /**
   * Only bind constructs instances, and only after all eight lookups succeeded.
   */
  private ActivityRestorePurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPhoneNumber, @NonNull EditText etSmsCode,
      @NonNull ImageView ivTitleBarLeft, @NonNull LinearLayout layoutPremium,
      @NonNull TextView tvAnsweredCount, @NonNull TextView tvPurchase,
      @NonNull TextView tvRequestSmsCode, @NonNull TextView tvTitleBarTitle) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.etSmsCode = etSmsCode;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.layoutPremium = layoutPremium;
    this.tvAnsweredCount = tvAnsweredCount;
    this.tvPurchase = tvPurchase;
    this.tvRequestSmsCode = tvRequestSmsCode;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so no container
   * supplies layout params for the root.
   */
  @NonNull
  public static ActivityRestorePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching is wanted, so the returned view is the
   * layout root itself and can be handed to bind; addView then does the attaching. parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityRestorePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_restore_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first records its id, then searches the descendants of rootView; a null result
   * breaks out with id still set. If everything except tvPurchase resolves, for instance, the
   * checks stop there and the message names tvPurchase, so tvRequestSmsCode and tvTitleBarTitle
   * are never searched.
   */
  @NonNull
  public static ActivityRestorePurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all eight checks a single failure exit below it.
    missingId: {
      id = R.id.etPhoneNumber;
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

      id = R.id.tvTitleBarTitle;
      TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      // Runs only after every check passed; rootView must be a LinearLayout for this cast.
      return new ActivityRestorePurchaseBinding((LinearLayout) rootView, etPhoneNumber, etSmsCode,
          ivTitleBarLeft, layoutPremium, tvAnsweredCount, tvPurchase, tvRequestSmsCode,
          tvTitleBarTitle);
    }
    // Only reached through a break, so id here is always the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
