/*
 * Connects the view_question layout to a holder that exposes twenty of its children as public
 * final fields: six ImageViews, six LinearLayouts and eight TextViews, several in sets indexed 0
 * to 3. Callers reach it through inflate, which creates the view tree and optionally attaches it,
 * or through bind when the tree already exists. bind resolves every id in a fixed order, and the
 * holder is built only once all twenty are found, so a caller never receives a partly filled
 * holder.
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

public final class ViewQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivAnswer0 to ivAnswer3, layoutAnswer0 to layoutAnswer3 and tvAnswer0 to tvAnswer3 share index
   * suffixes. bind fills each from its own id, and nothing in this class links them beyond their
   * names.
   */
  @NonNull
  public final ImageView ivAnswer0;

  @NonNull
  public final ImageView ivAnswer1;

  @NonNull
  public final ImageView ivAnswer2;

  @NonNull
  public final ImageView ivAnswer3;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivShowCorrectToggle;

  @NonNull
  public final LinearLayout layoutAnswer0;

  @NonNull
  public final LinearLayout layoutAnswer1;

  @NonNull
  public final LinearLayout layoutAnswer2;

  @NonNull
  public final LinearLayout layoutAnswer3;

  @NonNull
  public final LinearLayout layoutNoteToggle;

  @NonNull
  public final LinearLayout layoutShowCorrectToggle;

  @NonNull
  public final TextView tvAnswer0;

  @NonNull
  public final TextView tvAnswer1;

  @NonNull
  public final TextView tvAnswer2;

  @NonNull
  public final TextView tvAnswer3;

  @NonNull
  public final TextView tvNoteToggle;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionType;

  @NonNull
  public final TextView tvShowCorrectToggle;

  /**
   * Private, so bind is its only caller. It stores the references as given without null checks and
   * relies on bind having verified each one. Its parameter order must match the argument list in
   * bind, because many parameters share a type and a swap would still compile.
   */
  private ViewQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAnswer0,
      @NonNull ImageView ivAnswer1, @NonNull ImageView ivAnswer2, @NonNull ImageView ivAnswer3,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivShowCorrectToggle,
      @NonNull LinearLayout layoutAnswer0, @NonNull LinearLayout layoutAnswer1,
      @NonNull LinearLayout layoutAnswer2, @NonNull LinearLayout layoutAnswer3,
      @NonNull LinearLayout layoutNoteToggle, @NonNull LinearLayout layoutShowCorrectToggle,
      @NonNull TextView tvAnswer0, @NonNull TextView tvAnswer1, @NonNull TextView tvAnswer2,
      @NonNull TextView tvAnswer3, @NonNull TextView tvNoteToggle, @NonNull TextView tvQuestion,
      @NonNull TextView tvQuestionType, @NonNull TextView tvShowCorrectToggle) {
    this.rootView = rootView;
    this.ivAnswer0 = ivAnswer0;
    this.ivAnswer1 = ivAnswer1;
    this.ivAnswer2 = ivAnswer2;
    this.ivAnswer3 = ivAnswer3;
    this.ivQuestion = ivQuestion;
    this.ivShowCorrectToggle = ivShowCorrectToggle;
    this.layoutAnswer0 = layoutAnswer0;
    this.layoutAnswer1 = layoutAnswer1;
    this.layoutAnswer2 = layoutAnswer2;
    this.layoutAnswer3 = layoutAnswer3;
    this.layoutNoteToggle = layoutNoteToggle;
    this.layoutShowCorrectToggle = layoutShowCorrectToggle;
    this.tvAnswer0 = tvAnswer0;
    this.tvAnswer1 = tvAnswer1;
    this.tvAnswer2 = tvAnswer2;
    this.tvAnswer3 = tvAnswer3;
    this.tvNoteToggle = tvNoteToggle;
    this.tvQuestion = tvQuestion;
    this.tvQuestionType = tvQuestionType;
    this.tvShowCorrectToggle = tvShowCorrectToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was handed, which is the inflated root itself.
    return rootView;
  }

  @NonNull
  public static ViewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent's layout params apply while
    // attachment stays under this method's control. With a null parent, the layout params from the
    // root tag are dropped.
    View root = inflater.inflate(R.layout.view_question, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so the
    // code after it names exactly that view. For example, if both ivAnswer3 and tvQuestion are
    // absent, only ivAnswer3 is reported, because it is checked fourth and tvQuestion eighteenth.
    missingId: {
      id = R.id.ivAnswer0;
      ImageView ivAnswer0 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer0 == null) {
        break missingId;
      }

      id = R.id.ivAnswer1;
      ImageView ivAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer1 == null) {
        break missingId;
      }

      id = R.id.ivAnswer2;
      ImageView ivAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer2 == null) {
        break missingId;
      }

      id = R.id.ivAnswer3;
      ImageView ivAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer3 == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ivShowCorrectToggle;
      ImageView ivShowCorrectToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivShowCorrectToggle == null) {
        break missingId;
      }

      id = R.id.layoutAnswer0;
      LinearLayout layoutAnswer0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer0 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer1;
      LinearLayout layoutAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer1 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer2;
      LinearLayout layoutAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer2 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer3;
      LinearLayout layoutAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer3 == null) {
        break missingId;
      }

      id = R.id.layoutNoteToggle;
      LinearLayout layoutNoteToggle = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoteToggle == null) {
        break missingId;
      }

      id = R.id.layoutShowCorrectToggle;
      LinearLayout layoutShowCorrectToggle = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowCorrectToggle == null) {
        break missingId;
      }

      id = R.id.tvAnswer0;
      TextView tvAnswer0 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer0 == null) {
        break missingId;
      }

      id = R.id.tvAnswer1;
      TextView tvAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer1 == null) {
        break missingId;
      }

      id = R.id.tvAnswer2;
      TextView tvAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer2 == null) {
        break missingId;
      }

      id = R.id.tvAnswer3;
      TextView tvAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer3 == null) {
        break missingId;
      }

      id = R.id.tvNoteToggle;
      TextView tvNoteToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteToggle == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestionType;
      TextView tvQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionType == null) {
        break missingId;
      }

      id = R.id.tvShowCorrectToggle;
      TextView tvShowCorrectToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCorrectToggle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast then requires the root itself to
      // be a LinearLayout, and otherwise throws ClassCastException instead of the missing-view
      // error.
      return new ViewQuestionBinding((LinearLayout) rootView, ivAnswer0, ivAnswer1, ivAnswer2,
          ivAnswer3, ivQuestion, ivShowCorrectToggle, layoutAnswer0, layoutAnswer1, layoutAnswer2,
          layoutAnswer3, layoutNoteToggle, layoutShowCorrectToggle, tvAnswer0, tvAnswer1, tvAnswer2,
          tvAnswer3, tvNoteToggle, tvQuestion, tvQuestionType, tvShowCorrectToggle);
    }
    // getResourceName gives the full package:type/entry form. The failure surfaces here as a
    // NullPointerException carrying that name, rather than as a null field later on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
