/*
 * Holds one project-earnings record as public string fields. getRqStr returns rq reformatted by
 * DateUtil, or the raw rq when parsing throws.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;
import com.base.common.main.utils.DateUtil;

/**
 *
 * 项目收益
 */

public class GetProjectsInfoRes extends ResponseData {

    public String rq;//日期
    public String sl;
    public String xmmc;//项目名称
    public String lr;//流入
    public String sr;//收入
    public String ljbh;//累计变化

    public String getRqStr() {

        // Starting from the raw value means a parse exception still returns the original rq text.
        String time = rq;
        try {
            time = DateUtil.parseDate(rq);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;

    }

}
