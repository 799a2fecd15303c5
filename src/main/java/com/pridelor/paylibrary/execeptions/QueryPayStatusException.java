/*
 * Checked exception with only a message; it must be caught or declared.
 */
package com.pridelor.paylibrary.execeptions;

public class QueryPayStatusException extends Exception {
	public QueryPayStatusException(String detailMessage) { super(detailMessage); }

}
