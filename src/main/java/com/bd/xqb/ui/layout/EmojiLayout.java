/*
 * Fills a RecyclerView with a 7-column grid of ten emoji images and reports taps as strings. The
 * tapped position is used as an index into the emoji_string string array, so that array must list
 * its entries in the same order as the drawable list. The object is built through create(), which
 * wires up the adapter at once; the listener can be attached afterwards.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.holder.EmojiHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EmojiLayout {

    private Context      context;
    private RecyclerView recyclerView;

    private OnEmojiSelectListener listener;

    private EmojiLayout(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        init();
    }

    public static EmojiLayout create(Context context, RecyclerView recyclerView) {
        return new EmojiLayout(context, recyclerView);
    }

    private void init() {
        EmojiAdapter adapter = new EmojiAdapter(R.layout.h_emoji);
        adapter.replaceAll(getEmojiResIds());

        // Seven columns put the ten emojis in one full row of 7 and a second row of 3.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The listener is read when the tap happens, so taps before
                // setOnEmojiSelectListener are dropped.
                if (listener != null) {
                    // The string array is reloaded on every tap and indexed directly, so it needs
                    // at least as many entries as there are drawables.
                    String[] array_emoji_string = context.getResources().getStringArray(R.array.emoji_string);
                    listener.onEmojiSelected(array_emoji_string[i]);
                }
            }
        });
    }

    private List<Integer> getEmojiResIds() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.icon_emoji_1);
        list.add(R.drawable.icon_emoji_2);
        list.add(R.drawable.icon_emoji_3);
        list.add(R.drawable.icon_emoji_4);
        list.add(R.drawable.icon_emoji_5);
        list.add(R.drawable.icon_emoji_6);
        list.add(R.drawable.icon_emoji_7);
        list.add(R.drawable.icon_emoji_8);
        list.add(R.drawable.icon_emoji_9);
        list.add(R.drawable.icon_emoji_10);
        return list;
    }

    /**
     * Each item is a drawable resource id, and the holder produced for h_emoji must be an
     * EmojiHolder for the casts in convert to succeed.
     */
    public class EmojiAdapter extends BaseAdapter {

        public EmojiAdapter(int layoutId) {
            super(layoutId);
        }

        protected void bindEmoji(EmojiHolder holder, Integer item) {
            holder.ivEmoji.setImageResource(item);
        }

        @Override protected void convert(BaseViewHolder holder, Object item) {
            bindEmoji((EmojiHolder) holder, (Integer) item);
        }

    }

    public interface OnEmojiSelectListener {
        void onEmojiSelected(String emoji);
    }

    public void setOnEmojiSelectListener(OnEmojiSelectListener listener) {
        this.listener = listener;
    }

}
