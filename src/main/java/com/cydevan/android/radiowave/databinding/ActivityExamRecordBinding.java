/*
 * Binds the activity_exam_record layout, whose fields cover a title-bar icon, a RecyclerView, a
 * SwitchCompat, ten text views and a QuestionView, plus main, which is the root itself. inflate
 * builds the tree and passes it to bind, which casts the root once for main and looks up each
 * other child by id in a fixed order. A missing child ends bind with a NullPointerException naming
 * the first absent id, so a returned binding always has every field set.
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

public final class ActivityExamRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBarLeft;

  /**
   * Refers to the same object as rootView and getRoot, because bind fills it by casting the root
   * rather than searching for a child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvIndex;

  @NonNull
  public final SwitchCompat swtIsShowAnswerCard;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvExamQualifiedCount;

  @NonNull
  public final TextView tvExamResult;

  @NonNull
  public final TextView tvExamScore;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvQuestionIndex;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleBarTitle;

  @NonNull
  public final QuestionView viewQuestion;

  private ActivityExamRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleBarLeft,
      @NonNull LinearLayout main, @NonNull RecyclerView rvIndex,
      @NonNull SwitchCompat swtIsShowAnswerCard, @NonNull TextView tvDuration,
      @NonNull TextView tvExamQualifiedCount, @NonNull TextView tvExamResult,
      @NonNull TextView tvExamScore, @NonNull TextView tvNext, @NonNull TextView tvPrevious,
      @NonNull TextView tvQuestionIndex, @NonNull TextView tvTime,
      @NonNull TextView tvTitleBarTitle, @NonNull QuestionView viewQuestion) {
    this.rootView = rootView;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.main = main;
    this.rvIndex = rvIndex;
    this.swtIsShowAnswerCard = swtIsShowAnswerCard;
    this.tvDuration = tvDuration;
    this.tvExamQualifiedCount = tvExamQualifiedCount;
    this.tvExamResult = tvExamResult;
    this.tvExamScore = tvExamScore;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvQuestionIndex = tvQuestionIndex;
    this.tvTime = tvTime;
    this.tvTitleBarTitle = tvTitleBarTitle;
    this.viewQuestion = viewQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout root's XML parameters are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Called with attach false so the returned view is the layout's own root; with attach true the
    // inflater would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_exam_record, parent, false);
    // When true, parent must be non-null; addView on a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search so that a break out of this block leaves it at the view that
    // was not found, which the code after the block reports.
    missingId: {
      id = R.id.ivTitleBarLeft;
      ImageView ivTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      // main needs no lookup and leaves id unchanged; the cast sits after the ivTitleBarLeft
      // check, so a missing ivTitleBarLeft is reported first, while a root that is not a
      // LinearLayout fails here with ClassCastException rather than the NullPointerException path.
      LinearLayout main = (LinearLayout) rootView;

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

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvExamQualifiedCount;
      TextView tvExamQualifiedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExamQualifiedCount == null) {
        break missingId;
      }

      id = R.id.tvExamResult;
      TextView tvExamResult = ViewBindings.findChildViewById(rootView, id);
      if (tvExamResult == null) {
        break missingId;
      }

      id = R.id.tvExamScore;
      TextView tvExamScore = ViewBindings.findChildViewById(rootView, id);
      if (tvExamScore == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      // Reached only when all thirteen lookups succeeded; rootView and main are passed as the same
      // view under two names.
      return new ActivityExamRecordBinding((LinearLayout) rootView, ivTitleBarLeft, main,
          rvIndex, swtIsShowAnswerCard, tvDuration, tvExamQualifiedCount, tvExamResult,
          tvExamScore, tvNext, tvPrevious, tvQuestionIndex, tvTime, tvTitleBarTitle, viewQuestion);
    }
    // Maps the stored id to its package:type/entry name, so the message shows which view is absent
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
