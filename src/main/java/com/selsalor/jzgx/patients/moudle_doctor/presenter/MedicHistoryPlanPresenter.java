/*
 * Shows one person's medication-plan history and lets a plan be deleted with a swipe.
 * medicPlanList requests plans for idPern with fgDis "1" and loads them into the adapter. A right
 * swipe-menu tap stores the row's bean and position and opens a confirm dialog, and confirming
 * sends the delete. On success the row at the stored position is removed and the list refreshed.
 * updateNullView switches the empty-state view on the adapter's size, and medicPlanList's success
 * handler uses the adapter that setAdapter creates.
 */
package com.selsalor.jzgx.patients.moudle_doctor.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.activity.MedicHistoryPlanActivity;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.MedicHistoryPlanAdapter;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBean;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBeanNewVo;
import com.selsalor.jzgx.patients.moudle_doctor.model.MedicPlanModel;
import com.selsalor.jzgx.patients.moudle_doctor.view.IMedicHistoryPlanView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MedicHistoryPlanPresenter implements IBasePresenter {
    private IMedicHistoryPlanView mView;
    private MedicHistoryPlanActivity mContext;
    private MedicPlanModel mModel;
    private MedicHistoryPlanAdapter mAdapter;
    private String idPern;
    /**
     * Built once on the first swipe-delete and reused afterwards.
     */
    private CustomDialog delMedicDialog;
    /**
     * destBean and destPos are set together by the swipe handler and read later by delMedicPlan; a
     * new swipe replaces the pending target.
     */
    private MedicPlanBean destBean;
    private int destPos;

    public MedicHistoryPlanPresenter(IMedicHistoryPlanView mView, MedicHistoryPlanActivity mContext, String idPern) {
        this.mView = mView;
        this.mContext = mContext;
        this.idPern = idPern;
        mModel = new MedicPlanModel();
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

    /**
     * The adapter is created once. Each row gets a single right-side menu item, a red "delete"
     * button 70dip wide and as tall as the row.
     */
    public void setAdapter(SwipeRecyclerView askRecyclerView) {
        if (mAdapter == null) {
            mAdapter = new MedicHistoryPlanAdapter(mContext, askRecyclerView);
        }

        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                int width = mContext.getResources().getDimensionPixelSize(R.dimen.dip70);
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackground(R.color.COLOR_RED_FF0000)
                        .setText(R.string.delete)
                        .setTextColor(mContext.getResources().getColor(R.color.COLOR_WHITE_FFFFFF))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        askRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        OnItemMenuClickListener mReceiverMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu is closed before any action, so the row slides back even if nothing
                // else happens.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                // Only right-side items exist, so a right-direction tap can only mean delete.
                if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                    if (mAdapter != null) {
                        destBean = mAdapter.getItem(position);
                        destPos = position;
                        initDelDialog();
                    }
                }
            }
        };
        askRecyclerView.setOnItemMenuClickListener(mReceiverMenuItemClickListener);

        askRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 用药计划
     * 用药消息列表
     */
    public void medicPlanList() {
        // idPern comes from the constructor. The parameters are passed as a string map, not as a
        // request body like the delete.
        Map<String, String> map = new HashMap<>();
        map.put("idPern", idPern);
        map.put("fgDis","1");
        HttpReqHelper.reqHttpResBean(mContext, mModel.medicPlanList(map), new HttpReqCallback<MedicPlanBeanNewVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(MedicPlanBeanNewVo data) {
                mContext.dismissDelayCloseDialog();
                if (data != null) {
                    List<MedicPlanBean> recordList = data.recordList;
                    // setNewData replaces the whole list. If the response is null, the previous
                    // rows stay.
                    mAdapter.setNewData(recordList);
                }
                // false skips the extra notifyDataSetChanged here, since the list was just
                // replaced; only the empty view is updated.
                updateNullView(false);
            }

            @Override
            public void onFailure(String code, String message, boolean isError) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(message);
            }
        });
    }

    /**
     * 删除用药提醒
     */
    public void delMedicPlan() {
        // Nothing is sent until a row has been chosen through the swipe menu.
        if (destBean == null) {
            return;
        }

        // The version number goes along with the reminder id, the same pair the edit screen sends.
        Map<String, Object> map = new HashMap<>();
        map.put("idMedicRemind", destBean.getIdMedicRemind());  //提醒记录ID
        map.put("verNo", destBean.getVerNo());
        RequestBody build = RxPartMapUtils.toRequestBody(map);

        HttpReqHelper.reqHttpResBean(mContext, mModel.delMedicPlan(build), new HttpReqCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Object data) {
                mContext.dismissDialog();
                // Removes by the stored index, then refreshes. For example, deleting row 2 of 5
                // leaves 4 rows and the empty view hidden; deleting the only row leaves 0 and
                // shows it.
                mAdapter.getData().remove(destPos);
                updateNullView(true);
            }

            @Override
            public void onFailure(String code, String message, boolean isError) {
                mContext.dismissDialog();
                mView.showToast(message);
            }
        });
    }

    /**
     * 初始化删除弹窗
     */
    private void initDelDialog() {
        if (delMedicDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_del_medic_layout, null);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);

            delMedicDialog = new CustomDialog.Builder(mContext)
                    .doubleBtnDialog(view);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delMedicDialog.disMiss();
                }
            });
            // Confirm closes the dialog before the request starts, and the loading dialog then
            // takes over.
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delMedicDialog.disMiss();
                    delMedicPlan();
                }
            });
        }
        // A second tap while the dialog is open does not show it again.
        if (!delMedicDialog.isShowing()) {
            delMedicDialog.show();
        }
    }


    /**
     * isRefresh true notifies the adapter first, for changes made straight to getData(). The empty
     * view is VISIBLE only when the adapter exists and holds no rows, and GONE otherwise,
     * including when there is no adapter yet.
     */
    private void updateNullView(boolean isRefresh) {
        if (isRefresh) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        if (mAdapter != null) {
            if (mAdapter.getData().size() > 0) {
                mView.updateNullView(View.GONE);
            } else {
                mView.updateNullView(View.VISIBLE);
            }
        } else {
            mView.updateNullView(View.GONE);
        }
    }
}
