/*
 * Grid adapter that shows each CityBean's name in one inflated cell, reusing recycled cells
 * through a CityHolder cached as the view's tag. The list passed to the constructor is kept as
 * given, so its size and order decide the cells.
 */
package com.bd.xqb.adpt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bd.xqb.R;
import com.bd.xqb.bean.CityBean;

import java.util.List;

public class CityGridAdapter extends android.widget.BaseAdapter {

    private List<CityBean> cities;
    private LayoutInflater inflater;

    public CityGridAdapter(Context context, List<CityBean> cities) {
        this.cities = cities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so an item's id shifts whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityHolder holder;
        if (convertView == null) {
            // On first use of a cell, the holder is built once and cached in the tag, so recycled
            // cells skip findViewById.
            convertView = inflater.inflate(R.layout.item_gridview_cyb_change_city, null);
            holder = new CityHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CityHolder) convertView.getTag();
        }
        CityBean city = cities.get(position);
        holder.tvName.setText(city.name);
        return convertView;
    }

    class CityHolder {

        private TextView tvName;

        public CityHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.item_gridview_cyb_change_city_tv);
        }
    }
}
