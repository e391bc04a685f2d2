/*
 * Builds the app's web addresses from one root, which the "api.root" system property can override,
 * and appends ids to form share links. The user-specific builders read the logged-in user's id
 * from MyApp each time they are called, so they need a user bean to be present.
 */
package com.bd.xqb.api;

import com.bd.xqb.mgr.MyApp;

public class ApiUrl {

    public static String siteRoot = System.getProperty("api.root", "https://app.learning.example/");

    public static String apiRoot = siteRoot + "api/";

    private static String shareRankUrl = apiRoot + "index/sharerank?project_id=";

    public static String shareCourseRankUrl = apiRoot + "index/sharecourserank?project_id=";

    private static String shareEventUrl = apiRoot + "index/shareEventDetail?activity_id=";

    private static String shareEpidemicUrl = apiRoot + "index/ShareEpidemic?user_id=";

    private static String shareBullyUrl = apiRoot + "index/ShareBullyActivity?user_id=";

    private static String shareSportsUrl = apiRoot + "index/sharesports?project_id=";

    public static String shareVideoUrl = apiRoot + "index/sharevideo?video_id=";

    public static String shareCourseUrl = apiRoot + "index/sharecourse?course_id=";

    public static String shareTeacherCenterUrl = apiRoot + "index/shareteachercenter?user_id=";

    public static String shareStuCenterUrl = apiRoot + "index/sharestucenter?user_id=";

    public static String rulesUrl = apiRoot + "index/rules";

    public static String userAgreementUrl = apiRoot + "index/UserAgreement";

    public static String privacyPolicyUrl = apiRoot + "index/privacypolicy";

    public static String bullyShareUrl() {
        return shareBullyUrl + MyApp.getInstance().getUserBean().id;
    }

    public static String rankShareUrl(long projectId) {
        // Example: project 7 and user id 42 give apiRoot +
        // "index/sharerank?project_id=7&user_id=42".
        return shareRankUrl + projectId + "&user_id=" + MyApp.getInstance().getUserBean().id;
    }

    public static String epidemicShareUrl() {
      return shareEpidemicUrl + MyApp.getInstance().getUserBean().id;
    }

    public static String sportsShareUrl(long projectId) {
        return shareSportsUrl + projectId;
    }

    public static String eventShareUrl(long activityId) {
        return shareEventUrl + activityId;
    }

}
