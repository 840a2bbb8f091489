/*
 * Presenter that only stores the view passed to its constructor; it sends no requests and makes no
 * callbacks.
 */
package com.pelbelor.dlmall.home.pre;

import com.pelbelor.dlmall.home.itf.HomeCGDetailFragInterface;
import com.pelbelor.lib_network.BasePresenter;

public class HomeCGDetailFragPre extends BasePresenter<HomeCGDetailFragInterface> {

    private HomeCGDetailFragInterface anInterface;

    public HomeCGDetailFragPre(HomeCGDetailFragInterface anInterface) {
        this.anInterface = anInterface;
    }
}
