/*
 * Carries one candidate's profile as twenty string fields: personal details, the election and
 * constituency, asset and liability totals, case counts and several URLs. All fields are public
 * and also exposed through plain getters and setters, so callers can read and write them either
 * way. The empty constructor leaves every field null, and the full constructor takes its arguments
 * in the same alphabetical order as the field declarations.
 */
package com.alterio.myneta.models;

public class CandidateModel {
    /**
     * Every field, including age and the asset and case totals, is a String, so comparing or
     * summing them needs parsing first.
     */
    public String age;
    public String comUrl;
    public String constituencyName;
    public String education;
    public String electionName;
    /**
     * Same names as the id and folder values SearchAdapter puts into the CandidateActivity intent.
     */
    public String folder;
    public String id;
    /**
     * immovableAsset, movableAsset, totalAsset and liabilities are separate values, and nothing
     * here checks that the totals agree.
     */
    public String immovableAsset;
    public String liabilities;
    public String movableAsset;
    /**
     * The URL fields are plain strings with no format check.
     */
    public String mynetaUrl;
    public String name;
    public String pan;
    public String party;
    public String position;
    public String profession;
    public String scanUrl;
    /**
     * seriousIPC and totalCases are kept separately, and nothing here links one to the other.
     */
    public String seriousIPC;
    public String totalAsset;
    public String totalCases;

    /**
     * Needed whenever fields are filled one by one through setters or direct assignment; every
     * field starts null.
     */
    public CandidateModel() {
    }

    /**
     * Argument order follows the field order above; since all twenty are Strings, swapped
     * arguments compile without error, so callers must match positions carefully.
     */
    public CandidateModel(String age, String comUrl, String constituencyName, String education, String electionName, String folder, String id, String immovableAsset, String liabilities, String movableAsset, String mynetaUrl, String name, String pan, String party, String position, String profession, String scanUrl, String seriousIPC, String totalAsset, String totalCases) {
        this.age = age;
        this.comUrl = comUrl;
        this.constituencyName = constituencyName;
        this.education = education;
        this.electionName = electionName;
        this.folder = folder;
        this.id = id;
        this.immovableAsset = immovableAsset;
        this.liabilities = liabilities;
        this.movableAsset = movableAsset;
        this.mynetaUrl = mynetaUrl;
        this.name = name;
        this.pan = pan;
        this.party = party;
        this.position = position;
        this.profession = profession;
        this.scanUrl = scanUrl;
        this.seriousIPC = seriousIPC;
        this.totalAsset = totalAsset;
        this.totalCases = totalCases;
    }

    /**
     * The getters and setters below do no validation or trimming; each simply reads or replaces
     * its public field.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getComUrl() {
        return comUrl;
    }

    public void setComUrl(String comUrl) {
        this.comUrl = comUrl;
    }

    public String getConstituencyName() {
        return constituencyName;
    }

    public void setConstituencyName(String constituencyName) {
        this.constituencyName = constituencyName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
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

    public String getImmovableAsset() {
        return immovableAsset;
    }

    public void setImmovableAsset(String immovableAsset) {
        this.immovableAsset = immovableAsset;
    }

    public String getLiabilities() {
        return liabilities;
    }

    public void setLiabilities(String liabilities) {
        this.liabilities = liabilities;
    }

    public String getMovableAsset() {
        return movableAsset;
    }

    public void setMovableAsset(String movableAsset) {
        this.movableAsset = movableAsset;
    }

    public String getMynetaUrl() {
        return mynetaUrl;
    }

    public void setMynetaUrl(String mynetaUrl) {
        this.mynetaUrl = mynetaUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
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

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getScanUrl() {
        return scanUrl;
    }

    public void setScanUrl(String scanUrl) {
        this.scanUrl = scanUrl;
    }

    public String getSeriousIPC() {
        return seriousIPC;
    }

    public void setSeriousIPC(String seriousIPC) {
        this.seriousIPC = seriousIPC;
    }

    public String getTotalAsset() {
        return totalAsset;
    }

    public void setTotalAsset(String totalAsset) {
        this.totalAsset = totalAsset;
    }

    public String getTotalCases() {
        return totalCases;
    }

    public void setTotalCases(String totalCases) {
        this.totalCases = totalCases;
    }
}
