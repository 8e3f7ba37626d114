// Stand-in for Amap's search SDK (com.amap.api.services): input tips from the place list of
// PlaceBook, the places whose name, address or region holds the typed text, in the query's city
// when it is limited to it.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery mQuery;
    private InputtipsListener mListener;

    public Inputtips(Context context, InputtipsQuery query) {
        mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        mListener = listener;
    }

    public void requestInputtipsAsyn() {
        PlaceBook.answer(() -> {
            List<PlaceBook.Place> places = PlaceBook.all();
            if (mListener == null) {
                return;
            }
            if (places == null) {
                mListener.onGetInputtips(null, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                return;
            }
            List<Tip> tips = new ArrayList<>();
            String keyword = mQuery.getKeyword();
            for (PlaceBook.Place p : places) {
                if (keyword != null && !keyword.isEmpty() && PlaceBook.matches(p, keyword)
                        && (!mQuery.getCityLimit() || PlaceBook.inCity(p, mQuery.getCity()))) {
                    tips.add(new Tip(p));
                }
            }
            mListener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
