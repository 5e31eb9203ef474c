/*
 * Stand-in for the ArcSoft face SDK's FaceSimilar (the vendor SDK is served by no registry): the
 * similarity (0..1) FaceEngine.compareFaceFeature finds between two features.
 */
package com.arcsoft.face;

public class FaceSimilar {

    private float score;

    public float getScore() {
        return score;
    }

    void setScore(float score) {
        this.score = score;
    }
}
