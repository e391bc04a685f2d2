/*
 * Binds a PKFragment to its tabs, its pager and two action views found in a view source, and sends
 * taps to no-argument fragment methods. The constructor stores three tab TextViews and the
 * ViewPager on the fragment. It gives each of the five clickable views its own debouncing
 * listener. unbind() nulls the fragment fields, detaches every listener and releases the fragment,
 * and it throws if called again.
 */
package com.bd.xqb.fgm;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class PKFragmentUnbinder<T extends PKFragment> implements Unbinder
{
	/**
	 * Non-null from construction until unbind(). A null value marks the binder as already cleared.
	 */
	protected T target;
	private View pkHotView;
	private View pkWaitView;
	private View pkMyView;
	private View searchView;
	private View challengerView;

	public PKFragmentUnbinder( final T target, Finder finder, Object source)
	{
		this.target = target;

		// The handlers here take no argument, so each view gets its own listener rather than
		// sharing one method keyed by view id.
		View view = finder.findRequiredView( source, R.id.tvPkHot, "field 'tvPkHot' and method 'toPkHot'");
		target.tvPkHot = finder.castView( view, R.id.tvPkHot, "field 'tvPkHot'", TextView.class );
		pkHotView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.toPkHot();
			}
		});
		view = finder.findRequiredView( source, R.id.tvPkWait, "field 'tvPkWait' and method 'toPkWait'");
		target.tvPkWait = finder.castView( view, R.id.tvPkWait, "field 'tvPkWait'", TextView.class );
		pkWaitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.toPkWait();
			}
		});
		view = finder.findRequiredView( source, R.id.tvPkMy, "field 'tvPkMy' and method 'toPkMy'");
		target.tvPkMy = finder.castView( view, R.id.tvPkMy, "field 'tvPkMy'", TextView.class );
		pkMyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.toPkMy();
			}
		});
		// The pager is stored but gets no click handler, so no view reference for it is kept for
		// unbind() to clean up.
		target.viewPager = finder.findRequiredViewAsType( source, R.id.viewPager, "field 'viewPager'", ViewPager.class );
		// llSearch and tvToChallenger are never stored on the fragment. The fields searchView and
		// challengerView are the only references unbind() has for detaching their listeners.
		view = finder.findRequiredView( source, R.id.llSearch, "method 'toSearch'");
		searchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.toSearch();
			}
		});
		view = finder.findRequiredView( source, R.id.tvToChallenger, "method 'toChallenger'");
		challengerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.toChallenger();
			}
		});
	}

	/**
	 * Callable once. For example, calling unbind() twice makes the second call find target null
	 * and throw IllegalStateException("Bindings already cleared.").
	 */
	@Override public void unbind() {
		T target = this.target;
		if( target == null )
			throw new IllegalStateException( "Bindings already cleared.");

		target.tvPkHot = null;
		target.tvPkWait = null;
		target.tvPkMy = null;
		target.viewPager = null;

		// Detaching each listener breaks the link from the view back to the fragment that the
		// anonymous listener captured.
		pkHotView.setOnClickListener( null );
		pkHotView = null;
		pkWaitView.setOnClickListener( null );
		pkWaitView = null;
		pkMyView.setOnClickListener( null );
		pkMyView = null;
		searchView.setOnClickListener( null );
		searchView = null;
		challengerView.setOnClickListener( null );
		challengerView = null;

		this.target = null;
	}
}
