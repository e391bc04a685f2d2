/*
 * Binds a SafeSkillFragment's top layout, pager and sort icon from a view source and wires three
 * tappable views. The record and search views call no-argument handlers, while sort receives the
 * tapped view. The three clickable views are not stored on the fragment. Their references live
 * only in this binder so unbind() can detach their listeners before releasing the fragment.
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

public class SafeSkillFragmentUnbinder<T extends SafeSkillFragment> implements Unbinder
{
	/**
	 * Doubles as the bound/unbound flag. unbind() throws when it is already null.
	 */
	protected T target;
	private View myRecordView;
	private View sortView;
	private View searchView;

	public SafeSkillFragmentUnbinder( final T target, Finder finder, Object source)
	{
		this.target = target;

		target.mainTopLayout = finder.findRequiredViewAsType( source, R.id.mainTopLayout, "field 'mainTopLayout'", MainTopLayout.class );
		target.viewPager = finder.findRequiredViewAsType( source, R.id.viewPager, "field 'viewPager'", ViewPager.class );
		target.ivSort = finder.findRequiredViewAsType( source, R.id.ivSort, "field 'ivSort'", ImageView.class );
		// Lookup fails if tvMyRecord is missing, leaving the three fields above already assigned.
		View view = finder.findRequiredView( source, R.id.tvMyRecord, "method 'tvMyRecord'");
		myRecordView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.tvMyRecord();
			}
		});
		view = finder.findRequiredView( source, R.id.llSort, "method 'sort'");
		sortView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.sort( v );
			}
		});
		// Uses the same llSearch id as other layouts. The lookup is scoped to this binder's
		// source.
		view = finder.findRequiredView( source, R.id.llSearch, "method 'llSearch'");
		searchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.llSearch();
			}
		});
	}

	/**
	 * Single-use. The first call clears all state and a second one throws IllegalStateException.
	 */
	@Override public void unbind() {
		T target = this.target;
		if( target == null )
			throw new IllegalStateException( "Bindings already cleared.");

		target.mainTopLayout = null;
		target.viewPager = null;
		target.ivSort = null;

		// Each removal drops a listener that captured the fragment, so those views stop keeping it
		// alive.
		myRecordView.setOnClickListener( null );
		myRecordView = null;
		sortView.setOnClickListener( null );
		sortView = null;
		searchView.setOnClickListener( null );
		searchView = null;

		this.target = null;
	}
}
