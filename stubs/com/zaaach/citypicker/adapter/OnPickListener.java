/* Stand-in for the zaaach CityPicker library (not served here): what the picker reports. */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    /** position: 0 for the located city, 1.. for the hot cities in their order. */
    void onPick(int position, City data);

    /** The dialog was closed without a pick (back key or a tap outside). */
    void onCancel();

    /** A request to locate again; this picker offers none, so it never calls it. */
    void onLocate();
}
