/*
 * Binds fragment_categories, a LinearLayout with six TextViews: categories A, B and C, each in a
 * NewPool and an OldPool variant. The inflate overloads create the view tree and pass it to bind.
 * bind finds the six children in field order and returns a binding only when all of them exist.
 * Otherwise it throws a NullPointerException carrying the missing view's resource name.
 */
package com.cydevan.android.radiowave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevan.android.radiowave.R;

public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCategoryANewPool;

  @NonNull
  public final TextView tvCategoryAOldPool;

  @NonNull
  public final TextView tvCategoryBNewPool;

  @NonNull
  public final TextView tvCategoryBOldPool;

  @NonNull
  public final TextView tvCategoryCNewPool;

  @NonNull
  public final TextView tvCategoryCOldPool;

  /**
   * Private: callers get a binding only through bind or inflate, so each field holds a view that
   * was actually found.
   */
  private FragmentCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCategoryANewPool, @NonNull TextView tvCategoryAOldPool,
      @NonNull TextView tvCategoryBNewPool, @NonNull TextView tvCategoryBOldPool,
      @NonNull TextView tvCategoryCNewPool, @NonNull TextView tvCategoryCOldPool) {
    this.rootView = rootView;
    this.tvCategoryANewPool = tvCategoryANewPool;
    this.tvCategoryAOldPool = tvCategoryAOldPool;
    this.tvCategoryBNewPool = tvCategoryBNewPool;
    this.tvCategoryBOldPool = tvCategoryBOldPool;
    this.tvCategoryCNewPool = tvCategoryCNewPool;
    this.tvCategoryCOldPool = tvCategoryCOldPool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to addView below, so bind
    // sees the inflated root; inflate would return the parent if it were told to attach.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run A-new, A-old, B-new, B-old, C-new, C-old; each sets id first, so a break leaves
    // id at the failing one.
    missingId: {
      id = R.id.tvCategoryANewPool;
      TextView tvCategoryANewPool = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryANewPool == null) {
        break missingId;
      }

      id = R.id.tvCategoryAOldPool;
      TextView tvCategoryAOldPool = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryAOldPool == null) {
        break missingId;
      }

      id = R.id.tvCategoryBNewPool;
      TextView tvCategoryBNewPool = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryBNewPool == null) {
        break missingId;
      }

      id = R.id.tvCategoryBOldPool;
      TextView tvCategoryBOldPool = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryBOldPool == null) {
        break missingId;
      }

      id = R.id.tvCategoryCNewPool;
      TextView tvCategoryCNewPool = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryCNewPool == null) {
        break missingId;
      }

      id = R.id.tvCategoryCOldPool;
      TextView tvCategoryCOldPool = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryCOldPool == null) {
        break missingId;
      }

      // All six were found; the cast requires the layout root to be a LinearLayout, as the
      // rootView field declares.
      return new FragmentCategoriesBinding((LinearLayout) rootView, tvCategoryANewPool,
          tvCategoryAOldPool, tvCategoryBNewPool, tvCategoryBOldPool, tvCategoryCNewPool,
          tvCategoryCOldPool);
    }
    // Example: if only tvCategoryCOldPool is missing, the first five lookups pass, id is
    // R.id.tvCategoryCOldPool, and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
