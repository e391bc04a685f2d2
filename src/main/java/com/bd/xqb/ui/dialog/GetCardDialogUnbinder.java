/*
 * Wires ActivityGetCardDialog's close and get views to its close() and complete() through
 * debounced click listeners. It keeps both views so unbind() can detach the listeners and drop the
 * target.
 */
package com.bd.xqb.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class GetCardDialogUnbinder<T extends ActivityGetCardDialog> implements Unbinder {
    protected T target;

    private View closeView;
    private View getView;

    public GetCardDialogUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.ivClose, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // The ivGet view triggers complete(), not a method named after the view.
        view = finder.findRequiredView(source, R.id.ivGet, "method 'complete'");
        getView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complete();
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding may happen only once; target is cleared at the end, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        closeView.setOnClickListener(null);
        closeView = null;

        getView.setOnClickListener(null);
        getView = null;

        target = null;
    }

}
