/*
 * Looks up a SafeParentFragment's top layout, pager and sort icon in a view source and stores them
 * on the fragment. It forwards taps on the sort area to sort(View) with the tapped view. unbind()
 * clears everything exactly once.
 */
package com.bd.xqb.fgm;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.MainTopLayout;

public class SafeParentFragmentUnbinder<T extends SafeParentFragment> implements Unbinder
{
	protected T target;
	private View sortView;

	public SafeParentFragmentUnbinder( final T target, Finder finder, Object source)
	{
		this.target = target;

		target.mainTopLayout = finder.findRequiredViewAsType( source, R.id.mainTopLayout, "field 'mainTopLayout'", MainTopLayout.class );
		target.viewPager = finder.findRequiredViewAsType( source, R.id.viewPager, "field 'viewPager'", ViewPager.class );
		target.ivSort = finder.findRequiredViewAsType( source, R.id.ivSort, "field 'ivSort'", ImageView.class );
		// Throws if llSort is missing from source. By then the three fields above are already set
		// on the fragment.
		View view = finder.findRequiredView( source, R.id.llSort, "method 'sort'");
		sortView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.sort( v );
			}
		});
	}

	/**
	 * Clears the fragment fields, then the listener, then the fragment. A repeated call throws
	 * instead of repeating the work.
	 */
	@Override public void unbind() {
		T target = this.target;
		if( target == null )
			throw new IllegalStateException( "Bindings already cleared.");

		target.mainTopLayout = null;
		target.viewPager = null;
		target.ivSort = null;

		// Without this, the view's listener would still hold the fragment after unbinding.
		sortView.setOnClickListener( null );
		sortView = null;

		this.target = null;
	}
}
