/*
 * Stand-in for the Facebook SDK's GraphUser (see com.facebook.Session).
 */
package com.facebook.model;

public interface GraphUser extends GraphObject {
	String getId();

	String getName();
}
