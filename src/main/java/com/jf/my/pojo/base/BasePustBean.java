/*
 * Plain request envelope of public string fields; each stays null until a caller assigns it.
 */
package com.jf.my.pojo.base;

public class BasePustBean {

    /** 请求路由地址 */
    public String action;
    /** 用户登陆凭证 */
    public String token;
    /** 请求签名 */
    public String sign;
    /** 随机字符串                 */
    public String noncestr;
    /** 客户端请求时间（秒） */
    public String timestamp;
    /** 请求相关参数 */
    public String details;

}
