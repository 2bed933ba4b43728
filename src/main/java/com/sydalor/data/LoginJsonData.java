/*
 * An immutable pair built by LoginJsonDataUtils; a field missing from the answer arrives as an
 * empty string, not null.
 */
package com.sydalor.data;

/**
 * The data of a successful login.
 */
public class LoginJsonData {
	private String customerId, categoryName;

	public LoginJsonData(String customerId, String categoryName) {
		this.customerId = customerId;
		this.categoryName = categoryName;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCategoryName() {
		return categoryName;
	}
}
