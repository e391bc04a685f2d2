/*
 * Adapter for category tags that the user switches on and off. The chosen category ids are kept as
 * strings in selectedIds. Each cell is drawn with white text on the selected background when
 * chosen, and with grey text otherwise. loadSelectedIds seeds the selection from a joined string,
 * toggleSelection flips one id and redraws, and getSelectedIds joins the current selection back
 * through JsonUtils.
 */
package com.bd.xqb.adpt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bd.xqb.R;
import com.bd.xqb.bean.CategoryBean;
import com.bd.xqb.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class InterestAdapter extends android.widget.BaseAdapter {

    private List<CategoryBean> categories;
    private LayoutInflater inflater;
    /**
     * Ids are stored as String.valueOf(category.id), so every lookup must convert the id the same
     * way.
     */
    private List<String> selectedIds = new ArrayList<>();

    public InterestAdapter(Context context, List<CategoryBean> categories) {
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }

    public String getSelectedIds() {
        return JsonUtils.join(selectedIds);
    }

    public void toggleSelection(int position) {
        CategoryBean category = categories.get(position);
        String uid = String.valueOf(category.id);
        // With ["3"] selected, toggling id 3 leaves [] and toggling id 5 gives ["3","5"];
        // notifyDataSetChanged then recolors the cells.
        if (selectedIds.contains(uid)) {
            selectedIds.remove(uid);
        } else {
            selectedIds.add(uid);
        }
        notifyDataSetChanged();
    }

    public void loadSelectedIds(String strUids) {
        List<String> uids = JsonUtils.split(strUids);
        // A null split result replaces the selection with an empty list, while a non-null result
        // is appended to what is already selected, so loading the same string twice stores each id
        // twice; no redraw is triggered here.
        if (uids == null) {
            selectedIds = new ArrayList<>();
        } else {
            selectedIds.addAll(uids);
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InterestHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.h_interest, null);
            holder = new InterestHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (InterestHolder) convertView.getTag();
        }
        CategoryBean category = categories.get(position);
        holder.tvTitle.setText(category.title);

        // Selection is matched by category id, not position, so it follows a category if the list
        // is reordered.
        boolean isSelected = selectedIds.contains(String.valueOf(category.id));

        holder.tvTitle.setTextColor(isSelected ? Color.parseColor("#FFFFFF") : Color.parseColor("#8E8E93"));
        holder.tvTitle.setBackgroundResource(isSelected ? R.drawable.bg_rectangle_4d97ff_radius3 : R.drawable.bg_rectangle_e5e5ea_radius3);
        return convertView;
    }

    class InterestHolder {

        private TextView tvTitle;

        public InterestHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv);
        }
    }
}
