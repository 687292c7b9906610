/*
 * Hands out ApiClient instances from a process-wide static cache, creating each one through
 * AppServiceFactory on its first request. The singleton is created lazily under the class lock.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理Service
 */
public class ServiceManager {

    private static Map<String, ApiClient> serviceCache = new HashMap<>();
    private static ServiceManager instance = null;

    private ServiceManager() {

    }

    /**
     * 获取ServiceManager
     *
     * @return 实例
     */
    public static ServiceManager getInstance() {
        synchronized (ServiceManager.class) {
            if (instance == null) {
                instance = new ServiceManager();
            }
            return instance;
        }
    }

    public ApiClient getService(final String serviceClass) {

        MLApplication app = MLApplication.getInstance();
        AbstractRestClientProvider clientProvider = new AppServiceFactory(app);
        // For a service name x, the key is the factory's class name followed by .x.
        String key = AppServiceFactory.class.getName() + "." + serviceClass;

        ApiClient client = null;
        synchronized (serviceCache) {
        if (serviceCache.containsKey(key)) {
            client = serviceCache.get(key);
        } else {
            // Runtime exceptions propagate. A checked exception returns null and leaves the cache
            // unchanged, so the next call tries again.
            try {
                client = clientProvider.createRestClient(null);
                putService(key, client);
            } catch (RuntimeException ex) {
                throw ex;
            } catch (Exception ex) {
                return client;
            }
        }
        }

        return client;
    }

    private void putService(final String key, final ApiClient client) {

        synchronized (serviceCache) {
            // Writes take the map's lock, as do the lookups in getService.
            serviceCache.remove(key);
            serviceCache.put(key, client);
        }
    }
}
