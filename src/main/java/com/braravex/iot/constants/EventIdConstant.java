/*
 * Collects the integer codes naming each kind of request, reply and report, plus string keys for
 * user fields. Codes group by leading digits: 5001–5003 for picture sources, the 30000s for user
 * and scene calls, the 40000s for device calls, the 60000s for sights, messages and groups,
 * DeviceEvent at 7001–7045 and 70046–70052, and -10001 for SYSTEM_ERROR. Values are not all
 * unique: COMMAND_REPORT and ALARM_DEAL_RESULT_REPORT both equal 30023, and CHANGE_LOCKUSER_NAME
 * and CheckAppVersion both equal 40020. Branching on the number alone cannot separate either pair,
 * and one switch cannot use both names of a pair as case labels.
 */
package com.braravex.iot.constants;

/**
 * Fields declared in an interface are implicitly public, static and final, and these constant
 * initialisers make them compile-time constants. Their values are therefore copied into calling
 * classes at compile time, so every class that uses a number must be recompiled after it changes.
 * Declaration order is not numeric order: MEG_SET_SWITCH (61002), for example, comes before
 * MEG_GET_SWITCH (61001).
 */
public interface EventIdConstant {
    /**
     * The five USER_ strings are key names, not user data: each constant is the literal text, here
     * userId, that entries are stored and looked up under. All five texts differ, so entries under
     * them never overwrite one another.
     */
    String USER_USEID = "userId";
    /**
     * Key text userOpenId, kept apart from the plain userId key above.
     */
    String USER_OPENID = "userOpenId";
    /**
     * Key text userToken; the key names where a token is kept and holds no token itself.
     */
    String USER_TOKEN = "userToken";
    /**
     * Key text userAccount; matching is by exact text, including case.
     */
    String USER_ACCOUNT = "userAccount";
    /**
     * Key text userPassword; like the other four, it holds only the key name and never a password
     * value.
     */
    String USER_PASSWORD = "userPassword";

    /**
     * 正常指令返回结果
     */
    int COMMAND_REPORT = 30023;
    /**
     * 设备告警消息汇报
     */
    int ALARM_DEAL_REPORT = 30022;
    /**
     * 设备告警处理结果反馈
     */
    int ALARM_DEAL_RESULT_REPORT = 30023;

    /**
     * error core 错误码
     */
    int SYSTEM_ERROR = -10001;



    /******************************************* 用户相关接口   *****************************************************************************************/

    /**
     * 用户登录 Api
     */
    int USER_LOGIN = 30001;
    /**
     * 用户注册 Api
     */
    int USER_REGISTER = 30002;
    /**
     * 找回密码 Api
     */
    int USER_FIND_PASSWORD = 30003;
    /**
     * 用户登出 Api
     */
    int USER_EXIT = 30004;
    /**
     * 重设密码 Api
     */
    int USER_MODIFY_PASSWORD = 30005;
    /**
     * 用户修改用户信息
     */
    int USER_MODIFY_USERINFO = 30006;
    /**
     * 用户手机号修改
     */
    int USER_MODIFY_PHONE = 30007;
    /**
     * 用户头像提交Api
     */
    int USER_HEAD_ICON_SUBMIT = 30008;
    /**
     * 后台发送手机验证码（注册）
     */
    int USER_SEND_PHONE_AUTHCODE = 30009;
    /**
     * APP 检查版本更新
     */
    int USER_CHECK_APP_UPDATE = 30010;
    /**
     * 用户头像上传
     */
    int USER_UPLOAD_PHOTO = 30011;
    /**
     * 获取用户信息
     */
    int USER_GET_USER_INFO = 30012;
    /**
     * 服务器查询用户名是否存在
     */
    int USER_NAME_IS_EXISTED = 30013;
    /**
     * 服务器验证验证码
     */
    int USER_VERIFY_AUTHCODE = 30014;
    /**
     * 获取用户详细信息
     */
    int USER_GET_USER_DETIAL_INFO = 30015;
    /**
     * 获取七牛token
     */
    int USER_GET_QINIU_TOKEN = 30016;
    /**
     * 检查Token 是否有效
     */
    int USER_CHECK_TOKEN = 30017;
    /**
     * 用户接口修改用户详细信息
     */
    int USER_MODIFY_USER_DETIAL_INFO = 30018;

    /**
     * 用户登录上报
     */
    int USER_LOGIN_REPORT = 30019;

    /**
     * 用户重新登录替换设备绑定关系
     */
    int USER_LOGOUT_REPORT = 30020;

    /**
     * 手机号变更
     */
    int USER_CHANGE_PHONE = 30021;

    /**
     * app 端删除账号
     */
    int USER_CANCEL = 30033;


    /**************************************************** 情景模式相关 *********************************************************************************************/

    /**
     * 获取用户分享情景列表
     */
    int GET_SHARE_SCENCE_LIST = 30034;
    /**
     * 删除分享情景
     */
    int DELETE_SCENCE_SHARED_TO_ME = 30035;
    /**
     * 分享我的情景
     */
    int SHARE_MY_SCENCE = 30036;
    /**
     * 同意或者拒绝添加分享情景
     */
    int AGREE_OR_DISAGREE_SHARE = 30037;
    // 消息中心接口
    /**
     * 设置推送开关
     */
    int MEG_SET_SWITCH = 61002;
    /**
     * 获取推送开关
     */
    int MEG_GET_SWITCH = 61001;
    /**
     * 获取未读消息数
     */
    int MSG_NO_READ = 61003;
    /**
     * 获取消息列表
     */
    int MSG_GET_LIST = 61004;
    /**
     * 获取指定消息
     */
    int MSG_GET_DELETE = 61005;
    /**
     * 消息已读
     */
    int MSG_READER = 61006;



    /************************************************************ Group  分组相关接口**********************************************************************************/

    /**
     * 删除分组
     */
    int GM_DELETE_GROUP = 62001;


    /************************************************************场景相关接口**************************************************************************/
    /**
     * 获取场景列表
     */
    int SIGHT_LIST = 60001;
    /**
     * 排序场景
     */
    int SIGHT_LIST_SORT = 60002;
    /**
     * 执行场景
     */
    int SIGHT_LIST_EXECUTE = 60003;
    /**
     * 删除场景
     */
    int SIGHT_LIST_DELETE = 60004;
    /**
     * 获取分组设备列表
     */
    int SIGHT_DEVICE_LIST = 60005;

    /**
     * 场景添加
     */
    int SIGHT_CREATE = 60006;
    /**
     * 场景编辑
     */
    int SIGHT_EDIT = 60007;


    /************************************************************面板相关接口**************************************************************************/

    /**
     * 创建场景
     */
    int CREAT_SIGHT = 30027;
    /**
     * 删除场景
     */
    int DELETE_SIGHT = 30028;
    /**
     * 设置场景定时开关
     */
    int SET_SIGHT_TIMING_SWITCH = 30029;
    /**
     * 执行场景
     */
    int EXECUTE_SIGHT = 30030;
    /**
     * 修改场景
     */
    int MODIFY_SIGHT = 30031;
    /**
     * 获取所有场景
     */
    int GET_ALL_SIGHT = 30025;
    /**
     * 设备指令下发
     */
    int GET_DEVICE_COMMAND = 30026;

    /*************************************************************用户相关API***********************************************************************/
    /**
     * 注册成功时，更新用户名user_mobile
     */
    int AFTER_REGISTER_UPDATE_NAME = 30032;


    /****************************************************************************************************************************************************
     * *****************************************************************设备相关API***********************************************************************
     ***************************************************************************************************************************************************/
    /**
     * 获取设备告警消息
     */
    int GET_DEVICE_WARNING_MESSAGE = 40000;
    /**
     * 获取设备告警历史消息
     */
    int GET_DEVICE_WARNING_HISTORY_MESSAGE = 40001;
    /**
     * 获取设备告警开关状态
     */
    int GET_DEVICE_WARNING_SWICH_STATE = 40002;
    /**
     * 关闭设备告警
     */
    int SET_DEVICE_WARNING_SWICH = 40003;
    /**
     * APP获取用户锁信息
     */
    int GET_LOCK_USER_INFO = 40004;
    /**
     * APP 获取用户锁详细信息
     */
    int GET_LOCK_USER_DETAIL_INFO = 40005;
    /**
     * APP 获取用户锁设备详细信息
     */
    int GET_LOCK_INFO = 40007;
    /**
     * 删除门锁用户
     */
    int DELET_LOCK_USER = 40006;
    /**
     * 设置门锁用户名
     */
    int SET_LOCK_USER_NAME = 40008;
    /**
     * 设置门锁开关状态
     */

    int SET_LOCK_OPEN_OR_CLOSE = 40009;
    /*******
     *
     * APP 修改设备信息
     */
    int CHANGE_DEVICE_INFO = 40011;
    /**
     * 创建锁用户密码
     */
    int CREAT_LOCK_USER = 40012;
    /**
     * APP 获取锁定点用户信息
     */
    int GET_LOCK_OPPOINT_USER_INFO = 40013;
    /**
     * APP 获取设备消息
     */
    int GET_DEVICE_MESSAGE = 40014;
    /**
     * APP 设置锁定点用户信息
     */
    int CHANGE_LOCK_OPPOINT_USER = 40015;
    /**
     * APP 添加锁定点用户密码
     */
    int LOCK_APPOINT_USER_ADD_PASSSWORD = 40016;

    /**
     * APP 清空之前的绑定关系
     */
    int CLEAN_ALL_DEVICE_OF_LINKER = 40017;
    /**
     * APP 检查锁定点用户名是否被占用
     */
    int CHEKC_LOCK_USER_NAME = 40018;

    /**
     * APP 锁定点名称修改
     */
    int CHANGE_LOCKUSER_NAME = 40020;
    /**
     * APP 检查更新
     */
    int CheckAppVersion = 40020;

    /**
     * 新的绑定接口
     */
    int BindDeviceNewInterface = 40021;

    /**
     * 删除设备接口
     */
    int DeleteDeviceInterface = 40022;

    /**
     * 清空所有设备
     */
    int CleanAllDevice = 40023;

    /**
     * 获取 hub 最新版本信息
     */
    int GetHubVersion = 40024;

    /**
     * 同意分享设备
     */
    int AgreeShareDevice = 40025;

    /**
     * 拒绝分享设备
     */
    int RefuseShareDevice = 40026;

    /**
     * 获取设备定时发送的信息
     */
    int GetSystemMessage = 40027;

    /**
     * 已读设备定时发送的信息
     */
    int ReadedSystemMessage = 40028;

    /**
     * 获取情景执行信息
     */
    int GetSightImplementMessage = 40029;

    /**
     * 已读情景执行信息
     */
    int ReadedSightMessage = 40030;

    /**
     * 获取hub MIFI 版本信息
     */
    int GetHubMIFIVersion = 40032;

    /**
     * 登录冲突上报协议
     */
    int LoginConflictReport = 40031;
    /**
     * 登录上报协议
     */
    int LOGIN_REPORT = 40019;
    /*
     * 登出上报协议
     */
    int LOGIN_OUT_REPORT = 40033;

    /*
     * Camera 本地相册标识
     */
    int FromPictureCode = 5002;
    /*
     * Camera拍照标识
     */
    int FromCameraCode = 5001;
    /*
     * 裁剪图片请求标识码
     */
    int FromCropCode = 5003;


    /**
     * Device-side codes, reached as EventIdConstant.DeviceEvent.NAME; a nested interface is
     * implicitly static, so no outer instance is needed. Values are four-digit 7001–7045 and
     * five-digit 70046–70052, with 7008, 7009, 7013 and 70051 not defined. None repeats inside the
     * block or equals an outer code. UnbindDevice (7004) and UnBindDevice (7032) differ only in
     * letter case, and Java treats them as separate names. Picking the wrong capital still
     * compiles but selects the other number.
     */
    interface DeviceEvent {
        /**
         * 门铃绑定
         */
        int BIND_DEV_REPORT = 7031;

        /**
         * 绑定分享设备门铃绑定
         */
        int ShareDevice = 70046;

        /**
         * 获取分享设备信息
         */
        int GetShareDeviceInfo = 70047;

        /**
         * 解绑分享设备
         */
        int DeleteSharedDevice = 70048;

        /**
         * 删除系统消息
         */
        int DeleteSystemMessage = 70049;

        /**
         * 上报绑定失败
         */
        int ReportBindError = 70050;

        /**
         * 门铃绑定
         */
        int BindDevice = 7002;

        /**
         * 门铃解绑
         */
        int CleanBindRelationship = 7001;

        /**
         * 清空所有绑定设备
         */
        int CleanBindRelationshipXmpp = 7043;

        /**
         * camera 服务器端清空所有绑定设备
         */
        int UnbindDevice = 7004;

        /**
         * CheckWeb holds 7005, between UnbindDevice (7004) and GetBindCameraList (7006). It has no
         * description, and no other constant shares its number.
         */
        int CheckWeb = 7005;

        /**
         * 网关HTL文件保存
         */
        int SaveHtl = 7029;

        /**
         * 删除网关HTL文件
         */
        int DelHtl = 7030;

        /**
         * 获取全部的camera
         */
        int GetBindCameraList = 7006;


        /**
         * 获取全部的sharecamera
         */
        int GetSharedCameraList = 7007;

        /**
         * 修改camera
         */
        int ModifyCameraName = 7010;

        /**
         * 上报服务器重新打开 IPP 的名字
         */
        int RenameDevice = 7003;

        /***
         * 上报重命名HTL
         */
        int REPORT_RENAME_HTL = 7037;


        /**
         * 上报服务器重新打开 IPP 的名字
         */
        int RenameDeviceXMPP = 7042;

        /**
         * 重新绑定的时候，重置CAMERA的名字
         */
        int UpdateShareCameraName = 7012;

        /**
         * 修改共享设备名字
         */
        int UpdateShareDevName = 7011;


        /**
         * 获取共享设备名字
         */
        int GetShareDevName = 7014;


        /**
         * UnbindCamera, ResetCamera and GetCameraListPerson take the consecutive values 7015, 7016
         * and 7017, following GetShareDevName at 7014. A new code added here needs a number not
         * already in the block; 7013, for example, is not defined.
         */
        int UnbindCamera = 7015;
        /**
         * 7016 sits one above UnbindCamera. Changing it to 7015 or 7017 would give it a
         * neighbour's number, and the two commands could no longer be told apart by value.
         */
        int ResetCamera = 7016;
        /**
         * 7017 comes just before CheckDeviceUpdate at 7018, which keeps the 7014–7022 run
         * contiguous.
         */
        int GetCameraListPerson = 7017;

        /**
         * App 主动检测设备是否有升级
         */
        int CheckDeviceUpdate = 7018;


        /**
         * App 发送解绑设备group 征程
         */
        int UnbindDeviceList = 7019;

        /**
         * 绑定设备列表更新通知
         */
        int DeviceListUpdated = 7020;

        /**
         * 获取当前账号下全部可用设备
         */
        int GetAllIPPDevice = 7021;

        /**
         * 更新列表
         */
        int UpdateCameraList = 7022;


        /**
         * 删除场景对应 IPP
         */
        int DELETE_SIGHT_PANEL = 7023;

        /**
         * 删除场景 激活指令
         */
        int DelSightInPanel = 7028;

        /**
         * 获取场景面板的详细信息
         */
        int GetSightPanelDetail = 7024;

        /**
         * 设置面板到路由器
         */
        int SetSightToLinker = 7025;

        /**
         * 修改场景执行条件或者执行场景指令
         */
        int ExeSightInPanel = 7026;

        /**
         * 查看 panel 和 router信息
         */
        int ReportSightPanelInfo = 7027;

        /**
         * 获取全部 IPP 设备
         */
        int GET_ALL_IPP_DEVICE = 7033;

        /**
         * 上报门铃绑定
         */
        int REPORT_DOORBELL_BIND = 7034;

        /**
         * 上报门铃删除
         */
        int REPORT_DOORBELL_DELETE = 7035;

        /**
         * 获取全部 IPP 设备状态
         */
        int GET_ALLIPP_DEVICE_STATES = 7036;

        /**
         * 解绑设备
         */
        int UnBindDevice = 7032;

        /**
         * 绑定设备
         */
        int BindDeviceXMPP = 7040;
        /**
         * 解绑设备
         */
        int UnBindDeviceXMPP = 7041;
        /**
         * 解绑没有解掉的设备
         */
        int UnBindDeviceXMPPSet = 7045;
        /**
         * 解绑次设备
         */
        int UnBindDeviceSlaveXMPP = 7044;
        /**
         * UPDATE_STATION (7039) and DEL_STATION (7038) are declared in reverse numeric order.
         * Together they fill the gap between REPORT_RENAME_HTL (7037) and BindDeviceXMPP (7040),
         * so 7014–7045 is defined without a gap.
         */
        int UPDATE_STATION = 7039;
        /**
         * 7038 is one below UPDATE_STATION, so reading the block from top to bottom does not give
         * ascending codes.
         */
        int DEL_STATION = 7038;
        /**
         * MIFI 获取 SN
         */
        int MIFIGetSN = 70052;
    }


}
