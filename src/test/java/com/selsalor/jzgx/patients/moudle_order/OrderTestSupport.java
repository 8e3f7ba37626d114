package com.selsalor.jzgx.patients.moudle_order;

import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;
import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** What the order tests share: a logged-in buyer with a default delivery address, and list rows. */
public final class OrderTestSupport {
    /**
     * Counter for buyers made in the same millisecond, so their phone numbers still differ in the
     * last digit.
     */
    private static final AtomicInteger buyers = new AtomicInteger();

    private OrderTestSupport() {
    }

    /** A new buyer, logged in, whose default address is saved as the address screen saves it. */
    public static void buyerWithAddress() {
        // Always 11 digits: the millisecond remainder times 10, plus a counter digit, is at most
        // 99,999,999 and fits %08d. For example, millis ending in 1234567 with counter 3 give
        // "13612345673".
        String phone = String.format("136%08d", System.currentTimeMillis() % 10_000_000L * 10 + buyers.incrementAndGet() % 10);
        AppTestSupport.login(phone, "orders2024");
        Map<String, Object> address = new HashMap<>();
        address.put("nmPern", "张三");
        address.put("phone", "13800138000");
        address.put("nmProvince", "广东省");
        address.put("nmCity", "深圳市");
        address.put("nmCounty", "南山区");
        address.put("address", "科技园一路8号");
        address.put("fgDef", 1);
        // A failed save throws here, so setup fails instead of a later address assertion.
        ResBean<?> saved = MeApiServiceUtils.createService().createAddress(RxPartMapUtils.toRequestBody(address)).blockingFirst();
        if (!saved.isSuccess()) {
            throw new IllegalStateException("address: " + saved.getMsg());
        }
    }

    /** The row of a list at a position, laid out as the screen shows it. */
    public static View row(RecyclerView list, int position) {
        // A list that is never attached binds no rows until it is measured and laid out. Rows that
        // lie beyond the 5000px height limit stay unbound and hit the error below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // The item count tells an empty list apart from a row that was not laid out.
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }
}
