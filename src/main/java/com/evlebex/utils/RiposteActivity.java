/*
 * Forwards every activity callback it overrides to one helper object, created in onCreate right
 * after the Unity messaging activity's own setup. Most callbacks run the superclass first and then
 * the helper. onSaveInstanceState and the two key handlers call the helper first. The key handlers
 * return only the superclass result, so the helper can observe key events but cannot consume them.
 */
package com.evlebex.utils;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.google.firebase.MessagingUnityPlayerActivity;

public class RiposteActivity extends MessagingUnityPlayerActivity
{
	/**
	 * Set once in onCreate, after super.onCreate; every other callback in this class reads it.
	 */
	private ActivityProxyObjectHelper _proxyHelper;


	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		try
		{
			_proxyHelper = new ActivityProxyObjectHelper( this );
			_proxyHelper.onCreate( savedInstanceState );
		}
		catch( Exception e )
		{
			// A failure in either the helper's construction or its onCreate is logged by message
			// only, and the activity keeps running.
			Log.i( "Prime31", "Failed to create proxyHelper: " + e.getMessage() );
		}
	}


	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		_proxyHelper.onActivityResult( requestCode, resultCode, data );
	}

	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults)
	{
		// The superclass method is only called on API 23 and later, but the helper is notified on
		// every API level.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		_proxyHelper.onRequestPermissionsResult( requestCode, permissions, grantResults );
	}

	protected void onNewIntent( Intent intent )
	{
		super.onNewIntent( intent );
		// Replacing the stored intent makes later getIntent calls return this new intent rather
		// than the one that launched the activity.
		setIntent( intent );
		_proxyHelper.onNewIntent( intent );
	}


	protected void onStart()
	{
		super.onStart();
		// Lifecycle events without arguments reach the helper by passing the callback's name as a
		// string.
		_proxyHelper.invokeZeroParameterMethod( "onStart" );
	}


	protected void onStop()
	{
		super.onStop();
		_proxyHelper.invokeZeroParameterMethod( "onStop" );
	}


	protected void onDestroy()
	{
		super.onDestroy();
		_proxyHelper.invokeZeroParameterMethod( "onDestroy" );
	}


	protected void onRestart()
	{
		super.onRestart();
		_proxyHelper.invokeZeroParameterMethod( "onRestart" );
	}


	public void onPause()
	{
		super.onPause();
		_proxyHelper.invokeZeroParameterMethod( "onPause" );
	}


	public void onResume()
	{
		super.onResume();
		_proxyHelper.invokeZeroParameterMethod( "onResume" );
	}


	public void onBackPressed()
	{
		super.onBackPressed();
		_proxyHelper.invokeZeroParameterMethod( "onBackPressed" );
	}


	public void onSaveInstanceState( Bundle outState )
	{
		// The helper writes into outState before the superclass saves it, so its entries end up in
		// the same bundle.
		_proxyHelper.onSaveInstanceState( outState );
		super.onSaveInstanceState( outState );
	}


	public void onRestoreInstanceState( Bundle savedInstanceState )
	{
		super.onRestoreInstanceState( savedInstanceState );
		_proxyHelper.onRestoreInstanceState( savedInstanceState );
	}


	public void onConfigurationChanged( Configuration newConfig )
	{
		super.onConfigurationChanged( newConfig );
		_proxyHelper.onConfigurationChanged( newConfig );
	}


	public void onWindowFocusChanged( boolean hasFocus )
	{
		super.onWindowFocusChanged( hasFocus );
		_proxyHelper.onWindowFocusChanged( hasFocus );
	}


	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// The helper's return value is discarded; whether the key is handled depends only on the
		// superclass.
		_proxyHelper.onKeyDown( keyCode, event );
		return super.onKeyDown( keyCode, event );
	}


	public boolean onKeyUp( int keyCode, KeyEvent event )
	{
		_proxyHelper.onKeyUp( keyCode, event );
		return super.onKeyUp( keyCode, event );
	}

	public void onTrimMemory( int level )
	{
		super.onTrimMemory( level );
		_proxyHelper.onTrimMemory( level );
	}

}
