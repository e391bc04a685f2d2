/*
 * Shows a list of strings as buttons in a dialog placed along the bottom of the screen, with a
 * cancel button. Tapping an item passes its string to the MessageListener and closes the dialog.
 * The constructor builds the dialog through createView, then connects a vertical RecyclerView to
 * the inner ItemAdapter, which tags each button with its position so a tap maps back to items.
 * Callers construct it, call setCallback, then call show(); the callback must be set before any
 * item is tapped, because the item handler calls it without a null check.
 */
package com.bd.xqb.ui.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bd.xqb.R;
import com.bd.xqb.callback.ItemClickListener;
import com.bd.xqb.callback.MessageListener;
import com.bd.xqb.ui.decoration.DividerItemDecoration;

public class ListBottomPop {
    private Activity activity;
    private MessageListener callback;
    /**
     * Created in createView during construction, so it is non-null by the time show or any click
     * handler runs.
     */
    private Dialog dialog;

    public ListBottomPop(Activity activity, String[] items) {
        this.activity = activity;
        // createView must run first: it inflates the layout and creates dialog, which the click
        // handlers below dismiss.
        View view = createView();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration divider = new DividerItemDecoration(activity,
                LinearLayoutManager.VERTICAL, R.drawable.comm_split_2_bg);
        ItemAdapter adapter = new ItemAdapter(activity, items);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(divider);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position comes from the button tag set in bindItem, so it indexes the same array
                // the adapter displays.
                String item = items[position];
                callback.onMessage(item);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    private View createView() {
        View v = View.inflate(activity, R.layout.p_bottom, null);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, 20 on each side of the inflated content.
        params.setMargins(20, 20, 20, 20);
        dialog.setContentView(v, params);
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The vertical offset is the display height in pixels; x stays 0 so the dialog is not
        // shifted sideways.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // Tapping outside the content dismisses the dialog without calling callback.
        dialog.setCanceledOnTouchOutside(true);
        return v;
    }

    /**
     * Returns this so calls chain, e.g. new ListBottomPop(activity,
     * items).setCallback(listener).show().
     */
    public ListBottomPop setCallback(MessageListener callback) {
        this.callback = callback;
        return this;
    }
    public void show(){
        dialog.show();
    }

    /**
     * The adapter is also the click listener for every button it binds, forwarding the tagged
     * position to itemClickListener.
     */
    private class ItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private ItemClickListener itemClickListener;

        class ItemHolder extends RecyclerView.ViewHolder {
            public Button button;

            public ItemHolder(View v) {
                super(v);
                button = (Button) v.findViewById(R.id.bt);
            }
        }

        private Context context;
        private String[] items;

        public ItemAdapter(Context context, String[] items) {
            this.context = context;
            this.items = items;
        }

        public ItemHolder createHolder(ViewGroup parent, int type) {
            // The view is inflated with a null parent, so the layout params set on the next line
            // are what the list uses: full width, wrapped height.
            View v = LayoutInflater.from(context).inflate(R.layout.i_bottom_dialog, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemHolder(v);
        }

        public void setOnItemClickListener(ItemClickListener itemListener) {
            this.itemClickListener = itemListener;
        }

        public void bindItem(ItemHolder itemRow, int position) {
            // A null array binds nothing, and getItemCount reports 0 for it.
            if (items != null) {
                // The tag holds the position at bind time; onClick reads it back as an Integer.
                itemRow.button.setTag(position);
                itemRow.button.setOnClickListener(this);
                itemRow.button.setText(items[position]);
                // Rounds only the outer corners of the group: a single item gets the fully rounded
                // background; with three items, position 0 gets the top-rounded one, position 2
                // the bottom-rounded one and position 1 plain white.
                if (items.length == 1) {
                    itemRow.button.setBackgroundResource(R.drawable.bg_rectangle_ffffff_radius10);
                } else {
                    if (position == 0) {
                        itemRow.button.setBackgroundResource(R.drawable.bg_rectangle_ffffff_radius10_top);
                    } else if (position == items.length - 1) {
                        itemRow.button.setBackgroundResource(R.drawable.bg_rectangle_ffffff_radius10_bottom);
                    } else {
                        itemRow.button.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
                    }
                }

            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemHolder) holder, position);
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive before setOnItemClickListener is called are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, (Integer) v.getTag());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }
}
