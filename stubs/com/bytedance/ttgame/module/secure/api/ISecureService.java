/*
 * Stand-in for the game SDK host's secure module interface, which cannot be had here.
 */
package com.bytedance.ttgame.module.secure.api;

import com.bytedance.ttgame.framework.module.spi.IService;

public interface ISecureService extends IService {

    void reportNow(String scene);
}
