/*
 * Holds one income entry as a description and an amount, both strings, with public fields and
 * plain accessors; the empty constructor leaves both null.
 */
package com.alterio.myneta.models;

public class IncomeModel {
    public String incomeDescription;
    /**
     * The field and accessor names carry the spelling incomeaAmount, which callers must match
     * exactly.
     */
    public String incomeaAmount;

    public IncomeModel() {
    }

    public IncomeModel(String incomeDescription, String incomeaAmount) {
        this.incomeDescription = incomeDescription;
        this.incomeaAmount = incomeaAmount;
    }

    public String getIncomeDescription() {
        return incomeDescription;
    }

    public void setIncomeDescription(String incomeDescription) {
        this.incomeDescription = incomeDescription;
    }

    public String getIncomeaAmount() {
        return incomeaAmount;
    }

    public void setIncomeaAmount(String incomeaAmount) {
        this.incomeaAmount = incomeaAmount;
    }
}
