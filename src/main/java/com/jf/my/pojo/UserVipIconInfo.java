/*
 * Describes one VIP badge: an id, a token, a name, inactive and active pictures and prompts, a
 * type code and two condition strings. All ten fields are Strings that start as empty strings, so
 * getters return an empty string rather than null unless a setter stores null.
 */
package com.jf.my.pojo;

public class UserVipIconInfo {
    private String id = "";//标志位id
    private String token = "";//交易码
    private String name = "";//标志名称
    /**
     * The plain picture and prompt fields hold the inactive state, and their _light counterparts
     * hold the active state.
     */
    private String pictrue = "";//未激活标志
    private String pictrue_light = "";//激活标志图片
    private String prompt = "";//未激活提示语
    private String prompt_light = "";//激活提示语
    /**
     * Kept as a String, so a check against type 0 or 1 compares text such as "0" or "1" with
     * equals, not numbers.
     */
    private String type = "";//标志类型 0=星级类，1=国旗图
    /**
     * Both condition fields carry the same description, and nothing in this class tells them apart
     * or interprets them.
     */
    private String condition_a = "";//触发,达成条件
    private String condition_b = "";//触发,达成条件

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictrue() {
        return pictrue;
    }

    public void setPictrue(String pictrue) {
        this.pictrue = pictrue;
    }

    public String getPictrue_light() {
        return pictrue_light;
    }

    public void setPictrue_light(String pictrue_light) {
        this.pictrue_light = pictrue_light;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getPrompt_light() {
        return prompt_light;
    }

    public void setPrompt_light(String prompt_light) {
        this.prompt_light = prompt_light;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCondition_a() {
        return condition_a;
    }

    public void setCondition_a(String condition_a) {
        this.condition_a = condition_a;
    }

    public String getCondition_b() {
        return condition_b;
    }

    public void setCondition_b(String condition_b) {
        this.condition_b = condition_b;
    }
}
