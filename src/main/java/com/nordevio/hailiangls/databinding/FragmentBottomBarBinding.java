/*
 * Binds the mini player bar's layout so its buttons, cover and title can be reached as typed
 * fields. inflate builds the tree and calls bind, which checks each required child by id in
 * declaration order and throws on the first one absent. bind can also be called on an
 * already-inflated root, such as the included view, without inflating again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevio.hailiangls.R;

/**
 * Typed handles to the views of fragment_bottom_bar, the mini player bar that fragment_main
 * includes as include_bottom; every field is non-null once bind returns.
 */
public final class FragmentBottomBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btDownload;

  @NonNull
  public final TextView btNext;

  @NonNull
  public final ImageView btPlay;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvMusic;

  public FragmentBottomBarBinding(@NonNull LinearLayout rootView, @NonNull TextView btDownload,
      @NonNull TextView btNext, @NonNull ImageView btPlay, @NonNull ImageView ivCover,
      @NonNull TextView tvMusic) {
    this.rootView = rootView;
    this.btDownload = btDownload;
    this.btNext = btNext;
    this.btPlay = btPlay;
    this.ivCover = ivCover;
    this.tvMusic = tvMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached bar; it is not shown until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the flag is honoured by the addView call below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that a break leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.btDownload;
      TextView btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.btNext;
      TextView btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.btPlay;
      // btPlay is typed ImageView while btNext and btDownload are TextViews, and each assignment
      // casts to its declared type, so a mismatched layout throws ClassCastException.
      ImageView btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvMusic;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentBottomBarBinding((LinearLayout) rootView, btDownload, btNext, btPlay,
          ivCover, tvMusic);
    }
    // If ivCover is absent, the message reads Missing required view with ID:
    // com.nordevio.hailiangls:id/ivCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
