/*
 * Declares an empty public class with no fields or methods.
 */
package com.tallera.tool.server.cloudserver;

public class WMSService {
}
