package com.ellelor.csms.model.entity.offline.safetyscore;

import com.ellelor.csms.model.entity.offline.safetycheck.RepairDetailData;

/**
 * Pairs an evaluation result (ScoreDetailData) with a rectification result (RepairDetailData) so
 * both travel as one object. Either may be null when only one of them has been set.
 */
public class ScoreOffLineData {

    //考评结果
    private ScoreDetailData acceptanceResult;

    //整改结果
    private RepairDetailData reformResult;

    public ScoreDetailData getAcceptanceResult() {
        return acceptanceResult;
    }

    public void setAcceptanceResult(ScoreDetailData acceptanceResult) {
        this.acceptanceResult = acceptanceResult;
    }

    public RepairDetailData getReformResult() {
        return reformResult;
    }

    public void setReformResult(RepairDetailData reformResult) {
        this.reformResult = reformResult;
    }
}
