/*
 * Holds an alert's extra tag and message text, read by Gson from alert_extra and alert_message,
 * and compares both ignoring case.
 */
package com.velvelia.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertMessage {


    @Expose
    @SerializedName("alert_extra")
    public String alertExtra;

    @Expose
    @SerializedName("alert_message")
    public String alertMessage;


    /**
     * Returns false while no extra is set; otherwise "GOAL" matches "goal".
     */
    public boolean isAlertExtra(String alertExtra) {
        if (this.alertExtra == null) {
            return false;
        } else {
            return this.alertExtra.equalsIgnoreCase(alertExtra);
        }
    }

    /**
     * alertMessage must be set first, or this throws a NullPointerException.
     */
    public boolean isEquals(String message) {
        return alertMessage.equalsIgnoreCase(message);
    }

    public void setAlertExtra(String alertExtra) {
        this.alertExtra = alertExtra;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }
}
