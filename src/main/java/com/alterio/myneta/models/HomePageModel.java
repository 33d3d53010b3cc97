/*
 * Pairs an int image value with an election type and description string for one home-page entry;
 * the fields are private and reached only through the getters and setters. Unlike the other models
 * it has no empty constructor, so every instance needs all three values up front.
 */
package com.alterio.myneta.models;

public class HomePageModel {
    private int image;
    private String electiontype;
    private String electiondesc;

    public HomePageModel(int image, String electiontype, String electiondesc) {
        this.image = image;
        this.electiontype = electiontype;
        this.electiondesc = electiondesc;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getElectiontype() {
        return electiontype;
    }

    public void setElectiontype(String electiontype) {
        this.electiontype = electiontype;
    }

    public String getElectiondesc() {
        return electiondesc;
    }

    public void setElectiondesc(String electiondesc) {
        this.electiondesc = electiondesc;
    }
}
