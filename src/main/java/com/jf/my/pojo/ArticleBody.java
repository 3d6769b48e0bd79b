package com.jf.my.pojo;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Request body of getArticlesForChange (POST /api/business/commercial/forChange).
 */
public class ArticleBody extends RequestBaseBean {
}
