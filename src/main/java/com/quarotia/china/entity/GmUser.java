/*
 * Plain holder for a player's id, channel account and session token, and the type GMLoginListener
 * and GmSdkLoginListener receive on login; every field starts null and changes only through its
 * setter.
 */
package com.quarotia.china.entity;

/**
 * 用户信息，玩家成功登录后通过登录回调获取
 */
public class GmUser {
	
	/** 用户id */
	private String playId;
	
	/** 用户sessionToken */
	private String sessionToken;
	
	private String channelUserId;
	
	private String channelUserName;
	
	public String getPlayId() {
		return playId;
	}
	
	public void setPlayId(String playId) {
		this.playId = playId;
	}
	
	public String getSessionToken() {
		return sessionToken;
	}
	
	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public void setChannelUserName(String channelUserName) {
		this.channelUserName = channelUserName;
	}

	/**
	 * Prints all four fields, including the session token in full, and prints null fields as the
	 * text null.
	 */
	@Override
	public String toString() {
		return "GmUser{" +
				"playId='" + playId + '\'' +
				", sessionToken='" + sessionToken + '\'' +
				", channelUserId='" + channelUserId + '\'' +
				", channelUserName='" + channelUserName + '\'' +
				'}';
	}
}
