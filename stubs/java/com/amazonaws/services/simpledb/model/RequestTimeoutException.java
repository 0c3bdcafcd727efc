package com.amazonaws.services.simpledb.model;

import unnamed.AmazonServiceException;

/**
 * Stands in for the SimpleDB SDK's RequestTimeout error, with the box usage the error reports.
 */
public class RequestTimeoutException extends AmazonServiceException {
	private Float boxUsage;

	public RequestTimeoutException(String message) {
		super(message);
	}

	public void setBoxUsage(Float boxUsage) {
		this.boxUsage = boxUsage;
	}
}
