/*
 * Follows the same list-dialog pattern as the class-size list: the fixed DURATIONS entries appear
 * without a title, and a tap passes the entry's text to the listener and then closes the dialog.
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
 * List of course lengths; a tap reports one as text (e.g. "45分钟") and closes.
 */
public class DurationDialog extends Dialog {
    private static final String[] DURATIONS = {"30分钟", "40分钟", "45分钟", "60分钟", "90分钟", "120分钟"};

    private DurationSelectListener listener;

    public interface DurationSelectListener {
        void onSelected(String value);
    }

    public DurationDialog(BaseActivity activity, DurationSelectListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, since Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, DURATIONS));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into DURATIONS, the adapter's own array, so position 2
                // gives "45分钟" with the unit suffix included; a caller that wants plain minutes
                // must strip it.
                listener.onSelected(DURATIONS[position]);
                dismiss();
            }
        });
        setContentView(list);
    }
}
