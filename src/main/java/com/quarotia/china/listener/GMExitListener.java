/*
 * Two exit callbacks, one for game exit and one for channel exit.
 */
package com.quarotia.china.listener;

/**
 * 游戏退出接口方法回调
 * 
 */
public interface GMExitListener {

	public void onGameExit();

	public void onChannelExit();
}
