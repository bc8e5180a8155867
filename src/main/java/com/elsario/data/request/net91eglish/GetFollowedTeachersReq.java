/*
 * Has no fields of its own, so it adds nothing to RequestData.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetFollowedTeachersReq extends RequestData {
}
