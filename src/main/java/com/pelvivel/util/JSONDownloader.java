/*
 * Fetches a URL's whole body as one UTF-8 string and parses it as a JSON object; any failure
 * prints a stack trace.
 */
package com.pelvivel.util;

import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class JSONDownloader {
	/**
	 * Blocks until the body of url is downloaded and parsed; returns null when either fails.
	 */
	public static JSONObject downloadJSONFromURL(String url) {
		try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
			// The "\A" delimiter matches only at the start of input, so next() returns the entire
			// stream as one token.
			return new JSONObject(scanner.useDelimiter("\\A").next());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
