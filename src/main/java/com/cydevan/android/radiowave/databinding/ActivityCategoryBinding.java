/*
 * Binds the activity_category layout: a title-bar icon, a search container and fourteen text views
 * become public final fields of one immutable object. A caller either inflates the layout through
 * one of the inflate overloads, which both end in bind, or passes an already inflated root
 * straight to bind. bind resolves each required child in a fixed order and either builds the
 * binding or fails on the first absent view. getRoot returns the same LinearLayout that bind
 * received.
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

public final class ActivityCategoryBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, and reachable only through getRoot; it is the view passed to
   * bind, cast, not a looked-up child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final TextView tvCorrectRate;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvExamRecord;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPracticeRandom;

  @NonNull
  public final TextView tvPracticeRate;

  @NonNull
  public final TextView tvPracticeRawFirst;

  @NonNull
  public final TextView tvPracticeSequential;

  @NonNull
  public final TextView tvPracticeWrongFirst;

  @NonNull
  public final TextView tvQuestionCount;

  @NonNull
  public final TextView tvStudy;

  @NonNull
  public final TextView tvTitleBarTitle;

  @NonNull
  public final TextView tvWrong;

  private ActivityCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleBarLeft, @NonNull LinearLayout layoutSearch,
      @NonNull TextView tvCorrectRate, @NonNull TextView tvExam, @NonNull TextView tvExamRecord,
      @NonNull TextView tvNote, @NonNull TextView tvPracticeRandom,
      @NonNull TextView tvPracticeRate, @NonNull TextView tvPracticeRawFirst,
      @NonNull TextView tvPracticeSequential, @NonNull TextView tvPracticeWrongFirst,
      @NonNull TextView tvQuestionCount, @NonNull TextView tvStudy,
      @NonNull TextView tvTitleBarTitle, @NonNull TextView tvWrong) {
    this.rootView = rootView;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.layoutSearch = layoutSearch;
    this.tvCorrectRate = tvCorrectRate;
    this.tvExam = tvExam;
    this.tvExamRecord = tvExamRecord;
    this.tvNote = tvNote;
    this.tvPracticeRandom = tvPracticeRandom;
    this.tvPracticeRate = tvPracticeRate;
    this.tvPracticeRawFirst = tvPracticeRawFirst;
    this.tvPracticeSequential = tvPracticeSequential;
    this.tvPracticeWrongFirst = tvPracticeWrongFirst;
    this.tvQuestionCount = tvQuestionCount;
    this.tvStudy = tvStudy;
    this.tvTitleBarTitle = tvTitleBarTitle;
    this.tvWrong = tvWrong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // attachToParent must be false since there is nothing to add to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: when asked to attach, the inflater returns the parent instead,
    // and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    // A caller passing true must also pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit for every failed lookup; id is assigned before each
    // search, so after a break it holds the id that was absent.
    missingId: {
      id = R.id.ivTitleBarLeft;
      // The result type is inferred from the variable, so a view that has this id but is of
      // another class fails with a ClassCastException rather than being treated as missing.
      ImageView ivTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.tvCorrectRate;
      TextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      id = R.id.tvExam;
      TextView tvExam = ViewBindings.findChildViewById(rootView, id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tvExamRecord;
      TextView tvExamRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvExamRecord == null) {
        break missingId;
      }

      // Order matters for the message: if both tvNote and tvWrong were absent, the break happens
      // here at tvNote and tvWrong is never checked, so only tvNote is reported.
      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvPracticeRandom;
      TextView tvPracticeRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeRandom == null) {
        break missingId;
      }

      id = R.id.tvPracticeRate;
      TextView tvPracticeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeRate == null) {
        break missingId;
      }

      id = R.id.tvPracticeRawFirst;
      TextView tvPracticeRawFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeRawFirst == null) {
        break missingId;
      }

      id = R.id.tvPracticeSequential;
      TextView tvPracticeSequential = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeSequential == null) {
        break missingId;
      }

      id = R.id.tvPracticeWrongFirst;
      TextView tvPracticeWrongFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeWrongFirst == null) {
        break missingId;
      }

      id = R.id.tvQuestionCount;
      TextView tvQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCount == null) {
        break missingId;
      }

      id = R.id.tvStudy;
      TextView tvStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvStudy == null) {
        break missingId;
      }

      id = R.id.tvTitleBarTitle;
      TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      id = R.id.tvWrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null, which is what makes every field
      // safe to mark NonNull; a root that is not a LinearLayout fails the cast with
      // ClassCastException.
      return new ActivityCategoryBinding((LinearLayout) rootView, ivTitleBarLeft, layoutSearch,
          tvCorrectRate, tvExam, tvExamRecord, tvNote, tvPracticeRandom, tvPracticeRate,
          tvPracticeRawFirst, tvPracticeSequential, tvPracticeWrongFirst, tvQuestionCount, tvStudy,
          tvTitleBarTitle, tvWrong);
    }
    // Converts the stored id to its full resource name so the exception says which view the layout
    // lacks instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
