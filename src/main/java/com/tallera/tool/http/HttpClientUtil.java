/*
 * Empty class whose simple name clashes with the HTTP library's HttpClientUtil within this
 * package.
 */
package com.tallera.tool.http;

public class HttpClientUtil {
}
