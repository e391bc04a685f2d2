/*
 * Shows each school's name as a single text row; convert casts every item to the school holder and
 * bean before binding.
 */
package com.bd.xqb.adpt;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.SchoolHolder;
import com.bd.xqb.bean.SchoolBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class SchoolAdapter extends BaseAdapter {

    public SchoolAdapter() {
        super(R.layout.h_school);
    }

    protected void bindSchool(final SchoolHolder holder, final SchoolBean bean) {
        holder.tvSchool.setText(bean.name);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindSchool((SchoolHolder) holder, (SchoolBean) o);
    }
}
