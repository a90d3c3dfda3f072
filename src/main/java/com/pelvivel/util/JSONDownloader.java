package com.pelvivel.util;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

public class JSONDownloader {
	/**
	 * Blocks until the body of url is downloaded and parsed; returns null when either fails.
	 */
	public static JSONObject downloadJSONFromURL(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
