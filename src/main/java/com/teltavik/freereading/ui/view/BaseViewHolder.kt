/*
 * Pairs a row view with the IVHolder that binds it.
 */
package com.teltavik.freereading.ui.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View, val holder: IVHolder<*>) : RecyclerView.ViewHolder(itemView)
