/*
 * Binds the fragment_member_dialog layout, whose root is a LinearLayout, to six typed child
 * references. inflate always inflates detached and attaches by hand only on request, then hands
 * the root to bind. bind looks up each id in turn and throws NullPointerException naming the first
 * one it cannot find.
 */
package com.nordevio.hailiangls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevio.hailiangls.R;

public final class FragmentMemberDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout, so bind casts the view with this id to that class and fails with
   * ClassCastException if the layout declares another type.
   */
  @NonNull
  public final ConstraintLayout buAgree;

  @NonNull
  public final ImageView skinIv;

  @NonNull
  public final TextView skinTv;

  @NonNull
  public final ImageView trainIv;

  @NonNull
  public final TextView trainTv;

  @NonNull
  public final TextView tvDisagree;

  /**
   * Stores the references without checking them; bind is what ensures none is null.
   */
  public FragmentMemberDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buAgree, @NonNull ImageView skinIv, @NonNull TextView skinTv,
      @NonNull ImageView trainIv, @NonNull TextView trainTv, @NonNull TextView tvDisagree) {
    this.rootView = rootView;
    this.buAgree = buAgree;
    this.skinIv = skinIv;
    this.skinTv = skinTv;
    this.trainIv = trainIv;
    this.trainTv = trainTv;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added to parent by hand,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_member_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A break from this block skips the return and reaches the throw; finishing all six lookups
    // returns the binding.
    missingId: {
      id = R.id.buAgree;
      ConstraintLayout buAgree = ViewBindings.findChildViewById(rootView, id);
      if (buAgree == null) {
        break missingId;
      }

      id = R.id.skin_iv;
      ImageView skinIv = ViewBindings.findChildViewById(rootView, id);
      if (skinIv == null) {
        break missingId;
      }

      id = R.id.skin_tv;
      TextView skinTv = ViewBindings.findChildViewById(rootView, id);
      if (skinTv == null) {
        break missingId;
      }

      id = R.id.train_iv;
      ImageView trainIv = ViewBindings.findChildViewById(rootView, id);
      if (trainIv == null) {
        break missingId;
      }

      id = R.id.train_tv;
      TextView trainTv = ViewBindings.findChildViewById(rootView, id);
      if (trainTv == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMemberDialogBinding((LinearLayout) rootView, buAgree, skinIv, skinTv,
          trainIv, trainTv, tvDisagree);
    }
    // Resolves the failed id to its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
