/*
 * Holds the HTTP endpoint addresses the app calls, as public static strings built once when the
 * class is first used. The base is the system property financeplatform.server, or a default host
 * when the property is unset, followed by "/analyst". Each endpoint then appends its own path to
 * that base. Callers read the fields directly; the class has no methods and holds nothing but
 * these strings. H5_DETAIL_URL is the one address not built from the base, because it carries its
 * own fixed host.
 */
package com.syrelia.financeplatform.config;

public class ApiConfig {
    /**
     * These fields are static but not final. Reassigning API_URL at run time leaves the URLs below
     * unchanged, because each was concatenated once when the class was initialised. To use another
     * host, start with the system property financeplatform.server set, or reassign every derived field.
     */
    public static String API_URL = System.getProperty("financeplatform.server", "https://finance.example") + "/analyst";

    /**
     * Static initialisers run in declaration order, so API_URL must stay above every field built
     * from it. A field placed above it that read it as ApiConfig.API_URL would see null and become
     * "null/loginCheck". With the property set to a host H, this line yields H followed by
     * "/analyst/loginCheck"; with the property unset, the default host takes the place of H.
     */
    public static String LGOIN_URL = API_URL + "/loginCheck";//登录
    public static String LOGIN_WECHAT_URL = API_URL + "/wechatlogin";//微信登录

    public static String REGISTER_URL = API_URL + "/doRegister";//注册
    public static String HOME_BANNER_CATE = API_URL + "/pageHomeData";//首页轮播图分类
    public static String HOME_URL = API_URL + "/pageHome";//首页
    public static String LECTURER_PRODUCT_URL = API_URL + "/analystTeacherData";//讲师产品资料

    public static String LECTURER_DYNAMIC_URL = API_URL + "/analystTeacherDynamic";//讲师动态数据
    public static String CREATE_ORDER_URL = API_URL + "/orderPage";//创建订单
    /**
     * Paths with inner segments are appended exactly as written, so this address nests one level
     * deeper: H + "/analyst/order/userOrderList".
     */
    public static String MINE_ORDER_URL = API_URL + "/order/userOrderList";//我的订单
    public static String PUSH_LIVE_URL = API_URL + "/analystTeacher/pushUrl";//推拉地址
    public static String EVALUATE_PUBLISH_URL = API_URL + "/order/orderEvaluate";//评论发布
    public static String FOLLOW_URL = API_URL + "/attention";//点击关注
    public static String REC_FOLLOW_URL = API_URL + "/analystTeacher/recommendFollow";//推荐关注
    public static String MINE_FOLLOW_URL = API_URL + "/analystTeacher/myFollow";//我的关注
    public static String PRODUCT_DETAIL_URL = API_URL + "/productiondetails";//产品布局资料
    public static String NICE_URL = API_URL + "/analystTeacher/likeArticle";//点击喜欢和取消
    public static String LIVE_ROOM_URL = API_URL + "/videoProducts";//直播产品列表
    public static String APPLY_IN_URL = API_URL + "/analystTeacher/apply";//申请入住
    public static String SEARCH_URL = API_URL + "/searchbynickname";//根据昵称模糊检索
    public static String MARKET_SEARCH_URL = API_URL + "/queryOptional";//根据昵称模糊检索自选股
    public static String PAY_URL = API_URL + "/payl/wxpay";

    public static String FOLLOW_LECTURER_URL = API_URL + "/MyAttentionList";//关注的讲师列表

    public static String MINE_URL = API_URL + "/queryUserInfoCenter";//个人中心
    public static String MODIFY_NICKNAME_URL = API_URL + "/updatenickname";//修改昵称
    public static String BIND_PHONE_URL = API_URL + "/isrelevance";//绑定手机
    public static String ARTICLE_DETAIL_URL = API_URL + "/analystTeacher/dynamicDetails";//动态详情
    public static String ARTICLE_DETAIL_COMM_LIST_URL = API_URL + "/analystTeacher/dynamicCommentList";//动态评论列表
    public static String ARTICLE_DETAIL_EVAL_URL = API_URL + "/analystTeacher/dynamicComment";//动态评论
    public static String ARTICLE_DETAIL_REPLY_URL = API_URL + "/analystTeacher/analystTeacherReply";//动态评论回复

    public static String RECHARGE_URL = API_URL + "/pay/recharge";
    public static String MARKER_URL = API_URL + "/marketList";
    public static String SEND_CODE_URL = API_URL + "/checkCode";
    public static String RESET_PSW_URL = API_URL + "/reset";
    public static String DYNAMIC_PUB_URL = API_URL + "/upLoadDynamic";
    public static String MARKET_ADD_URL = API_URL + "/addOptional";
    public static String MARKET_CANCEL_URL = API_URL + "/delectOptional";
    public static String OPTIONAL_URL = API_URL + "/showOptional";
    public static String UPLOAD_IMG_URL = API_URL + "/updateheadimg";
    public static String IM_PRODUCT_MSG_URL = API_URL + "/buyIMAllUser";
    public static String UPLOAD_HOMEPAGE_URL = API_URL + "/analystTeacher/uploadVlog";
    public static String ARTICLE_LIST_URL = API_URL + "/allParentList";

    public static String REWARD_URL = API_URL + "/pay/reward";
    public static String STOP_LIVE_URL = API_URL + "/analystTeacher/liveEnd";
    public static String HOME_TOP_NEWS_URL = API_URL + "/topInformation";
    public static String HOME_TOP_NEWS_ALL_URL = API_URL + "/AllInformation";
    /**
     * This is built from the same "/topInformation" path as HOME_TOP_NEWS_URL, so the two strings
     * are equal. They are still separate variables, so reassigning one at run time leaves the
     * other unchanged.
     */
    public static String HOME_TOP_NEWS_MORE_URL = API_URL + "/topInformation";
    public static String HOME_HOT_TEACHER_URL = API_URL + "/recommendTeacher";
    public static String ONE_FOLLOW_URL = API_URL + "/attentionRecommendTeacher";
    public static String CHECK_VERSION_URL = API_URL + "/versions";//检查版本
    public static String SERVER_NUMBER_URL = API_URL + "/querySupportStaff";//在线客服
    public static String COM_LIVE_URL = API_URL + "/liveClass";//推荐直播列表
    public static String QUESTION_PUBLIC_LIST_URL = API_URL + "/openQuestionList";//公开提问列表
    public static String QUESTION_ONLY_LIST_URL = API_URL + "/oneOnOne";//个人提问列表
    public static String QUESTION_DETAIL_URL = API_URL + "/SinglePostDetail";//提问信息
    public static String QUESTION_ONLY_ANSWER_URL = API_URL + "/replyOneQues";//个人提问老师的答案
    public static String QUESTION_PUBLIC_ANSWER_URL = API_URL + "/addAnsw";//公开提问的答案
    public static String QUESTION_MINE_LIST_URL = API_URL + "/showMyques";//我的提问
    public static String QUESTION_MINE_REPLY_LIST_URL = API_URL + "/replyAllQues";//我的公开提问
    public static String QUESTION_MINE_REPLY_ONLY_LIST_URL = API_URL + "/showOneQues";//我的个人提问
    public static String ASK_QUESTION_PUBLIC_URL = API_URL + "/addOpenQues";//公开提问
    public static String ASK_QUESTION_ONLY_URL = API_URL + "/addQues";//个人提问
    public static String QUESTION_SEARCH_URL = API_URL + "/searchTeacher";//检索老师
    public static String HOT_TOPICS_URL = API_URL + "/hotSubject";//热门话题

    /**
     * This is not derived from API_URL, so neither the financeplatform.server property nor a
     * reassigned base affects it. The value ends in "?", so callers append a query string such as
     * "a=1" directly, without adding a separator of their own.
     */
    public static String H5_DETAIL_URL = "http://203.0.113.10:8080/czcfH5/index.html?";//H5详情页


    public static String BANNER_TOP_NEWS_URL = API_URL + "/showAdvertising";//广告轮播列表
    public static String HOURS_NEWS_24_URL = API_URL + "/queryCaiZhiTime";//热点列表
    public static String HOME_LIVE_URL = API_URL + "/wonderfulLive";//精彩直播
    public static String MSG_NEW_URL = API_URL + "/unRead";
    /**
     * This field and APPLY_TYPE_URL use path prefixes other than "/analystTeacher" and "/order".
     * They still sit under the same base and follow it.
     */
    public static String AUTH_APPLY_URL = API_URL + "/backInfo/appUserAuth";
    public static String HOURS_NEWS_DETAIL_URL = API_URL + "/queryCaiZhiTimeDetails";//热点新闻详情
    public static String HOURS_NEWS_DETAIL_EVAL_URL = API_URL + "/commentCaiZhiTime";//热点新闻评论
    public static String HOURS_NEWS_DETAIL_NICE_URL = API_URL + "/caizhiPraise";//热点新闻点赞
    public static String LECTURER_INTRO_URL = API_URL + "/updateIntroduce";//讲师简介
    public static String APPLY_TYPE_URL = API_URL + "/backSettings/queryAllByLimitAll";//申请入住类型
    public static String FREE_PRODUCT_URL = API_URL + "/freeClass";//免费课程推荐
    public static String DISENT_URL = API_URL + "/todayDisk";//今日盘点
    public static String DISENT_DISC_URL = API_URL + "/answerDiskDiscussion";//盘点讨论
    public static String DISENT_DISC_EVAL_URL = API_URL + "/replyToDiscuss";//盘点回复
    public static String DISENT_DISC_SEND_URL = API_URL + "/pubToDiscuss";//发布盘点
    public static String LECTURER_INFO_URL = API_URL + "/teacherData";//老师资料
    /**
     * This and the next three fields share the "/order" segment with MINE_ORDER_URL and
     * EVALUATE_PUBLISH_URL. If the server moves its order routes, each of these strings must be
     * edited separately.
     */
    public static String SERVICE_TOP_URL = API_URL + "/order/userOrderListTop";//订单刷新顶部
    public static String SERVICE_DEL_URL = API_URL + "/order/deleteService";//订单删除
    public static String SERVICE_CANCEL_URL = API_URL + "/order/cancelOrder";//订单取消
    public static String EVAL_DETAIL_URL = API_URL + "/order/evaluateList";//评论详情
    public static String BACK_VIDEO_URL = API_URL + "/lookList"; //回看详情
}
