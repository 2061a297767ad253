/*
 * Holds base URLs as constants; BASE_API_URL is the one the token refresh in RetryForToken passes
 * to RetrofitManager.
 */
package com.za.tavern.tavern.http;

public class URLConfig {
    /**
     * Every entry uses plain http and has no trailing slash.
     */
    public final static String BASE_API_URL = "http://203.0.113.10:666/mobile-api";
    public static final String BASE_BOOK_URL = "http://www.fengread.com";
    public final static String BASE_MOVIE_URL = "http://api.svipmovie.com";
    public final static String BASE_STORY_URL = "http://storyapi.storychina.cn";
    public final static String BASE_PROTOCOL_URL = "http://protocol.example";
    public static final String BASE_USER_URL = "http://user.example";
}
