/*
 * Shows a full-width dialog anchored to the bottom that lists MemberVo entries by their getNaSdca
 * text and reports the one tapped. The constructor sets the layout, then the window size, then the
 * list and adapter, then the click handler; loadData replaces the list contents. A tap passes the
 * item to the registered ContactItemClickListener, if one is set, and then closes the dialog in
 * every case.
 */
package com.selsalor.jzgx.patients.moudle_me.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.entity.MemberVo;

import java.util.List;

public class ContactsDialog extends AppCompatDialog {

    private Context mContext;

    private RecyclerView mRecyclerView;

    private ContactAdapter mAdapter;

    private ContactItemClickListener contactItemClickListener;

    /**
     * Returns a new dialog on every call; nothing is cached, so each call builds a separate
     * window.
     */
    public static ContactsDialog getInstance(Context mContext) {

        return new ContactsDialog(mContext);
    }

    public ContactsDialog(Context context) {
        super(context, R.style.ButtomDialogStyle);
        // The content view must be set before initViews, because findViewById would otherwise find
        // no RecyclerView.
        setContentView(R.layout.dialog_contact_layout);
        mContext = context;
        initLayoutPrams();
        initViews();
        // setListener must run after initViews, since it uses the mAdapter created there.
        setListener();
    }

    protected void initLayoutPrams() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width becomes the full screen width and gravity the bottom, so the dialog spans the
        // screen at its lower edge while its height follows the content.
        lp.width = ScreenUtils.getScreenWidth(mContext);
        lp.gravity = Gravity.BOTTOM;
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.rv_contact);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ContactAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding MemberVo items, which ContactAdapter's
                // type ensures.
                MemberVo tpDiseaseVo = (MemberVo) adapter.getItem(position);
                if (contactItemClickListener != null) {
                    contactItemClickListener.itemClick(tpDiseaseVo);
                }
                dismiss();
            }
        });
    }

    /**
     * setNewData replaces any earlier rows; a null or empty list leaves the dialog showing no
     * rows.
     */
    public void loadData(List<MemberVo> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setContactItemClickListener(ContactItemClickListener contactItemClickListener) {
        this.contactItemClickListener = contactItemClickListener;
    }

    public interface ContactItemClickListener {
        void itemClick(MemberVo vo);
    }

    static class ContactAdapter extends BaseQuickAdapter<MemberVo, BaseViewHolder> {

        public ContactAdapter() {
            super(R.layout.item_contact_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberVo item) {
            TextView textView = helper.getView(R.id.tv_content);
            textView.setText(item.getNaSdca());
        }
    }
}
