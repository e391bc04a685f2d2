/* Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): the obfuscated content-click listener `c.b`
   (original position in the data, position in the list, entry). */
package me.yokeyword.indexablerv.c;

import android.view.View;

public interface b<T> {
    void a(View v, int originalPosition, int currentPosition, T entity);
}
