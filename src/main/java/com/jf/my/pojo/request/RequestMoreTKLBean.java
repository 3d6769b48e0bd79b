/*
 * Request wrapping a list of RequestTKLBean entries; the setter stores the caller's list reference
 * and the getter returns that same reference.
 */
package com.jf.my.pojo.request;

import java.util.List;

public class RequestMoreTKLBean extends RequestBaseBean {
    private List<RequestTKLBean> generateDTOList;

    public List<RequestTKLBean> getGenerateDTOList() {
        return generateDTOList;
    }

    public void setGenerateDTOList(List<RequestTKLBean> generateDTOList) {
        this.generateDTOList = generateDTOList;
    }
}
