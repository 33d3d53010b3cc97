package com.alterio.myneta.models;

/**
 * Holds one expenditure line with its amount as text. The empty constructor leaves both fields null.
 */
public class ExpModel {
    public String expDescription;
    public String expAmount;

    public ExpModel() {
    }

    public String getExpDescription() {
        return expDescription;
    }

    public void setExpDescription(String expDescription) {
        this.expDescription = expDescription;
    }

    public String getExpAmount() {
        return expAmount;
    }

    public void setExpAmount(String expAmount) {
        this.expAmount = expAmount;
    }
}
