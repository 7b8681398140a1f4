/*
 * Binds scene entries into rows that show the scene name, a timer switch with a schedule summary,
 * and the withdrawal and deploy-defence buttons. For each row, convert reads the clock, end clock,
 * repeat and executed fields to build a line such as "08:30-18:00," followed by a repeat
 * description. It then checks the highlight flag. When that flag is off, it searches the
 * account-wide scene list held by UserAccountUtil for a scene whose master id equals this item's
 * id, and that match decides which button appears checked. Taps on both buttons and the switch go
 * to the adapter's child click listener.
 */
package com.braravex.iot.fragments.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.braravex.iot.R;
import com.braravex.iot.beans.sight.SightListBean;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.TimeUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.widget.SwitchButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SightNewAdapter extends BaseQuickAdapter<SightListBean.ScenelistBean, BaseViewHolder> {
    Context context;

    public SightNewAdapter(int layoutResId, List<SightListBean.ScenelistBean> datas, Context context) {
        super(layoutResId, datas);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SightListBean.ScenelistBean item) {
        // Stops this holder from being recycled, so the switch state and text set here are not
        // reused for another position.
        helper.setIsRecyclable(false);
        // Fetched on every bind, but only used below when this item's highlight flag is not 1.
        List<SightListBean.ScenelistBean> notUesedBeans = UserAccountUtil.getInstance().getScenelistAllBeans();
        // A clock counts as set unless it is empty, "0" or the literal text "null". The switch
        // shows only for a set clock, and INVISIBLE keeps its space in the layout.
        if(!TextUtils.isEmpty(item.getClock())&&!TextUtils.equals(item.getClock(),"0")&&!TextUtils.equals(item.getClock(),"null")){
            helper.getView(R.id.execute_btn).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.execute_btn).setVisibility(View.INVISIBLE);
        }
        // Tests the exact negation of the check above, so the prompt text appears exactly when the
        // switch is hidden.
        if(TextUtils.isEmpty(item.getClock())||TextUtils.equals(item.getClock(),"0")||TextUtils.equals(item.getClock(),"null")){
            helper.setText(R.id.sight_execute_state,context.getResources().getString(R.string.please_set_time_at_first));
        }else{
            if(item.getTimerStatus()==1){
                ((SwitchButton)helper.getView(R.id.execute_btn)).setChecked(true);
            }else{
                ((SwitchButton)helper.getView(R.id.execute_btn)).setChecked(false);
            }
            helper.getView(R.id.sight_execute_state).setVisibility(View.VISIBLE);
            // An executed flag other than "0" or "1" is treated as a repeating schedule, while "0"
            // and "1" go to the one-time branch below.
            if(!TextUtils.equals(item.getIsexecuted(),"0")&&!TextUtils.equals(item.getIsexecuted(),"1")){
                // Both times need at least one colon so that the hour and minute parts exist.
                // Otherwise the state text is not set here.
                if(!TextUtils.equals(item.getClock(),"0")&&!TextUtils.equals(item.getClock(),"null")
                        &&!TextUtils.isEmpty(item.getEndClock())&&item.getClock().split(":").length>1&&item.getEndClock().split(":").length>1){
                    String name = "";
                    String str = item.getClock();
                    String strEnd = item.getEndClock();
                    // Keeps only the first two colon fields, so "08:30:00" becomes "08:30".
                    String clock = str.split(":")[0]+":"+str.split(":")[1];
                    String endClock = strEnd.split(":")[0]+":"+strEnd.split(":")[1];
                    // Repeat is matched as an exact string, so the same days in another order or
                    // with spaces fall through to the custom branch.
                    if(TextUtils.equals(item.getRepeat(),"1,2,3,4,5,6,7")){
                        //每一天
                        helper.setText(R.id.sight_execute_state,clock+"-"+endClock+","+context.getResources().getString(R.string.every_day));
                    }else if(TextUtils.equals(item.getRepeat(),"1,2,3,4,5")){
                        //工作日
                        helper.setText(R.id.sight_execute_state,clock+"-"+endClock+","+context.getResources().getString(R.string.working_days));
                    }else if(TextUtils.equals(item.getRepeat(),"6,7")){
                        //周末
                        helper.setText(R.id.sight_execute_state,clock+"-"+endClock+","+context.getResources().getString(R.string.weekend));
                    }else{//自定义星期
                        if(!TextUtils.isEmpty(item.getRepeat())){//重复：场景功能下的自定义设置
                            String repeat = item.getRepeat();
                            String names[] = repeat.split(",");

                            // Joins the weekday names from TimeUtils.numberToWeekDay with commas;
                            // for example, repeat "1,3" yields the names for 1 and 3 in that
                            // order.
                            for (int i = 0;i<names.length;i++){
                                if(TextUtils.isEmpty(name)){
                                    name = TimeUtils.numberToWeekDay(names[i]);
                                }else{
                                    name = name+","+TimeUtils.numberToWeekDay(names[i]);
                                }
                            }
                        }
                        // With an empty repeat, the text ends in a bare comma after the time
                        // range.
                        helper.setText(R.id.sight_execute_state,clock+"-"+endClock+","+name);
                    }

                }
            }else{
                //临时或定时执行一次的正在执行的
                if(!TextUtils.equals(item.getClock(),"0")&&!TextUtils.equals(item.getClock(),"null")){
                    String str = item.getClock();
                    String strEnd = item.getEndClock();
                    // Both times must split into at least two colon fields before the one-time
                    // text is shown.
                    if(str.split(":").length>1&&strEnd.split(":").length>1){
                        String clock = str.split(":")[0]+":"+str.split(":")[1];
                        String endClock = strEnd.split(":")[0]+":"+strEnd.split(":")[1];
                        helper.setText(R.id.sight_execute_state,clock+"-"+endClock+","+context.getResources().getString(R.string.only_once));
                    }
                }

            }

        }
        // Logs the highlight flag at error level on every bind.
        LogUtil.getInstance().e("adapter", "SightNewAdapter---item.getHightLight():" + item.getHightLight());
        // A non-highlighted item shows withdrawal as checked only when the first account-wide
        // scene whose master id equals this item's id is itself highlighted. The loop stops at
        // that first match either way.
        if (item.getHightLight() != 1) {
            boolean isContains = false;
            for (int i = 0; i < notUesedBeans.size(); i++) {
                if (TextUtils.equals(item.getId(), notUesedBeans.get(i).getMasterid())) {
                    if (notUesedBeans.get(i).getHightLight() == 1) {
                        LogUtil.getInstance().e("adapter", "SightNewAdapter---notUesedBeans.get(i).getHightLight():" + notUesedBeans.get(i).getHightLight());
                        isContains = true;
                    }
                    break;
                }
            }
            if (isContains) {
                helper.setImageResource(R.id.withdrawal_btn, R.drawable.withdrawal_alarm_checked);
                helper.setImageResource(R.id.deploy_defence_btn, R.drawable.deploy_defence_alarm);
            } else {
                helper.setImageResource(R.id.withdrawal_btn, R.drawable.withdrawal_alarm);
                helper.setImageResource(R.id.deploy_defence_btn, R.drawable.deploy_defence_alarm);
            }
        } else {
            // A highlighted item shows deploy defence as checked and leaves withdrawal unchecked.
            helper.setImageResource(R.id.withdrawal_btn, R.drawable.withdrawal_alarm);
            helper.setImageResource(R.id.deploy_defence_btn, R.drawable.deploy_defence_alarm_checked);
        }
        helper.setText(R.id.sight_one_name, item.getName());
        // Registered on every bind so that taps on the two buttons and the switch reach the
        // adapter's child click listener.
        helper.addOnClickListener(R.id.withdrawal_btn);
        helper.addOnClickListener(R.id.deploy_defence_btn);
        helper.addOnClickListener(R.id.execute_btn);
    }
}
