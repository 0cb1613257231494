package com.dev.excercise.networkTask;

/**
 * Marks the classes that call the server; the server's address is written out in each URL, and
 * UtilsClass.serverUrl swaps it for the "server" setting when that is set.
 */
public interface URLsClass {
}
