/*
 * Gson model of one sub-task. Gson fills the two private fields from the task_name and
 * task_description keys, and the getters only read them back. A key missing from the JSON leaves
 * its field null.
 */
package com.elnonex.blink.models.TaskDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sub-task of a task.
 */
public class SubTask implements Serializable
{

    @SerializedName("task_name")
    @Expose
    private String taskName;

    @SerializedName("task_description")
    @Expose
    private String taskDescription;



    private final static long serialVersionUID = -3267754329254884489L;

    public String getTaskName() {
        return taskName;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

}
