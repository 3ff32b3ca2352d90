/*
 * Carries the id, type and parameter-logging flag of one task. The createTask overloads fill in
 * whatever the caller leaves out, taking ids from one class-wide Snowflake generator, and
 * consoleStr turns type and id into a log prefix.
 */
package com.tallera.tool.api;

import cn.hutool.core.lang.Snowflake;
import lombok.Data;

/**
 * 任务参数
 *  taskId : 任务ID， snowflake id
 *  taskType : 任务类型
 *  showParam : 是否显示参数
 */
@Data
public class TaskParam {

    private static Snowflake snowflake =new Snowflake(0, 0);

    public String taskId;
    public String taskType;
    public boolean showParam;

    /**
     * Full factory that every other overload delegates to; those default the type to an empty
     * string, showParam to false, and the id to the next Snowflake value as text.
     */
    public static TaskParam createTask(String taskId,String taskType,boolean showParam){
        TaskParam taskParam=new TaskParam();
        taskParam.setTaskId(taskId);
        taskParam.setTaskType(taskType);
        taskParam.setShowParam(showParam);
        return  taskParam;
    }

    public static TaskParam createTask(boolean showParam){
        return createTask(String.valueOf(snowflake.nextId()),"",showParam);
    }

    public static TaskParam createTask(String taskType,boolean showParam){
        return createTask(String.valueOf(snowflake.nextId()),taskType,showParam);
    }

    public static TaskParam createTask(String taskType){
        return  createTask(String.valueOf(snowflake.nextId()),taskType,false);
    }
    public static TaskParam createTask(){
        return  createTask(String.valueOf(snowflake.nextId()),"",false);
    }



    /**
     * Example: type "query" and id "42" give "【query】任务 42 " with a trailing space; a null type
     * prints as null.
     */
    public String consoleStr(){
        return "【"+this.taskType+"】任务 "+this.taskId+" ";
    }
}
