/*
 * Wraps a list of FaceModel sets together with an integer sync version; both values are stored and
 * returned as given, with no checks.
 */
package com.belnorex.frame.model.bigemoji;

import java.util.List;

public class FaceWrap {

    private int syncVersion;

    private List<FaceModel> faceModels;


    public int getSyncVersion() {
        return syncVersion;
    }

    public void setSyncVersion(int syncVersion) {
        this.syncVersion = syncVersion;
    }

    public List<FaceModel> getFaceModels() {
        return faceModels;
    }

    public void setFaceModels(List<FaceModel> faceModels) {
        this.faceModels = faceModels;
    }
}
