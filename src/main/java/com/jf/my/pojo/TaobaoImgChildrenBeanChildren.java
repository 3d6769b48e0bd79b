/*
 * Wraps one TaobaoImgChildrenBeanParams; TaobaoImgDataBean holds a list of these objects.
 */
package com.jf.my.pojo;

public class TaobaoImgChildrenBeanChildren {

        TaobaoImgChildrenBeanParams params;

        public TaobaoImgChildrenBeanParams getParams() {
            return params;
        }

        public void setParams(TaobaoImgChildrenBeanParams params) {
            this.params = params;
        }
}
