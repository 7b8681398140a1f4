/*
 * Holds the addresses, endpoint paths and fixed keys the network layer uses, all as public static
 * final constants. The host is read once from the system property iot.host when the class
 * initializes, falling back to 127.0.0.1. Each base address joins that host to its own port: 18080
 * for the app API, 18081 for the user centre, 18082 for the device cloud, 18883 for MQTT and 18266
 * for the UDP Wi-Fi setup. Most endpoint entries are relative paths with no leading slash.
 * HUB_MIFI_GET_SN, MIFI_ADMIN_PAGE and LocalVueBaseUrl already contain BaseUrl, so they are
 * complete addresses.
 */
package com.braravex.iot.network;

/**
 * 服务器地址、接口路径与相关常量。主机由系统属性 iot.host 设置（默认本机）
 */
public class UrlConstant {

    /**
     * Because the field is static final, the property must be set before anything first touches
     * this class. A System.setProperty call made later leaves HOST, and every URL built from it,
     * unchanged.
     */
    public static final String HOST = System.getProperty("iot.host", "127.0.0.1");

    //App接口
    public static final String BaseUrl = "http://" + HOST + ":18080/";
    //用户中心（HttpDataProvider.setIP）
    public static final String BaseUrlUser = "http://" + HOST + ":18081";
    //设备云（CHInit.setDIP / setDPort）
    public static final String BaseUrlDevice = HOST;
    /**
     * The device cloud takes host and port as two separate values. BaseUrlDevice is the bare host
     * with no scheme and no port, unlike every other base here.
     */
    public static final String DeviceUrlPort = "18082";
    //MQTT
    public static final String BaseUrlMessage = "tcp://" + HOST + ":18883";
    //H5页面
    public static final String LocalVueBaseUrl = BaseUrl + "web/";
    //Wi-Fi配网时网关的UDP端口
    public static final int ApConfigPort = 18266;

    //请求超时（秒）
    public static final int RequestTimeOut = 15;
    //请求成功的code
    public static final String requestSuccessCode = "1000";
    public static final String DeviceCloudKey = "YOUR_SECRET_KEY";

    //偏好设置key：下一次请求是否用基地址并加解密 / 是否加解密
    public static final String isUseBaseUrl = "isUseBaseUrl";
    /**
     * Both values are key names under which a flag is stored, and each is spelled the same as its
     * constant name. Changing the text would leave flags saved under the old key unread.
     */
    public static final String isNeedEncrypt = "isNeedEncrypt";

    //产品id
    public static final String DEV_PRODUCTID_AF_LINKER = "SLIFE_GW0001-7406593c56";
    public static final String DEV_PRODUCTID_AF_WY_SENSOR = "CHW01_SENSOR-jdksa23i23";
    public static final String DEV_PRODUCTID_AF_MC_SENSOR = "SMH01_ALTOR1-8f427e332d";
    public static final String DEV_PRODUCTID_AF_LOCL1 = "SMH01_DBELL1-123jk892kk";
    public static final String DEV_PRODUCTID_AF_LOCL2 = "SMH01_DBELL1-jdskla88l2";
    public static final String DEV_PRODUCTID_PRODUCTID_RWPEATER = "SMH01_SOCK01-ecGkdgM0hE";

    //登录上报
    public static final String LOGIN_REPORT = "app/user/loginreport";
    /**
     * The user, message, scene and share paths that follow are all relative and have no leading
     * slash. That matches BaseUrl, which ends in a slash.
     */
    public static final String LOGIN_REPORT_NEW = "app/user/loginreportnew";
    public static final String LOGIN_OUT_REPORT = "app/user/logoutreport";
    public static final String LOGIN_CONFLICT_REPORT = "app/user/conflictreport";

    //消息
    public static final String MSG_GET_SYSTEM = "app/msg/system/list";
    public static final String SYSTEM_MSG_DELETE = "app/msg/system/delete";
    public static final String SYSTEM_MSG_READED = "app/msg/system/read";
    public static final String MSG_GET_SIGHT = "app/msg/scene/list";
    public static final String MSG_GET_LIST = "app/msg/device/list";
    public static final String MSG_GET_DELETE = "app/msg/device/delete";
    public static final String MSG_READER = "app/msg/device/read";
    public static final String MEG_GET_SWITCH = "app/msg/switch/get";
    public static final String MEG_SET_SWITCH = "app/msg/switch/set";

    //场景
    public static final String GET_ALL_SIGHT_URL = "app/scene/list";
    public static final String SIGHT_CREATE = "app/scene/create";
    public static final String SIGHT_LIST_DELETE = "app/scene/delete";
    public static final String TIMING_SWITCH = "app/scene/timer";
    public static final String SIGHT_LIST_EXECUTE = "app/scene/execute";
    public static final String SIGHT_EDIT = "app/scene/edit";
    public static final String SIGHT_LIST = "app/scene/all";
    public static final String SIGHT_LIST_SORT = "app/scene/sort";
    public static final String SIGHT_DEVICE_LIST = "app/scene/devices";

    //分享
    public static final String AGREE_OR_REFUSE_SHARE = "app/share/device/answer";
    public static final String GET_SHARE_SCENCE_LIST = "app/share/scene/list";
    public static final String DELETE_SCENCE_SHARED_TO_ME = "app/share/scene/delete";
    public static final String SHARE_MY_SCENCE = "app/share/scene/create";
    public static final String AGREE_OR_DISAGREE_SHARE = "app/share/scene/answer";

    //分组
    public static final String GM_DELETE_GROUP = "app/group/delete";
    public static final String GM_GROUP_LIST = "app/group/list";

    //局域网MiFi网关取序列号（明文，不加密）
    public static final String HUB_MIFI_GET_SN = BaseUrl + "mifi/getsn";
    /**
     * From here one block mixes device, lock, share, unread-message and group paths. The heading a
     * path sits under tells nothing about its prefix, so read the string itself.
     */
    public static final String DEVICE_LIST_ALL = "app/device/list";
    public static final String DEVICE_HUB_VERSION = "app/device/hubversion";
    public static final String DEVICE_HUB_MIFI_VERSION = "app/device/mifiversion";
    public static final String LOCK_USER_LIST = "app/lock/user/list";
    public static final String LOCK_APPOINT_USER_LIST = "app/lock/appoint/list";
    public static final String LOCK_USER_NAME_CHECK = "app/lock/user/checkname";
    public static final String LOCK_APPOINT_USER_CREATE = "app/lock/appoint/create";
    public static final String LOCK_USER_SET_NAME = "app/lock/user/setname";
    public static final String LOCK_USER_DELETE = "app/lock/user/delete";
    public static final String LOCK_APPOINT_ADD_PASSWORD = "app/lock/appoint/addpassword";
    public static final String LOCK_APPOINT_USER_CHANGE = "app/lock/appoint/change";
    public static final String LOCK_USER_CHANGE_NAME = "app/lock/user/rename";
    public static final String LOCK_OPEN_OR_CLOSE = "app/lock/onoff";
    public static final String DEVICE_MESSAGE = "app/device/message";
    public static final String DEVICE_WARNING_SWITCH = "app/device/warningswitch";
    public static final String DEVICE_SET_INFO = "app/device/setinfo";
    public static final String DEVICE_DELETE = "app/device/delete";
    public static final String DEVICE_CLEAN_ALL = "app/device/cleanall";
    public static final String DEVICE_BIND = "app/device/bind";
    public static final String DEVICE_CLEAN_LINKER = "app/device/cleanlinker";
    public static final String DEVICE_CLEAN_BIND = "app/device/cleanbind";
    public static final String DEVICE_BIND_ERROR = "app/device/binderror";
    public static final String SHARE_DEVICE_INFO = "app/share/device/list";
    public static final String SHARE_DEVICE_DELETE = "app/share/device/delete";
    public static final String SHARE_DEVICE = "app/share/device/create";
    public static final String MSG_NO_READ = "app/msg/device/unread";
    public static final String GM_ADD_GROUP = "app/group/add";
    /**
     * Like HUB_MIFI_GET_SN, this is a complete address made of BaseUrl plus the mifi segment, so
     * it must not be joined to BaseUrl again.
     */
    public static final String MIFI_ADMIN_PAGE = BaseUrl + "mifi/";
}
