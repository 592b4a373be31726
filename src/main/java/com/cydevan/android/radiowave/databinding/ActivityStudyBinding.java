/*
 * Gives the study screen's layout typed access to seven views, a QuestionView among them, under a
 * root LinearLayout. Either inflate overload inflates R.layout.activity_study and calls bind, and
 * bind may also be given a view inflated by other means. bind resolves the ids one at a time and
 * returns a binding only if each is present. Otherwise it throws a NullPointerException carrying
 * the missing id's resource name.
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
import com.cydevan.android.radiowave.widget.QuestionView;

public final class ActivityStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final LinearLayout layoutCurrentIndex;

  @NonNull
  public final TextView tvCurrentIndex;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvTitleBarTitle;

  @NonNull
  public final QuestionView viewQuestion;

  /**
   * Private; bind is its only caller, after each of the seven lookups has returned a view.
   */
  private ActivityStudyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleBarLeft,
      @NonNull LinearLayout layoutCurrentIndex, @NonNull TextView tvCurrentIndex,
      @NonNull TextView tvNext, @NonNull TextView tvPrevious, @NonNull TextView tvTitleBarTitle,
      @NonNull QuestionView viewQuestion) {
    this.rootView = rootView;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.layoutCurrentIndex = layoutCurrentIndex;
    this.tvCurrentIndex = tvCurrentIndex;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvTitleBarTitle = tvTitleBarTitle;
    this.viewQuestion = viewQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the call returns the layout root for bind. When
   * attachToParent is true the root is added to parent with addView, which needs parent to be
   * non-null.
   */
  @NonNull
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A break from the labeled block skips the return and lands on the error path, with id holding
   * the id that failed. Say layoutCurrentIndex is missing: ivTitleBarLeft passes, the second
   * lookup returns null, and the message names layoutCurrentIndex while the other five ids go
   * unsearched.
   */
  @NonNull
  public static ActivityStudyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivTitleBarLeft;
      ImageView ivTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.layoutCurrentIndex;
      LinearLayout layoutCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentIndex == null) {
        break missingId;
      }

      id = R.id.tvCurrentIndex;
      TextView tvCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentIndex == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPrevious;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tvTitleBarTitle;
      TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      id = R.id.viewQuestion;
      QuestionView viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      // All seven views were found; rootView is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ActivityStudyBinding((LinearLayout) rootView, ivTitleBarLeft, layoutCurrentIndex,
          tvCurrentIndex, tvNext, tvPrevious, tvTitleBarTitle, viewQuestion);
    }
    // Resolves the failed id to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
