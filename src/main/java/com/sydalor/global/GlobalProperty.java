/*
 * Each endpoint is the base address with its name appended.
 */
package com.sydalor.global;

/**
 * Server addresses, all on one base address: the system property "server", else this machine's
 * port 8080; setServer changes it.
 */
public class GlobalProperty {
	public static String login, allSubjectInformation, upData;

	static {
		setServer(System.getProperty("server", "http://127.0.0.1:8080/"));
	}

	public static void setServer(String address) {
		login = address + "login";
		allSubjectInformation = address + "allSubjectInformation";
		upData = address + "upData";
	}
}
