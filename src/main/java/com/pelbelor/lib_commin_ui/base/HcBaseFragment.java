package com.pelbelor.lib_commin_ui.base;

import androidx.fragment.app.Fragment;

/**
 * 简介: HcBaseActivity添加、替换、显示、隐藏、移除的Fragment基类
 */
public class HcBaseFragment extends Fragment {
}
