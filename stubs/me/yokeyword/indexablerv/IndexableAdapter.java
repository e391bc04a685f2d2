/* Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv) IndexableAdapter: holds the entries and the row
   create/bind methods that IndexableLayout groups and shows. a(List) = setDatas, a(c.b) = content click listener. */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    List<T> datas = new ArrayList<>();
    me.yokeyword.indexablerv.c.b<T> contentClickListener;
    IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void a(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        if (layout != null) layout.rebuild();
    }

    public void a(me.yokeyword.indexablerv.c.b<T> listener) {
        contentClickListener = listener;
    }
}
