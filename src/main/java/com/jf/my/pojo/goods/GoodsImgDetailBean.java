/*
 * Wraps a list of detail-picture strings in the nested Bean held by field a; callers build a Bean
 * from the list, set it, and read it back through getA().getContent().
 */
package com.jf.my.pojo.goods;

import java.io.Serializable;
import java.util.List;

/**
 * Detail pictures of a goods item; stored as JSON in the browse history by
 * GoodsImgDetailConverter.
 */
public class GoodsImgDetailBean implements Serializable {

    private Bean a;

    public Bean getA() {
        return a;
    }

    public void setA(Bean a) {
        this.a = a;
    }

    public static class Bean implements Serializable {

        private List<String> content;

        /**
         * Keeps the given list reference as is, so a null list makes getContent return null.
         */
        public Bean(List<String> content) {
            this.content = content;
        }

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }
    }
}
