/*
 * A plain mutable holder with public fields and matching getters and setters. ConstituencyActivity
 * fills one for each constituency in the answer, taking only the id and name from the answer and
 * copying the folder and election name from its own intent.
 */
package com.alterio.myneta.models;

/**
 * Holds one constituency of an election, with the election it belongs to.
 */
public class ConstituencyModel {
    public String electionName;
    public String folder;
    public String id;
    public String name;

    public ConstituencyModel() {
    }

    public String getElectionName() {
        return electionName;
    }

    public void setElectionName(String electionName) {
        this.electionName = electionName;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
