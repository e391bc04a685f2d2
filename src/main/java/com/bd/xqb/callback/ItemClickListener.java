/*
 * Callback that gets the clicked view and its position.
 */
package com.bd.xqb.callback;

import android.view.View;

public interface ItemClickListener {
    public void onItemClick(View view, int position);
}
