/*
 * Write-only body; material and invedeCode are strings stored as given and shared with
 * RequestMaterialLink, while page stays 0 until set.
 */
package com.jf.my.pojo.request;

/**
 * Body of the material goods list.
 */
public class RequestMaterial extends RequestBaseBean {

    private int page;
    private String material;
    private String invedeCode;

    public void setPage(int page) {
        this.page = page;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setInvedeCode(String invedeCode) {
        this.invedeCode = invedeCode;
    }
}
