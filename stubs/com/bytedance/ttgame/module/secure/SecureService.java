/*
 * Stand-in for the game SDK host's secure module, which cannot be had here. ServiceManager holds
 * one by default; it keeps each reported scene, in order, for a run to read.
 */
package com.bytedance.ttgame.module.secure;

import com.bytedance.ttgame.module.secure.api.ISecureService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SecureService implements ISecureService {

    private final List<String> mReports = new CopyOnWriteArrayList<>();

    @Override
    public void reportNow(String scene) {
        mReports.add(scene);
    }

    public List<String> getReports() {
        return mReports;
    }
}
