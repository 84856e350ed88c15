/*
 * Holds one MutableLiveData of ResultState for each kind of server result, and methods that wrap
 * their arguments in a closure object and pass it, with the target field, to the JetpackMvvm
 * request helper, which posts the outcome into that field. A screen calls a method and observes
 * the matching field. Several fields are shared by more than one method (updateInfoResult,
 * walletList, productionList, productionView, courseView, commonAgreementUser, memberHandle), so
 * an observer of a shared field sees the result of whichever of those requests it issued. areaList
 * and addressDelete hand results to callbacks instead of a field. commonExpressData, avatar,
 * picture and audio check for null input first and make no request at all when it is missing.
 */
package com.garmeza.rskj.common.vm

import androidx.lifecycle.MutableLiveData

import com.garmeza.rskj.common.base.CHaiBaseViewModel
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
import com.garmeza.rskj.common.bean.WalletList
import com.garmeza.rskj.common.bean.WorksList
import com.garmeza.rskj.common.bean.login.Login
import com.garmeza.rskj.common.bean.send.SendTeacherInfo
import com.garmeza.rskj.common.bean.send.SendUserInfo
import com.garmeza.rskj.common.ext.toBase64

import java.io.File

import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Methods keep no state of their own beyond these fields; each call builds a new closure and
 * starts another request, and nothing in this class cancels or merges earlier ones. Many fields
 * share their name with a method (getLevel, sms_login, memberView and others); Kotlin keeps them
 * apart because a bare name that is not called resolves to the property.
 */
class HomeViewModel : CHaiBaseViewModel() {

    /**
     * Shared sink typed Any. login, bind_mobile, logout, course, productionSelect, addressView,
     * addressHandle, the three live calls, courseApply, archive, orderView, orderFinish,
     * orderCancel, the teacher course list and view calls and the two recruitment bonus calls all
     * post here. An observer must remember which of these it issued and cast the payload itself.
     */
    var updateInfoResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    /**
     * Every field is a public var. Assigning a new MutableLiveData after a screen has started
     * observing would leave that screen on the old instance, so observers should attach to the
     * objects created here.
     */
    var complainHandle: MutableLiveData<ResultState<Any>> = MutableLiveData()
    /**
     * Carries an Int payload and is filled only by productionHandle.
     */
    var productionHandle: MutableLiveData<ResultState<Int>> = MutableLiveData()
    var courseUnitPointFinish: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var memberCourseFinish: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var lollipopStatus: MutableLiveData<ResultState<Boolean>> = MutableLiveData()
    var lollipopReceive: MutableLiveData<ResultState<Any>> = MutableLiveData()
    /**
     * Filled by commonServiceData, which sends no arguments.
     */
    var commonServiceData: MutableLiveData<ResultState<CommonServiceData>> = MutableLiveData()
    var memberOrderGoodsHandle: MutableLiveData<ResultState<MemberOrderCourseHandle>> = MutableLiveData()
    var memberProductionShare: MutableLiveData<ResultState<Any>> = MutableLiveData()
    /**
     * The recruitment and management archives use the same TeacherData type but separate fields,
     * so each observer only sees its own request.
     */
    var teacherRecruitmentArchive: MutableLiveData<ResultState<TeacherData>> = MutableLiveData()
    var teacherManagementArchive: MutableLiveData<ResultState<TeacherData>> = MutableLiveData()
    var memberRoleInfo: MutableLiveData<ResultState<TeacherIdentity>> = MutableLiveData()
    /**
     * Also receives commonAgreementAbout results, since both agreement requests post into this one
     * field.
     */
    var commonAgreementUser: MutableLiveData<ResultState<CommonAgreementUser>> = MutableLiveData()
    var teacherRecruitmentHandle: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var teacherManagementHandle: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var teacherManagementCourseConfirm: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var courseUnitList: MutableLiveData<ResultState<List<MyUnit>>> = MutableLiveData()
    var courseUnitPointList: MutableLiveData<ResultState<List<MyUnit>>> = MutableLiveData()
    var memberProductionStatus: MutableLiveData<ResultState<Boolean>> = MutableLiveData()
    var courseAddition: MutableLiveData<ResultState<Boolean>> = MutableLiveData()
    var teacherRecruitmentStatus: MutableLiveData<ResultState<Boolean>> = MutableLiveData()
    /**
     * Paged list wrapped in BaseBean; each commonProblemList(page) call posts one page here.
     */
    var commonProblemList: MutableLiveData<ResultState<BaseBean<List<CommonProblemList>>>> = MutableLiveData()
    var commonProblemView: MutableLiveData<ResultState<CommonProblemList>> = MutableLiveData()
    var courseStatus: MutableLiveData<ResultState<Boolean>> = MutableLiveData()
    var orderStatus: MutableLiveData<ResultState<Boolean>> = MutableLiveData()
    var orderCourseView: MutableLiveData<ResultState<CourseOrder>> = MutableLiveData()
    /**
     * Shared by courseView and teacherManagementMemberView. Both post a CourseListTop, so the
     * observer cannot tell which one answered.
     */
    var courseView: MutableLiveData<ResultState<CourseListTop>> = MutableLiveData()
    var teacherView: MutableLiveData<ResultState<Teacher>> = MutableLiveData()
    /**
     * The name is also a method name; inside the getLevel method the bare getLevel is this
     * property.
     */
    var getLevel: MutableLiveData<ResultState<List<Level>>> = MutableLiveData()
    var complainCategorySelect: MutableLiveData<ResultState<List<ComplainCategorySelect>>> = MutableLiveData()
    var homeData: MutableLiveData<ResultState<List<HomeData>>> = MutableLiveData()
    /**
     * Filled by productionView(String) and memberProductionView(Int) alike.
     */
    var productionView: MutableLiveData<ResultState<WorksList>> = MutableLiveData()
    /**
     * Filled by the courseList(page) method, not the courseList field below.
     */
    var myCourse: MutableLiveData<ResultState<BaseBean<List<MyCourse>>>> = MutableLiveData()
    var memberOrderCourseHandle: MutableLiveData<ResultState<MemberOrderCourseHandle>> = MutableLiveData()
    /**
     * Course payment results come in two shapes. memberOrderCoursePay posts a Pay object here, and
     * memberOrderCoursePayAli posts a String into the next field.
     */
    var memberOrderCoursePay: MutableLiveData<ResultState<Pay>> = MutableLiveData()
    var memberOrderCoursePayString: MutableLiveData<ResultState<String>> = MutableLiveData()
    /**
     * Goods payment follows the same split. memberOrderGoodsPay posts Pay here, and
     * memberOrderGoodsPayAli posts a String into memberOrderGoodsPayString. The lollipop payment
     * posts Any into its own field.
     */
    var memberOrderGoodsPay: MutableLiveData<ResultState<Pay>> = MutableLiveData()
    var memberOrderGoodsPayLollipop: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var memberOrderGoodsChange: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var memberOrderCourseChange: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var memberOrderGoodsPayString: MutableLiveData<ResultState<String>> = MutableLiveData()
    var memberAssetCenter: MutableLiveData<ResultState<AssetCenter>> = MutableLiveData()
    var commonExpressData: MutableLiveData<ResultState<LogisticsList>> = MutableLiveData()
    var memberView: MutableLiveData<ResultState<OtherHome>> = MutableLiveData()
    /**
     * Paged squad list; entries share the CourseData type used by courseList and courseDetail.
     */
    var teacherManagementSquadList: MutableLiveData<ResultState<BaseBean<List<CourseData>>>> = MutableLiveData()
    var memberCourseUnitList: MutableLiveData<ResultState<List<MyUnit1>>> = MutableLiveData()
    var teacherManagementSquadStudent: MutableLiveData<ResultState<BaseBean<List<MineInfo>>>> = MutableLiveData()
    var commentList: MutableLiveData<ResultState<BaseBean<List<Comment>>>> = MutableLiveData()
    var memberAttentionHandle: MutableLiveData<ResultState<String>> = MutableLiveData()
    var memberCommentHandle: MutableLiveData<ResultState<String>> = MutableLiveData()
    var commonShareData: MutableLiveData<ResultState<ShareData>> = MutableLiveData()
    var commonQrcodeShare: MutableLiveData<ResultState<String>> = MutableLiveData()
    var commonSharePicture: MutableLiveData<ResultState<SharePicture>> = MutableLiveData()
    var commonBonusData: MutableLiveData<ResultState<CommonBonusData>> = MutableLiveData()
    var memberApprovalHandle: MutableLiveData<ResultState<String>> = MutableLiveData()
    var memberAttentionStatus: MutableLiveData<ResultState<Boolean>> = MutableLiveData()
    var memberApprovalStatus: MutableLiveData<ResultState<Boolean>> = MutableLiveData()
    var memberOrderGoodsFinish: MutableLiveData<ResultState<Boolean>> = MutableLiveData()
    var memberOrderCourseFinish: MutableLiveData<ResultState<Boolean>> = MutableLiveData()
    var moneyHandle: MutableLiveData<ResultState<Any>> = MutableLiveData()
    /**
     * Filled only when avatar gets a non-null path.
     */
    var uploadResult: MutableLiveData<ResultState<String>> = MutableLiveData()
    /**
     * Filled only when picture gets a non-null path.
     */
    var uploadPictureResult: MutableLiveData<ResultState<String>> = MutableLiveData()
    /**
     * Filled only when audio gets a non-null path. It carries the server's String reply, not the
     * data URI built before the request.
     */
    var audio: MutableLiveData<ResultState<String>> = MutableLiveData()
    var memberHandle: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var register: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var teacherManagementMoneyCenter: MutableLiveData<ResultState<RecruitmentMoneyCenter>> = MutableLiveData()
    /**
     * Shared by both productionList overloads and teacherManagementMemberProduction, so pages from
     * these three lists land in the same field.
     */
    var productionList: MutableLiveData<ResultState<BaseBean<List<WorksList>>>> = MutableLiveData()
    var memberAttentionList: MutableLiveData<ResultState<BaseBean<List<MemberAttentionList>>>> = MutableLiveData()
    var teacherManagementMoneyObtainList: MutableLiveData<ResultState<BaseBean<List<TeacherManagementMoneyObtainList>>>> = MutableLiveData()
    var teacherManagementMoneyExtractList: MutableLiveData<ResultState<BaseBean<List<TeacherManagementMoneyExtractList>>>> = MutableLiveData()
    var memberProductionList: MutableLiveData<ResultState<BaseBean<List<WorksList>>>> = MutableLiveData()
    var memberApprovalList: MutableLiveData<ResultState<BaseBean<List<WorksList>>>> = MutableLiveData()
    var advertisingSelect: MutableLiveData<ResultState<List<Advertising>>> = MutableLiveData()
    var mineInfo: MutableLiveData<ResultState<MineInfo>> = MutableLiveData()
    /**
     * Shared by lollipopList and moneyList. Both post the same WalletList page type, so the
     * observer has to know which list it asked for.
     */
    var walletList: MutableLiveData<ResultState<BaseBean<List<WalletList>>>> = MutableLiveData()
    var teacher: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var memberCourseCenter: MutableLiveData<ResultState<CenterCourse>> = MutableLiveData()
    var targetProgress: MutableLiveData<ResultState<TargetProgress>> = MutableLiveData()
    var targetData: MutableLiveData<ResultState<List<TargetData>>> = MutableLiveData()
    var orderCourseList: MutableLiveData<ResultState<BaseBean<List<CourseOrder>>>> = MutableLiveData()
    var orderGoodList: MutableLiveData<ResultState<BaseBean<List<StoreOrder>>>> = MutableLiveData()
    var orderGoodView: MutableLiveData<ResultState<StoreOrder>> = MutableLiveData()
    var weixin_login: MutableLiveData<ResultState<Login>> = MutableLiveData()
    /**
     * Filled by educationCourseList; the courseList method writes myCourse instead.
     */
    var courseList: MutableLiveData<ResultState<BaseBean<List<CourseData>>>> = MutableLiveData()
    var courseDetail: MutableLiveData<ResultState<CourseData>> = MutableLiveData()
    var memberAddressDefault: MutableLiveData<ResultState<Address>> = MutableLiveData()
    /**
     * Inside the sms_login method this name means the String parameter, not this property.
     */
    var sms_code: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var bind_code: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var commonLollipopData: MutableLiveData<ResultState<LollipopData>> = MutableLiveData()
    var commonRedenvelopeData: MutableLiveData<ResultState<RedenvelopeData>> = MutableLiveData()
    /**
     * Login-typed result used by sms_login only. The password login posts into updateInfoResult.
     */
    var sms_login: MutableLiveData<ResultState<Login>> = MutableLiveData()
    var addressList: MutableLiveData<ResultState<List<Address>>> = MutableLiveData()
    var deleteAddress: MutableLiveData<ResultState<Any?>> = MutableLiveData()
    var recommendResult: MutableLiveData<ResultState<List<String?>?>> = MutableLiveData()
    var goodList: MutableLiveData<ResultState<BaseBean<List<Good>>>> = MutableLiveData()
    var goodView: MutableLiveData<ResultState<Good>> = MutableLiveData()
    var educationCoursewareList: MutableLiveData<ResultState<BaseBean<List<Home>>>> = MutableLiveData()
    var teacherManagementMemberList: MutableLiveData<ResultState<BaseBean<List<MySignUp>>>> = MutableLiveData()
    var templateSelect: MutableLiveData<ResultState<List<Template>>> = MutableLiveData()
    var teacherManagementMemberProduction: MutableLiveData<ResultState<Any?>> = MutableLiveData()


    //用户 登录
    fun login(username: String, password: String) {
        // The password login posts into the shared updateInfoResult, not a Login-typed field such
        // as sms_login or weixin_login, so its observer receives the payload as Any.
        request(
            HomeViewModelLoginClosure(username, password),
            updateInfoResult,
            false
        )
    }

    //用户 短信登录
    fun sms_login(username: String, sms_code: String) {
        // Here sms_code is the String parameter, which hides the sms_code LiveData property.
        // sms_login still means the property because it is not called. New code in this method
        // that needs the verification-code field must write this.sms_code.
        request(
            HomeViewModelSmsLoginClosure(username, sms_code),
            sms_login,
            false
        )
    }

    //用户 短信验证码
    fun sms_code(username: String) {
        // Only the phone number is sent. The outcome goes to sms_code, which is kept apart from
        // bind_code even though both take just a username.
        request(
            HomeViewModelSmsCodeClosure(username),
            sms_code,
            false
        )
    }


    //用户 微信登录
    fun weixin_login(open_id: String) {
        // Sends only open_id; the Login result goes to weixin_login.
        request(
            HomeViewModelWeixinLoginClosure(open_id),
            weixin_login,
            false
        )
    }

    //用户 绑定验证码
    fun bind_code(username: String) {
        // Same single-argument shape as sms_code but a separate closure and field, so a binding
        // code and a login code never overwrite each other's state.
        request(
            HomeViewModelBindCodeClosure(username),
            bind_code,
            false
        )
    }

    //用户 微信登录后的绑定手机号
    fun bind_mobile(open_id: String, username: String, sms_code: String) {
        // open_id, username and sms_code travel in one request. The reply shares updateInfoResult
        // with login and logout.
        request(
            HomeViewModelBindMobileClosure(open_id, username, sms_code),
            updateInfoResult,
            false
        )
    }

    //用户 退出（注销）
    fun logout() {
        // This method clears nothing locally. It only sends the request and posts the reply into
        // updateInfoResult.
        request(
            HomeViewModelLogoutClosure(),
            updateInfoResult,
            false
        )
    }

    //用户 拜师
    fun course() {
        request(
            HomeViewModelCourseClosure(),
            updateInfoResult,
            false
        )
    }

    //用户 获取地址
    fun areaList(parent_id: String, action: (List<AreaList>) -> Unit) {
        // No LiveData is used. action is wrapped in the success handler, so the caller gets the
        // List<AreaList> directly, and failures go to HomeViewModelAreaListIgnoredErrorHandler
        // rather than to the caller.
        request(
            HomeViewModelAreaListClosure(parent_id),
            HomeViewModelAreaListSuccessAction(action),
            HomeViewModelAreaListIgnoredErrorHandler,
            false
        )
    }

    //用户 个人信息
    fun memberArchive() {
        request(
            HomeViewModelMemberArchiveClosure(),
            mineInfo,
            false
        )
    }

    //广告 列表
    fun advertisingSelect() {
        request(
            HomeViewModelAdvertisingSelectClosure(),
            advertisingSelect,
            false
        )
    }

    //用户 修改个人信息
    fun memberHandle(
        avatar: String,
        nickname: String,
        sex: String,
        birthday: String,
        skill_level: String,
        province_id: String,
        city_id: String,
        region_id: String
    ) {
        // The eight Strings are passed by position. Both memberHandle overloads post into the same
        // memberHandle field.
        request(
            HomeViewModelMemberHandleClosure(avatar, nickname, sex, birthday, skill_level, province_id, city_id, region_id),
            memberHandle,
            false
        )
    }

    //用户 修改个人信息
    fun memberHandle(sendUserInfo: SendUserInfo) {
        // Sends a prepared SendUserInfo object instead of separate strings. The result lands in
        // the same field as the eight-argument overload.
        request(
            HomeViewModelMemberHandleUserInfoClosure(sendUserInfo),
            memberHandle,
            false
        )
    }

    //注册
    fun register(
        open_id: String, mobile: String, avatar: String, nickname: String, sex: String, birthday: String, skill_level: String, province_id: String, city_id: String, region_id: String, unionId: String
    ) {
        // Eleven String arguments are forwarded by position. Swapping two of them still compiles,
        // so the order must match the closure's constructor.
        request(
            HomeViewModelRegisterClosure(open_id, mobile, avatar, nickname, sex, birthday, skill_level, province_id, city_id, region_id, unionId),
            register,
            false
        )
    }

    //用户 验证绑定关系
    fun teacher() {
        request(
            HomeViewModelTeacherClosure(),
            teacher,
            false
        )
    }

    //用户 棒棒糖列表
    fun lollipopList(page: Int, type: Int) {
        // Shares walletList with moneyList; a page posted here replaces whatever moneyList last
        // posted.
        request(
            HomeViewModelLollipopListClosure(page, type),
            walletList,
            false
        )
    }

    //用户 学习中心
    fun memberCourseCenter() {
        request(
            HomeViewModelMemberCourseCenterClosure(),
            memberCourseCenter,
            false
        )
    }

    //某人 首页
    fun memberView(id: String) {
        request(
            HomeViewModelMemberViewClosure(id),
            memberView,
            false
        )
    }

    //评论 列表
    fun commentList(page: Int, production_id: Int?) {
        // production_id may be null and is passed through without a check.
        request(
            HomeViewModelCommentListClosure(page, production_id),
            commentList,
            false
        )
    }

    //学员班 列表
    fun teacherManagementSquadList(page: Int) {
        request(
            HomeViewModelTeacherManagementSquadListClosure(page),
            teacherManagementSquadList,
            false
        )
    }

    //用户 单元列表
    fun memberCourseUnitList(page: Int, course_id: Int?, courseware_id: Int?, level_id: Int?) {
        // course_id, courseware_id and level_id are nullable and forwarded as given together with
        // page.
        request(
            HomeViewModelMemberCourseUnitListClosure(page, course_id, courseware_id, level_id),
            memberCourseUnitList,
            false
        )
    }

    //学员班 学生
    fun teacherManagementSquadStudent(page: Int, course_id: Int?, courseware_id: Int?, level_id: Int?) {
        // Takes the same four arguments as memberCourseUnitList but posts MineInfo pages into its
        // own field.
        request(
            HomeViewModelTeacherManagementSquadStudentClosure(page, course_id, courseware_id, level_id),
            teacherManagementSquadStudent,
            false
        )
    }

    //关注 检查
    fun memberAttentionStatus(id: String) {
        // Boolean answer for one member id; memberAttentionHandle performs the change and posts a
        // String instead.
        request(
            HomeViewModelMemberAttentionStatusClosure(id),
            memberAttentionStatus,
            false
        )
    }

    //作品 检查
    fun memberApprovalStatus(id: String) {
        request(
            HomeViewModelMemberApprovalStatusClosure(id),
            memberApprovalStatus,
            false
        )
    }

    //确认收货
    fun memberOrderGoodsFinish(id: String) {
        // Confirms receipt of a goods order; the Boolean goes to memberOrderGoodsFinish.
        request(
            HomeViewModelMemberOrderGoodsFinishClosure(id),
            memberOrderGoodsFinish,
            false
        )
    }

    //完成学习
    fun memberOrderCourseFinish(id: String) {
        // Course counterpart of the goods confirmation, with its own Boolean field.
        request(
            HomeViewModelMemberOrderCourseFinishClosure(id),
            memberOrderCourseFinish,
            false
        )
    }


    //用户 关注操作
    fun memberAttentionHandle(id: String) {
        request(
            HomeViewModelMemberAttentionHandleClosure(id),
            memberAttentionHandle,
            false
        )
    }


    //用户 发起“评论”
    fun memberCommentHandle(course_id: String, production_id: String, suffix: String, content: String, duration: String) {
        // Five Strings are forwarded by position; course_id and production_id arrive as text here,
        // while memberApprovalHandle takes them as Int.
        request(
            HomeViewModelMemberCommentHandleClosure(course_id, production_id, suffix, content, duration),
            memberCommentHandle,
            false
        )
    }

    //分享 相关信息
    fun commonShareData(course_id: String = "") {
        // course_id may be left out, in which case its declared default is forwarded unchanged.
        request(
            HomeViewModelCommonShareDataClosure(course_id),
            commonShareData,
            false
        )
    }

    //公共 分享二维码
    fun commonQrcodeShare() {
        request(
            HomeViewModelCommonQrcodeShareClosure(),
            commonQrcodeShare,
            false
        )
    }

    //公共 分享图片
    fun commonSharePicture() {
        request(
            HomeViewModelCommonSharePictureClosure(),
            commonSharePicture,
            false
        )
    }

    //公共 获取引用红包
    fun commonBonusData() {
        request(
            HomeViewModelCommonBonusDataClosure(),
            commonBonusData,
            false
        )
    }


    //用户 发起“点赞”
    fun memberApprovalHandle(course_id: Int, production_id: Int) {
        // Ids are Int here, unlike the String id that memberAttentionHandle takes.
        request(
            HomeViewModelMemberApprovalHandleClosure(course_id, production_id),
            memberApprovalHandle,
            false
        )
    }

    //用户 余额列表
    fun moneyList(page: Int, type: Int) {
        // Posts into walletList, the same field as lollipopList.
        request(
            HomeViewModelMoneyListClosure(page, type),
            walletList,
            false
        )
    }

    //用户 提现(设置)
    fun moneyHandle(money: String, alipay_account: String, alipay_name: String) {
        // money is sent as the caller's String; no parsing or range check happens in this method.
        request(
            HomeViewModelMoneyHandleClosure(money, alipay_account, alipay_name),
            moneyHandle,
            false
        )
    }

    //作品 个人列表
    fun memberProductionList(page: Int) {
        request(
            HomeViewModelMemberProductionListClosure(page),
            memberProductionList,
            false
        )
    }

    //作品 个人点赞
    fun memberApprovalList(page: Int) {
        request(
            HomeViewModelMemberApprovalListClosure(page),
            memberApprovalList,
            false
        )
    }

    //作品-用户
    //作品 列表
    fun productionList(page: Int, type: Int) {
        // type 0 becomes an empty string and any other value becomes its decimal text, for example
        // 3 gives "3" and -1 gives "-1".
        var typeString = ""
        if (type != 0) {
            typeString = type.toString()
        }
        // Posts into the shared productionList field.
        request(
            HomeViewModelProductionListClosure(page, typeString),
            productionList,
            false
        )
    }

    //关注列表
    fun memberAttentionList(page: Int) {
        request(
            HomeViewModelMemberAttentionListClosure(page),
            memberAttentionList,
            false
        )
    }

    //作品 列表 个人
    fun productionList(page: Int, type: Int, member_id: Int) {
        // Same type conversion as the overload without member_id: 0 gives an empty string, 5 gives
        // "5".
        var typeString = ""
        if (type != 0) {
            typeString = type.toString()
        }
        // member_id is forwarded as an Int beside the converted type. The page lands in the same
        // productionList field as the general list.
        request(
            HomeViewModelProductionListOfMemberClosure(page, typeString, member_id),
            productionList,
            false
        )
    }

    //作品 选项
    fun productionSelect() {
        request(
            HomeViewModelProductionSelectClosure(),
            updateInfoResult,
            false
        )
    }

    //作品 简介
    fun productionView(id: String) {
        request(
            HomeViewModelProductionViewClosure(id),
            productionView,
            false
        )
    }

    //作品 简介
    fun memberProductionView(id: Int) {
        request(
            HomeViewModelMemberProductionViewClosure(id),
            productionView,
            false
        )
    }

    //作品-用户
    //作品 发起
    fun productionHandle(
        course_id: Int,
        courseware_id: Int,
        level_id: Int,
        unit_id: Int,
        picture: String,
        description: String,
        duration: String
    ) {
        // Seven values are forwarded by position; the Int result goes to productionHandle.
        request(
            HomeViewModelProductionHandleClosure(course_id, courseware_id, level_id, unit_id, picture, description, duration),
            productionHandle,
            false
        )
    }

    //商城 兑换
    fun memberOrderGoodsHandle(goods_id: Int, address_id: String, exchange_type: Int, lollipop_total: String, pay_money: String, pay_type: String) {
        // The result uses the MemberOrderCourseHandle type, the same one the course order returns,
        // but has its own field.
        request(
            HomeViewModelMemberOrderGoodsHandleClosure(goods_id, address_id, exchange_type, lollipop_total, pay_money, pay_type),
            memberOrderGoodsHandle,
            false
        )
    }

    //作品-用户
    //作品 分享
    fun memberProductionShare(id: Int) {
        request(
            HomeViewModelMemberProductionShareClosure(id),
            memberProductionShare,
            false
        )
    }

    //用户 地址列表
    fun addressList() {
        request(
            HomeViewModelAddressListClosure(),
            addressList,
            false
        )
    }

    //用户 地址信息
    fun addressView(id: String) {
        request(
            HomeViewModelAddressViewClosure(id),
            updateInfoResult,
            false
        )
    }

    //用户 地址操作
    fun addressHandle(id: String, name: String, mobile: String, province_id: String, city_id: String, region_id: String, address: String, is_default: String) {
        // The same call is used for every address change; is_default travels as a String.
        request(
            HomeViewModelAddressHandleClosure(id, name, mobile, province_id, city_id, region_id, address, is_default),
            updateInfoResult,
            false
        )
    }

    //用户 地址删除
    fun addressDelete(id: Int, action: (Int) -> Unit) {
        // The success handler is built from both the callback and the deleted id. Failures go to
        // HomeViewModelAddressDeleteIgnoredErrorHandler, and no LiveData is written.
        request(
            HomeViewModelAddressDeleteClosure(id),
            HomeViewModelAddressDeleteSuccessAction(action, id),
            HomeViewModelAddressDeleteIgnoredErrorHandler,
            false
        )
    }

    //直播 列表
    fun liveList(page: Int) {
        request(
            HomeViewModelLiveListClosure(page),
            updateInfoResult,
            false
        )
    }

    //直播 状态
    fun liveStatus(production_id: String) {
        request(
            HomeViewModelLiveStatusClosure(production_id),
            updateInfoResult,
            false
        )
    }

    //直播 状态操作
    fun liveHandle(course_id: String, production_id: String, type: String) {
        // All three live calls share updateInfoResult, so a status reply and a handle reply reach
        // the same observer.
        request(
            HomeViewModelLiveHandleClosure(course_id, production_id, type),
            updateInfoResult,
            false
        )
    }

    //课程 列表
    fun courseList(page: Int) {
        // Writes myCourse, not the courseList field.
        request(
            HomeViewModelCourseListClosure(page),
            myCourse,
            false
        )
    }

    //课程-用户
    //检查 招募
    fun teacherRecruitmentStatus() {
        request(
            HomeViewModelTeacherRecruitmentStatusClosure(),
            teacherRecruitmentStatus,
            false
        )
    }

    //用户 课程 单元
    fun courseUnitList(page: Int, course_id: Int, courseware_id: Int, level_id: Int) {
        request(
            HomeViewModelCourseUnitListClosure(course_id, courseware_id, level_id),
            courseUnitList,
            false
        )
    }


    //用户 课程 单元
    fun courseUnitPointList(course_id: Int, courseware_id: Int, level_id: Int, unit_id: Int) {
        // The four ids together pick one unit. The point list arrives as List<MyUnit>, the same
        // element type courseUnitList uses.
        request(
            HomeViewModelCourseUnitPointListClosure(course_id, courseware_id, level_id, unit_id),
            courseUnitPointList,
            false
        )
    }

    //检查 作品
    fun memberProductionStatus(course_id: Int, courseware_id: Int, level_id: Int, unit_id: Int) {
        // Takes the same four ids as courseUnitPointList but posts only a Boolean.
        request(
            HomeViewModelMemberProductionStatusClosure(course_id, courseware_id, level_id, unit_id),
            memberProductionStatus,
            false
        )
    }

    //检查 补课
    fun courseAddition(id: Int) {
        request(
            HomeViewModelCourseAdditionClosure(id),
            courseAddition,
            false
        )
    }

    //公共 问题列表
    fun commonProblemList(page: Int) {
        request(
            HomeViewModelCommonProblemListClosure(page),
            commonProblemList,
            false
        )
    }

    //公共 问题详情
    fun commonProblemView(id: Int) {
        request(
            HomeViewModelCommonProblemViewClosure(id),
            commonProblemView,
            false
        )
    }

    //课程招募 详情
    fun courseView(id: Int) {
        request(
            HomeViewModelCourseViewClosure(id),
            courseView,
            false
        )
    }

    //学生 详情
    fun teacherManagementMemberView(id: Int) {
        // Posts into courseView, the field courseView(id) also fills.
        request(
            HomeViewModelTeacherManagementMemberViewClosure(id),
            courseView,
            false
        )
    }

    //教师 详情
    fun teacherView(id: Int) {
        request(
            HomeViewModelTeacherViewClosure(id),
            teacherView,
            false
        )
    }

    //课程难度 详情
    fun getLevel(id: Int) {
        // Sends one id and posts a list of Level values.
        request(
            HomeViewModelGetLevelClosure(id),
            getLevel,
            false
        )
    }

    //选项 投诉分类
    fun complainCategorySelect() {
        request(
            HomeViewModelComplainCategorySelectClosure(),
            complainCategorySelect,
            false
        )
    }


    //检查 课程
    fun courseStatus(id: Int) {
        request(
            HomeViewModelCourseStatusClosure(id),
            courseStatus,
            false
        )
    }

    //课程 订单 详情
    fun orderCourseView(id: Int) {
        // One course order in detail; orderCourseList posts pages of the same CourseOrder type.
        request(
            HomeViewModelOrderCourseViewClosure(id),
            orderCourseView,
            false
        )
    }

    //课程 申请结果
    fun courseApply(course_id: String) {
        request(
            HomeViewModelCourseApplyClosure(course_id),
            updateInfoResult,
            false
        )
    }

    //投诉
    fun complainHandle(category_id: String, content: String) {
        // category_id and content are Strings; category ids come from complainCategorySelect's
        // list in a separate request.
        request(
            HomeViewModelComplainHandleClosure(category_id, content),
            complainHandle,
            false
        )
    }

    //目标行动-目标进度
    fun targetProgress() {
        request(
            HomeViewModelTargetProgressClosure(),
            targetProgress,
            false
        )
    }

    //单元-用户
    //单元 学成
    fun courseUnitPointFinish(id: Int) {
        request(
            HomeViewModelCourseUnitPointFinishClosure(id),
            courseUnitPointFinish,
            false
        )
    }

    //课程 学成
    fun memberCourseFinish(id: Int) {
        request(
            HomeViewModelMemberCourseFinishClosure(id),
            memberCourseFinish,
            false
        )
    }


    //贡献 状态
    fun lollipopStatus(id: Int, unit_id: Int) {
        // lollipopStatus and lollipopReceive take the same id and unit_id pair. The status gives a
        // Boolean, while receiving posts Any into its own field.
        request(
            HomeViewModelLollipopStatusClosure(id, unit_id),
            lollipopStatus,
            false
        )
    }

    //贡献 领取
    fun lollipopReceive(id: Int, unit_id: Int) {
        request(
            HomeViewModelLollipopReceiveClosure(id, unit_id),
            lollipopReceive,
            false
        )
    }

    //服务-公共
    //服务 信息
    fun commonServiceData() {
        request(
            HomeViewModelCommonServiceDataClosure(),
            commonServiceData,
            false
        )
    }

    //目标行动-目标数据
    fun targetData() {
        request(
            HomeViewModelTargetDataClosure(),
            targetData,
            false
        )
    }

    //定金-订单-招募-订单 列表
    fun orderCourseList(page: Int) {
        // Paged CourseOrder list; orderCourseView fetches one entry of the same type.
        request(
            HomeViewModelOrderCourseListClosure(page),
            orderCourseList,
            false
        )
    }


    //留学-订单-商城-订单 列表
    fun orderGoodList(page: Int) {
        // Paged StoreOrder list; orderGoodView posts the single-order form.
        request(
            HomeViewModelOrderGoodListClosure(page),
            orderGoodList,
            false
        )
    }


    //留学-订单-商城-订单 详情
    fun orderGoodView(id: Int) {
        request(
            HomeViewModelOrderGoodViewClosure(id),
            orderGoodView,
            false
        )
    }

    //留学-档案-档案
    fun archive(page: Int) {
        request(
            HomeViewModelArchiveClosure(page),
            updateInfoResult,
            false
        )
    }

    //招募-订单
    fun orderView(id: String) {
        request(
            HomeViewModelOrderViewClosure(id),
            updateInfoResult,
            false
        )
    }

    //招募-订单操作
    fun orderFinish(order_id: String) {
        // orderFinish and orderCancel take the same order_id and both post into updateInfoResult,
        // so their replies can't be told apart by field.
        request(
            HomeViewModelOrderFinishClosure(order_id),
            updateInfoResult,
            false
        )
    }

    //招募-订单操作
    fun orderCancel(order_id: String) {
        request(
            HomeViewModelOrderCancelClosure(order_id),
            updateInfoResult,
            false
        )
    }

    //教师-管理-档案
    fun teacherManagementArchive() {
        request(
            HomeViewModelTeacherManagementArchiveClosure(),
            teacherManagementArchive,
            false
        )
    }

    //用户 角色信息
    fun memberRoleInfo() {
        request(
            HomeViewModelMemberRoleInfoClosure(),
            memberRoleInfo,
            false
        )
    }

    //使用条款 用户
    fun commonAgreementUser() {
        request(
            HomeViewModelCommonAgreementUserClosure(),
            commonAgreementUser,
            false
        )
    }

    //协议 关于
    fun commonAgreementAbout() {
        // Writes the about agreement into commonAgreementUser, the field the user agreement uses.
        request(
            HomeViewModelCommonAgreementAboutClosure(),
            commonAgreementUser,
            false
        )
    }

    //教师 课程 列表
    fun teacherManagementCourseList(page: Int) {
        request(
            HomeViewModelTeacherManagementCourseListClosure(page),
            updateInfoResult,
            false
        )
    }

    //教师 课程 详情
    fun teacherManagementCourseView(id: String) {
        request(
            HomeViewModelTeacherManagementCourseViewClosure(id),
            updateInfoResult,
            false
        )
    }


    //课程 确定
    fun teacherManagementCourseConfirm(member_id: Int) {
        // The only call that passes an explicit empty string as request's fourth argument. The
        // uploads pass 请稍等 there, and all other calls leave it at its default.
        request(
            HomeViewModelTeacherManagementCourseConfirmClosure(member_id),
            teacherManagementCourseConfirm,
            false,
            ""
        )
    }


    //教师-招募-档案
    fun teacherRecruitmentArchive() {
        request(
            HomeViewModelTeacherRecruitmentArchiveClosure(),
            teacherRecruitmentArchive,
            false
        )
    }


    //教师-招募-档案
    fun teacherRecruitmentHandle(sendTeacherInfo: SendTeacherInfo) {
        // teacherRecruitmentHandle and teacherManagementHandle both send a SendTeacherInfo but use
        // different closures and fields.
        request(
            HomeViewModelTeacherRecruitmentHandleClosure(sendTeacherInfo),
            teacherRecruitmentHandle,
            false
        )
    }


    //教师-管理-档案
    fun teacherManagementHandle(sendTeacherInfo: SendTeacherInfo) {
        request(
            HomeViewModelTeacherManagementHandleClosure(sendTeacherInfo),
            teacherManagementHandle,
            false
        )
    }


    //招募成功-列表
    fun teacherRecruitmentBonusList(page: Int) {
        request(
            HomeViewModelTeacherRecruitmentBonusListClosure(page),
            updateInfoResult,
            false
        )
    }

    //招募成功-详情
    fun teacherRecruitmentBonusView(id: String) {
        request(
            HomeViewModelTeacherRecruitmentBonusViewClosure(id),
            updateInfoResult,
            false
        )
    }

    //购买-课程-支付 内购
    fun memberOrderCourseHandle(
        course_id: String,
        courseware_id: String,
        level_id: String,
        address_id: String,
        pay_money: String,
        pay_type: String
    ) {
        // Every argument, money included, is a String. The MemberOrderCourseHandle reply goes to
        // its own field. The pay methods below take an order_id String rather than this reply, so
        // the caller has to pass the id across.
        request(
            HomeViewModelMemberOrderCourseHandleClosure(course_id, courseware_id, level_id, address_id, pay_money, pay_type),
            memberOrderCourseHandle,
            false
        )
    }

    //购买-课程-支付-内购-微信
    fun memberOrderCoursePay(order_id: String) {
        // Posts a Pay object, unlike the Alipay variant, which posts a String.
        request(
            HomeViewModelMemberOrderCoursePayClosure(order_id),
            memberOrderCoursePay,
            false
        )
    }

    //购买-课程-支付-内购-支付宝
    fun memberOrderCoursePayAli(order_id: String) {
        request(
            HomeViewModelMemberOrderCoursePayAliClosure(order_id),
            memberOrderCoursePayString,
            false
        )
    }

    //购买-商品-支付-内购-微信
    fun memberOrderGoodsPay(order_id: String) {
        request(
            HomeViewModelMemberOrderGoodsPayClosure(order_id),
            memberOrderGoodsPay,
            false
        )
    }

    //购买-商品-支付-棒棒糖
    fun memberOrderGoodsPayLollipop(order_id: String) {
        // Paying with lollipops posts Any, not the Pay object the WeChat goods payment gives.
        request(
            HomeViewModelMemberOrderGoodsPayLollipopClosure(order_id),
            memberOrderGoodsPayLollipop,
            false
        )
    }

    //修改-内购
    fun memberOrderGoodsChange(order_id: String, address_id: String, pay_type: String) {
        // memberOrderGoodsChange and memberOrderCourseChange take the same three Strings but post
        // into separate fields.
        request(
            HomeViewModelMemberOrderGoodsChangeClosure(order_id, address_id, pay_type),
            memberOrderGoodsChange,
            false
        )
    }

    //修改-内购
    fun memberOrderCourseChange(order_id: String, address_id: String, pay_type: String) {
        request(
            HomeViewModelMemberOrderCourseChangeClosure(order_id, address_id, pay_type),
            memberOrderCourseChange,
            false
        )
    }

    //购买-商品-支付-内购-支付宝
    fun memberOrderGoodsPayAli(order_id: String) {
        request(
            HomeViewModelMemberOrderGoodsPayAliClosure(order_id),
            memberOrderGoodsPayString,
            false
        )
    }

    //资产中心-积分-会员余额-余额
    fun memberAssetCenter() {
        request(
            HomeViewModelMemberAssetCenterClosure(),
            memberAssetCenter,
            false
        )
    }

    //物流-信息
    fun commonExpressData(express_no: String?, company_code: String?) {
        // Both values must be non-null. If either is null the method returns without a request, so
        // commonExpressData gets no new state and an observer keeps the last value it held, if
        // any.
        if (express_no != null && company_code != null) {
            request(
                HomeViewModelCommonExpressDataClosure(express_no, company_code),
                commonExpressData,
                false
            )
        }
    }


    //头像（上传）
    fun avatar(file: String?) {
        // A null path makes no request and leaves uploadResult unchanged.
        if (file != null) {
            // The path is passed unchanged, unlike audio, which encodes the file before the
            // request. 请稍等 goes to request as its loading message.
            request(
                HomeViewModelAvatarClosure(file),
                uploadResult,
                false,
                "请稍等"
            )
        }
    }

    //图片（上传）
    fun picture(file: String?) {
        // Same null rule as avatar, but results go to uploadPictureResult, so avatar and picture
        // uploads don't overwrite each other.
        if (file != null) {
            request(
                HomeViewModelPictureClosure(file),
                uploadPictureResult,
                false,
                "请稍等"
            )
        }
    }

    //语音
    fun audio(file: String?) {
        // A null path returns at once and leaves the audio field unchanged.
        if (file != null) {
            // File.name keeps only the last part of the path, so directory names with dots do not
            // affect the extension below.
            val mFile = File(file)
            val fileName = mFile.name
            // The extension is the text after the last dot. "rec.mp3" gives "mp3" and "a.b.m4a"
            // gives "m4a". With no dot, lastIndexOf returns -1, and adding 1 makes the substring
            // start at 0, so the whole name "rec" is used.
            val fileType = fileName.substring(fileName.lastIndexOf(".") + 1)
            // Builds a data URI, for example "data:audio/mp3;base64," followed by the encoded
            // file. The whole encoded content is held in this one String before the request
            // starts.
            val dataUri = "data:audio/$fileType;base64,${mFile.toBase64()}"
            // Only the data URI is sent, not the path; the reply goes to the audio field.
            request(
                HomeViewModelAudioClosure(dataUri),
                audio,
                false,
                "请稍等"
            )
        }
    }

    //课程 列表
    fun educationCourseList(page: Int) {
        // Writes the courseList field; the courseList(page) method writes myCourse instead.
        request(
            HomeViewModelEducationCourseListClosure(page),
            courseList,
            false
        )
    }

    //课程 详情
    fun educationCourseView(id: Int) {
        // One CourseData, the same type used in the courseList pages, posted into courseDetail.
        request(
            HomeViewModelEducationCourseViewClosure(id),
            courseDetail,
            false
        )
    }

    //用户地址
    fun memberAddressDefault() {
        request(
            HomeViewModelMemberAddressDefaultClosure(),
            memberAddressDefault,
            false
        )
    }

    //商品列表
    fun goodsList(page: Int) {
        // Paged Good list; goodsView posts a single Good into goodView.
        request(
            HomeViewModelGoodsListClosure(page),
            goodList,
            false
        )
    }

    //商品详情
    fun goodsView(id: Int) {
        request(
            HomeViewModelGoodsViewClosure(id),
            goodView,
            false
        )
    }

    //课件 列表
    fun educationCoursewareList(page: Int) {
        request(
            HomeViewModelEducationCoursewareListClosure(page),
            educationCoursewareList,
            false
        )
    }

    //模板 列表
    fun templateSelect() {
        request(
            HomeViewModelTemplateSelectClosure(),
            templateSelect,
            false
        )
    }

    //首页
    fun educationCourseWareIndex() {
        // Takes no arguments and posts a List<HomeData> into homeData.
        request(
            HomeViewModelEducationCourseWareIndexClosure(),
            homeData,
            false
        )
    }


    //学员
    fun teacherManagementMemberList(page: Int) {
        request(
            HomeViewModelTeacherManagementMemberListClosure(page),
            teacherManagementMemberList,
            false
        )
    }

    //作品
    fun teacherManagementMemberProduction(page: Int) {
        // Posts into productionList, which the two productionList overloads also fill, so this
        // page can replace theirs.
        request(
            HomeViewModelTeacherManagementMemberProductionClosure(page),
            productionList,
            false
        )
    }

    //获取 列表
    fun teacherManagementMoneyObtainList(page: Int) {
        // The obtain and extract lists are kept in separate BaseBean-typed fields, so paging one
        // does not disturb the other.
        request(
            HomeViewModelTeacherManagementMoneyObtainListClosure(page),
            teacherManagementMoneyObtainList,
            false
        )
    }

    //提取 列表
    fun teacherManagementMoneyExtractList(page: Int) {
        request(
            HomeViewModelTeacherManagementMoneyExtractListClosure(page),
            teacherManagementMoneyExtractList,
            false
        )
    }

    //公共 获取 棒棒糖
    fun commonLollipopData() {
        request(
            HomeViewModelCommonLollipopDataClosure(),
            commonLollipopData,
            false
        )
    }

    //公共 获取 红包
    fun commonRedenvelopeData() {
        // Takes no arguments and writes a RedenvelopeData into its own field, separate from
        // commonBonusData.
        request(
            HomeViewModelCommonRedenvelopeDataClosure(),
            commonRedenvelopeData,
            false
        )
    }

    //招募 奖励
    fun teacherManagementMoneyCenter() {
        // Writes a RecruitmentMoneyCenter; the obtain and extract lists above are paged
        // separately.
        request(
            HomeViewModelTeacherManagementMoneyCenterClosure(),
            teacherManagementMoneyCenter,
            false
        )
    }


}
