/*
 * Sends scene requests: listing, creating, editing, deleting, running, timer toggling and sharing.
 * Create, delete and update take a caller-built JSON string and forward it unchanged. The other
 * methods build a map, mostly from UserAccountUtil's current user. Each call uses its own
 * EventIdConstant code so a shared NetWorkCallBack can tell the replies apart. The trailing
 * boolean parameter is forwarded as jsonRequest's last argument.
 */
package com.braravex.iot.presenters;

import com.braravex.iot.Interfaces.NetWorkCallBack;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.UserAccountUtil;

import java.util.HashMap;
import java.util.Map;

public class SightPresenter extends BasePresenter{
    // 得到所有场景列表
    public void getAllSight(String userId, String userToken, NetWorkCallBack netWorkCallBack, boolean isSingleRequest){
        HashMap<String,Object> params=new HashMap<>();
        // Unlike the other methods, the user id and token come from the caller rather than from
        // UserAccountUtil.
        params.put("userid",userId);
        params.put("token",userToken);
        HttpUtils.getInstance().jsonRequest(UrlConstant.GET_ALL_SIGHT_URL,params,EventIdConstant.GET_ALL_SIGHT,false,netWorkCallBack,isSingleRequest);
    }
    // 创建场景
    public void createSight(String jsonString, NetWorkCallBack netWorkCallBack,boolean isShow){
        // jsonString is sent as is, so the caller must build the complete request structure.
        HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_CREATE,jsonString,EventIdConstant.CREAT_SIGHT,false,netWorkCallBack,isShow);
    }
    // 删除场景
    public void deleteSight(String jsonString,NetWorkCallBack netWorkCallBack,boolean isShow){
        HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_LIST_DELETE,jsonString,EventIdConstant.DELETE_SIGHT,false,netWorkCallBack,isShow);
    }
    //  定时开关
    public void setTimingSwitch(String sceneid,int flag,NetWorkCallBack netWorkCallBack,boolean isShow){
        Map<String,Object> params=new HashMap<>();
        // The user id is sent without a token, and flag goes out under the key timerStatus.
        params.put("userid", UserAccountUtil.getInstance().getUserId());
        params.put("sceneid",sceneid);
        params.put("timerStatus",flag);
        HttpUtils.getInstance().jsonRequest(UrlConstant.TIMING_SWITCH,params,EventIdConstant.SET_SIGHT_TIMING_SWITCH,false,netWorkCallBack,isShow);

    }
    //  执行场景
    public void executeSight(String sceneid,NetWorkCallBack netWorkCallBack,boolean isShow){
        Map<String,Object> params=new HashMap<>();
        params.put("token",UserAccountUtil.getInstance().getUserToken());
        params.put("sceneid",sceneid);
        params.put("userid", UserAccountUtil.getInstance().getUserId());
        // Unlike setTimingSwitch, this request includes the token along with the user id.
        HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_LIST_EXECUTE,params,EventIdConstant.EXECUTE_SIGHT,false,netWorkCallBack,isShow);
    }

    //  更新场景
    public void updateSightInfo(String jsonString ,NetWorkCallBack netWorkCallBack,boolean isShow){

        HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_EDIT,jsonString,EventIdConstant.MODIFY_SIGHT,false,netWorkCallBack,isShow);
    }

    public void getAllSceneContainShared(NetWorkCallBack netWorkCallBack,boolean isShow){
        HashMap<String,Object> params=new HashMap<>();
        params.put("userid", UserAccountUtil.getInstance().getUserId());
        params.put("token", UserAccountUtil.getInstance().getUserToken());
        HttpUtils.getInstance().jsonRequest(UrlConstant.GET_SHARE_SCENCE_LIST,params,EventIdConstant.GET_SHARE_SCENCE_LIST,false,netWorkCallBack,isShow);
    }

    public void deleteScenceSharedToMe(String shareid,NetWorkCallBack netWorkCallBack,boolean isShow){
        HashMap<String,Object> params=new HashMap<>();
        params.put("userid", UserAccountUtil.getInstance().getUserId());
        // No token is sent, only the user id and the share id.
        params.put("shareid", shareid);
        HttpUtils.getInstance().jsonRequest(UrlConstant.DELETE_SCENCE_SHARED_TO_ME,params,EventIdConstant.DELETE_SCENCE_SHARED_TO_ME,false,netWorkCallBack,isShow);
    }

    public void shareMyScence(String semail,String sceneid,NetWorkCallBack netWorkCallBack,boolean isShow){
        HashMap<String,Object> params=new HashMap<>();
        params.put("userid", UserAccountUtil.getInstance().getUserId());
        // The current user id is sent under both userid and uid. email is the sender's own account
        // and semail is the recipient.
        params.put("uid", UserAccountUtil.getInstance().getUserId());
        params.put("email", UserAccountUtil.getInstance().getUserAccount());
        params.put("semail", semail);
        params.put("sceneid", sceneid);
        HttpUtils.getInstance().jsonRequest(UrlConstant.SHARE_MY_SCENCE,params,EventIdConstant.SHARE_MY_SCENCE,false,netWorkCallBack,isShow);
    }

    public void agreeOrDisagreeShareScence(int shareId,int msgid,int flag,NetWorkCallBack netWorkCallBack,boolean isShow){
        HashMap<String,Object> params=new HashMap<>();
        params.put("userid", UserAccountUtil.getInstance().getUserId());
        // shareId is an int here, while MessagePresenter.agreeOrRefuse sends its share id as a
        // string.
        params.put("shareid", shareId);
        params.put("msgid", msgid);
        params.put("flag", flag);
        HttpUtils.getInstance().jsonRequest(UrlConstant.AGREE_OR_DISAGREE_SHARE,params,EventIdConstant.AGREE_OR_DISAGREE_SHARE,false,netWorkCallBack,isShow);
    }
}
