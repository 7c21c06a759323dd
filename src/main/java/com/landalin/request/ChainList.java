/*
 * ArrayList whose addObject returns the list itself, so several additions chain in one expression.
 */
package com.landalin.request;

import java.util.ArrayList;

public class ChainList<T> extends ArrayList<T>{
	private static final long serialVersionUID = 1L;

	public ChainList<T> addObject(T t) {
		this.add(t);
		return this;
	}

}
