/*
 * Drives the medication plan list screen: it binds a swipe-to-delete list to a SwipeRecyclerView,
 * loads the plans for one idPern from the server, and deletes or stops single plans after a
 * confirmation dialog. A right-swipe menu click stores the row in destBean and destPos and opens
 * the delete dialog, whose confirm button calls delMedicPlan. The adapter's stop callback stores
 * stopBean and stopPos and opens the stop dialog, whose positive button calls stopMedicPlan. Each
 * successful change removes the row locally, and updateNullView then switches the empty view.
 * setAdapter must run before medicPlanList, because the list callbacks use mAdapter without a null
 * check.
 */
package com.selsalor.jzgx.patients.moudle_doctor.presenter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.activity.MedicPlanActivity;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.MedicPlanAdapter;
import com.selsalor.jzgx.patients.moudle_doctor.callback.MedicPlanCallback;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBean;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBeanNewVo;
import com.selsalor.jzgx.patients.moudle_doctor.model.MedicPlanModel;
import com.selsalor.jzgx.patients.moudle_doctor.view.IMedicPlanView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 用药计划
 */

public class MedicPlanPresenter implements IBasePresenter {

    /**
     * The activity serves as the context for resources, dialog inflation and the loading dialogs
     * shown around each request.
     */
    private MedicPlanActivity mContext;
    private IMedicPlanView mView;
    private MedicPlanModel mModel;
    private MedicPlanAdapter mAdapter;
    /**
     * Sent unchanged as the idPern query value on every list request.
     */
    private String idPern;
    /**
     * Built on the first delete click and reused for every later one.
     */
    private CustomDialog delMedicDialog;
    /**
     * The row picked by the latest right-swipe delete click; delMedicPlan reads its idMedicRemind
     * and verNo, and does nothing while it is null.
     */
    private MedicPlanBean destBean;
    /**
     * Adapter position of destBean; this entry is removed from the adapter data when the delete
     * succeeds.
     */
    private int destPos;
    /**
     * Built on the first stop request and reused; its positive button reads stopBean and stopPos,
     * not values captured when it was built.
     */
    private CustomDialog stopMedicDialog;
    private MedicPlanBean stopBean;
    private int stopPos;

    /**
     * Only stores the collaborators; the adapter is created later in setAdapter.
     */
    public MedicPlanPresenter(IMedicPlanView view, MedicPlanActivity context, String idPern) {
        this.mContext = context;
        this.mView = view;
        this.idPern = idPern;
        mModel = new MedicPlanModel();
    }

    /**
     * The adapter is created only once, so a second call binds the same adapter and its rows to
     * the given view and installs the menu creator and listeners again.
     */
    public void setAdapter(SwipeRecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new MedicPlanAdapter(mContext, recyclerView);
        }
        //设置菜单
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Each menu item gets a fixed pixel width from a dimension resource and fills the
                // full row height.
                int width = mContext.getResources().getDimensionPixelSize(R.dimen.dip70);
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackground(R.color.COLOR_RED_FF0000)
                        .setText(R.string.delete)
                        .setTextColor(mContext.getResources().getColor(R.color.COLOR_WHITE_FFFFFF))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // Only the right menu gets an item and the left menu stays empty, so the menu
                // opens only on a right swipe.
                rightMenu.addMenuItem(deleteItem);
            }
        });
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu is closed before the dialog opens, so the row does not stay slid open
                // behind it.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();//左侧还是右侧
                int menuPosition = position;//点击项
                // Only right-side clicks are handled; the right side holds only the delete item.
                if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                    if (mAdapter != null) {
                        destBean = mAdapter.getItem(menuPosition);
                        destPos = menuPosition;
                        initDelDialog();
                    }
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The adapter's per-row stop action opens a confirmation dialog rather than stopping the
        // plan directly.
        mAdapter.setMedicPlanCallback(new MedicPlanCallback() {
            @Override
            public void stopPlan(MedicPlanBean planBean, int position) {
                initStopMedicDialog(planBean, position);
            }
        });
    }


    /**
     * 用药计划列表
     */
    public void medicPlanList() {//idPern   fgDis
        // The query sends idPern plus fgDis, which is always the string "0".
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("idPern", idPern);
        mHashMap.put("fgDis", "0");
        // onStart shows the delay-close loading dialog, and both success and failure dismiss it.
        HttpReqHelper.reqHttpResBean(mContext, mModel.medicPlanList(mHashMap), new HttpReqCallback<MedicPlanBeanNewVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(MedicPlanBeanNewVo data) {
                mContext.dismissDelayCloseDialog();
                // A null response leaves the current rows in place, but the empty view is still
                // refreshed from whatever the adapter holds.
                if (data != null) {
                    mAdapter.setNewData(data.recordList);
                }
                // Passes false, so no extra notifyDataSetChanged is sent here; only the empty view
                // is updated from the adapter's data size.
                updateNullView(false);
            }

            @Override
            public void onFailure(String code, String desc, boolean isSystemError) {
                mContext.dismissDelayCloseDialog();
                // On failure the rows and the empty view stay unchanged; only the server message
                // is shown.
                mView.showToast(desc);
            }
        });
    }

    /**
     * Posts destBean's idMedicRemind and verNo as a request body; on success the row at destPos is
     * removed from the list.
     */
    public void delMedicPlan() {
        if (destBean == null) {
            return;
        }
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("idMedicRemind", destBean.getIdMedicRemind());
        tempMap.put("verNo", destBean.getVerNo());

        // RxPartMapUtils turns the map into the okhttp RequestBody that the model call expects.
        RequestBody requestBody = RxPartMapUtils.toRequestBody(tempMap);
        HttpReqHelper.reqHttpResBean(mContext, mModel.delMedicPlan(requestBody), new HttpReqCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Object o) {
                mContext.dismissDialog();
                //删除adapter
                mAdapter.getData().remove(destPos);
                updateNullView(true);
            }

            @Override
            public void onFailure(String code, String desc, boolean isSystemError) {
                mContext.dismissDialog();
                mView.showToast(desc);
            }
        });
    }

    /**
     * Sends idMedicRemind, verNo and rnote for the given plan; on success the row at position is
     * removed and a check_history toast is shown.
     */
    public void stopMedicPlan(MedicPlanBean planBean, int position) {
        if (planBean == null) {
            return;
        }
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("idMedicRemind", planBean.getIdMedicRemind());
        tempMap.put("verNo", planBean.getVerNo());
        tempMap.put("rnote", planBean.getRnote());

        RequestBody requestBody = RxPartMapUtils.toRequestBody(tempMap);
        HttpReqHelper.reqHttpResBean(mContext, mModel.stopMedicPlan(requestBody), new HttpReqCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Object o) {
                mContext.dismissDialog();
                //停止adapter
                mAdapter.getData().remove(position);
                updateNullView(true);
                ToastUtils.showShort(mContext, R.string.check_history);
            }

            @Override
            public void onFailure(String code, String desc, boolean isSystemError) {
                mContext.dismissDialog();
                mView.showToast(desc);
            }
        });
    }

    /**
     * The dialog view is inflated and wired only on the first call; every call shows it only when
     * it is not already showing, so repeated clicks do not stack dialogs.
     */
    private void initDelDialog() {
        if (delMedicDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_del_medic_layout, null);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            delMedicDialog = new CustomDialog.Builder(mContext).doubleBtnDialog(view);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delMedicDialog.disMiss();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog and then deletes whatever destBean holds, which is the row
                    // from the latest swipe click.
                    delMedicDialog.disMiss();
                    delMedicPlan();
                }
            });
        }
        if (!delMedicDialog.isShowing()) {
            delMedicDialog.show();
        }
    }

    /**
     * The selection is stored in fields before building, because the button listener is attached
     * only on the first call and must use the latest selection, not the one from the first call.
     */
    private void initStopMedicDialog(final MedicPlanBean planBean, final int position) {
        // 对话框复用，记录本次要停止的计划
        stopBean = planBean;
        stopPos = position;
        if (stopMedicDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            stopMedicDialog = builder.titleDoubleBtn(mContext.getString(R.string.stop_medic_confirm), mContext.getString(R.string.stop_medic_tip));
            // Only the positive button gets a listener here; it dismisses the dialog and stops the
            // plan held in stopBean at stopPos.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    stopMedicPlan(stopBean, stopPos);
                }
            });
        }
        if (!stopMedicDialog.isShowing()) {
            stopMedicDialog.show();
        }
    }

    /**
     * Hides the empty view when the adapter has rows and shows it when it has none; with no
     * adapter it stays hidden. For example, deleting the last of one row leaves size 0, so the
     * empty view becomes VISIBLE.
     */
    private void updateNullView(boolean notifyAdapter) {
        if (notifyAdapter && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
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

    /**
     * Releases the view and the model when the view detaches; the activity, the adapter and the
     * dialogs stay referenced.
     */
    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }
}
