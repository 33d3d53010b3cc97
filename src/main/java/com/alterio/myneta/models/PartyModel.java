/*
 * A plain mutable holder for one party. PoliticalPartyActivity sets all seven fields from one
 * object of the party-list answer, reading each one as a string, and its search box matches the
 * typed text against the name and the code in lower case.
 */
package com.alterio.myneta.models;

/**
 * Holds one political party. The type is "national", "state" or another word, and a symbol URL of "404" means the party has no symbol.
 */
public class PartyModel {
    public String address;
    /**
     * Read with getString from the answer's "id" key, so a numeric id is kept as its text.
     */
    public String id;
    /**
     * The search filter checks this field as well as the name, so typing a code alone finds the
     * party.
     */
    public String partyCode;
    public String partyName;
    public String state;
    /**
     * Filled from the answer's "symbol" key.
     */
    public String symbolURL;
    public String type;

    public PartyModel() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPartyCode() {
        return partyCode;
    }

    public void setPartyCode(String partyCode) {
        this.partyCode = partyCode;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSymbolURL() {
        return symbolURL;
    }

    public void setSymbolURL(String symbolURL) {
        this.symbolURL = symbolURL;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
