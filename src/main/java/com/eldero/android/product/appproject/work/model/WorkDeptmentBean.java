/*
 * Plain mutable holder for six string attributes of a department entry, each read and written only
 * through its own getter and setter with no checks, so every field stays null until it is set.
 */
package com.eldero.android.product.appproject.work.model;

import android.support.annotation.Keep;

/**
 * Keeps the class and its members from being removed or renamed when the app is shrunk, which
 * matters when fields are filled by name through reflection.
 */
@Keep
public class WorkDeptmentBean {
	private String titleid;
	private String title;
	private String titleall;
	private String departid;
	private String parentcode;
	private String shortname;
	
	public String getTitleid() {
		return titleid;
	}
	
	public void setTitleid(String titleid) {
		this.titleid = titleid;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitleall() {
		return titleall;
	}
	
	public void setTitleall(String titleall) {
		this.titleall = titleall;
	}
	
	public String getDepartid() {
		return departid;
	}
	
	public void setDepartid(String departid) {
		this.departid = departid;
	}
	
	public String getParentcode() {
		return parentcode;
	}
	
	public void setParentcode(String parentcode) {
		this.parentcode = parentcode;
	}
	
	public String getShortname() {
		return shortname;
	}
	
	public void setShortname(String shortname) {
		this.shortname = shortname;
	}
	
	
}
