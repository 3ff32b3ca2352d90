/*
 * Prints a fixed greeting to standard output when run as a program.
 */
package com.tallera.tool;

public class KanqToolApplication {

	public static void main(String[] args) {
		System.out.println("Hello World!");
	}

}
