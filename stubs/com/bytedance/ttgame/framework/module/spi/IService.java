/*
 * Stand-in for the game SDK host's service marker interface, which cannot be had here.
 */
package com.bytedance.ttgame.framework.module.spi;

public interface IService {
}
