package com.braravex.iot.utils.rxbus;

/**
 * Receivers tell events apart only by these ints, so every value here must stay distinct.
 */
public interface RxBusEventId {

  /**
   * The RX_1xx codes form a separate range from 101 to 111, well below the 7000 block.
   */
  int RX_101 = 101; //红外报警
  int RX_102 = 102; //红外状态解除。
  int RX_103 = 103;

  int RX_104 = 104;
  int RX_105 = 105;
  int RX_106 = 106;
  int RX_107 = 107;
  int RX_108 = 108;
  int RX_109 = 109;
  int RX_110 = 110;
  int RX_111 = 111;

  /**
   * App events count up from 7001. A new code must not reuse an existing value.
   */
  int GetUserIdSuccess = 7001; //得到子设备的UserId成功
  int GetUserIdFail = 7002; //得到子设备的UserId失败
  int OpenSlide = 7003; //添加子设备时开启滑块开关
  int AddDeviceSuccess = 7004; //添加子设备成功
  int RefreshDeviceName = 7005; //修改子设备的名字
  int UnbindSuccess = 7006; //解绑子设备成功

  int MagneticSensorsEvent = 7007; //磁力传感器
  int DistanceSensorEvent = 7008; //超声波传感器报警
  int AddPasswordSuccess = 7009; //添加锁的密码成功
  int WaitConnectDeviceWifiTimeOut = 7010; //连接设备的wifi超时
  int CreatLockUserSuccess = 7011; //创建锁用户成功
  int DeleteLockUserSuccess = 7012; //删除锁用户成功
  int OpenLock = 7013; //锁打开
  int ConnectDevieWifiSuccess = 7014; //连接子设备wifi成功

  int LockAddDeviceUserSuccess = 7015; //添加锁用户流程成功

  int ResetPasswordSuccess = 7016; //修改密码提交成功
  int RegistedNewAccount = 7017; //注册了新用户
  int LockPower = 7018; //门锁电量推送

  int DeleteSight = 7019; //删除了一个情景
  int CreatSight = 7020; //创建了一个情景
  int ModifySight = 7021; //修改了一个情景

  /**
   * 7022 is not assigned, so the numbering jumps from 7021 to 7023.
   */
  int GetSightComplete = 7023; //获取到情景
  int ChangeSelection = 7024; //选择了一个设备
  int ShowAllDeviceList = 7025; //显示所有设备

  int CloseNormalOpenMode = 7026; //关掉设备常开模式

  int UserChangeNotice = 7027; //设备用户发生变更
  int DeviceOnline = 7028; //设备上线
  int DeviceOffline = 7029; //设备离线

  int RefreshLockUserNumber = 7030; //获取锁用户数量的通知

  int PasswordDuplicate = 7031; //重复的密码

  int DeleteLockPasswordSuccess = 7032; //成功删除通用锁密码

  int OpenModeStatues = 7033; //普遍入侵模式状态返回

  int EditLockUserName = 7034; //修改锁用户的别名

  int DeleteLockPasswordUserNotExist = 7035;

  int DeleteChildDevice = 7036;

  int AreadyConnectedDevieWifiSuccess = 7037; //已经连接了设备的Wifi

  int ConnectWifiFail = 7038; //连接wifi失败
  int DeviceAlreadyBind = 7039;
  int DeleteDevice = 7040;

  int NeedReconnectWifi = 7041;
  int NormalWifiConnected = 7042;
  int NeedReconnectWifiWaitActivity = 7043;

  int HubDetailDeleteDevice = 7044;
  int ChangeAppointmentUserTimeSuccess = 7045;
  int ChangeAppointmentUserTimeFail = 7046;

  int NetWorkError = 7047;
  int CancellationFail = 7048;
  int CancellationSuccess = 7049;
  int setSensitivitySuccess = 7050; //成功设置3合1传感器的敏感度

  int BindDeviceSuccess = 7051;

  int SmokeWarnning = 7052;//烟点报警
  int SmokeSelfCheck = 7053;//烟点自检
  int SmokeSelfCheckResult = 7054;//烟点自检结果
  int SmokePower = 7055;//烟点电池电量
  int SmokeDissvolume = 7056;//烟感解除
  int SmokeState = 7057;//烟感状态
  int InfraRedPowerState = 7058;//返回红外电池电量 消息
  int InfraRedPetFiltering = 7059;//返回红外电池宠物过滤 消息
  int SmokeSelfCheckCommondSendFail = 7060;//烟感自检发送命令失败

  int DeleteSharedDevice = 7061;//删除分享设备


  int SystemMessageChange = 7062; //消息变更


  int AgreeOtherSharedDevice = 7063;//拒绝同意他人分享设备

  int ReadSysMessage = 7064;  //已读系统消息

  int HubGotNewVersion = 7065; //获取hub得新版本


  int ShareDeviceSuccess = 7066;// 发送分享设备成功


  int CancelShareDevice = 7067;// 取消分享设备


  int LockUserIdExist = 7068;//锁用户存在


  int ChangeLockUserUnuisiableFail = 7069;


  int SharedScenceSuccess = 7070;//别人分享情景成功


  int AgreeOrDisAgree = 7071; //同意或者拒绝分享情景


  int DeleteScenceSharedForMe = 7072;//删除别人分享的情景


  int DeleteUserWhoAcceptedMyScence = 7073;//删除接受我情景的别人


  int SightMessageReaded = 7074;//情景接收分享消息 读取完毕
  /**
   * 7075 is the highest code in use.
   */
  int sightChanged = 7075; //情景变化页面重新加载


}
