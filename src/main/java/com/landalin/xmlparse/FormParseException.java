/*
 * Checked exception that carries only a message. FormPullParser throws it when the parser input
 * cannot be set.
 */
package com.landalin.xmlparse;

public class FormParseException extends Exception
{
	public FormParseException(String details)
	{
		super(details);
	}
}
