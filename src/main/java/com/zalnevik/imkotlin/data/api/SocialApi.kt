/*
 * Declares the Retrofit HTTP endpoints for the social feed ("circle"). They cover listing posts,
 * comments and replies, posting, deleting, liking and reporting, notices and unread counts, access
 * logs, identity certificates and update checks. Lists page in one of two ways: a cursor (last_id
 * plus offset) or page numbers (page plus page_size). Each method returns an Observable of a
 * Retrofit Response, so nothing is sent until subscription, and callers see the HTTP status as
 * well as the parsed bean. Paths starting with "/" replace the base URL's path, while paths
 * without it are resolved relative to it. Retrofit omits null @Query and @Field values from the
 * request.
 */
package com.zalnevik.imkotlin.data.api

import com.zalnevik.imkotlin.bean.BaseResponse
import com.zalnevik.imkotlin.bean.address.AccessLogBean
import com.zalnevik.imkotlin.bean.disvovery.CircleCommentResponseBean
import com.zalnevik.imkotlin.bean.disvovery.FriendCircleBean
import com.zalnevik.imkotlin.bean.disvovery.FriendCircleComment
import com.zalnevik.imkotlin.bean.disvovery.FriendCircleReply
import com.zalnevik.imkotlin.bean.disvovery.NoReadAccessLogBean
import com.zalnevik.imkotlin.bean.disvovery.NoticeBean
import com.zalnevik.imkotlin.bean.disvovery.PersonalBean
import com.zalnevik.imkotlin.bean.disvovery.ReqFriendCircle
import com.zalnevik.imkotlin.bean.user.CertificateBean
import com.zalnevik.imkotlin.bean.user.ChatTagBean
import com.zalnevik.imkotlin.bean.user.PersonBean
import com.zalnevik.imkotlin.bean.user.PersonalPageBean
import com.zalnevik.imkotlin.bean.user.ReasonBean
import com.zalnevik.imkotlin.bean.user.UpdateBean

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 言聊圈  Api
 */
interface SocialApi {

    /**
     * 言聊圈 首页聊聊
     *
     * @param order_by  排序参数, 默认 desc:降序
     * @param offset    每页条数, 默认:10条
     * @param last_id   上一页最后一条数据的ID, 默认为空
     * @param type      获取聊聊列表的方式
     */
    @GET("/v2/circle_friend/index")
    fun getFriendCircleList(
        @Query("order_by") order_by: String = "desc",
        @Query("offset") offset: Int? = 10,
        @Query("last_id") last_id: Int? = null,
        @Query("type") type: Int
    ): Observable<Response<PersonalPageBean>>


    /**
     * 我的聊聊列表
     *
     * @param order_by  排序参数, 默认 desc:降序
     * @param offset    每页条数, 默认:10条
     * @param last_id   上一页最后一条数据的ID, 默认为空
     * @param uin       要获取的聊聊列表的Uin
     */
    @GET("/v2/personal_page/circle_friend")
    fun getPersonCircle(
        @Query("order_by") order_by: String = "desc",
        @Query("offset") offset: Int = 10,
        @Query("last_id") last_id: Int? = null,
        @Query("uin") uin: Int
    ): Observable<Response<PersonalPageBean>>


    /**
     * 删除聊聊
     *
     * @param friendCircleId 聊聊的ID
     */
    @FormUrlEncoded
    @POST("/v2/circle_friend/del")
    fun deleteFriendCircle(@Field("id") friendCircleId: Int): Observable<Response<BaseResponse>>


    /**
     * 个人信息中  个人聊聊图片列表
     *
     * @param uin 要获取的聊聊图片列表的uin
     */
    @GET("/v2/personal_page/index")
    fun getPersonalPage(@Query("uin") uin: Int): Observable<Response<PersonalBean>>


    /**
     * 发表评论
     *
     * @param circleFriendId 圈子ID
     * @param pid           父评论ID, 默认0
     * @param toUin         要回复的用户的UIN
     * @param content       评论内容
     */
    @FormUrlEncoded
    @POST("/v2/comment/save")
    fun postComment(
        @Field("circle_friend_id") circleFriendId: Int,
        @Field("pid") pid: Int? = 0,
        @Field("to_uin") toUin: Int? = null,
        @Field("content") content: String
    ): Observable<Response<CircleCommentResponseBean>>


    /**
     * 删除评论
     *
     * @param commentId 评论ID
     */
    @FormUrlEncoded
    @POST("/v2/comment/del")
    fun deleteComment(@Field("id") commentId: Int): Observable<Response<BaseResponse>>


    /**
     * 点赞言聊圈
     *
     * @param circleFriendId  圈子id
     */
    @FormUrlEncoded
    @POST("/v2/like/save")
    fun likeFriendCircle(@Field("circle_friend_id") circleFriendId: Int): Observable<Response<BaseResponse>>


    /**
     * 取消点赞言聊圈
     *
     * @param circleFriendId 圈子ID
     */
    @FormUrlEncoded
    @POST("/v2/like/delete")
    fun unlikeFriendCircle(@Field("circle_friend_id") circleFriendId: Int): Observable<Response<BaseResponse>>


    /**
     * 举报
     *
     * @param reasonId 举报的理由参数ID,根据举报理由列表返回的ID
     * @param to_uin  被举报人的UIN
     * @param type  举报类型, 默认1
     */
    @FormUrlEncoded
    @POST("/v2/report/save")
    fun postReportCommit(
        @Field("reason_id") reasonId: Int,
        @Field("to_uin") to_uin: Long,
        @Field("type") type: Int? = 1
    ): Observable<Response<String>>


    /**
     * 获取言聊圈对应的评论列表
     *
     * @param circle_friend_id 圈子ID
     * @param page             当前页
     * @param page_size        每页评论数量
     */
    @GET("/v2/circle_friend/comment")
    fun getFriendCircleComments(
        @Query("id") circle_friend_id: Int,
        @Query("page") page: Int?,
        @Query("page_size") page_size: Int?
    ): Observable<Response<FriendCircleComment>>


    /**
     * 个人详情页 聊聊数据
     *
     * @param order_by 排序方式降序排列
     * @param offset   每页偏移, 默认 10
     * @param last_id  上一页最后一条消息id
     * @param uin      要获取的用户uin
     */
    @GET("personal_page/")
    fun getPersonalList(
        @Query("order_by") order_by: String = "desc",
        @Query("offset") offset: Int = 10,
        @Query("last_id") last_id: Int? = null,
        @Query("uin") uin: Int
    ): Observable<Response<PersonalPageBean>>


    /**
     * 获取聊聊回复列表
     *
     * @param circle_friend_id 言聊圈ID
     * @param pid              评论ID
     * @param page             当前页
     * @param page_size        每页评论数量
     */
    @GET("/v2/circle_friend/reply")
    fun getFriendCircleReply(
        @Query("id") circle_friend_id: Int,
        @Query("pid") pid: Int,
        @Query("page") page: Int?,
        @Query("page_size") page_size: Int?
    ): Observable<Response<FriendCircleReply>>


    /**
     * 身份认证状态
     *
     */
    @POST("personal_page/certificate_status/")
    fun getCertificateStatus(): Observable<Response<CertificateBean>>


    /**
     * 发布身份证图片
     *
     */
    @FormUrlEncoded
    @POST("personal_page/certificate/")
    fun postCertificate(@Field("picture") pictrue: String): Observable<Response<BaseResponse>>


    /**
     * 获取通知列表
     *
     * @param page      当前页
     * @param page_size 每页数量
     */
    @GET("/v2/notice/index")
    fun getNotices(
        @Query("page") page: Int?,
        @Query("page_size") page_size: Int?
    ): Observable<Response<NoticeBean>>


    /**
     * 获取圈子未读通知个数
     *
     */
    @GET("v2/notice/circle_friend_no_read_num")
    fun getCircleFriendNoReadNum(): Observable<Response<NoReadAccessLogBean>>


    /**
     * 删除所有通知消息
     *
     */
    @POST("/v2/notice/del_all")
    fun deleteAllNotices(): Observable<Response<BaseResponse>>


    /**
     * 阅读所有通知消息
     */
    @POST("/v2/notice/read_all")
    fun readAllNotices(): Observable<Response<BaseResponse>>


    /**
     * 获取访问记录未读个数
     *
     */
    @GET("/v2/access_log/no_read_num")
    fun getAccessNoReadNum(): Observable<Response<NoReadAccessLogBean>>


    /**
     * 发表聊聊
     */
    @POST("/v2/circle_friend/save")
    fun postFriendCircle(@Body req: ReqFriendCircle): Observable<Response<BaseResponse>>

    /**
     * 获取个人信息页
     */
    @GET("personal_page/info/")
    fun getPersonalInfo(@Query("uin") uin: Int): Observable<Response<PersonBean>>


    /**
     * 检测升级
     *
     */
    @GET("check_update/")
    fun checkUpdate(): Observable<Response<UpdateBean>>


    /**
     * 举报理由
     *
     */
    @GET("/v2/report/reason")
    fun getReportReasons(): Observable<Response<ReasonBean>>

    /**
     * Takes no parameters and returns the same ChatTagBean type as getChatTags, so callers can
     * parse both results with the same model.
     */
    @GET("/v2/chat_tag/call_msg")
    fun getCallMessages():Observable<Response<ChatTagBean>>

    /**
     * Pages by number rather than by the last_id cursor the feed lists use. A Kotlin caller that
     * leaves out both arguments asks for page 1 with 20 entries, and both values are always sent
     * because neither is nullable.
     */
    @GET("/v2/access_log/index")
    fun getAccessLog(@Query("page") page: Int=1, @Query("page_size") pageSize:Int=20):Observable<Response<AccessLogBean>>

    /**
     * Has no leading slash, so Retrofit resolves it against the base URL's own path, unlike the
     * "/v2/..." endpoints. It shares NoReadAccessLogBean with the other unread-count calls, so a
     * single model parses all of these counts.
     */
    @GET("v2/notice/notice_no_read_num")
    fun getNoticeNoReadNum():Observable<Response<NoReadAccessLogBean>>

    /**
     * The type has no default and is not nullable, so every call must choose it and it is always
     * sent as the "type" query parameter.
     */
    @GET("/v2/chat_tag/index")
    fun getChatTags(@Query("type") type:Int):Observable<Response<ChatTagBean>>

    /**
     * Both ids are required, non-null Ints, so both are always sent. It returns a single
     * FriendCircleBean rather than a page wrapper such as PersonalPageBean.
     */
    @GET("/v2/circle_friend/detail")
    fun getFriendCircleDetail(
        @Query("id") circle_friend_id: Int,
        @Query("notice_id") notice_id: Int
    ): Observable<Response<FriendCircleBean>>
}
