/*
 * Declares the app's backend HTTP API as a Retrofit interface, and Retrofit generates the
 * implementation from the annotations. Every method is a suspend function that sends one request
 * to a path relative to the base URL. Its arguments go into query parameters, path segments, form
 * fields or a converter-serialised body, and it returns an ApiResponse wrapping the parsed result.
 * The endpoints cover courseware and courses, shop goods, login and phone binding, addresses,
 * uploads, works with their comments, likes and follows, course and goods orders with payment,
 * lollipop rewards, wallet lists, and teacher recruitment and management. Paged lists come back as
 * BaseBean around a list, and calls typed Any leave the body for the caller to interpret. The
 * companion object supplies SERVER_URL, chosen by a build flag.
 */
package com.garmeza.rskj.common.net

import com.garmeza.rskj.common.BuildConfig
import com.garmeza.rskj.common.bean.Address
import com.garmeza.rskj.common.bean.Advertising
import com.garmeza.rskj.common.bean.AreaList
import com.garmeza.rskj.common.bean.AssetCenter
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.CenterCourse
import com.garmeza.rskj.common.bean.Comment
import com.garmeza.rskj.common.bean.CommonAgreementUser
import com.garmeza.rskj.common.bean.CommonBonusData
import com.garmeza.rskj.common.bean.CommonProblemList
import com.garmeza.rskj.common.bean.CommonServiceData
import com.garmeza.rskj.common.bean.ComplainCategorySelect
import com.garmeza.rskj.common.bean.CourseData
import com.garmeza.rskj.common.bean.CourseListTop
import com.garmeza.rskj.common.bean.CourseOrder
import com.garmeza.rskj.common.bean.Good
import com.garmeza.rskj.common.bean.Home
import com.garmeza.rskj.common.bean.HomeData
import com.garmeza.rskj.common.bean.Level
import com.garmeza.rskj.common.bean.LogisticsList
import com.garmeza.rskj.common.bean.LollipopData
import com.garmeza.rskj.common.bean.MemberAttentionList
import com.garmeza.rskj.common.bean.MemberOrderCourseHandle
import com.garmeza.rskj.common.bean.MineInfo
import com.garmeza.rskj.common.bean.MyCourse
import com.garmeza.rskj.common.bean.MySignUp
import com.garmeza.rskj.common.bean.MyUnit
import com.garmeza.rskj.common.bean.MyUnit1
import com.garmeza.rskj.common.bean.OtherHome
import com.garmeza.rskj.common.bean.Pay
import com.garmeza.rskj.common.bean.RecruitmentMoneyCenter
import com.garmeza.rskj.common.bean.RedenvelopeData
import com.garmeza.rskj.common.bean.ShareData
import com.garmeza.rskj.common.bean.SharePicture
import com.garmeza.rskj.common.bean.StoreOrder
import com.garmeza.rskj.common.bean.TargetData
import com.garmeza.rskj.common.bean.TargetProgress
import com.garmeza.rskj.common.bean.Teacher
import com.garmeza.rskj.common.bean.TeacherData
import com.garmeza.rskj.common.bean.TeacherIdentity
import com.garmeza.rskj.common.bean.TeacherManagementMoneyExtractList
import com.garmeza.rskj.common.bean.TeacherManagementMoneyObtainList
import com.garmeza.rskj.common.bean.Template
import com.garmeza.rskj.common.bean.Upload
import com.garmeza.rskj.common.bean.WalletList
import com.garmeza.rskj.common.bean.WorksList
import com.garmeza.rskj.common.bean.login.Login
import com.garmeza.rskj.common.bean.send.GoodsHandle
import com.garmeza.rskj.common.bean.send.MoneyHandle
import com.garmeza.rskj.common.bean.send.ProductionHandle
import com.garmeza.rskj.common.bean.send.SendAddress
import com.garmeza.rskj.common.bean.send.SendComment
import com.garmeza.rskj.common.bean.send.SendComplain
import com.garmeza.rskj.common.bean.send.SendRegister
import com.garmeza.rskj.common.bean.send.SendTeacherInfo
import com.garmeza.rskj.common.bean.send.SendUserInfo

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each method carries exactly one HTTP method annotation, as Retrofit requires. The paths have no
 * leading slash, so Retrofit appends them to the base URL's path, and that base must end with "/".
 * Because every method suspends, callers must invoke them from a coroutine.
 */
interface ApiService {

    // 教育  start  ====================================================================================================

    @GET("education/course/list")
    suspend fun educationCourseList(@Query("page") page: Int): ApiResponse<BaseBean<List<CourseData>>>


    /**
     * Unlike the paged courseware list below, this index call takes no page and returns a plain
     * list, so the whole result arrives in one response.
     */
    @GET("education/courseware/index")
    suspend fun educationCourseWareIndex(): ApiResponse<List<HomeData>>


    /**
     * The Int page becomes a query parameter, so page 2 is sent as "?page=2". Many later list
     * calls take the page as a String instead, so callers convert the value to match each
     * signature.
     */
    @GET("education/courseware/list")
    suspend fun educationCoursewareList(@Query("page") page: Int): ApiResponse<BaseBean<List<Home>>>


    /**
     * Retrofit replaces the {id} placeholder with the argument, so 15 yields
     * "education/course/view/15". The value is URL-encoded by default.
     */
    @GET("education/course/view/{id}")
    suspend fun educationCourseView(
        @Path("id")
        id: Int,
    ): ApiResponse<CourseData>


    /**
     * Levels are fetched for one courseware at a time, so courseware_id is required and is sent as
     * a query parameter.
     */
    @GET("education/courseware/level/select")
    suspend fun getLevel(
        @Query("courseware_id")
        courseware_id: String,
    ): ApiResponse<List<Level>>

    // 教育  end  ======================================================================================================


    //商城  start  ====================================================================================================

    @GET("goods/list")
    @JvmSuppressWildcards
    suspend fun goodsList(
        @Query("page") page: Int,
    ): ApiResponse<BaseBean<List<Good>>>

    @GET("goods/view/{id}")
    @JvmSuppressWildcards
    suspend fun goodsView(
        @Path("id")
        id: Int,
    ): ApiResponse<Good>

    //商城  end  ======================================================================================================


    @POST("type/course")
    suspend fun course(): ApiResponse<Any>


    @FormUrlEncoded
    @POST("order/view")
    suspend fun orderView(
        @Field("id")
        id: String,
    ): ApiResponse<Any>


    /**
     * All four ids go on the query string, for example
     * "?course_id=3&courseware_id=1&level_id=2&unit_id=5". courseUnitList uses the same course,
     * courseware and level triple without unit_id and returns the same MyUnit element type.
     */
    @GET("member/course/unit/point/select")
    suspend fun courseUnitPointList(
        @Query("course_id")
        course_id: String,
        @Query("courseware_id")
        courseware_id: String,
        @Query("level_id")
        level_id: String,
        @Query("unit_id")
        unit_id: String
    ): ApiResponse<List<MyUnit>>


    /**
     * The id is posted as a form field, unlike the GET view calls, which embed their id in the URL
     * path.
     */
    @FormUrlEncoded
    @POST("member/course/unit/point/finish")
    suspend fun courseUnitPointFinish(
        @Field("id")
        id: String,
    ): ApiResponse<Any>


    /**
     * This POST has no parameters, so Retrofit sends an empty request body. The Any result leaves
     * the response untyped.
     */
    @POST("member/production/select")
    suspend fun productionSelect(): ApiResponse<Any>


    /**
     * The page is a String in this form call, so a numeric page must be converted before calling.
     */
    @FormUrlEncoded
    @POST("member/live/list")
    suspend fun liveList(
        @Field("page")
        page: String
    ): ApiResponse<Any>

    /**
     * This uses the same path as memberArchive further down, but as a form POST that carries a
     * page and returns Any. memberArchive is a GET with no arguments that returns MineInfo.
     */
    @FormUrlEncoded
    @POST("member/archive")
    suspend fun archive(
        @Field("page")
        page: String
    ): ApiResponse<Any>


    @FormUrlEncoded
    @POST("member/live/status")
    suspend fun liveStatus(
        @Field("production_id")
        production_id: String
    ): ApiResponse<Any>


    /**
     * All three form fields are non-null Strings, so each request always carries course_id,
     * production_id and type together.
     */
    @FormUrlEncoded
    @POST("member/live/handle")
    suspend fun liveHandle(
        @Field("course_id")
        course_id: String,
        @Field("production_id")
        production_id: String,
        @Field("type")
        type: String,
    ): ApiResponse<Any>


    @POST("logout")
    suspend fun logout(): ApiResponse<Any>


    /**
     * Password login returns Any, while sms_login and weixin_login return the Login bean, so
     * callers of this method parse the result themselves. The credentials travel in the form body,
     * not the URL.
     */
    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Field("username")
        username: String,
        @Field("password")
        password: String,
    ): ApiResponse<Any>


    /**
     * Logs in with open_id alone and returns Login. bind_mobile takes the same open_id together
     * with a username and an SMS code.
     */
    @FormUrlEncoded
    @POST("weixin_login")
    suspend fun weixin_login(
        @Field("open_id")
        open_id: String,
    ): ApiResponse<Login>

    /**
     * bind_code and sms_code send the same single username field, but to different paths.
     */
    @FormUrlEncoded
    @POST("bind_code")
    suspend fun bind_code(
        @Field("username")
        username: String
    ): ApiResponse<Any>

    @FormUrlEncoded
    @POST("bind_mobile")
    suspend fun bind_mobile(
        @Field("open_id")
        open_id: String,
        @Field("username")
        username: String,
        @Field("sms_code")
        sms_code: String
    ): ApiResponse<Any>

    @FormUrlEncoded
    @POST("sms_code")
    suspend fun sms_code(
        @Field("username")
        username: String
    ): ApiResponse<Any>

    /**
     * Returns Login like weixin_login. The username and sms_code go in the form body.
     */
    @FormUrlEncoded
    @POST("sms_login")
    suspend fun sms_login(
        @Field("username")
        username: String,
        @Field("sms_code")
        sms_code: String
    ): ApiResponse<Login>


    @POST("register")
    suspend fun register(
        @Body
        sendRegister: SendRegister
    ): ApiResponse<Any>

    /**
     * The address list is fetched unpaged, as one List<Address>.
     */
    @GET("member/address/select")
    suspend fun addressList(): ApiResponse<List<Address>>

    @FormUrlEncoded
    @POST("member/address/view")
    suspend fun addressView(
        @Field("id")
        id: String
    ): ApiResponse<Any>

    @FormUrlEncoded
    @POST("member/address/delete")
    suspend fun addressDelete(
        @Field("id")
        id: String
    ): ApiResponse<Any>


    /**
     * Uses a SendAddress body instead of form fields, so the converter decides how the address is
     * encoded.
     */
    @POST("member/address/handle")
    suspend fun addressHandle(
        @Body
        sendAddress: SendAddress
    ): ApiResponse<Any>

    @POST("member/teacher")
    suspend fun teacher(): ApiResponse<Any>

    @GET("template/select")
    suspend fun templateSelect(): ApiResponse<List<Template>>


    /**
     * The generic cancel and finish calls post an order_id field. The goods and course order
     * families below have their own finish paths, which return Boolean instead of Any.
     */
    @FormUrlEncoded
    @POST("member/order/cancel")
    suspend fun orderCancel(
        @Field("order_id")
        order_id: String
    ): ApiResponse<Any>

    @FormUrlEncoded
    @POST("member/order/finish")
    suspend fun orderFinish(
        @Field("order_id")
        order_id: String
    ): ApiResponse<Any>

    /**
     * The five upload calls all send an Upload body. picture, audio and avatar declare a String
     * result, while file and movie return Any.
     */
    @POST("file/file")
    suspend fun file(
        @Body
        file: Upload
    ): ApiResponse<Any>


    @POST("file/picture")
    suspend fun picture(
        @Body
        file: Upload
    ): ApiResponse<String>


    @POST("file/audio")
    suspend fun audio(
        @Body
        file: Upload
    ): ApiResponse<String>


    @POST("file/avatar")
    suspend fun avatar(
        @Body
        file: Upload
    ): ApiResponse<String>


    @POST("file/movie")
    suspend fun movie(
        @Body
        file: Upload
    ): ApiResponse<Any>


    @POST("member/handle")
    suspend fun memberHandle(
        @Body
        sendUserInfo: SendUserInfo
    ): ApiResponse<Any>


    /**
     * Unlike most handle calls, this one declares an Int result.
     */
    @POST("member/production/handle")
    suspend fun productionHandle(
        @Body
        productionHandle: ProductionHandle
    ): ApiResponse<Int>


    /**
     * The id is a String here and fills the path segment, and the answer is a Boolean.
     */
    @GET("member/course/status/{id}")
    suspend fun courseStatus(
        @Path("id")
        id: String
    ): ApiResponse<Boolean>


    /**
     * Unlike courseUnitPointList, the same four ids are sent as form fields in a POST body rather
     * than as query parameters.
     */
    @FormUrlEncoded
    @POST("member/production/status")
    suspend fun memberProductionStatus(
        @Field("course_id")
        course_id: String,
        @Field("courseware_id")
        courseware_id: String,
        @Field("level_id")
        level_id: String,
        @Field("unit_id")
        unit_id: String,
    ): ApiResponse<Boolean>


    @FormUrlEncoded
    @POST("member/attention/handle")
    suspend fun memberAttentionHandle(
        @Field("attention_member_id")
        id: String
    ): ApiResponse<String>


    @POST("member/comment/handle")
    suspend fun memberCommentHandle(
        @Body
        sendComment: SendComment
    ): ApiResponse<String>


    @FormUrlEncoded
    @POST("member/approval/handle")
    suspend fun memberApprovalHandle(
        @Field("course_id")
        course_id: String,
        @Field("production_id")
        production_id: String,
    ): ApiResponse<String>


    @FormUrlEncoded
    @POST("member/production/share")
    suspend fun memberProductionShare(
        @Field("id")
        id: String
    ): ApiResponse<Any>


    @FormUrlEncoded
    @POST("member/course/finish")
    suspend fun memberCourseFinish(
        @Field("course_id")
        course_id: String
    ): ApiResponse<Any>


    /**
     * Pairs with lollipopReceive below: both send the same course_id and unit_id fields to
     * different paths.
     */
    @FormUrlEncoded
    @POST("member/lollipop/status")
    suspend fun lollipopStatus(
        @Field("course_id")
        course_id: String, // 课程id
        @Field("unit_id")
        unit_id: String, // 单元id
    ): ApiResponse<Boolean>  // 是否领取


    @FormUrlEncoded
    @POST("member/lollipop/receive")
    suspend fun lollipopReceive(
        @Field("course_id")
        course_id: String, // 课程id
        @Field("unit_id")
        unit_id: String, // 单元id
    ): ApiResponse<Any>  // 点击领取


    /**
     * Returns a paged list of WalletList, the same element type that moneyList returns.
     */
    @GET("member/lollipop/list")
    suspend fun lollipopList(
        @Query("page")
        page: String,
        @Query("type")
        type: String,
    ): ApiResponse<BaseBean<List<WalletList>>>


    /**
     * The parameter named id is sent as production_id.
     */
    @FormUrlEncoded
    @POST("member/approval/status")
    suspend fun memberApprovalStatus(
        @Field("production_id")
        id: String,
    ): ApiResponse<Boolean>  // 是否点赞


    /**
     * The parameter named id is sent as attention_member_id, the same field that
     * memberAttentionHandle posts.
     */
    @FormUrlEncoded
    @POST("member/attention/status")
    suspend fun memberAttentionStatus(
        @Field("attention_member_id")
        id: String,
    ): ApiResponse<Boolean>  // 是否关注


    /**
     * Creating a goods order returns the MemberOrderCourseHandle type, the same type the course
     * order call returns.
     */
    @POST("member/order/goods/handle")
    suspend fun memberOrderGoodsHandle(
        @Body
        goodsHandle: GoodsHandle,
    ): ApiResponse<MemberOrderCourseHandle>


    /**
     * The three goods-pay methods post the same order_id form to the same path and differ only in
     * their declared result: Pay, String or Any. Retrofit chooses the converter from that type, so
     * the caller must pick the variant whose type matches the body the server sends for that
     * order.
     */
    @FormUrlEncoded
    @POST("member/order/goods/pay")
    suspend fun memberOrderGoodsPay(
        @Field("order_id")
        order_id: String,
    ): ApiResponse<Pay>


    /**
     * Sends the same request as memberOrderGoodsPay, and only the String result type differs.
     */
    @FormUrlEncoded // 支付宝
    @POST("member/order/goods/pay")
    suspend fun memberOrderGoodsPayAli(
        @Field("order_id")
        order_id: String,
    ): ApiResponse<String>  // 支付宝


    @FormUrlEncoded // 棒棒糖
    @POST("member/order/goods/pay")
    suspend fun memberOrderGoodsPayLollipop(
        @Field("order_id")
        order_id: String,
    ): ApiResponse<Any>  // 棒棒糖


    @FormUrlEncoded // 完成订单
    @POST("member/order/goods/finish")
    suspend fun memberOrderGoodsFinish(
        @Field("order_id")
        order_id: String, // 订单id
    ): ApiResponse<Boolean>


    /**
     * address_id and pay_type are both required non-null Strings, so a caller who changes only one
     * of them must still send a value for the other.
     */
    @FormUrlEncoded // 修改商品订单
    @POST("member/order/goods/change")
    suspend fun memberOrderGoodsChange(
        @Field("order_id")
        order_id: String, // 商品订单id
        @Field("address_id")
        address_id: String,
        @Field("pay_type")
        pay_type: String,
    ): ApiResponse<Any>


    /**
     * All six fields are Strings. pay_money is sent as text, so the caller decides how the amount
     * is formatted, for example "99.00" or "99".
     */
    @FormUrlEncoded
    @POST("member/order/course/handle")
    suspend fun memberOrderCourseHandle(
        @Field("course_id")
        course_id: String,
        @Field("courseware_id")
        courseware_id: String,
        @Field("level_id")
        level_id: String,
        @Field("address_id")
        address_id: String, // 地址id
        @Field("pay_money")
        pay_money: String,
        @Field("pay_type")
        pay_type: String, // 支付方式
    ): ApiResponse<MemberOrderCourseHandle>


    /**
     * Course payment mirrors goods payment: this method and memberOrderCoursePayAli hit one path
     * with one field and differ only in the Pay or String result.
     */
    @FormUrlEncoded
    @POST("member/order/course/pay")
    suspend fun memberOrderCoursePay(
        @Field("order_id")
        order_id: String,
    ): ApiResponse<Pay>


    @FormUrlEncoded // 支付宝
    @POST("member/order/course/pay")
    suspend fun memberOrderCoursePayAli(
        @Field("order_id")
        order_id: String,
    ): ApiResponse<String>  // 支付宝


    @FormUrlEncoded // 完成订单
    @POST("member/order/course/finish")
    suspend fun memberOrderCourseFinish(
        @Field("order_id")
        order_id: String, // 课程订单id
    ): ApiResponse<Boolean>


    @FormUrlEncoded // 修改课程订单
    @POST("member/order/course/change")
    suspend fun memberOrderCourseChange(
        @Field("order_id")
        order_id: String, // 课程订单id
        @Field("address_id")
        address_id: String,
        @Field("pay_type")
        pay_type: String,
    ): ApiResponse<Any>


    @FormUrlEncoded // 课程
    @POST("member/course/apply")
    suspend fun courseApply(
        @Field("course_id")
        course_id: String, // 课程id
    ): ApiResponse<Any>


    /**
     * Two Kotlin overloads call production/list. This three-argument form adds member_id to the
     * query.
     */
    @GET("production/list")
    suspend fun productionList(
        @Query("page")
        page: String,
        @Query("type")
        type: String,
        @Query("member_id")
        member_id: String,
    ): ApiResponse<BaseBean<List<WorksList>>>


    /**
     * The two-argument overload leaves member_id out of the query entirely instead of sending it
     * empty.
     */
    @GET("production/list")
    suspend fun productionList(
        @Query("page")
        page: String,
        @Query("type")
        type: String,
    ): ApiResponse<BaseBean<List<WorksList>>>


    @GET("production/view/{id}")
    suspend fun productionView(
        @Path("id")
        id: String,
    ): ApiResponse<WorksList>


    /**
     * Comments are paged per work, and both page and production_id go on the query string.
     */
    @GET("production/comment/list")
    suspend fun commentList(
        @Query("page")
        page: String,
        @Query("production_id")
        production_id: String,
    ): ApiResponse<BaseBean<List<Comment>>>


    @GET("common/lollipop/data")
    suspend fun commonLollipopData(): ApiResponse<LollipopData>


    @GET("common/area/list")
    suspend fun areaList(
        @Query("parent_id")
        parent_id: String,
    ): ApiResponse<List<AreaList>>


    /**
     * The user agreement and about calls use different paths but parse into the same
     * CommonAgreementUser bean.
     */
    @GET("common/agreement/user")
    suspend fun commonAgreementUser(): ApiResponse<CommonAgreementUser>


    @GET("common/agreement/about")
    suspend fun commonAgreementAbout(): ApiResponse<CommonAgreementUser>


    /**
     * A parameterless POST like this sends an empty body but still expects a typed result.
     */
    @POST("common/bonus/data")
    suspend fun commonBonusData(): ApiResponse<CommonBonusData>


    @POST("common/service/data")
    suspend fun commonServiceData(): ApiResponse<CommonServiceData>


    @FormUrlEncoded // 分享
    @POST("common/share/data")
    suspend fun commonShareData(
        @Field("course_id")
        course_id: String,
    ): ApiResponse<ShareData>


    @POST("common/share/picture")
    suspend fun commonSharePicture(): ApiResponse<SharePicture>


    @POST("common/qrcode/share")
    suspend fun commonQrcodeShare(): ApiResponse<String>


    @GET("common/redenvelope/data")
    suspend fun commonRedenvelopeData(): ApiResponse<RedenvelopeData>


    /**
     * The express number and the company code are both required to fetch a LogisticsList.
     */
    @FormUrlEncoded
    @POST("common/express/data")
    suspend fun commonExpressData(
        @Field("express_no")
        express_no: String,
        @Field("company_code")
        company_code: String
    ): ApiResponse<LogisticsList>


    @GET("member/asset/center")
    suspend fun memberAssetCenter(): ApiResponse<AssetCenter>


    /**
     * This GET on member/archive returns MineInfo, unlike the form POST archive method on the same
     * path.
     */
    @GET("member/archive")
    suspend fun memberArchive(): ApiResponse<MineInfo>


    @GET("member/view/{id}")
    suspend fun memberView(
        @Path("id")
        id: String,
    ): ApiResponse<OtherHome>


    @GET("member/course/center")
    suspend fun memberCourseCenter(): ApiResponse<CenterCourse>


    @GET("member/course/list")
    suspend fun courseList(
        @Query("page")
        page: String,
    ): ApiResponse<BaseBean<List<MyCourse>>>


    @GET("member/production/list")
    suspend fun memberProductionList(
        @Query("page")
        page: String,
    ): ApiResponse<BaseBean<List<WorksList>>>


    /**
     * The member-scoped view returns the same WorksList type as the public productionView.
     */
    @GET("member/production/view/{id}")
    suspend fun memberProductionView(
        @Path("id")
        id: String,
    ): ApiResponse<WorksList>


    @GET("member/approval/list")
    suspend fun memberApprovalList(
        @Query("page")
        page: String,
    ): ApiResponse<BaseBean<List<WorksList>>>


    @GET("member/attention/list")
    suspend fun memberAttentionList(
        @Query("page")
        page: String,
    ): ApiResponse<BaseBean<List<MemberAttentionList>>>


    @GET("common/problem/list")
    suspend fun commonProblemList(
        @Query("page")
        page: String,
    ): ApiResponse<BaseBean<List<CommonProblemList>>>


    @GET("member/course/unit/select")
    suspend fun courseUnitList(
        @Query("course_id")
        course_id: String, // 课程id
        @Query("courseware_id")
        courseware_id: String, // 课件id
        @Query("level_id")
        level_id: String, // 等级id
    ): ApiResponse<List<MyUnit>>


    /**
     * Despite its name, this calls an education path and returns MyUnit1. It adds page to the
     * course, courseware and level triple that courseUnitList sends.
     */
    @GET("education/courseware/level/unit/unlock")
    suspend fun memberCourseUnitList(
        @Query("page")
        page: String,
        @Query("course_id")
        course_id: String, // 课程id
        @Query("courseware_id")
        courseware_id: String, // 课件id
        @Query("level_id")
        level_id: String, // 等级id
    ): ApiResponse<List<MyUnit1>>


    @GET("common/problem/view/{id}")
    suspend fun commonProblemView(
        @Path("id")
        id: String,
    ): ApiResponse<CommonProblemList>


    @GET("member/order/course/view/{id}")
    suspend fun orderCourseView(
        @Path("id")
        id: String
    ): ApiResponse<CourseOrder>


    @GET("member/order/course/list")
    suspend fun orderCourseList(
        @Query("page")
        page: String
    ): ApiResponse<BaseBean<List<CourseOrder>>>


    // 商品单视图
    @GET("member/order/goods/view/{id}")
    suspend fun orderGoodView(
        @Path("id")
        id: String,
    ): ApiResponse<StoreOrder>


    /**
     * Returns a single Address, while addressList returns all of them.
     */
    @GET("member/address/default")
    suspend fun memberAddressDefault(): ApiResponse<Address>


    // 商品单列表
    @GET("member/order/goods/list")
    suspend fun orderGoodList(
        @Query("page")
        page: String,
    ): ApiResponse<BaseBean<List<StoreOrder>>>


    @GET("advertising/select")
    suspend fun advertisingSelect(): ApiResponse<List<Advertising>>


    @GET("common/target/data")
    suspend fun targetData(): ApiResponse<List<TargetData>>


    @GET("member/target/progress")
    suspend fun targetProgress(): ApiResponse<TargetProgress>


    /**
     * Reads the member/status path and returns a Boolean.
     */
    @GET("member/status")
    suspend fun teacherRecruitmentStatus(): ApiResponse<Boolean>


    /**
     * The recruitment and management archive calls both parse into TeacherData.
     */
    @GET("teacher/recruitment/archive")
    suspend fun teacherRecruitmentArchive(): ApiResponse<TeacherData>


    @GET("teacher/recruitment/money/center")
    suspend fun teacherManagementMoneyCenter(): ApiResponse<RecruitmentMoneyCenter>


    /**
     * The two money list calls take an Int page, unlike most member lists, which take a String.
     */
    @GET("teacher/recruitment/money/obtain/list")
    suspend fun teacherManagementMoneyObtainList(
        @Query("page")
        page: Int
    ): ApiResponse<BaseBean<List<TeacherManagementMoneyObtainList>>>


    @GET("teacher/recruitment/money/extract/list")
    suspend fun teacherManagementMoneyExtractList(
        @Query("page")
        page: Int
    ): ApiResponse<BaseBean<List<TeacherManagementMoneyExtractList>>>


    /**
     * The bonus, course list and course view calls under teacher are form POSTs that return Any,
     * so their bodies are left for the caller to interpret.
     */
    @FormUrlEncoded
    @POST("teacher/recruitment/bonus/list")
    suspend fun teacherRecruitmentBonusList(
        @Field("page")
        page: String
    ): ApiResponse<Any>


    @FormUrlEncoded
    @POST("teacher/recruitment/bonus/view")
    suspend fun teacherRecruitmentBonusView(
        @Field("id")
        id: String
    ): ApiResponse<Any>


    /**
     * teacherManagementHandle posts the same SendTeacherInfo body type to a different path.
     */
    @POST("teacher/recruitment/handle")
    suspend fun teacherRecruitmentHandle(
        @Body
        sendTeacherInfo: SendTeacherInfo
    ): ApiResponse<Any>


    @GET("teacher/management/archive")
    suspend fun teacherManagementArchive(): ApiResponse<TeacherData>


    /**
     * The Int parameter named id is sent as the page query parameter.
     * teacherManagementSquadStudent hits the same path with course, courseware and level filters
     * added and reads the list as MineInfo instead of MySignUp.
     */
    @GET("teacher/management/member/list")
    suspend fun teacherManagementMemberList(
        @Query("page")
        id: Int
    ): ApiResponse<BaseBean<List<MySignUp>>>


    /**
     * Returns CourseListTop, the same type as courseView.
     */
    @GET("teacher/management/member/view/{id}")
    suspend fun teacherManagementMemberView(
        @Path("id")
        id: String,
    ): ApiResponse<CourseListTop>


    @GET("teacher/management/member/production")
    suspend fun teacherManagementMemberProduction(
        @Query("page")
        page: Int
    ): ApiResponse<BaseBean<List<WorksList>>>

    @FormUrlEncoded
    @POST("teacher/management/course/confirm")
    suspend fun teacherManagementCourseConfirm(
        @Field("member_id")
        member_id: String
    ): ApiResponse<Any>

    @FormUrlEncoded
    @POST("teacher/management/course/list")
    suspend fun teacherManagementCourseList(
        @Field("page")
        page: String
    ): ApiResponse<Any>


    @FormUrlEncoded
    @POST("teacher/management/course/view")
    suspend fun teacherManagementCourseView(
        @Field("id")
        id: String
    ): ApiResponse<Any>

    @GET("member/role/info")
    suspend fun memberRoleInfo(): ApiResponse<TeacherIdentity>


    @POST("teacher/management/handle")
    suspend fun teacherManagementHandle(
        @Body
        sendTeacherInfo: SendTeacherInfo
    ): ApiResponse<Any>


    /**
     * Squad lists reuse the CourseData element type from the education course list.
     */
    @GET("teacher/management/squad/list")
    suspend fun teacherManagementSquadList(
        @Query("page")
        page: String
    ): ApiResponse<BaseBean<List<CourseData>>>


    @GET("teacher/management/member/list")
    suspend fun teacherManagementSquadStudent(
        @Query("page")
        page: String,
        @Query("course_id")
        course_id: String,
        @Query("courseware_id")
        courseware_id: String,
        @Query("level_id")
        level_id: String,
    ): ApiResponse<BaseBean<List<MineInfo>>>


    @POST("member/money/handle")
    suspend fun moneyHandle(
        @Body
        moneyHandle: MoneyHandle
    ): ApiResponse<Any>


    /**
     * The page and type are both sent as String query parameters, and the result has the same
     * WalletList shape as lollipopList.
     */
    @GET("member/money/list")
    suspend fun moneyList(
        @Query("page")
        page: String,
        @Query("type")
        type: String,
    ): ApiResponse<BaseBean<List<WalletList>>>


    // 投诉处理
    @POST("complain/handle")
    suspend fun complainHandle(
        @Body
        sendComplain: SendComplain
    ): ApiResponse<Any>


    // 投诉分类
    @GET("complain/category/select")
    suspend fun complainCategorySelect(): ApiResponse<List<ComplainCategorySelect>>


    // 课程详情
    @GET("member/course/view/{id}")
    suspend fun courseView(
        @Path("id")
        id: String,
    ): ApiResponse<CourseListTop>


    /**
     * The id fills the path segment, and the result is a Boolean.
     */
    @GET("member/course/addition/{id}")
    suspend fun courseAddition(
        @Path("id")
        id: String,
    ): ApiResponse<Boolean>


    @GET("education/course/teacher/view/{id}")
    suspend fun teacherView(
        @Path("id")
        id: String,
    ): ApiResponse<Teacher>


    /**
     * Members of the companion are reached as ApiService.SERVER_URL. They are not part of the
     * service that Retrofit generates.
     */
    companion object{
        // Both environments currently use the same server
        var SERVER_URL = "https://api.app.example/api/"
            // The private setter blocks assignment from outside. The custom getter computes the
            // value on every read from BuildConfig.ENVIRONMENT, a Boolean fixed at build time, so
            // reads do not return the initializer's stored value. Both branches keep the trailing
            // slash that Retrofit needs in a base URL.
            private set
            get() = if (BuildConfig.ENVIRONMENT) {
                "https://api.app.example/api/"
            } else {
                "https://api.app.example/api/"
            }
    }

}
