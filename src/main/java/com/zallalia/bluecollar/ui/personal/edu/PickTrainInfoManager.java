/*
 * Holds the training items picked on the sign-up screen in one lazily created shared instance, so
 * a later screen can read them. TrainSignUpActivity hands its picks over here before starting
 * ConfirmOrderActivity.
 */
package com.zallalia.bluecollar.ui.personal.edu;

import com.zallalia.bluecollar.data.info.TrainCategoryInfo1;

import java.util.ArrayList;
import java.util.List;

public class PickTrainInfoManager {
    private static PickTrainInfoManager mManager;
    private List<TrainCategoryInfo1> mPickInfo = new ArrayList<>();

    public List<TrainCategoryInfo1> getPickInfo() {
        return mPickInfo;
    }

    public PickTrainInfoManager setPickInfo(List<TrainCategoryInfo1> pickInfo) {
        // Adds the given items after the stored ones instead of replacing them, so earlier picks
        // remain until cleanInfo is called.
        mPickInfo.addAll(pickInfo);
        return this;
    }

    public void cleanInfo(){
        mPickInfo.clear();
    }

    private PickTrainInfoManager() {

    }

    public static PickTrainInfoManager getInstance() {
        if (mManager == null) {
            mManager = new PickTrainInfoManager();
        }
        return mManager;
    }
}
