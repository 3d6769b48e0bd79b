/*
 * Holds the task state read-only: an ongoing flag that is false if unset, and a list of step
 * values. The flag's getter is getOngoing, not isOngoing. Completion wraps one int, so an unfilled
 * step reads as 0.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The new-user gift task: whether it is ongoing and the values of its steps (the first step's
 * value 0 means the guide video is not watched yet).
 */
public class TaskNewUserSpree implements Serializable {

    private boolean ongoing;
    private List<Completion> completions;

    public boolean getOngoing() {
        return ongoing;
    }

    public List<Completion> getCompletions() {
        return completions;
    }

    public static class Completion implements Serializable {

        private int value;

        public int getValue() {
            return value;
        }
    }
}
