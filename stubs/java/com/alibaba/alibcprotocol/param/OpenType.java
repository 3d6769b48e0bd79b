// Stand-in for the Alibaba Baichuan trade SDK (not available here): how a page is to be opened.
package com.alibaba.alibcprotocol.param;

public enum OpenType {
    Auto,
    Native
}
