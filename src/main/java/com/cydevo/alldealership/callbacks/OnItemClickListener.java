/*
 * Callback that receives a tapped item's view, list position and data.
 */
package com.cydevo.alldealership.callbacks;

import android.view.View;

/**
 * interface click listener for item click.
 */
public interface OnItemClickListener {
  void onItemClick( View view, int position, Object data );
}
