/*
 * Each public wrapper passes its own name and arguments to invoke. invoke puts the held activity
 * in front of them and scans GameSDK's public methods. It calls the first one found with that name
 * whose first parameter is Activity and whose parameter count fits, on GameSDK.getInstance().
 */
package com.evlebex.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.quarotia.china.sdk.GameSDK;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Hands each activity callback to GameSDK's public method of the same name, with the activity
 * first and as many of the callback's arguments as that method takes. A callback that GameSDK
 * has no method for is dropped.
 */
public class ActivityProxyObjectHelper
{
	/**
	 * The activity placed first in every forwarded call; it is set once and never replaced.
	 */
	private final Activity _activity;


	public ActivityProxyObjectHelper( Activity activity )
	{
		_activity = activity;
	}


	public void onCreate( Bundle savedInstanceState )
	{
		invoke( "onCreate", savedInstanceState );
	}


	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		invoke( "onActivityResult", requestCode, resultCode, data );
	}


	public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
	{
		invoke( "onRequestPermissionsResult", requestCode, permissions, grantResults );
	}


	public void onNewIntent( Intent intent )
	{
		invoke( "onNewIntent", intent );
	}


	/**
	 * Lets a caller forward a callback by its name alone when the GameSDK method needs only the
	 * activity.
	 */
	public void invokeZeroParameterMethod( String methodName )
	{
		invoke( methodName );
	}


	public void onSaveInstanceState( Bundle outState )
	{
		invoke( "onSaveInstanceState", outState );
	}


	public void onRestoreInstanceState( Bundle savedInstanceState )
	{
		invoke( "onRestoreInstanceState", savedInstanceState );
	}


	public void onConfigurationChanged( Configuration newConfig )
	{
		invoke( "onConfigurationChanged", newConfig );
	}


	public void onWindowFocusChanged( boolean hasFocus )
	{
		// hasFocus is boxed here, and Method.invoke unboxes it again for a boolean parameter.
		invoke( "onWindowFocusChanged", hasFocus );
	}


	public void onKeyDown( int keyCode, KeyEvent event )
	{
		invoke( "onKeyDown", keyCode, event );
	}


	public void onKeyUp( int keyCode, KeyEvent event )
	{
		invoke( "onKeyUp", keyCode, event );
	}


	public void onTrimMemory( int level )
	{
		invoke( "onTrimMemory", level );
	}


	/**
	 * Example: onActivityResult(1, 2, data) builds [activity, 1, 2, data]. A matching method with
	 * four parameters gets all of them, and one taking only an Activity gets [activity]. Parameter
	 * types after the first are not checked, so a mismatch ends in a logged failure and no other
	 * overload is tried.
	 */
	private void invoke( String methodName, Object... args )
	{
		Object[] all = new Object[args.length + 1];
		all[0] = _activity;
		System.arraycopy( args, 0, all, 1, args.length );
		for( Method method : GameSDK.class.getMethods() )
		{
			int count = method.getParameterCount();
			if( method.getName().equals( methodName ) && count >= 1 && count <= all.length
					&& method.getParameterTypes()[0] == Activity.class )
			{
				try
				{
					method.invoke( GameSDK.getInstance(), Arrays.copyOf( all, count ) );
				}
				catch( Exception e )
				{
					Log.i( "Prime31", "Failed to invoke " + methodName + ": " + e.getMessage() );
				}
				return;
			}
		}
	}
}
