/*
 * A plain data record for one advertisement, filled by Gson from JSON keys of the same names, with
 * getters for its fields. It is Serializable so AdDialog can put it in fragment arguments. Two ads
 * count as equal when their links match, since equals compares the toString results and toString
 * returns the link.
 */
package com.dorromex.advertisement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ad implements Serializable {
    
    @SerializedName("title") @Expose private String title;
    @SerializedName("subtitle") @Expose private String subtitle;
    @SerializedName("link") @Expose private String link;
    @SerializedName("icon") @Expose private String icon;
    /**
     * Like icon, each entry is an id that the dialog and holders append to a fixed image base path
     * before loading.
     */
    @SerializedName("images") @Expose private String[] images;
    @SerializedName("actionButton") @Expose private String actionButton;
    @SerializedName("colorAccent") @Expose private String colorAccent;
    @SerializedName("colorBackground") @Expose private String colorBackground;

    public String getTitle() {
        return title;
    }

    /**
     * AdDialog passes "\n" to put the subtitle on its own line, and AdHolder passes " - " to keep
     * both on one line.
     */
    public String formatTitle(String separator) {
        return title + separator + subtitle;
    }

    public String getLink() {
        return link;
    }

    public String getIcon() {
        return icon;
    }

    public String[] getImages() {
        return images;
    }

    public String getActionButton() {
        return actionButton;
    }

    public String getColorAccent() {
        return colorAccent;
    }

    public String getColorBackground() {
        return colorBackground;
    }

    /**
     * Returns the link, which equals relies on as the ad's identity.
     */
    @Override
    public String toString() {
        return link;
    }
    
    /**
     * Compares only the links, so ads that differ in title or colours but share a link are equal.
     */
    @Override
    public boolean equals(Object object) {
        return object instanceof Ad && object.toString().equals(toString());
    }
}
