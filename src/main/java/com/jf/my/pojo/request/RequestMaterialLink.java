/*
 * Write-only body naming one goods item by itemId together with material and invedeCode, the same
 * pair RequestMaterial sends with a page; all three stay null until set.
 */
package com.jf.my.pojo.request;

/**
 * Body of the material link of a goods item.
 */
public class RequestMaterialLink extends RequestBaseBean {

    private String itemId;
    private String material;
    private String invedeCode;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setInvedeCode(String invedeCode) {
        this.invedeCode = invedeCode;
    }
}
