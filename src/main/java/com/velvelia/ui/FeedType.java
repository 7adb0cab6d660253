package com.velvelia.ui;

/**
 * Defines the type of feed to fetch.
 */
public enum FeedType {
	/**
	 * Selects which URL template load() uses.
	 */
	LiveBlog,
	Social
}
