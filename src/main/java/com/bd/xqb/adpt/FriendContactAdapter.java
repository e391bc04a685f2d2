/*
 * Builds an index-grouped list of UserBean items for the indexablerv library. Header rows carry
 * the index title, and content rows reuse the h_follow_fans layout with its follow button hidden.
 * The library chooses the row kind for each position and calls the matching create and bind pair,
 * so FriendIndexHolder and FriendHolder must stay paired with their casts. Content rows show the
 * avatar, a teacher marker, the nickname and the signature, and this adapter sets no click
 * listeners on them.
 */
package com.bd.xqb.adpt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bd.xqb.R;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.util.ImageLoader;

import me.yokeyword.indexablerv.IndexableAdapter;

public class FriendContactAdapter extends IndexableAdapter<UserBean> {

    /**
     * Kept for image loading in content binds, while the inflater handles layout inflation.
     */
    private Context context;
    private LayoutInflater inflater;

    public FriendContactAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_fiend_index_contact, parent, false);
        return new FriendIndexHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.h_follow_fans, parent, false);
        return new FriendHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        FriendIndexHolder indexHolder = (FriendIndexHolder) holder;
        indexHolder.indexView.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserBean entity) {
        FriendHolder nameHolder = (FriendHolder) holder;
        // The shared layout's follow button is hidden on every bind, as nothing here binds a
        // follow action to it.
        nameHolder.follow.setVisibility(View.GONE);
        ImageLoader.getInstance().loadImage(context, entity.getAvatar(), nameHolder.avatar);
        // INVISIBLE keeps the marker's space taken for non-teachers, the same choice
        // FollowFansAdapter makes for this layout.
        nameHolder.vip.setVisibility(entity.isTeacher() ? View.VISIBLE : View.INVISIBLE);
        nameHolder.name.setText(entity.nickname);
        nameHolder.signature.setText(entity.signature);
    }

    private class FriendIndexHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public FriendIndexHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class FriendHolder extends RecyclerView.ViewHolder {
        public RelativeLayout parent;
        public ImageView avatar;
        public ImageView vip;
        public TextView name;
        public TextView signature;
        public TextView follow;

        public FriendHolder(View view) {
            super(view);
            // These ids must exist in h_follow_fans, since that is the layout inflated for these
            // holders.
            this.parent = (RelativeLayout) view.findViewById(R.id.parent);
            this.avatar = (ImageView) view.findViewById(R.id.ivAvatar);
            this.vip = (ImageView) view.findViewById(R.id.ivVip);
            this.name = (TextView) view.findViewById(R.id.tvName);
            this.signature = (TextView) view.findViewById(R.id.tvSignature);
            this.follow = (TextView) view.findViewById(R.id.tvFollow);

        }
    }
}
