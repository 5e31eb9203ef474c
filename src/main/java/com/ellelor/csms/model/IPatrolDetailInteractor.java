/*
 * Declares the requests behind a patrol detail. It loads the detail by id and fetches patrol
 * types, team users and inspect parts. It uploads scene and problem images and submits the detail,
 * a check problem or signature data. Every method is void and answers through an HttpCallback.
 */
package com.ellelor.csms.model;

import com.ellelor.csms.model.entity.patroldetail.LiveProblem;
import com.ellelor.csms.model.entity.patroldetail.PatrolDetailInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;

import java.util.List;

public interface IPatrolDetailInteractor {

    void requsetPatrolDetail(String id, HttpCallback httpCallback);

    void uploadSceneImages(List<String> filesPath, HttpCallback httpCallback);

    void getPatrolTypes(HttpCallback httpCallback);

    void submitPatroldetail(PatrolDetailInfo patrolDetailInfo, HttpCallback httpCallback);

    void getTeamUserList(String teamId, HttpCallback httpCallback);

    /**
     * Takes the LiveProblem alongside its proof image paths, whereas uploadSceneImages takes paths
     * alone.
     */
    void upLoadProblemImg(LiveProblem liveProblem, List<String> proofImgs, HttpCallback httpCallback);

    void addCheckProblem(PatrolDetailInfo detailInfo, HttpCallback httpCallback);

    void getInspectPart(String projectId, HttpCallback httpCallback);

    void doSign(String signData, HttpCallback httpCallback);
}
