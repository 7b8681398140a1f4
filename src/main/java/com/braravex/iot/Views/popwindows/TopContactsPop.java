/*
 * Shows a popup list of previously used share IDs for the current user and hands the tapped one to
 * a callback before closing. onCreateContentView builds the list and adapter over an empty list.
 * setType then loads either the device-share or the scene-share history and pushes it into the
 * adapter. The contacts field and the adapter data are replaced together, so a click position
 * indexes the same list the user sees.
 */
package com.braravex.iot.Views.popwindows;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Interfaces.ContactPopClickCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.PopTopContactsAdapter;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TopContactsPop extends BasePopupWindow {
    private Context context;
    private RecyclerView recyclerView;
    private List<String> contacts = new ArrayList<>();
    private PopTopContactsAdapter popTopContactsAdapter;
    private ContactPopClickCallBack contactPopClickCallBack;

    /**
     * These are the values setType accepts: 1 loads the device-share history and 2 loads the
     * scene-share history.
     */
    public static int typeShareDevice = 1;
    public static int typeShareScence = 2;

    /**
     * Any type other than 1 or 2 keeps the current list and only re-sets it on the adapter. The
     * method uses the adapter made in initView, so the content view must already exist.
     */
    public void setType(int type) {
        if (type == 1) {
            contacts = CommonUtil.getSharedIdHistory(UserAccountUtil.getInstance().getUserId());
        } else if (type == 2) {
            contacts = CommonUtil.getSharedScenceIdHistory(UserAccountUtil.getInstance().getUserId());
        }
        popTopContactsAdapter.setNewData(contacts);

    }

    private int type = 1;

    public TopContactsPop(Context context){
        super(context);
    }
    @Override
    public View onCreateContentView() {
        context = getContext();
        View view = createPopupById(R.layout.popwindow_top_contacts);
        recyclerView = view.findViewById(R.id.top_contacts);
        initView();
        return view;
    }

    private void initView() {
        // Starts with the empty list from the field initializer until setType supplies a history.
        popTopContactsAdapter = new PopTopContactsAdapter(R.layout.adapter_pop_top_contacts,contacts);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RxRecyclerViewDivider(2));
        recyclerView.setAdapter(popTopContactsAdapter);
        popTopContactsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from contacts, which setType keeps in step with the adapter
                // data. The popup is dismissed even when no callback is set.
                if (contactPopClickCallBack != null){
                    contactPopClickCallBack.itemClick(contacts.get(position));
                }
                dismiss();
            }
        });
    }

    public void setContactPopClickCallBack(ContactPopClickCallBack contactPopClickCallBack){
        this.contactPopClickCallBack = contactPopClickCallBack;
    }
}
