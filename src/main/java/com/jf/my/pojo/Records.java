/*
 * Wraps one id and bases equality and hashing on that id alone, so two records with the same id
 * count as the same and lists of them hash alike.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.Objects;

/**
 * Record of a popup the user has seen; the app stores the list from ImageInfo.getRecords, sends it
 * back with the start-up request and compares the list's hashCode across starts, so records are
 * equal by value.
 */
public class Records implements Serializable {

    private String id;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Objects.equals and Objects.hashCode accept a null id: two null-id records are equal, and
        // each hashes to 0.
        return Objects.equals(id, ((Records) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
