/*
 * One uploaded accident photo: its index within the upload's reply and its image URL.
 */
package com.cydevo.alldealership.model;

public class AccidentReportData {

    private int index;
    private String imageUrl;

    public AccidentReportData(int index, String imageUrl) {
        this.index = index;
        this.imageUrl = imageUrl;
    }
}
