// Stand-in for the Alibaba Ariver kernel (not available here): the container's environment service type.
package com.alibaba.ariver.kernel.common.service;

public interface RVEnvironmentService {
}
