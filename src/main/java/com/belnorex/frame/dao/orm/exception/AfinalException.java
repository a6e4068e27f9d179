/*
 * Defines an unchecked exception type with no members beyond a serial version.
 */
package com.belnorex.frame.dao.orm.exception;

public class AfinalException extends RuntimeException {

	private static final long serialVersionUID = 1L;

}
