/* Stand-in for the zaaach CityPicker library (not served here): a dialog, built in code, listing
 * the located city and the hot cities; a tap reports the city to the OnPickListener and closes it. */
package com.zaaach.citypicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private final Activity mActivity;
    private boolean mEnableAnim;
    private int mAnimStyle;
    private LocatedCity mLocation;
    private List<HotCity> mHotCities = new ArrayList<>();
    private OnPickListener mListener;

    private CityPicker(Activity activity) {
        mActivity = activity;
    }

    public static CityPicker from(Activity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        mEnableAnim = enable;
        return this;
    }

    /** A window animation style resource, used when animation is enabled. */
    public CityPicker setAnimationStyle(int resId) {
        mAnimStyle = resId;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        mLocation = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        mHotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Only the located city and the hot cities are listed, with no search or list of all cities,
     * unlike the library's picker, which also shows every city in an indexed, searchable list.
     */
    public void show() {
        final Dialog dialog = new Dialog(mActivity);
        LinearLayout list = new LinearLayout(mActivity);
        list.setOrientation(LinearLayout.VERTICAL);
        if (mLocation != null) {
            list.addView(label("当前定位城市"));
            list.addView(row(dialog, 0, mLocation));
        }
        list.addView(label("热门城市"));
        for (int i = 0; i < mHotCities.size(); i++) {
            list.addView(row(dialog, i + 1, mHotCities.get(i)));
        }
        ScrollView scroll = new ScrollView(mActivity);
        scroll.addView(list);
        dialog.setContentView(scroll);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        if (mEnableAnim && mAnimStyle != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(mAnimStyle);
        }
        dialog.show();
    }

    private TextView label(String text) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setPadding(dp(16), dp(12), dp(16), dp(4));
        return view;
    }

    private TextView row(final Dialog dialog, final int position, final City city) {
        TextView view = new TextView(mActivity);
        view.setText(city.getName());
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(dp(16), dp(10), dp(16), dp(10));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onPick(position, city);
                }
            }
        });
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }
}
