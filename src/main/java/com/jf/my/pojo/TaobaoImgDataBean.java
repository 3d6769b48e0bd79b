/*
 * Holds a list of TaobaoImgChildrenBeanChildren entries; the list is null until set and is
 * returned as stored.
 */
package com.jf.my.pojo;

import java.util.List;

public class TaobaoImgDataBean {
        private List<TaobaoImgChildrenBeanChildren> children;

        public List<TaobaoImgChildrenBeanChildren> getChildren() {
            return children;
        }

        public void setChildren(List<TaobaoImgChildrenBeanChildren> children) {
            this.children = children;
        }

}
