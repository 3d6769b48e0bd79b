/*
 * Holds the state of one title-bar tab: a display name, a selection flag and filter strings, or a
 * marker for the account-switch item. Each constructor fills only the fields it takes. The other
 * String fields, except material, start as empty strings.
 */
package com.jf.my.pojo.UI;

/**
 * describe:标题头部Tab页实体类
 */
public class BaseTitleTabBean {
    /**
     * Sets only name, so isSelect stays false and itemSource stays 0.
     */
    public BaseTitleTabBean( String name ){
        this.name = name;
    }

    public BaseTitleTabBean( String name ,boolean isSelect , String where ){
        this.name = name;
        this.isSelect = isSelect;
        this.where = where;
    }

    public BaseTitleTabBean( String name ,boolean isSelect , String where , int itemSource){
        this.name = name;
        this.isSelect = isSelect;
        this.where = where;
        this.itemSource = itemSource;
    }

    //切换账号
    public BaseTitleTabBean( boolean isSwitchItme ){
        this.isSwitchItme = isSwitchItme;
    }

    public BaseTitleTabBean(boolean isSwitchItme, String activity_id) {
        this.isSwitchItme = isSwitchItme;
        this.activity_id = activity_id;
    }

    public String name = "";
    public String activity_id = "";
    /**
     * Stays null unless assigned, unlike the other String fields.
     */
    public String material;
    public boolean isSelect;
    public String where = "";
    public String order = "";
    public String categoryId = "";
    public String userId = "";
    public int itemSource;//小项目来源 商城处
    public boolean isSwitchItme;


}
