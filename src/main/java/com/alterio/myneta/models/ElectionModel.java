/*
 * Describes one election as ten string fields: its name, state and year, a folder name, a report
 * link, the winner and the winner's expense, and markers named comingSoon, currentElection and
 * recontest. Fields are public and also have plain getters and setters. The empty constructor
 * leaves all of them null, and the full constructor takes them in alphabetical field order.
 */
package com.alterio.myneta.models;

public class ElectionModel {
    /**
     * comingSoon, currentElection and recontest are Strings, not booleans, so any flag test
     * depends on the exact text stored.
     */
    public String comingSoon;
    public String currentElection;
    public String electionName;
    /**
     * mynetaFolder is a separate field from CandidateModel's folder, and nothing here links the
     * two.
     */
    public String mynetaFolder;
    public String recontest;
    public String reportLink;
    public String state;
    public String winner;
    /**
     * winnerExpense is stored as text with no numeric check.
     */
    public String winnerExpense;
    public String year;

    public ElectionModel(){

    }

    /**
     * Ten String parameters in a row mean swapped arguments compile silently, so keep the order of
     * the declarations.
     */
    public ElectionModel(String comingSoon, String currentElection, String electionName, String mynetaFolder, String recontest, String reportLink, String state, String winner, String winnerExpense, String year) {
        this.comingSoon = comingSoon;
        this.currentElection = currentElection;
        this.electionName = electionName;
        this.mynetaFolder = mynetaFolder;
        this.recontest = recontest;
        this.reportLink = reportLink;
        this.state = state;
        this.winner = winner;
        this.winnerExpense = winnerExpense;
        this.year = year;
    }

    public String getComingSoon() {
        return comingSoon;
    }

    public void setComingSoon(String comingSoon) {
        this.comingSoon = comingSoon;
    }

    public String getCurrentElection() {
        return currentElection;
    }

    public void setCurrentElection(String currentElection) {
        this.currentElection = currentElection;
    }

    public String getElectionName() {
        return electionName;
    }

    public void setElectionName(String electionName) {
        this.electionName = electionName;
    }

    public String getMynetaFolder() {
        return mynetaFolder;
    }

    public void setMynetaFolder(String mynetaFolder) {
        this.mynetaFolder = mynetaFolder;
    }

    public String getRecontest() {
        return recontest;
    }

    public void setRecontest(String recontest) {
        this.recontest = recontest;
    }

    public String getReportLink() {
        return reportLink;
    }

    public void setReportLink(String reportLink) {
        this.reportLink = reportLink;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public String getWinnerExpense() {
        return winnerExpense;
    }

    public void setWinnerExpense(String winnerExpense) {
        this.winnerExpense = winnerExpense;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
