/*
 * Carries the data for an agreement popup: an int number, an update time string, and two copy
 * texts for exit and reminder.
 */
package com.jf.my.pojo.request;

public class AgreementPopupBean {

    private int number;
    /**
     * Read-only through this class, which offers a getter and no setter for it.
     */
    private String updateTime;
    private String exitCopy;
    private String reminderCopy;

    public String getUpdateTime() {
        return updateTime;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getExitCopy() {
        return exitCopy;
    }

    public void setExitCopy(String exitCopy) {
        this.exitCopy = exitCopy;
    }

    public String getReminderCopy() {
        return reminderCopy;
    }

    public void setReminderCopy(String reminderCopy) {
        this.reminderCopy = reminderCopy;
    }
}
