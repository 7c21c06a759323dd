/*
 * Declares FormatSet, an empty public class with no fields or methods.
 */
package com.landalin.xmlparse;

public class FormatSet {
}
