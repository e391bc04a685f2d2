/*
 * Connects a MessageFragment to five views looked up in a view source, keeps them on the fragment
 * and routes taps on them to it. The constructor does all the binding at once: it looks up each
 * required view, casts it, stores it on the fragment and attaches a debouncing click listener.
 * unbind() undoes this. It clears the fragment's fields, removes the listeners and then drops the
 * fragment. A binder can therefore be unbound only once.
 */
package com.bd.xqb.fgm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.MessageLayout;

public class MessageFragmentUnbinder<T extends MessageFragment> implements Unbinder
{
	/**
	 * The fragment being bound. It stays non-null from construction until unbind() runs, and
	 * unbind() uses its null state to detect a second call.
	 */
	protected T target;
	/**
	 * The same view instances that get click listeners, held here so unbind() can remove those
	 * listeners even after the fragment's fields have been cleared.
	 */
	private View sysNoticeView;
	private View commentView;
	private View praiseView;
	private View curriculumView;
	private View orderView;

	public MessageFragmentUnbinder( final T target, Finder finder, Object source)
	{
		this.target = target;

		// findRequiredView fails if the id is absent from source. Views bound before a failure
		// stay on the fragment, because the constructor does no rollback.
		View view = finder.findRequiredView( source, R.id.mlSysNotice, "field 'mlSysNotice' and method 'OnClick'");
		target.mlSysNotice = finder.castView( view, R.id.mlSysNotice, "field 'mlSysNotice'", MessageLayout.class );
		sysNoticeView = view;
		// Each anonymous listener captures the target and keeps it reachable from the view until
		// unbind() detaches the listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				// All five listeners call the same OnClick and pass the tapped view, so OnClick
				// must tell the sources apart by the view it receives.
				target.OnClick( v );
			}
		});
		view = finder.findRequiredView( source, R.id.mlComment, "field 'mlComment' and method 'OnClick'");
		target.mlComment = finder.castView( view, R.id.mlComment, "field 'mlComment'", MessageLayout.class );
		commentView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.OnClick( v );
			}
		});
		view = finder.findRequiredView( source, R.id.mlPraise, "field 'mlPraise' and method 'OnClick'");
		target.mlPraise = finder.castView( view, R.id.mlPraise, "field 'mlPraise'", MessageLayout.class );
		praiseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.OnClick( v );
			}
		});
		view = finder.findRequiredView( source, R.id.mlCurriculum, "field 'mlCurriculum' and method 'OnClick'");
		target.mlCurriculum = finder.castView( view, R.id.mlCurriculum, "field 'mlCurriculum'", MessageLayout.class );
		curriculumView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.OnClick( v );
			}
		});
		view = finder.findRequiredView( source, R.id.mlOrder, "field 'mlOrder' and method 'OnClick'");
		target.mlOrder = finder.castView( view, R.id.mlOrder, "field 'mlOrder'", MessageLayout.class );
		orderView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.OnClick( v );
			}
		});
	}

	/**
	 * Must be called at most once. A second call finds target null and throws
	 * IllegalStateException.
	 */
	@Override public void unbind() {
		T target = this.target;
		if( target == null )
			throw new IllegalStateException( "Bindings already cleared.");

		target.mlSysNotice = null;
		target.mlComment = null;
		target.mlPraise = null;
		target.mlCurriculum = null;
		target.mlOrder = null;

		// Removing each listener drops the view's reference to the captured fragment. Without
		// this, a view that outlives the fragment would keep it in memory.
		sysNoticeView.setOnClickListener( null );
		sysNoticeView = null;
		commentView.setOnClickListener( null );
		commentView = null;
		praiseView.setOnClickListener( null );
		praiseView = null;
		curriculumView.setOnClickListener( null );
		curriculumView = null;
		orderView.setOnClickListener( null );
		orderView = null;

		// Cleared last so that an exception in the steps above still leaves the binder usable for
		// another attempt.
		this.target = null;
	}
}
