package com.vellelia.yeslibrary.ui.base;

import org.json.JSONArray;

/**
 * 导航列表
 */
public interface INavigationList extends IComponent {
    /**
     * @return 导航项信息，不为空
     */
    public JSONArray getListInfo();
}
