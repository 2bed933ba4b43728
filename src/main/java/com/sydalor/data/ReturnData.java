/*
 * An immutable answer envelope built by ParseJsonUtils; callers such as UpData compare c with 200
 * and parse data themselves.
 */
package com.sydalor.data;

/**
 * A server answer: code c, message m and data as JSON text.
 */
public class ReturnData {
	private int c;
	private String m, data;

	public ReturnData(int c, String m, String data) {
		this.c = c;
		this.m = m;
		this.data = data;
	}

	public int getC() {
		return c;
	}

	public String getM() {
		return m;
	}

	public String getData() {
		return data;
	}
}
