// Stand-in for the Alibaba Ariver kernel (not available here): lookup of the container's services.
// The mini-app container is not running in this build, so no service is registered.
package com.alibaba.ariver.kernel.common;

public class RVProxy {

    private RVProxy() {
    }

    /** Returns the running container's service of the given type, or null when there is none. */
    public static <T> T get(Class<T> type) {
        return null;
    }
}
