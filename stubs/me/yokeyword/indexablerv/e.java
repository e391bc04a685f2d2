/* Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): the obfuscated IndexableHeaderAdapter `e`, rows pinned
   above the letter groups. a() = item view type, a(ViewGroup) = create holder, a(holder, item) = bind,
   b() = notifyDataSetChanged. */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class e<T> {
    final String indexTag, indexTitle;
    final List<T> datas;
    IndexableLayout layout;

    public e(String indexTag, String indexTitle, List<T> datas) {
        this.indexTag = indexTag;
        this.indexTitle = indexTitle;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract int a();

    public abstract RecyclerView.ViewHolder a(ViewGroup parent);

    public abstract void a(RecyclerView.ViewHolder holder, T item);

    public void b() {
        if (layout != null) layout.rebuild();
    }
}
