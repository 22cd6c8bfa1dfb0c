/*
 * Plain RecyclerView holder for MultiItemTypeAdapter rows, adding nothing to the base.
 */
package com.nordevio.hailiangls.smartadapter.recyclerview.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
