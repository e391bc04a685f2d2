/*
 * Binds an ActivityCodeDialog's code input field and error label, and wires the close and complete
 * views to the dialog's close() and complete() through debounced click listeners. The constructor
 * does all binding at once. It keeps the two clickable views so unbind() can detach their
 * listeners, clear the bound fields and drop the target.
 */
package com.bd.xqb.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class CodeDialogUnbinder<T extends ActivityCodeDialog> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind() can remove the listener set in the constructor.
     */
    private View closeView;
    private View completeView;

    public CodeDialogUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails on a missing view, so the layout must contain etCode and
        // tvError of these types.
        target.etCode = finder.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.tvError = finder.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);

        View view;
        view = finder.findRequiredView(source, R.id.ivClose, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });

        view = finder.findRequiredView(source, R.id.tvComplete, "method 'complete'");
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complete();
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding may happen only once: target is cleared at the end, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etCode = null;
        target.tvError = null;

        // The listener is detached before the reference is dropped, so a click after unbind no
        // longer reaches the old target.
        closeView.setOnClickListener(null);
        closeView = null;

        completeView.setOnClickListener(null);
        completeView = null;

        target = null;
    }

}
