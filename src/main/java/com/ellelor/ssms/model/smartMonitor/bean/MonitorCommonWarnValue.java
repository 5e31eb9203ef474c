/*
 * Holds the warning settings for monitored values. Six quantities each carry a minimum, a maximum
 * and a warning value as floats, and four more carry only a warning value as strings. Every field
 * has a getter, a setter and a starting value of zero, written as 0 for floats and "0" for
 * strings, so no getter returns null before the object is filled. Nothing is checked or derived
 * here.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

/**
 * 预警详细信息
 */
public class MonitorCommonWarnValue {
    /**
     * Because every float starts at 0, a value that was never set cannot be told apart from a real
     * setting of 0.
     */
    private float maxCabTemp = 0;//箱体温度（最大值）
    private float warnPm25 = 0;//pm2.5预警值
    private float maxTsp = 0;//总悬浮颗粒物（最大值）
    /**
     * No ordering among minimum, warning and maximum is enforced. A warning value below the
     * minimum, a negative number or NaN is stored as given.
     */
    private float warnCabTemp = 0;//箱体温度 预警值
    private float minTsp = 0;//总悬浮颗粒物（最小值）
    private float maxLeakEleCurrent = 0;//漏电流（最大值）
    private float minPm10 = 0;//pm10（最小值）
    private float warnPm10 = 0;//pm10预警值
    /**
     * A float keeps about seven significant digits, so a setting such as 123456.78 is held only
     * approximately, as 123456.78125.
     */
    private float maxPm25 = 0;//pm2.5最大值
    private float minCabTemp = 0;//箱体温度（最小值）
    private float maxPm10 = 0;//pm10（最大值）
    private float warnTsp = 0;//总悬浮颗粒物预警值
    private float minEnvTemp = 0;//环境温度（最小值）
    private float maxEnvTemp = 0;//环境温度（最大值）
    private float minLeakEleCurrent = 0;//漏电流（最小值）
    private float minPm25 = 0;//pm2.5（最小值）
    private float warnLeakEleCurrent = 0;//漏电流 预警值
    private float warnEnvTemp = 0;//环境温度 预警值
    /**
     * The last four warning values are strings, not floats, so a caller must parse them before
     * comparing with a reading. Float.parseFloat("0") gives 0.0, while text that is not a number
     * makes it throw NumberFormatException.
     */
    private String warnWindSpeed = "0";//风速预警值
    private String warnNoiseLevel = "0";//噪音预警值
    /**
     * warnTemp is separate from warnCabTemp and warnEnvTemp above and has a different type;
     * setting one does not change the others.
     */
    private String warnTemp = "0";//温度预警值
    private String warnHumidity = "0";//湿度预警值

    public float getMaxCabTemp() {
        return maxCabTemp;
    }

    public void setMaxCabTemp(float maxCabTemp) {
        this.maxCabTemp = maxCabTemp;
    }

    public float getWarnPm25() {
        return warnPm25;
    }

    public void setWarnPm25(float warnPm25) {
        this.warnPm25 = warnPm25;
    }

    public float getMaxTsp() {
        return maxTsp;
    }

    public void setMaxTsp(float maxTsp) {
        this.maxTsp = maxTsp;
    }

    public float getWarnCabTemp() {
        return warnCabTemp;
    }

    public void setWarnCabTemp(float warnCabTemp) {
        this.warnCabTemp = warnCabTemp;
    }

    public float getMinTsp() {
        return minTsp;
    }

    public void setMinTsp(float minTsp) {
        this.minTsp = minTsp;
    }

    public float getMaxLeakEleCurrent() {
        return maxLeakEleCurrent;
    }

    public void setMaxLeakEleCurrent(float maxLeakEleCurrent) {
        this.maxLeakEleCurrent = maxLeakEleCurrent;
    }

    public float getMinPm10() {
        return minPm10;
    }

    public void setMinPm10(float minPm10) {
        this.minPm10 = minPm10;
    }

    public float getWarnPm10() {
        return warnPm10;
    }

    public void setWarnPm10(float warnPm10) {
        this.warnPm10 = warnPm10;
    }

    public float getMaxPm25() {
        return maxPm25;
    }

    public void setMaxPm25(float maxPm25) {
        this.maxPm25 = maxPm25;
    }

    public float getMinCabTemp() {
        return minCabTemp;
    }

    public void setMinCabTemp(float minCabTemp) {
        this.minCabTemp = minCabTemp;
    }

    public float getMaxPm10() {
        return maxPm10;
    }

    public void setMaxPm10(float maxPm10) {
        this.maxPm10 = maxPm10;
    }

    public float getWarnTsp() {
        return warnTsp;
    }

    public void setWarnTsp(float warnTsp) {
        this.warnTsp = warnTsp;
    }

    public float getMinEnvTemp() {
        return minEnvTemp;
    }

    public void setMinEnvTemp(float minEnvTemp) {
        this.minEnvTemp = minEnvTemp;
    }

    public float getMaxEnvTemp() {
        return maxEnvTemp;
    }

    public void setMaxEnvTemp(float maxEnvTemp) {
        this.maxEnvTemp = maxEnvTemp;
    }

    public float getMinLeakEleCurrent() {
        return minLeakEleCurrent;
    }

    public void setMinLeakEleCurrent(float minLeakEleCurrent) {
        this.minLeakEleCurrent = minLeakEleCurrent;
    }

    public float getMinPm25() {
        return minPm25;
    }

    public void setMinPm25(float minPm25) {
        this.minPm25 = minPm25;
    }

    public float getWarnLeakEleCurrent() {
        return warnLeakEleCurrent;
    }

    public void setWarnLeakEleCurrent(float warnLeakEleCurrent) {
        this.warnLeakEleCurrent = warnLeakEleCurrent;
    }

    public float getWarnEnvTemp() {
        return warnEnvTemp;
    }

    public void setWarnEnvTemp(float warnEnvTemp) {
        this.warnEnvTemp = warnEnvTemp;
    }

    public String getWarnWindSpeed() {
        return warnWindSpeed;
    }

    public void setWarnWindSpeed(String warnWindSpeed) {
        this.warnWindSpeed = warnWindSpeed;
    }

    public String getWarnNoiseLevel() {
        return warnNoiseLevel;
    }

    public void setWarnNoiseLevel(String warnNoiseLevel) {
        this.warnNoiseLevel = warnNoiseLevel;
    }

    public String getWarnTemp() {
        return warnTemp;
    }

    public void setWarnTemp(String warnTemp) {
        this.warnTemp = warnTemp;
    }

    public String getWarnHumidity() {
        return warnHumidity;
    }

    public void setWarnHumidity(String warnHumidity) {
        this.warnHumidity = warnHumidity;
    }
}
