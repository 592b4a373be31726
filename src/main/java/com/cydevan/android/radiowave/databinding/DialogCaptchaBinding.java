/*
 * Binds the dialog_captcha layout to typed fields: a LinearLayout root holding a captcha EditText,
 * a captcha ImageView and three TextViews. Both inflate overloads end in bind. bind finds every
 * required child by id and then either builds the binding or throws, naming the first id it could
 * not find. So a holder of an instance can use every field without null checks.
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

public final class DialogCaptchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCaptionHint;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private DialogCaptchaBinding(@NonNull LinearLayout rootView, @NonNull EditText etCaptcha,
      @NonNull ImageView ivCaptcha, @NonNull TextView tvCancel, @NonNull TextView tvCaptionHint,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etCaptcha = etCaptcha;
    this.ivCaptcha = ivCaptcha;
    this.tvCancel = tvCancel;
    this.tvCaptionHint = tvCaptionHint;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Inflating with true would return the parent instead of the
    // new root, and bind needs the root. The parent still supplies layout params, and addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.dialog_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaptchaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id names the
    // missing view; lookups stop at the first miss.
    missingId: {
      id = R.id.etCaptcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.ivCaptcha;
      ImageView ivCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCaptionHint;
      TextView tvCaptionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionHint == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogCaptchaBinding((LinearLayout) rootView, etCaptcha, ivCaptcha, tvCancel,
          tvCaptionHint, tvConfirm);
    }
    // Example: with etCaptcha and ivCaptcha present but no tvCancel, id holds R.id.tvCancel here,
    // and the message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
