/*
 * An immutable pair of strings filled by FirstScreenJsonDataUtils; a key missing from the element
 * arrives as an empty string.
 */
package com.sydalor.data;

/**
 * One subject of the subject list.
 */
public class FirstScreenJsonData {
	private String subjectId, subjectName;

	public FirstScreenJsonData(String subjectId, String subjectName) {
		this.subjectId = subjectId;
		this.subjectName = subjectName;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public String getSubjectName() {
		return subjectName;
	}
}
