/*
 * Feeds the shared SceneDevice list into a RecyclerView, one scene_device_item row per entry, and
 * handles taps on each row's delete icon and alarm label. Click listeners are set once per
 * ViewHolder in onCreateViewHolder and read the row's adapter position when tapped, so they follow
 * rows that have moved. isShow, set through changeShowDelIcon, decides whether rows show the
 * delete icon and green label text, and whether a label tap shows a toast. A confirmed delete
 * removes the entry from the list the activity passed in.
 */
package com.braravex.iot.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braravex.iot.R;

import java.util.List;

public class SceneDeviceAdapter extends RecyclerView.Adapter<SceneDeviceAdapter.ViewHolder>{
    private List<SceneDevice> mSceneDevice;
    @BindView(R.id.sceneHeadlineStatus)
    TextView sceneHeadlineStatus;
    @BindView(R.id.sceneHeadlineBtn)
    ImageButton sceneHeadlineBtn;

    private boolean isShow;
    private boolean isAlarm =  false;

    /**
     * Finds each child view once by id, so later binds reuse these references instead of searching
     * the row again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        View deviceView;
        ImageButton sceneDeviceDelIcon;
        ImageView deviceImage;
        TextView deviceName;
        TextView deviceStatus;
        TextView deviceSwitch;

        public ViewHolder(View view){
            super(view);
            deviceView = view;
            sceneDeviceDelIcon = view.findViewById(R.id.sceneDeviceDelIcon);
            deviceImage =  view.findViewById(R.id.sceneDeviceImage);
            deviceName = view.findViewById(R.id.sceneDeviceName);
            deviceStatus = view.findViewById(R.id.sceneDeviceStatus);
            deviceSwitch = view.findViewById(R.id.sceneDeviceAlarmSwitch);
        }
    }

    public SceneDeviceAdapter(List<SceneDevice> sceneDevice){
        mSceneDevice = sceneDevice;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scene_device_item, parent,false);
        // Declared final so the anonymous listeners below can capture it and read its current
        // position later.
        final ViewHolder holder = new ViewHolder(view);

        holder.sceneDeviceDelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
                dialog.setTitle("通知");
                dialog.setMessage("确认删除此设备吗？");
                // Not cancelable, so the dialog closes only through one of its two buttons.
                dialog.setCancelable(false);
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The position is read when confirm is pressed, not when the icon was
                        // tapped, so it reflects any rows removed in between.
                        int position = holder.getAdapterPosition();
                        mSceneDevice.remove(position);
                        // notifyItemRemoved animates that one row away, and notifyDataSetChanged
                        // then rebinds every remaining row.
                        notifyItemRemoved(position);
                        notifyDataSetChanged();
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                dialog.show();
            }
        });
        holder.deviceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                SceneDevice sceneDevice = mSceneDevice.get(position);
                // Outside edit mode the tap is ignored. In edit mode the toast shows that row's
                // onOff text.
                if (isShow){
                    Toast.makeText(view.getContext(), sceneDevice.getOnOff(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SceneDevice sceneDevice = mSceneDevice.get(position);
        holder.deviceImage.setImageResource(sceneDevice.getImageId());
        holder.deviceName.setText(sceneDevice.getName());
        holder.deviceStatus.setText(sceneDevice.getStatus());
        holder.deviceSwitch.setText(sceneDevice.getOnOff());
        // Both branches set visibility and colour, because a recycled holder keeps whatever an
        // earlier bind left on it.
        if (isShow){
            holder.sceneDeviceDelIcon.setVisibility(View.VISIBLE);
            holder.deviceSwitch.setTextColor(Color.parseColor("#23aa42"));

        }else{
            holder.sceneDeviceDelIcon.setVisibility(View.GONE);
            holder.deviceSwitch.setTextColor(Color.parseColor("#666666"));

        }
    }

    @Override
    public int getItemCount() {
        return mSceneDevice.size();
    }

    /**
     * Rebinds every row so each row's icon and label colour match the new mode.
     */
    public void changeShowDelIcon(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    public void changeAlarmSwitch(boolean alarm){
        // Stores the negation of its argument: passing true leaves isAlarm false.
        isAlarm = !alarm ;
        notifyDataSetChanged();
    }
}
