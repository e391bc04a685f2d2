/*
 * Binds a UserIndexFragment to its profile header views, its tab strip and its pager, all found in
 * a view source. It also attaches debouncing click listeners that forward taps to no-argument
 * fragment methods. Twenty-one views are stored on the fragment. Twelve views get listeners, and
 * only the avatar is in both groups, so the binder keeps its own reference to each clickable view.
 * The constructor sets everything up in one pass. unbind() nulls the fragment fields, detaches the
 * twelve listeners and drops the fragment, and it may run only once.
 */
package com.bd.xqb.fgm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.NoScrollViewPager;
import com.bd.xqb.ui.layout.UserVideoTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserIndexFragmentUnbinder<T extends UserIndexFragment> implements Unbinder
{
	/**
	 * Non-null between construction and unbind(). unbind() checks it for null to reject a second
	 * call.
	 */
	protected T target;
	/**
	 * The twelve views below hold the click listeners. Most of them are never stored on the
	 * fragment, so these fields are the only handles unbind() has to remove the listeners.
	 */
	private View avatarView;
	private View switchUserStuView;
	private View switchUserTeacherView;
	private View curriculumView;
	private View editStuView;
	private View editTeacherView;
	private View levelHintView;
	private View userLevelImgsView;
	private View followView;
	private View fansView;
	private View praiseView;
	private View reFollowCloseView;

	public UserIndexFragmentUnbinder( final T target, Finder finder, Object source)
	{
		this.target = target;

		// Each findRequiredViewAsType call fails if the id is missing or the view is not of the
		// given type. Fields assigned before the failure remain set.
		target.parent = finder.findRequiredViewAsType( source, R.id.parent, "field 'parent'", LinearLayout.class );
		// The avatar is the one view that is both stored on the fragment and clickable. The same
		// instance is cast for the field and kept in avatarView for cleanup.
		View view = finder.findRequiredView( source, R.id.ivAvatar, "field 'ivAvatar' and method 'ivAvatar'");
		target.ivAvatar = finder.castView( view, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class );
		avatarView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.ivAvatar();
			}
		});
		target.ivVip = finder.findRequiredViewAsType( source, R.id.ivVip, "field 'ivVip'", ImageView.class );
		target.tvName = finder.findRequiredViewAsType( source, R.id.tvName, "field 'tvName'", TextView.class );
		target.tvUserId = finder.findRequiredViewAsType( source, R.id.tvUserId, "field 'tvUserId'", TextView.class );
		target.tvLocation = finder.findRequiredViewAsType( source, R.id.tvLocation, "field 'tvLocation'", TextView.class );
		target.ivSex = finder.findRequiredViewAsType( source, R.id.ivSex, "field 'ivSex'", ImageView.class );
		// Four level image views are bound individually. Their tap target is the llUserLevelImgs
		// container bound further down, not the images themselves.
		target.ivuser_level_1 = finder.findRequiredViewAsType( source, R.id.ivuser_level_1, "field 'ivuser_level_1'", ImageView.class );
		target.ivuser_level_2 = finder.findRequiredViewAsType( source, R.id.ivuser_level_2, "field 'ivuser_level_2'", ImageView.class );
		target.ivuser_level_3 = finder.findRequiredViewAsType( source, R.id.ivuser_level_3, "field 'ivuser_level_3'", ImageView.class );
		target.ivuser_level_4 = finder.findRequiredViewAsType( source, R.id.ivuser_level_4, "field 'ivuser_level_4'", ImageView.class );
		target.tvLevel = finder.findRequiredViewAsType( source, R.id.tvLevel, "field 'tvLevel'", TextView.class );
		target.tvSign = finder.findRequiredViewAsType( source, R.id.tvSign, "field 'tvSign'", TextView.class );
		target.tvFollowSize = finder.findRequiredViewAsType( source, R.id.tvFollowSize, "field 'tvFollowSize'", TextView.class );
		target.tvFansSize = finder.findRequiredViewAsType( source, R.id.tvFansSize, "field 'tvFansSize'", TextView.class );
		target.tvPraiseSize = finder.findRequiredViewAsType( source, R.id.tvPraiseSize, "field 'tvPraiseSize'", TextView.class );
		target.llTeacherAuth = finder.findRequiredViewAsType( source, R.id.llTeacherAuth, "field 'llTeacherAuth'", LinearLayout.class );
		target.tvReFollow = finder.findRequiredViewAsType( source, R.id.tvReFollow, "field 'tvReFollow'", TextView.class );
		target.llReFollow = finder.findRequiredViewAsType( source, R.id.llReFollow, "field 'llReFollow'", LinearLayout.class );
		target.tabLayout = finder.findRequiredViewAsType( source, R.id.tabLayout, "field 'tabLayout'", UserVideoTabLayout.class );
		target.viewPager = finder.findRequiredViewAsType( source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class );
		// llSwitchUserStu and llSwitchUserTeacher both call llSwitchUser() with no argument, so
		// the fragment cannot tell which of the two was tapped.
		view = finder.findRequiredView( source, R.id.llSwitchUserStu, "method 'llSwitchUser'");
		switchUserStuView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.llSwitchUser();
			}
		});
		// Gets its own listener instance even though the handler is shared, so each view can be
		// detached independently in unbind().
		view = finder.findRequiredView( source, R.id.llSwitchUserTeacher, "method 'llSwitchUser'");
		switchUserTeacherView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.llSwitchUser();
			}
		});
		view = finder.findRequiredView( source, R.id.llCurriculum, "method 'llCurriculum'");
		curriculumView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.llCurriculum();
			}
		});
		// The llEditStu and llEditTeacher views share llEdit(), in the same way as the two switch
		// views above.
		view = finder.findRequiredView( source, R.id.llEditStu, "method 'llEdit'");
		editStuView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.llEdit();
			}
		});
		view = finder.findRequiredView( source, R.id.llEditTeacher, "method 'llEdit'");
		editTeacherView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.llEdit();
			}
		});
		view = finder.findRequiredView( source, R.id.tvLevelHint, "method 'levelHint'");
		levelHintView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.levelHint();
			}
		});
		// Taps on the level images container open showUserLevel(), while tvLevelHint above calls
		// levelHint().
		view = finder.findRequiredView( source, R.id.llUserLevelImgs, "method 'showUserLevel'");
		userLevelImgsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.showUserLevel();
			}
		});
		view = finder.findRequiredView( source, R.id.llFollow, "method 'llFollow'");
		followView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.llFollow();
			}
		});
		view = finder.findRequiredView( source, R.id.llFans, "method 'llFans'");
		fansView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.llFans();
			}
		});
		view = finder.findRequiredView( source, R.id.llPraise, "method 'llPraise'");
		praiseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.llPraise();
			}
		});
		view = finder.findRequiredView( source, R.id.ivReFollowClose, "method 'ivReFollowClose'");
		reFollowCloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.ivReFollowClose();
			}
		});
	}

	/**
	 * For example, after one unbind() the target is null, so a second call throws
	 * IllegalStateException("Bindings already cleared.") before touching any view.
	 */
	@Override public void unbind() {
		T target = this.target;
		if( target == null )
			throw new IllegalStateException( "Bindings already cleared.");

		// Nulls every view field the constructor set on the fragment, so the fragment no longer
		// holds these views.
		target.parent = null;
		target.ivAvatar = null;
		target.ivVip = null;
		target.tvName = null;
		target.tvUserId = null;
		target.tvLocation = null;
		target.ivSex = null;
		target.ivuser_level_1 = null;
		target.ivuser_level_2 = null;
		target.ivuser_level_3 = null;
		target.ivuser_level_4 = null;
		target.tvLevel = null;
		target.tvSign = null;
		target.tvFollowSize = null;
		target.tvFansSize = null;
		target.tvPraiseSize = null;
		target.llTeacherAuth = null;
		target.tvReFollow = null;
		target.llReFollow = null;
		target.tabLayout = null;
		target.viewPager = null;

		// Removing each listener drops its captured fragment reference. Both views sharing a
		// handler, such as the two switch views, need their own removal.
		avatarView.setOnClickListener( null );
		avatarView = null;
		switchUserStuView.setOnClickListener( null );
		switchUserStuView = null;
		switchUserTeacherView.setOnClickListener( null );
		switchUserTeacherView = null;
		curriculumView.setOnClickListener( null );
		curriculumView = null;
		editStuView.setOnClickListener( null );
		editStuView = null;
		editTeacherView.setOnClickListener( null );
		editTeacherView = null;
		levelHintView.setOnClickListener( null );
		levelHintView = null;
		userLevelImgsView.setOnClickListener( null );
		userLevelImgsView = null;
		followView.setOnClickListener( null );
		followView = null;
		fansView.setOnClickListener( null );
		fansView = null;
		praiseView.setOnClickListener( null );
		praiseView = null;
		reFollowCloseView.setOnClickListener( null );
		reFollowCloseView = null;

		// Cleared last, after all the calls above, so an exception during cleanup leaves target
		// set and unbind() can be tried again.
		this.target = null;
	}
}
