/*
 * Holds one temperature summary as String fields: a person count, warning and normal counts, two
 * date fields and a threshold. Each field starts as null and is set individually. No method
 * relates the counts, so nothing ensures that warnCount plus normalCount equals personCount.
 */
package com.ellelor.ssms.model.realname.bean;

public class TemperatureSummaryEntity {
    private String personCount;
    private String warnCount;

    public String getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(String normalCount) {
        this.normalCount = normalCount;
    }

    private String normalCount;
    /**
     * dayDate and date are separate fields with no conversion between them, so setting one leaves
     * the other unchanged.
     */
    private String dayDate;
    private String date;
    /**
     * The threshold is text, so comparing a reading against it requires parsing first; a
     * non-numeric value is stored without complaint.
     */
    private String temperatureThreshold;

    public String getDayDate() {
        return dayDate;
    }

    public void setDayDate(String dayDate) {
        this.dayDate = dayDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTemperatureThreshold() {
        return temperatureThreshold;
    }

    public void setTemperatureThreshold(String temperatureThreshold) {
        this.temperatureThreshold = temperatureThreshold;
    }

    public String getPersonCount() {
        return personCount;
    }

    public void setPersonCount(String personCount) {
        this.personCount = personCount;
    }

    public String getWarnCount() {
        return warnCount;
    }

    public void setWarnCount(String warnCount) {
        this.warnCount = warnCount;
    }

}
