package com.dt.medical.craft.entity;

import com.dt.medical.bean.FilterListBean;
import java.util.List;

/**
 * 手艺服务列表: reply of AppHandMedical/findHandMedicalServiceList (items as in FilterListBean).
 */
public class HandComBean {

    private List<FilterListBean.CavityserviceBean> oralcavityList;

    public List<FilterListBean.CavityserviceBean> getOralcavityList() {
        return oralcavityList;
    }
}
