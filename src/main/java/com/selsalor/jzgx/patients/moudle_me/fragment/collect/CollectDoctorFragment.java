/*
 * Shows a lazily loaded list of followed doctors. A presenter built in initView owns the
 * RecyclerView and the fetching. loadData asks the presenter for the list with an empty search
 * term. EventBus attention updates hand a collect flag and a position to the presenter so it can
 * adjust the shown list. initView must run before loadData and before any event arrives, because
 * both use the presenter field without a null check.
 */
package com.selsalor.jzgx.patients.moudle_me.fragment.collect;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.LazyLoadFragment;
import com.selsalor.jzgx.patients.common.entity.AttentionUpdateEvent;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.presenter.CollectDoctorListPresenter;
import com.selsalor.jzgx.patients.moudle_me.view.ICollectDoctorListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectDoctorFragment extends LazyLoadFragment implements ICollectDoctorListView {
    private CollectDoctorListPresenter collectDoctorListPresenter;

    public static CollectDoctorFragment getInstance() {
        return new CollectDoctorFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_doctor;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        collectDoctorListPresenter = new CollectDoctorListPresenter(this, this);
        collectDoctorListPresenter.initRecyclerView(recyclerView);
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void loadData() {
        collectDoctorListPresenter.getCollectDoctorList(true, "");
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that is destroyed before initView has assigned the
        // presenter.
        if (collectDoctorListPresenter != null) {
            collectDoctorListPresenter.onDetachedView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionUpdate(AttentionUpdateEvent event) {
        collectDoctorListPresenter.updateCollectDoctorList(event.isCollect(), event.getPosition());
    }
}
