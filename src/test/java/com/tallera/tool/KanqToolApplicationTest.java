/*
 * Checks that KanqToolApplication.main with no arguments prints exactly Hello World!, with outer
 * whitespace trimmed. System.out is swapped for a buffer and restored in finally, so later tests
 * still print normally.
 */
package com.tallera.tool;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class KanqToolApplicationTest {

    @Test
    public void mainPrintsItsGreeting() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            KanqToolApplication.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("Hello World!", printed.toString().trim());
    }
}
