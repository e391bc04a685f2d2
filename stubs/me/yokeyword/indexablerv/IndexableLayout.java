/* Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv) IndexableLayout: a FrameLayout holding a RecyclerView
   that shows the header adapters' rows, then the adapter's entries grouped under their index letter (A-Z, # for the
   rest) with a title row per letter, and a side bar of the indexes that scrolls to a group. a(e) = addHeaderAdapter. */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.Charset;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Flattens everything into one row list that each setter and every rebuild() call refills: header
 * adapter rows first in the order added, then the adapter's entries grouped by index letter with
 * "#" last, each group after a title row. The inner RecyclerView adapter sends each row to the
 * create and bind methods of its owner by view type. Each index gets a clickable label that
 * scrolls to that index's first row and, after setOverlayStyle_Center, shows the letter for 500
 * ms. A header's index tag also reaches the bar, so it can repeat a letter; the scroll then stops
 * at the first match.
 */
public class IndexableLayout extends FrameLayout {
    private static final int TITLE = Integer.MAX_VALUE, CONTENT = Integer.MAX_VALUE - 1;
    /** First GB2312 codes of the level-1 hanzi read with each initial; the last entry ends the range. */
    private static final int[] GB_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final RecyclerView list;
    private final LinearLayout indexBar;
    private final TextView overlay;
    private final List<e> headers = new ArrayList<>();
    private final List<Object[]> rows = new ArrayList<>(); // {type, index, item, original position, header}
    private IndexableAdapter adapter;
    private boolean showOverlay;
    private int compareMode;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        addView(indexBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        overlay = new TextView(context);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlay.setTextColor(Color.WHITE);
        overlay.setBackgroundColor(0xAA000000);
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(GONE);
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        list.setLayoutManager(manager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        list.setAdapter(rowAdapter);
        rebuild();
    }

    public <T> void a(e<T> header) {
        header.layout = this;
        headers.add(header);
        rebuild();
    }

    public void setOverlayStyle_Center() {
        showOverlay = true;
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    static String indexOf(String name) {
        if (name == null || name.trim().isEmpty()) return "#";
        char ch = name.trim().charAt(0);
        if (ch < 128) return Character.isLetter(ch) ? String.valueOf(Character.toUpperCase(ch)) : "#";
        // Only the first character decides the letter, through a GB2312 range table; a character
        // with no two-byte GB2312 code or outside the table falls under "#". The library instead
        // converts the name to pinyin, so this stub files more names under "#" than the library
        // does.
        byte[] gb = String.valueOf(ch).getBytes(Charset.forName("GB2312"));
        if (gb.length == 2) {
            int code = (gb[0] & 0xFF) << 8 | (gb[1] & 0xFF);
            for (int n = 0; n < GB_LETTERS.length(); n++) {
                if (code >= GB_STARTS[n] && code < GB_STARTS[n + 1]) return String.valueOf(GB_LETTERS.charAt(n));
            }
        }
        return "#";
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        rows.clear();
        List<String> indexes = new ArrayList<>();
        for (e header : headers) {
            if (header.indexTag != null) indexes.add(header.indexTag);
            if (header.indexTitle != null) rows.add(new Object[]{TITLE, header.indexTag, header.indexTitle, -1, null});
            for (Object item : header.datas) rows.add(new Object[]{header.a(), header.indexTag, item, -1, header});
        }
        if (adapter != null) {
            TreeMap<String, List<Object[]>> groups = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String x, String y) {
                    return x.equals(y) ? 0 : x.equals("#") ? 1 : y.equals("#") ? -1 : x.compareTo(y);
                }
            });
            List<IndexableEntity> datas = adapter.datas;
            for (int n = 0; n < datas.size(); n++) {
                String index = indexOf(datas.get(n).getFieldIndexBy());
                if (!groups.containsKey(index)) groups.put(index, new ArrayList<Object[]>());
                groups.get(index).add(new Object[]{CONTENT, index, datas.get(n), n, null});
            }
            final Collator collator = Collator.getInstance(Locale.CHINA);
            for (String index : groups.keySet()) {
                List<Object[]> group = groups.get(index);
                if (compareMode == 1) {
                    Collections.sort(group, new Comparator<Object[]>() {
                        @Override
                        public int compare(Object[] x, Object[] y) {
                            return collator.compare(String.valueOf(((IndexableEntity) x[2]).getFieldIndexBy()),
                                    String.valueOf(((IndexableEntity) y[2]).getFieldIndexBy()));
                        }
                    });
                }
                indexes.add(index);
                rows.add(new Object[]{TITLE, index, index, -1, null});
                rows.addAll(group);
            }
        }
        rowAdapter.notifyDataSetChanged();
        buildIndexBar(indexes);
    }

    private void buildIndexBar(List<String> indexes) {
        indexBar.removeAllViews();
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (final String index : indexes) {
            TextView label = new TextView(getContext());
            label.setText(index);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(0xFF666666);
            label.setGravity(Gravity.CENTER);
            label.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToIndex(index);
                }
            });
            indexBar.addView(label);
        }
    }

    private void scrollToIndex(String index) {
        for (int n = 0; n < rows.size(); n++) {
            if (index.equals(rows.get(n)[1])) {
                RecyclerView.LayoutManager manager = list.getLayoutManager();
                if (manager instanceof LinearLayoutManager) ((LinearLayoutManager) manager).scrollToPositionWithOffset(n, 0);
                else list.scrollToPosition(n);
                break;
            }
        }
        if (showOverlay) {
            overlay.setText(index);
            overlay.setVisibility(VISIBLE);
            overlay.removeCallbacks(hideOverlay);
            overlay.postDelayed(hideOverlay, 500);
        }
    }

    private final Runnable hideOverlay = new Runnable() {
        @Override
        public void run() {
            overlay.setVisibility(GONE);
        }
    };

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> rowAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            return adapter == null && headers.isEmpty() ? 0 : rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return (Integer) rows.get(position)[0];
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TITLE) return adapter.onCreateTitleViewHolder(parent);
            if (viewType == CONTENT) return adapter.onCreateContentViewHolder(parent);
            for (e header : headers) {
                if (header.a() == viewType) return header.a(parent);
            }
            throw new IllegalStateException("no header adapter for view type " + viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Object[] row = rows.get(position);
            int type = (Integer) row[0];
            if (type == TITLE) {
                adapter.onBindTitleViewHolder(holder, (String) row[2]);
            } else if (type == CONTENT) {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row[2]);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int current = holder.getAdapterPosition();
                        if (adapter.contentClickListener != null && current != RecyclerView.NO_POSITION)
                            adapter.contentClickListener.a(v, (Integer) row[3], current, row[2]);
                    }
                });
            } else {
                ((e) row[4]).a(holder, row[2]);
            }
        }
    };
}
