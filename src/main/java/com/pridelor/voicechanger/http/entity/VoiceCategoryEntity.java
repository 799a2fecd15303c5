/*
 * Holds the id and name of a top-level voice category, both read-only.
 */
package com.pridelor.voicechanger.http.entity;

/**
 * A top-level voice category.
 */
public class VoiceCategoryEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
