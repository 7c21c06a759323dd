/*
 * Holds one node of a form layout tree with an id, depth, object and child list. It has no
 * methods, so only the public depth can be reached from outside.
 */
package com.landalin.xmlparse;

import java.util.List;

/**
 * 这个类设计的是表单的结构
 *
 */
public class ViewLayout {
    private	String id;
	public	int depth;
	private Object object;
    private List<ViewLayout> viewList;
}
