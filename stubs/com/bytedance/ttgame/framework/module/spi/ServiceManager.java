/*
 * Stand-in for the game SDK host's service registry, which cannot be had here. It holds the
 * services registered by class; the host's secure module is registered from the start (as the host
 * would do) by its recording stand-in, SecureService.
 */
package com.bytedance.ttgame.framework.module.spi;

import com.bytedance.ttgame.module.secure.SecureService;
import com.bytedance.ttgame.module.secure.api.ISecureService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private final Map<Class<?>, IService> mServices = new ConcurrentHashMap<>();

    private ServiceManager() {
        registerService(ISecureService.class, new SecureService());
    }

    public static ServiceManager get() {
        return INSTANCE;
    }

    public <T extends IService> T getService(Class<T> clazz) {
        return clazz.cast(mServices.get(clazz));
    }

    public <T extends IService> void registerService(Class<T> clazz, T service) {
        mServices.put(clazz, service);
    }
}
