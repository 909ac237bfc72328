/*
 * Stand-in for the Facebook SDK's SessionState (see Session): the states the stand-in reaches.
 */
package com.facebook;

public enum SessionState {
	CREATED, OPENED, CLOSED_LOGIN_FAILED
}
