// Stand-in for the Alibaba Triver mini-app container (not available here): its environment service.
package com.alibaba.triver.inside.impl;

import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

public class TriverEnvProxy implements RVEnvironmentService {
}
