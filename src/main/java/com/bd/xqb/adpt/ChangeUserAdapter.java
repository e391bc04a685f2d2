/*
 * Backs a user-switching list in which every entry but the last is a user and the last is drawn as
 * an add-student row. getView reuses row views through a ViewHolder bound with Butter Knife and
 * highlights the entry at selectedPosition. setSelectedPosition refuses the last entry and tells
 * the caller to redirect instead. selectCurrentUser selects the entry whose id matches the current
 * user on the device.
 */
package com.bd.xqb.adpt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.util.DeviceUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class ChangeUserAdapter extends android.widget.BaseAdapter {
    private Context context;
    private List<UserBean> users;
    /**
     * Starts at 0, so getSelectedUserId returns the first entry's id until something else is
     * selected.
     */
    private int selectedPosition;
    private LayoutInflater inflater;

    public ChangeUserAdapter(Context context, List<UserBean> users) {
        this.context = context;
        this.users = users;
        inflater = LayoutInflater.from(context);
    }

    public void selectCurrentUser() {
        // When a match is found, setSelectedPosition does the redraw; with no match the loop ends
        // and the list is redrawn with the previous selection.
        for (int i = 0; i < users.size(); i++) {
            if (DeviceUtils.isCurrentUser(users.get(i).id)) {
                setSelectedPosition(i);
                return;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置选中，点中最后一项（添加学生）时不选中并返回true
     */
    public boolean setSelectedPosition(int position) {
        // With three entries, position 2 is the add row and returns true with the selection
        // unchanged, while position 1 is selected and returns false; an empty list always returns
        // true.
        boolean needRedirect = (users.isEmpty() || position == users.size() - 1);
        if (!needRedirect) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
        return needRedirect;
    }

    public boolean isSingleUser() {
        // True for a null list or for one holding at most one entry.
        return users == null || users.size() <= 1;
    }

    public long getSelectedUserId() {
        return users.get(selectedPosition).id;
    }

    @Override
    public int getCount() {
        //最后一项为添加学生
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A view is inflated only when none is offered for reuse; recycled views get back the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.h_change_user, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        final UserBean item = users.get(position);
        viewHolder.tvName.setText(item.nickname);

        // The last entry is drawn as the add row whatever its data holds, and its name text is
        // replaced.
        boolean isAdd = (users.isEmpty() || position == users.size() - 1);

        if (isAdd) {
            viewHolder.tvName.setText("添加学生");
            viewHolder.ivCheck.setVisibility(View.GONE);
            viewHolder.ivAvatar.setVisibility(View.GONE);
            viewHolder.rlAdd.setVisibility(View.VISIBLE);
            viewHolder.tvName.setTextColor(Color.parseColor("#8E8E93"));
        } else {
            boolean isSelected = selectedPosition == position;
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
            viewHolder.ivAvatar.setVisibility(View.VISIBLE);
            viewHolder.rlAdd.setVisibility(View.GONE);
            // The placeholder is set before Glide loads, so a recycled view does not keep showing
            // another user's avatar while loading.
            viewHolder.ivAvatar.setImageResource(R.drawable.bg_login);
            Glide.with(context).load(item.getAvatar()).into( viewHolder.ivAvatar);

            if (isSelected) {
                viewHolder.tvName.setTextColor(Color.parseColor("#4D97FF"));
                viewHolder.ivCheck.setImageResource(R.drawable.icon_check_small_p);
            } else {
                viewHolder.tvName.setTextColor(Color.parseColor("#8E8E93"));
                viewHolder.ivCheck.setImageResource(R.drawable.icon_check_small_n);
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ivAvatar)
        public ImageView ivAvatar;
        @BindView(R.id.ivCheck)
        public ImageView ivCheck;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.rlAdd)
        public RelativeLayout rlAdd;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
