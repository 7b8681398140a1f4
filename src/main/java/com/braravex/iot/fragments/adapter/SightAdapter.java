/*
 * Binds scene list entries into the rows of a draggable list and switches each row between a
 * normal look and an edit look. The shared isEdit flag decides which icons show. setEdit changes
 * that flag and rebinds the visible rows, so convert must read it on every bind. The highlight
 * flag picks the name color and the on/off icon. It also picks a picture whose variant depends on
 * the exact names "On Guard" and "Off Guard".
 */
package com.braravex.iot.fragments.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.braravex.iot.R;
import com.braravex.iot.beans.sight.SightListBean;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SightAdapter extends BaseItemDraggableAdapter<SightListBean.ScenelistBean, BaseViewHolder> {


    /**
     * Read in convert on every bind and written only by setEdit, which then triggers the redraw.
     */
    boolean isEdit = false;
    /**
     * Used only to resolve color resources for the row title.
     */
    Context context;

    public SightAdapter(int layoutResId, List<SightListBean.ScenelistBean> datas, Context context) {
        super(layoutResId, datas);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SightListBean.ScenelistBean item) {
        helper.setText(R.id.txtName, item.getName());
        ImageView imgDelete = helper.getView(R.id.imgDelete);
        ImageView imgPic = helper.getView(R.id.imgPic);
        ImageView imgOnOrOff = helper.getView(R.id.imgOnOrOff);
        ImageView imgSort = helper.getView(R.id.imgSort);
        // In edit mode the delete and sort icons show and the on/off icon is gone. In normal mode
        // it is the reverse, so the on/off icon is visible exactly when the other two are hidden.
        if (isEdit) {
            imgDelete.setVisibility(View.VISIBLE);
            imgOnOrOff.setVisibility(View.GONE);
            imgSort.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.GONE);
            imgOnOrOff.setVisibility(View.VISIBLE);
            imgSort.setVisibility(View.GONE);
        }

        // A recommend value of 1 selects the second delete icon, and any other value, including 0,
        // selects the first.
        if (item.getRecommend() == 1) {
            imgDelete.setImageResource(R.mipmap.sight_delete_2);
        } else {
            imgDelete.setImageResource(R.mipmap.sight_delete_1);
        }

        if (item.getHightLight() == 1) {
            helper.setTextColor(R.id.txtName, context.getResources().getColor(R.color.color_23AA42));
            imgOnOrOff.setImageResource(R.mipmap.sight_on);
            // Names are compared exactly and case-sensitively, so any other name gets the generic
            // picture.
            if (item.getName().equals("On Guard")) {
                imgPic.setImageResource(R.mipmap.sight_guard_on);
            } else if (item.getName().equals("Off Guard")) {
                imgPic.setImageResource(R.mipmap.sight_guard2_on);
            } else {
                imgPic.setImageResource(R.mipmap.sight_comment_on);
            }

        } else {
            helper.setTextColor(R.id.txtName, context.getResources().getColor(R.color.txt_333));
            imgOnOrOff.setImageResource(R.mipmap.sight_off);
            if (item.getName().equals("On Guard")) {
                imgPic.setImageResource(R.mipmap.sight_guard_off);
            } else if (item.getName().equals("Off Guard")) {
                imgPic.setImageResource(R.mipmap.sight_guard2_off);
            } else {
                imgPic.setImageResource(R.mipmap.sight_comment_off);
            }
        }
        // Registers child clicks so that the adapter's child click listener receives taps on the
        // delete and on/off icons.
        helper.addOnClickListener(R.id.imgDelete);
        helper.addOnClickListener(R.id.imgOnOrOff);
    }


    /**
     * Changes mode and rebinds all rows so that the icons switch at once.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }
}
