package com.pelvivel.kingcrab;

public interface Constants {
	public static final String APP_ID = "YOUR_APP_ID";
	public static final String NAMESPACE = "";
	
	public static final String DEVELOPER_ID = "YOUR_DEVELOPER_ID";
	public static final String KING_CRAB = "com.example.challenge100";
	
	/**
	 * Holds a %d and a %s, which KingCrab.shareTwitter fills with the score and the store link.
	 */
	public static final String SHARE_TEXT = "%d is mine new highscore on King Crab! How far do you think you can get? Try it for free! %s";
}
