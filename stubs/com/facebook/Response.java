/*
 * Stand-in for the Facebook SDK's Response (see Session): the answer to a Request.
 */
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {

	private final GraphObject graphObject;

	Response(GraphObject graphObject) {
		this.graphObject = graphObject;
	}

	/** Null when the request had no open session or no network. */
	public GraphObject getGraphObject() {
		return graphObject;
	}
}
