/*
 * Holds one asset entry as a description and an amount, both kept as strings, with public fields
 * plus matching getters and setters; the empty constructor leaves both null.
 */
package com.alterio.myneta.models;

public class AssetsModel {
    public String assetDescription;
    public String assetAmount;

    public AssetsModel() {
    }

    public AssetsModel(String assetDescription, String assetAmount) {
        this.assetDescription = assetDescription;
        this.assetAmount = assetAmount;
    }


    public String getAssetDescription() {
        return assetDescription;
    }

    public void setAssetDescription(String assetDescription) {
        this.assetDescription = assetDescription;
    }

    public String getAssetAmount() {
        return assetAmount;
    }

    public void setAssetAmount(String assetAmount) {
        this.assetAmount = assetAmount;
    }
}
