/*
 * Gives typed access to the activity_exam layout: a title-bar icon, a RecyclerView, a
 * SwitchCompat, seven text views and a QuestionView from the app's own widget package. Inflating
 * goes through inflate, which hands the new tree to bind; bind checks each required child by id in
 * a fixed order and builds the binding only when all eleven are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first one missing.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevan.android.radiowave.R;
import com.cydevan.android.radiowave.widget.QuestionView;

public final class ActivityExamBinding implements ViewBinding {
  /**
   * The top LinearLayout of the layout, returned by getRoot; bind supplies it by casting the view
   * it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final RecyclerView rvIndex;

  @NonNull
  public final SwitchCompat swtIsShowAnswerCard;

  @NonNull
  public final TextView tvAnsweredCount;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvQuestionIndex;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTitleBarTitle;

  @NonNull
  public final QuestionView viewQuestion;

  private ActivityExamBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleBarLeft,
      @NonNull RecyclerView rvIndex, @NonNull SwitchCompat swtIsShowAnswerCard,
      @NonNull TextView tvAnsweredCount, @NonNull TextView tvNext, @NonNull TextView tvPrevious,
      @NonNull TextView tvQuestionIndex, @NonNull TextView tvSubmit, @NonNull TextView tvTimeLeft,
      @NonNull TextView tvTitleBarTitle, @NonNull QuestionView viewQuestion) {
    this.rootView = rootView;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.rvIndex = rvIndex;
    this.swtIsShowAnswerCard = swtIsShowAnswerCard;
    this.tvAnsweredCount = tvAnsweredCount;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvQuestionIndex = tvQuestionIndex;
    this.tvSubmit = tvSubmit;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTitleBarTitle = tvTitleBarTitle;
    this.viewQuestion = viewQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false; calling the other overload with true and a
    // null parent would throw at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since attaching would make it return the parent; the
    // inflated root is added to the parent separately so bind still gets the layout's own top
    // view.
    View root = inflater.inflate(R.layout.activity_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id before searching, so breaking out of this block leaves id
    // pointing at the view that was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.ivTitleBarLeft;
      ImageView ivTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.rvIndex;
      RecyclerView rvIndex = ViewBindings.findChildViewById(rootView, id);
      if (rvIndex == null) {
        break missingId;
      }

      id = R.id.swtIsShowAnswerCard;
      SwitchCompat swtIsShowAnswerCard = ViewBindings.findChildViewById(rootView, id);
      if (swtIsShowAnswerCard == null) {
        break missingId;
      }

      id = R.id.tvAnsweredCount;
      TextView tvAnsweredCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsweredCount == null) {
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

      id = R.id.tvQuestionIndex;
      TextView tvQuestionIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionIndex == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvTitleBarTitle;
      TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      id = R.id.viewQuestion;
      // The id match alone decides the lookup; if the view under this id is not a QuestionView,
      // the assignment throws ClassCastException instead of taking the null path.
      QuestionView viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      // Only reached when none of the eleven lookups broke out, so every field passed in is
      // non-null.
      return new ActivityExamBinding((LinearLayout) rootView, ivTitleBarLeft, rvIndex,
          swtIsShowAnswerCard, tvAnsweredCount, tvNext, tvPrevious, tvQuestionIndex, tvSubmit,
          tvTimeLeft, tvTitleBarTitle, viewQuestion);
    }
    // The resource name, not the integer id, goes into the message, so the exception names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
