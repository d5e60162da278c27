/*
 * Gson model of one task row. Its id, name, status and due date are kept exactly as the JSON sends
 * them, and nothing is converted or checked. Absent keys leave the fields null.
 */
package com.elnonex.blink.models.Tasks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One task of the GetTasks list. status is Active, ChildCompleted, Completed or Undone; due_date is "dd-MM-yyyy".
 */
public class ResponseDatum implements Serializable
{

    @SerializedName("task_id")
    @Expose
    private Integer taskId;

    @SerializedName("task_name")
    @Expose
    private String taskName;

    /**
     * A plain String, not an enum, so callers compare it by exact text and a new server value
     * passes through unnoticed.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Kept as raw text. Any date arithmetic is up to the caller, which must parse it with the same
     * day-month-year pattern.
     */
    @SerializedName("due_date")
    @Expose
    private String dueDate;



    private final static long serialVersionUID = 7192220345621241919L;

    public Integer getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getStatus() {
        return status;
    }

    public String getDueDate() {
        return dueDate;
    }

}
