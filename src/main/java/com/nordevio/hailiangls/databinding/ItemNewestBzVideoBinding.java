/*
 * Binds an inflated item_newest_bz_video layout into final typed fields: a LinearLayout root, one
 * ImageView and two TextViews. inflate creates the view and passes it to bind. bind looks up each
 * child by id in a fixed order and builds the object only when all three are found. The first
 * child that cannot be found ends the lookup and becomes a NullPointerException naming its id.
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
 * Typed handles to the views of item_newest_bz_video (a wallpaper video row); every field is non-null once bind returns.
 */
public final class ItemNewestBzVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvItemSearchVideoCollect;

  @NonNull
  public final TextView tvTitle;

  public ItemNewestBzVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv, @NonNull TextView tvItemSearchVideoCollect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvItemSearchVideoCollect = tvItemSearchVideoCollect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewestBzVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewestBzVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_newest_bz_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewestBzVideoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the id that was not found, so
    // the code below can name it. Only the path where every lookup succeeds returns from inside
    // the block.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvItemSearchVideoCollect;
      TextView tvItemSearchVideoCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchVideoCollect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other view type throws
      // ClassCastException.
      return new ItemNewestBzVideoBinding((LinearLayout) rootView, iv, tvItemSearchVideoCollect, tvTitle);
    }
    // getResourceName gives the package:type/entry form; if tvTitle were missing, the message
    // would end in :id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
