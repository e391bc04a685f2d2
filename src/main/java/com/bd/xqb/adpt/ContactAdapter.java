/*
 * Supplies the two row kinds of an indexable list of CityEntity items: index header rows and
 * content rows that show each entity's nick. The indexablerv base class decides which kind each
 * position is and calls the matching create and bind pair. Each create method's holder type must
 * therefore match the cast in its bind method.
 */
package com.bd.xqb.adpt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bd.xqb.R;
import com.bd.xqb.bean.CityEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactAdapter extends IndexableAdapter<CityEntity> {

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    public ContactAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_contact, parent, false);
        return new NameHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast relies on onCreateTitleViewHolder returning an IndexHolder for title rows.
        IndexHolder indexHolder = (IndexHolder) holder;
        indexHolder.indexView.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity) {
        // The cast relies on onCreateContentViewHolder returning a NameHolder for content rows.
        NameHolder nameHolder = (NameHolder) holder;
        nameHolder.nameView.setText(entity.nick);
    }

    private class IndexHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public IndexHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class NameHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public NameHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
