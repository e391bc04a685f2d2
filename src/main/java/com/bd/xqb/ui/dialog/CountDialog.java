/*
 * Shows the fixed COUNTS choices as a plain one-column list in a titleless dialog, hands the
 * tapped entry's text to the listener given at construction, then closes itself.
 */
package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bd.xqb.base.BaseActivity;

/**
 * List of class sizes; a tap reports the number as text (e.g. "30") and closes.
 */
public class CountDialog extends Dialog {
    private static final String[] COUNTS = {"5", "10", "15", "20", "25", "30", "40", "50", "60", "80", "100"};

    private CountSelectListener listener;

    public interface CountSelectListener {
        void onSelected(String value);
    }

    public CountDialog(BaseActivity activity, CountSelectListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because Android throws when a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, COUNTS));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is backed by COUNTS itself, so position indexes it directly:
                // position 5 gives "30". The listener must be non-null and is called before
                // dismiss.
                listener.onSelected(COUNTS[position]);
                dismiss();
            }
        });
        setContentView(list);
    }
}
