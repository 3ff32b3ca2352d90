/*
 * Checks that two createTask calls with the same name get different ids, each parsing as a long,
 * and that consoleStr is the bracketed name followed by the id and a trailing space.
 */
package com.tallera.tool.api;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class TaskParamTest {

    @Test
    public void createTaskGivesANewSnowflakeIdAndTheLogPrefix() {
        TaskParam first = TaskParam.createTask("bigdata-sql");
        TaskParam second = TaskParam.createTask("bigdata-sql");
        assertNotEquals(first.getTaskId(), second.getTaskId());
        Long.parseLong(first.getTaskId());
        assertEquals("【bigdata-sql】任务 " + first.getTaskId() + " ", first.consoleStr());
    }
}
