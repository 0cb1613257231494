package com.dev.excercise.networkTask;

/**
 * RequestMethod enum include valuse GET and POST
 */
public enum RequestMethod {
	/**
	 * Values GET and POST.
	 */
	GET,	
	POST
}
