/*
 * A plain mutable holder for one candidate row. CandidateListActivity.candidates fills all seven
 * fields from one result object, so the candidate lists and the name search hand lists of the same
 * shape to their adapters.
 */
package com.alterio.myneta.models;

/**
 * Holds one candidate of a list or a search result. Every field is a string, the position included.
 */
public class SearchModel {
    /**
     * Filled from the answer's "constituency" key, not from the screen that asked.
     */
    public String constituencyName;
    public String electionName;
    /**
     * Taken from each candidate in the answer, not from the screen's intent, so rows of one search
     * can come from different elections.
     */
    public String folder;
    public String id;
    public String name;
    public String party;
    /**
     * Filled from the "position" key and kept as text; nothing here parses it as a number.
     */
    public String position;

    public SearchModel() {
    }

    public String getConstituencyName() {
        return constituencyName;
    }

    public void setConstituencyName(String constituencyName) {
        this.constituencyName = constituencyName;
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

    public String getParty() {
        return party;
    }

    public void setParty(String party) {
        this.party = party;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
