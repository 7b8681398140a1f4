/*
 * Adds the scene list to BaseResult's code and msg, reusing SightListBean.ScenelistBean for each
 * entry; the list is null when the reply lacks scenelist.
 */
package com.braravex.iot.beans.result;

import com.braravex.iot.beans.sight.SightListBean;

import java.util.List;

/**
 * Reply of GET_ALL_SIGHT_URL (30025): {code, msg, scenelist}.
 */
public class SightBaseBean extends BaseResult {
    private List<SightListBean.ScenelistBean> scenelist;

    public List<SightListBean.ScenelistBean> getScenelist() {
        return scenelist;
    }
}
