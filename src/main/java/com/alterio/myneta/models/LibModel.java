/*
 * Holds one entry as libDescription and libAmount strings, with public fields and plain getters
 * and setters; the empty constructor leaves both null, and the two-argument one sets them in that
 * order.
 */
package com.alterio.myneta.models;

public class LibModel {
    public String libDescription;
    public String libAmount;

    public LibModel(){

    }

    public LibModel(String libDescription, String libAmount) {
        this.libDescription = libDescription;
        this.libAmount = libAmount;
    }

    public String getLibDescription() {
        return libDescription;
    }

    public void setLibDescription(String libDescription) {
        this.libDescription = libDescription;
    }

    public String getLibAmount() {
        return libAmount;
    }

    public void setLibAmount(String libAmount) {
        this.libAmount = libAmount;
    }
}
