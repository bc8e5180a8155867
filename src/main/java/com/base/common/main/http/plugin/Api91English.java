/*
 * Resolves the request types that Api.get does not handle, filling in the URL and parameters on
 * the model and shared map that Api.get passes in. Each branch puts request fields into the URL
 * path, into the parameter map or into both, and every URL starts with Api.HOST. A null return
 * signals that no branch matched.
 */
package com.base.common.main.http.plugin;

import com.base.common.main.data.RequestData;
import com.base.common.main.http.Api;
import com.base.common.main.model.ApiModel;
import com.elsario.data.request.net91eglish.AllTeachersReq;
import com.elsario.data.request.net91eglish.BookingReq;
import com.elsario.data.request.net91eglish.CancelFollowReq;
import com.elsario.data.request.net91eglish.CheckByIdReq;
import com.elsario.data.request.net91eglish.ChildrenInfoReq;
import com.elsario.data.request.net91eglish.CourseListReq;
import com.elsario.data.request.net91eglish.Find1V1CoursesListReq;
import com.elsario.data.request.net91eglish.FindCourseTodayReq;
import com.elsario.data.request.net91eglish.FindCoursesReq;
import com.elsario.data.request.net91eglish.FindCoursewaresByCourseIdReq;
import com.elsario.data.request.net91eglish.FindEvaluateByPageReq;
import com.elsario.data.request.net91eglish.FindSeriesListReq;
import com.elsario.data.request.net91eglish.FindStageListReq;
import com.elsario.data.request.net91eglish.FindTeacherTimeArrangementReq;
import com.elsario.data.request.net91eglish.FollowReq;
import com.elsario.data.request.net91eglish.GetAccountDetailsReq;
import com.elsario.data.request.net91eglish.GetCapitalDetailsReq;
import com.elsario.data.request.net91eglish.GetCpGxxxReq;
import com.elsario.data.request.net91eglish.GetCpGyxxReq;
import com.elsario.data.request.net91eglish.GetEarningsProjectsDetailInfoReq;
import com.elsario.data.request.net91eglish.GetEquipmentInfoReq;
import com.elsario.data.request.net91eglish.GetFollowedTeachersReq;
import com.elsario.data.request.net91eglish.GetHistoryEarningsDetailInfoReq;
import com.elsario.data.request.net91eglish.GetHistoryEarningsInfoReq;
import com.elsario.data.request.net91eglish.GetProductDetailInfoReq;
import com.elsario.data.request.net91eglish.GetProductInfoReq;
import com.elsario.data.request.net91eglish.GetProjectsDetailInfoReq;
import com.elsario.data.request.net91eglish.GetProjectsInfoReq;
import com.elsario.data.request.net91eglish.GetShareInfoReq;
import com.elsario.data.request.net91eglish.GetStudentNoviceGuidanceReq;
import com.elsario.data.request.net91eglish.GetUserInfoReq;
import com.elsario.data.request.net91eglish.GetWithdrawalReq;
import com.elsario.data.request.net91eglish.MoreStudyRecordReq;
import com.elsario.data.request.net91eglish.MyCoursesOfbookedReq;
import com.elsario.data.request.net91eglish.SaveTeacherTimeBookingReq;
import com.elsario.data.request.net91eglish.StudentInfoReq;
import com.elsario.data.request.net91eglish.UpdateChildrenInfoReq;

import java.util.HashMap;

/**
 * Holds no state; each call works only on the model and map passed in.
 */
public class Api91English {
    /**
     * params arrives already holding the shared token and owner entries and is set on result
     * before branching, so a branch that only sets a URL still sends those entries.
     */
    public static ApiModel  get(ApiModel result, HashMap params, RequestData req){
        result.setParams(params);
        if (req instanceof  FindEvaluateByPageReq) {
            FindEvaluateByPageReq r = ((FindEvaluateByPageReq) req);

            // The four fields become path segments in this order. For example, id 7, pageNum 1,
            // pageSize 10 and type 2 give HOST + "/teacher/findEvaluateByPage/7/1/10/2". A null
            // field is written into the path as the text null.
            result.url = Api.HOST + "/teacher/findEvaluateByPage/" + r.id + "/" + r.pageNum + "/" + r.pageSize + "/" + r.type;
        }

        else if (req instanceof  BookingReq) {
            BookingReq r = ((BookingReq) req);
            // courseId is the only value sent, as the last path segment.
            result.url = Api.HOST + "/course/booking/" + r.courseId;
        }
        else if (req instanceof  FindStageListReq) {
            FindStageListReq r = ((FindStageListReq) req);
            // courseType goes into both the query string and the parameter map. With courseType 3
            // the URL is HOST + "/minorCourse/findStageList?courseType=3"; the series branch below
            // follows the same pattern.
            result.url = Api.HOST + "/minorCourse/findStageList?courseType=" + r.courseType;
            params.put("courseType", r.courseType);
        } else if (req instanceof  FindSeriesListReq) {
            FindSeriesListReq r = ((FindSeriesListReq) req);
            result.url = Api.HOST + "/minorCourse/findSeriesList?courseType=" + r.courseType;
            params.put("courseType", r.courseType);
        } else if (req instanceof  FindCoursesReq) {
            FindCoursesReq r = ((FindCoursesReq) req);
            // All four filters go into the parameter map only, with no path segments.
            result.url = Api.HOST + "/minorCourse/findCourses";
            params.put("courseType", r.courseType);
            params.put("stageId", r.stageId);
            params.put("seriesId", r.seriesId);
            params.put("pageNum", r.pageNum);
        } else if (req instanceof  FindCoursewaresByCourseIdReq) {
            result.url = Api.HOST + "/minorCourse/findCoursewaresByCourseId";
            // id and learned are copied straight from the request fields into the map.
            params.put("id", ((FindCoursewaresByCourseIdReq) req).id);
            params.put("learned", ((FindCoursewaresByCourseIdReq) req).learned);
        } else if (req instanceof  ChildrenInfoReq) {
            // Builds the same URL that Api.get uses for UserInfoReq and sends only the shared
            // entries.
            result.url = Api.HOST + "/student/childrenInfo";
            result.setParams(params);
        }else if (req instanceof GetHistoryEarningsInfoReq){
            // The ctm/api/v1 branches send all their values as parameters, each keyed by the name
            // of the field it comes from, and set the map on result again after adding them.
            result.url = Api.HOST + "/ctm/api/v1/getHistoryEarningsInfo";
            params.put("userId", ((GetHistoryEarningsInfoReq)req).userId);
            params.put("cpbh", ((GetHistoryEarningsInfoReq)req).cpbh);
            params.put("kssj", ((GetHistoryEarningsInfoReq)req).kssj);
            params.put("jssj", ((GetHistoryEarningsInfoReq)req).jssj);
            result.setParams(params);
        }else if (req instanceof GetHistoryEarningsDetailInfoReq){
            // Sends the same keys as the branch above, except that type replaces cpbh.
            result.url = Api.HOST + "/ctm/api/v1/getHistoryEarningsDetailInfo";
            params.put("userId", ((GetHistoryEarningsDetailInfoReq)req).userId);
            params.put("type", ((GetHistoryEarningsDetailInfoReq)req).type);
            params.put("kssj", ((GetHistoryEarningsDetailInfoReq)req).kssj);
            params.put("jssj", ((GetHistoryEarningsDetailInfoReq)req).jssj);
            result.setParams(params);
        }else if (req instanceof GetProjectsInfoReq){
            result.url = Api.HOST + "/ctm/api/v1/getProjectsInfo";
            params.put("userId", ((GetProjectsInfoReq)req).userId);
            params.put("cpbh", ((GetProjectsInfoReq)req).cpbh);
            params.put("kssj", ((GetProjectsInfoReq)req).kssj);
            params.put("jssj", ((GetProjectsInfoReq)req).jssj);
            result.setParams(params);
        }else if (req instanceof GetProjectsDetailInfoReq){
            // This branch and the next send no userId and take xmmc, ljbh and sr from the request.
            result.url = Api.HOST + "/ctm/api/v1/getProjectsDetailInfo";
            params.put("xmmc", ((GetProjectsDetailInfoReq)req).xmmc);
            params.put("ljbh", ((GetProjectsDetailInfoReq)req).ljbh);
            params.put("sr", ((GetProjectsDetailInfoReq)req).sr);
            result.setParams(params);
        }else if (req instanceof GetEarningsProjectsDetailInfoReq){
            // Adds sl and bh to the three keys of the branch above.
            result.url = Api.HOST + "/ctm/api/v1/getEarningsProjectsDetailInfo";
            params.put("xmmc", ((GetEarningsProjectsDetailInfoReq)req).xmmc);
            params.put("sl", ((GetEarningsProjectsDetailInfoReq)req).sl);
            params.put("ljbh", ((GetEarningsProjectsDetailInfoReq)req).ljbh);
            params.put("bh", ((GetEarningsProjectsDetailInfoReq)req).bh);
            params.put("sr", ((GetEarningsProjectsDetailInfoReq)req).sr);
            result.setParams(params);
        }else if (req instanceof GetProductInfoReq){
            result.url = Api.HOST + "/ctm/api/v1/getProductInfo";
            // getProductInfo and getProductDetailInfo both take the single key cpbh and differ
            // only in the URL.
            params.put("cpbh", ((GetProductInfoReq)req).cpbh);
            result.setParams(params);
        }else if (req instanceof GetProductDetailInfoReq){
            result.url = Api.HOST + "/ctm/api/v1/getProductDetailInfo";
            params.put("cpbh", ((GetProductDetailInfoReq)req).cpbh);
            result.setParams(params);
        }else if (req instanceof GetShareInfoReq){
            // This and the next four branches send userId, and getWithdrawal also sends num.
            result.url = Api.HOST + "/ctm/api/v1/getShareInfo";
            params.put("userId", ((GetShareInfoReq)req).userId);
            result.setParams(params);
        }else if (req instanceof GetUserInfoReq){
            result.url = Api.HOST + "/ctm/api/v1/getUserInfo";
            params.put("userId", ((GetUserInfoReq)req).userId);
            result.setParams(params);
        }else if (req instanceof GetWithdrawalReq){
            result.url = Api.HOST + "/ctm/api/v1/getWithdrawal";
            params.put("userId", ((GetWithdrawalReq)req).userId);
            params.put("num", ((GetWithdrawalReq)req).num);
            result.setParams(params);
        }else if (req instanceof GetCapitalDetailsReq){
            result.url = Api.HOST + "/ctm/api/v1/getCapitalDetails";
            params.put("userId", ((GetCapitalDetailsReq)req).userId);
            result.setParams(params);
        }else if (req instanceof GetAccountDetailsReq){
            result.url = Api.HOST + "/ctm/api/v1/getAccountDetails";
            params.put("userId", ((GetAccountDetailsReq)req).userId);
            result.setParams(params);
        }else if (req instanceof GetEquipmentInfoReq){
            // No request fields are read, so only the shared entries are sent.
            result.url = Api.HOST + "/ctm/api/v1/getEquipmentInfo";
            result.setParams(params);
        }else if (req instanceof GetCpGyxxReq){
            result.url = Api.HOST + "/ctm/api/v1/getCpGyxx";
            params.put("cpbh", ((GetCpGyxxReq)req).cpbh);
            result.setParams(params);
        }else if (req instanceof GetCpGxxxReq){
            result.url = Api.HOST + "/ctm/api/v1/getCpGxxx";
            // Sends three keys, gybh, gybbh and gygxbh, each copied from the field of the same
            // name.
            params.put("gybh", ((GetCpGxxxReq)req).gybh);
            params.put("gybbh", ((GetCpGxxxReq)req).gybbh);
            params.put("gygxbh", ((GetCpGxxxReq)req).gygxbh);
            result.setParams(params);
        }else if (req instanceof FindCourseTodayReq){
            // Only the common parameters are sent.
            result.url = Api.HOST + "/student/findCourseToday";
        }else if (req instanceof Find1V1CoursesListReq){
            Find1V1CoursesListReq r = ((Find1V1CoursesListReq) req);
            // Paging requests in this group put pageNum into the path, so pageNum 2 gives HOST +
            // "/course/find1V1CoursesList/2".
            result.url = Api.HOST + "/course/find1V1CoursesList/"+r.pageNum;
        }else if (req instanceof CourseListReq){
            CourseListReq r = ((CourseListReq) req);
            // pageNum goes into the path, while code and level go into the map.
            result.url = Api.HOST + "/course/courseLIst/"+r.pageNum;
            params.put("code", r.code);
            params.put("level", r.level);
        }else if (req instanceof MoreStudyRecordReq){
            MoreStudyRecordReq r = ((MoreStudyRecordReq) req);
            // Two path segments, pageNum then type.
            result.url = Api.HOST + "/course/moreStudyRecord/"+r.pageNum +"/"+ r.type;
        }else if (req instanceof AllTeachersReq){
            AllTeachersReq r = ((AllTeachersReq) req);
            // pageNum is a path segment and courseId is a parameter.
            result.url = Api.HOST + "/teacher/allTeachers/"+r.pageNum;
            params.put("courseId", r.courseId);
        }else if (req instanceof FindTeacherTimeArrangementReq){
            FindTeacherTimeArrangementReq r = ((FindTeacherTimeArrangementReq) req);
            // teacherId is the only value sent, as the last path segment.
            result.url = Api.HOST + "/teacher/findTeacherTimeArrangement/"+ r.teacherId;
        }else if (req instanceof CheckByIdReq){
            CheckByIdReq r = ((CheckByIdReq) req);
            // id, pageNum and type become path segments in that order.
            result.url = Api.HOST + "/teacher/checkById/"+r.id +"/"+ r.pageNum +"/"+ r.type;
        }else if (req instanceof SaveTeacherTimeBookingReq){
            // Both ids are sent as parameters, not in the path.
            result.url = Api.HOST + "/teacherTimeBooking/saveTeacherTimeBooking";
            params.put("courseId", ((SaveTeacherTimeBookingReq)req).courseId);
            params.put("timeArrangementId", ((SaveTeacherTimeBookingReq)req).timeArrangementId);
        }else if (req instanceof MyCoursesOfbookedReq){
            MyCoursesOfbookedReq r = ((MyCoursesOfbookedReq) req);
            // pageNum is the only path segment, e.g. 1 gives HOST + "/course/myCoursesOfbooked/1".
            result.url = Api.HOST + "/course/myCoursesOfbooked/" + r.pageNum;
        }else if (req instanceof UpdateChildrenInfoReq){
            params.put("childrenBirthday", ((UpdateChildrenInfoReq)req).childrenBirthday);
            params.put("chineseName", ((UpdateChildrenInfoReq)req).chineseName);
            params.put("englishName", ((UpdateChildrenInfoReq)req).englishName);
            // sex is turned into a String by concatenation, so a value of 1 is sent as "1".
            params.put("sex", "" + (((UpdateChildrenInfoReq)req).sex));
            params.put("id", ((UpdateChildrenInfoReq)req).id);
            result.url = Api.HOST + "/student/updateChildrenInfo" ;
        }else if (req instanceof GetFollowedTeachersReq){
            // Like FindCourseTodayReq, this branch and the next send only the shared entries.
            result.url = Api.HOST + "/teacher/getFollowedTeachers" ;
        }else if (req instanceof GetStudentNoviceGuidanceReq){
            result.url = Api.HOST + "/student/getStudentNoviceGuidance" ;
        }else if (req instanceof FollowReq){
            FollowReq r = ((FollowReq) req);
            // Follow and cancel-follow have the same shape: teacherId is the only path segment and
            // nothing is added beyond the shared entries.
            result.url = Api.HOST + "/teacher/follow/" + r.teacherId;
        }else if (req instanceof CancelFollowReq){
            CancelFollowReq r = ((CancelFollowReq) req);
            result.url = Api.HOST + "/teacher/cancelFollow/" + r.teacherId;
        }else if (req instanceof StudentInfoReq){
            result.url = Api.HOST + "/student/studentInfo";
        }else{
            // Returning null only reports that no branch matched. The model passed in was already
            // given params above, and Api.get returns that model with no URL set here.
            result = null;
        }
        return result;
    }
}
