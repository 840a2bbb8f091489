/*
 * Presenter that stores the HomeCGFragInterface view given to its constructor and defines no
 * request methods.
 */
package com.pelbelor.dlmall.home.pre;

import com.pelbelor.dlmall.home.itf.HomeCGFragInterface;
import com.pelbelor.lib_network.BasePresenter;

public class HomeCGFragPre extends BasePresenter<HomeCGFragInterface> {

    private HomeCGFragInterface anInterface;

    public HomeCGFragPre(HomeCGFragInterface anInterface) {
        this.anInterface = anInterface;
    }
}
