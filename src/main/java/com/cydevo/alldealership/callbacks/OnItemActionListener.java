/*
 * Callbacks a list uses to report a tapped item or an item removed from one position to another.
 */
package com.cydevo.alldealership.callbacks;

import android.view.View;

public interface OnItemActionListener {
  void onItemClicked( View view, int position, Object data );

  void onItemRemoved( View view, int from_position, int to_position );
}
