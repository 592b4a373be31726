/*
 * Links the activity_note_of_wrong layout to typed references for its title bar, navigation, sort
 * and delete controls, its correct, consecutive-correct and wrong counters, a wrong-time label and
 * a QuestionView. The two inflate overloads create the view tree and hand its root to bind, while
 * callers that already hold an inflated root can call bind directly. bind looks up twelve children
 * in a fixed order and builds the binding only when all of them are found. Otherwise it throws,
 * naming the first missing view. The root view must be a LinearLayout.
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

/**
 * Every view field is public, final and non-null once construction finishes, so callers can read
 * the fields without checks.
 */
public final class ActivityNoteOfWrongBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final TextView tvCorrectCount;

  /**
   * A separate view from tvCorrectCount, with its own id, and each is looked up on its own.
   */
  @NonNull
  public final TextView tvCorrectCountConsecutively;

  @NonNull
  public final TextView tvCurrentIndex;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTitleBarTitle;

  @NonNull
  public final TextView tvWrongCount;

  @NonNull
  public final TextView tvWrongTime;

  @NonNull
  public final QuestionView viewQuestion;

  /**
   * Reached only from bind, after all twelve child lookups have returned non-null views.
   */
  private ActivityNoteOfWrongBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleBarLeft, @NonNull TextView tvCorrectCount,
      @NonNull TextView tvCorrectCountConsecutively, @NonNull TextView tvCurrentIndex,
      @NonNull TextView tvDelete, @NonNull TextView tvNext, @NonNull TextView tvPrevious,
      @NonNull TextView tvSort, @NonNull TextView tvTitleBarTitle, @NonNull TextView tvWrongCount,
      @NonNull TextView tvWrongTime, @NonNull QuestionView viewQuestion) {
    this.rootView = rootView;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.tvCorrectCount = tvCorrectCount;
    this.tvCorrectCountConsecutively = tvCorrectCountConsecutively;
    this.tvCurrentIndex = tvCurrentIndex;
    this.tvDelete = tvDelete;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvSort = tvSort;
    this.tvTitleBarTitle = tvTitleBarTitle;
    this.tvWrongCount = tvWrongCount;
    this.tvWrongTime = tvWrongTime;
    this.viewQuestion = viewQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteOfWrongBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container or pass
    // it to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteOfWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the inflated layout itself and not the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_note_of_wrong, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteOfWrongBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it holds the id of the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // reaches the exception; only the first missing id is ever reported.
    missingId: {
      id = R.id.ivTitleBarLeft;
      ImageView ivTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.tvCorrectCount;
      TextView tvCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectCount == null) {
        break missingId;
      }

      id = R.id.tvCorrectCountConsecutively;
      // The lookup searches the descendants of rootView, so a view with this id placed at the root
      // itself would not be found.
      TextView tvCorrectCountConsecutively = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectCountConsecutively == null) {
        break missingId;
      }

      id = R.id.tvCurrentIndex;
      TextView tvCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentIndex == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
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

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvTitleBarTitle;
      TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      id = R.id.tvWrongCount;
      TextView tvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCount == null) {
        break missingId;
      }

      id = R.id.tvWrongTime;
      TextView tvWrongTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongTime == null) {
        break missingId;
      }

      id = R.id.viewQuestion;
      QuestionView viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, and it runs only after
      // every child view has been found.
      return new ActivityNoteOfWrongBinding((LinearLayout) rootView, ivTitleBarLeft,
          tvCorrectCount, tvCorrectCountConsecutively, tvCurrentIndex, tvDelete, tvNext,
          tvPrevious, tvSort, tvTitleBarTitle, tvWrongCount, tvWrongTime, viewQuestion);
    }
    // For example, if tvDelete is the first view absent from the tree, the message names
    // tvDelete's resource name even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
