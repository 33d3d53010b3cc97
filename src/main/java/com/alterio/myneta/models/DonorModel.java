package com.alterio.myneta.models;

/**
 * Holds one donor of a party in a year. The amount and rank are kept as the text they are shown as.
 */
public class DonorModel {
    public String address;
    public String amount;
    public String cMode;
    public String name;
    public String panGiven;
    public String rank;

    public DonorModel() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getcMode() {
        return cMode;
    }

    public void setcMode(String cMode) {
        this.cMode = cMode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPanGiven() {
        return panGiven;
    }

    public void setPanGiven(String panGiven) {
        this.panGiven = panGiven;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
