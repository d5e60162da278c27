/*
 * Holds one task's fields and its sub-task list as Gson decodes them. A key missing from the
 * answer leaves its field null. The due date, due time and creation stamp arrive as separate
 * strings in different formats, so placing a task in time takes more than one pattern.
 */
package com.elnonex.blink.models.TaskDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One task with its details and sub-tasks. due_date "dd-MM-yyyy", due_time "HH:mm", date_created "dd-MM-yyyy HH:mm".
 */
public class ResponseDatum implements Serializable
{

    @SerializedName("task_id")
    @Expose
    private Integer taskId;

    @SerializedName("task_name")
    @Expose
    private String taskName;

    @SerializedName("task_description")
    @Expose
    private String taskDescription;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Boxed Double: a missing amount unboxes to NullPointerException in arithmetic.
     */
    @SerializedName("task_amount")
    @Expose
    private Double taskAmount;

    /**
     * Day first ("dd-MM-yyyy"), so sorting these strings as text does not sort by date: a value
     * starting "31-" sorts after one starting "01-" of a later month. Parse the value first.
     */
    @SerializedName("due_date")
    @Expose
    private String dueDate;

    /**
     * Joining dueDate + " " + dueTime gives the same "dd-MM-yyyy HH:mm" layout as dateCreated, so
     * one pattern parses both.
     */
    @SerializedName("due_time")
    @Expose
    private String dueTime;

    @SerializedName("date_created")
    @Expose
    private String dateCreated;

    /**
     * Boxed like the other ids, so check for null before comparing with ==.
     */
    @SerializedName("blink_id")
    @Expose
    private Integer blinkId;

    @SerializedName("assigned_to_user_id")
    @Expose
    private Integer assignedToUserId;

    /**
     * Null rather than empty when the key is absent, so check before iterating.
     */
    @SerializedName("sub_tasks")
    @Expose
    private List<SubTask> subTasks = null;



    private final static long serialVersionUID = -5659905464375259376L;

    public Integer getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public String getStatus() {
        return status;
    }

    public Double getTaskAmount() {
        return taskAmount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getDueTime() {
        return dueTime;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public Integer getBlinkId() {
        return blinkId;
    }

    public Integer getAssignedToUserId() {
        return assignedToUserId;
    }

    public List<SubTask> getSubTasks() {
        return subTasks;
    }

}
