/*
 * Static fields make this one shared state for the whole process: it is set after a login and read
 * by any screen. Nothing is persisted, so it is gone when the process ends. The fields other than
 * categoryId stay null until their setters run.
 */
package com.sydalor.global;

/**
 * The logged-in customer and the current subject, shared by the screens.
 */
public class CustomerInfo {
	//应用ID, the category of this build
	private static final String categoryId = "1";
	private static String customerId, categoryName, subjectId, subjectName;
	//注册后为登陆模式
	private static boolean loginMode;

	/**
	 * A constant, so unlike the other fields it holds the same value from the first read in every
	 * run.
	 */
	public static String getCategoryId() {
		return categoryId;
	}

	public static String getCustomerId() {
		return customerId;
	}

	public static void setCustomerId(String customerId) {
		CustomerInfo.customerId = customerId;
	}

	public static void setCategoryName(String categoryName) {
		CustomerInfo.categoryName = categoryName;
	}

	public static void setSubjectId(String subjectId) {
		CustomerInfo.subjectId = subjectId;
	}

	public static String getSubjectName() {
		return subjectName;
	}

	public static void setSubjectName(String subjectName) {
		CustomerInfo.subjectName = subjectName;
	}

	public static boolean isLoginMode() {
		return loginMode;
	}

	/**
	 * LoginActivity reads this while it is created: when it is true, it fills its fields from the
	 * intent's userName and passWord extras, as its test shows.
	 */
	public static void setLoginMode(boolean loginMode) {
		CustomerInfo.loginMode = loginMode;
	}
}
