/*
 * Holds the result of a goods import: the resultContent text and successCount, an int that reads 0
 * when it was never set.
 */
package com.jf.my.pojo;

/**
 * 淘口令导入商品
 */
public class GoodsLink {
    private String resultContent;
    private int successCount;

    public String getResultContent() {
        return resultContent;
    }

    public void setResultContent(String resultContent) {
        this.resultContent = resultContent;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }
}
