/*
 * Checked exception holding just a detail message; callers catch or declare it.
 */
package com.pridelor.paylibrary.execeptions;

public class PayFailureException extends Exception {
	public PayFailureException(String detailMessage) {
		super(detailMessage);
	}
}
