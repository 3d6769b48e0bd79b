// Stand-in for the Alibaba Baichuan trade SDK (not available here): what to do when the Taobao
// client is missing.
package com.alibaba.alibcprotocol.param;

public enum AlibcDegradeType {
    Download
}
