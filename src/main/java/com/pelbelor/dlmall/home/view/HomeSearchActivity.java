/*
 * Search entry screen: it shows saved search history and server-supplied hot words as wrapping
 * chip lists, and opens the search-result route when the user presses Enter or taps a chip.
 * History is read from SharedPreferences key "dl_search_history" as JSON in initView. Each Enter
 * search adds to it through addHistoryContent, and onDestroy writes it back. Hot words are
 * requested in initData and arrive later through the presenter callback onGetHotWordSuccess. Both
 * field lists are handed to their adapters once through setNewData. Later code changes those lists
 * and then calls notifyDataSetChanged, so the adapters and fields must keep pointing at the same
 * lists.
 */
package com.pelbelor.dlmall.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.home.adapter.HomeSearchContentAdapter;
import com.pelbelor.dlmall.home.itf.HomeSearchActInterface;
import com.pelbelor.dlmall.home.pre.HomeSearchActPre;
import com.pelbelor.lib_commin_ui.widget.edittext.ClearEditText;
import com.pelbelor.lib_network.bean.home.search.HotSearchWordBean;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * des    :首页搜索界面
 */
public class HomeSearchActivity extends BaseActivity<HomeSearchActInterface, HomeSearchActPre> implements HomeSearchActInterface {

    @BindView(R.id.recycler_search_products)
    RecyclerView mRecycler;
    @BindView(R.id.refresh_search_products_list)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.et_products_search)
    ClearEditText etSearch;
    @BindView(R.id.layout_home_product_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.top_bar_pro_search)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.iv_clean_history_content_home_search)
    ImageView ivCleanHistory;
    @BindView(R.id.tv_search_cancel_home_pro)
    TextView tvBack;
    @BindView(R.id.layout_recycler_history)
    RecyclerView mRecyclerHistory;
    @BindView(R.id.layout_recycler_hot)
    RecyclerView mRecyclerHot;
    @BindView(R.id.tv_des_se_history_desc)
    TextView tvTitleHistoryDesc;

    /**
     * Backing list for the history adapter, filled from SharedPreferences in getHistoryToSp and
     * emptied in cleanHistoryContent.
     */
    private List<String> mHistoryContentList = new ArrayList<>();
    /**
     * Backing list for the hot-word adapter, refilled on each onGetHotWordSuccess.
     */
    private List<String> mListHotWord = new ArrayList<>();
    private HomeSearchContentAdapter mHistoryAdapter;
    private HomeSearchContentAdapter mHotAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initTopBar() {
    }

    @Override
    protected HomeSearchActPre createPresenter() {
        return new HomeSearchActPre(this);
    }


    @Override
    protected void initData() {
        mPresenter.getHotSearchWord();
    }


    /**
     * Order matters: initHistoryRecycle must create mHistoryAdapter before getHistoryToSp calls
     * notifyDataSetChanged on it.
     */
    @Override
    protected void initView() {
        showSoftInputFromWindow(this, etSearch);
        initHistoryRecycle();
        getHistoryToSp();
        initHotRecycle();
    }

    /**
     * Chips flow left to right and wrap onto new rows via FlexboxLayoutManager; tapping one
     * searches its text directly without adding it to history.
     */
    private void initHotRecycle() {
        mHotAdapter = new HomeSearchContentAdapter(null);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerHot.setLayoutManager(flexboxLayoutManager);
        mRecyclerHot.setAdapter(mHotAdapter);
        mHotAdapter.setNewData(mListHotWord);
        mHotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                openSearchResult(mHotAdapter.getItem(position));
            }
        });
    }

    /**
     * Same wrapping layout as the hot list; tapping a history chip searches it but does not
     * reorder the history.
     */
    private void initHistoryRecycle() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
        mHistoryAdapter = new HomeSearchContentAdapter(null);
        mRecyclerHistory.setLayoutManager(flexboxLayoutManager);
        mHistoryAdapter.setNewData(mHistoryContentList);
        mRecyclerHistory.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                openSearchResult(mHistoryAdapter.getItem(position));
            }
        });
    }

    @Override
    protected void initSomeListener() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down half of Enter, so one press searches once rather than
                // twice.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    String editContent = String.valueOf(etSearch.getText()).trim();
                    // A blank or whitespace-only query does nothing: no navigation, no history
                    // entry, and the keyboard stays open.
                    if (TextUtils.isEmpty(editContent)) {
                        return false;
                    }
                    openSearchResult(editContent);
                    // The history update is queued with a one-second delay, so it runs after
                    // navigation to the result screen has started.
                    addHistoryContent(editContent);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                }
                // Always returns false, so the EditText still receives the key event after this
                // handler.
                return false;
            }
        });
        setClick(tvBack, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        setClick(ivCleanHistory, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showCLearHistoryContent();
            }
        });
    }

    /**
     * Single navigation point for Enter searches and both chip lists; the query travels as the
     * "search_content" extra.
     */
    private void openSearchResult(String editContent) {
        ARouter.getInstance()
                .build("/app/products_search_result_act")
                .withString("search_content", editContent)
                .navigation();
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Focuses the field and sets the window's soft-input state to always visible so the keyboard
     * opens; onResume calls it again so the keyboard returns when coming back from the result
     * screen.
     */
    private void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showSoftInputFromWindow(this, etSearch);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Persists whatever the history adapter holds at teardown, including entries added after
        // the screen opened.
        saveHistoryToSp();
    }

    /**
     * The confirmation dialog uses a custom layout: the left button only dismisses, and the right
     * button dismisses and then clears all history.
     */
    private void showCLearHistoryContent() {
        new QMUIDialogBuilder(HomeSearchActivity.this) {
            @Override
            protected View onCreateContent(QMUIDialog dialog, QMUIDialogView dialogView, Context context) {
                View inflate = View.inflate(context, R.layout.dialog_common_layout, null);
                TextView tvTitle = inflate.findViewById(R.id.tv_dialog_dl_title);
                TextView tvLeft = inflate.findViewById(R.id.tv_dialog_dl_left);
                TextView tvRight = inflate.findViewById(R.id.tv_dialog_dl_right);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvLeft.setTypeface(Typeface.DEFAULT_BOLD);
                tvRight.setTypeface(Typeface.DEFAULT_BOLD);
                tvRight.setTextColor(ColorUtils.getColor(R.color.color_333));
                tvTitle.setText("确认删除全部历史记录？");
                inflate.findViewById(R.id.tv_dialog_dl_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                inflate.findViewById(R.id.tv_dialog_dl_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        cleanHistoryContent();
                    }
                });
                return inflate;
            }
        }.show();
    }

    /**
     * Hides the title and clear icon, empties the in-memory list, and overwrites the stored value.
     * The history RecyclerView itself is left visible but empty.
     */
    private void cleanHistoryContent() {
        tvTitleHistoryDesc.setVisibility(View.GONE);
        ivCleanHistory.setVisibility(View.GONE);
        mHistoryContentList.clear();
        SPUtils.getInstance().put("dl_search_history", "");
        mHistoryAdapter.notifyDataSetChanged();
    }

    private void addHistoryContent(final String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Runs on the main thread after 1000 ms. The steps are: drop any existing copy of the
        // term, trim one item if ten are held, then insert at the front, capping history at ten.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mHistoryAdapter.getData().size(); i++) {
                    if (content.equals(mHistoryAdapter.getData().get(i))) {
                        mHistoryAdapter.removeAt(i);
                    }
                }
                // Example: with 10 entries and a new term, the last is removed and the term is
                // inserted at index 0, leaving 10. With a repeated term, its old copy is removed
                // first, so the size is 9, nothing is trimmed, and the term simply moves to the
                // front.
                if (mHistoryAdapter.getData().size() == 10) {
                    mHistoryAdapter.removeAt(mHistoryAdapter.getData().size() - 1);
                }
                mHistoryAdapter.addData(0, content);
                // The header views may be hidden after a clear or on first use, so the first added
                // entry reveals them along with the list.
                if (tvTitleHistoryDesc.getVisibility() == View.GONE) {
                    tvTitleHistoryDesc.setVisibility(View.VISIBLE);
                    ivCleanHistory.setVisibility(View.VISIBLE);
                    mRecyclerHistory.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);
    }

    private void saveHistoryToSp() {
        HistoryBean bean = new HistoryBean();
        // Serializes the adapter's current list together with the key field into a single JSON
        // string under "dl_search_history".
        bean.setmList(mHistoryAdapter.getData());
        bean.setKey("1");
        String toJson = GsonUtils.toJson(bean);
        SPUtils.getInstance().put("dl_search_history", toJson);
    }

    private void getHistoryToSp() {
        String string = SPUtils.getInstance().getString("dl_search_history");
        HistoryBean historyBean = null;
        try {
            // Parse errors are caught and leave historyBean null, which makes the method return
            // with nothing loaded.
            historyBean = GsonUtils.fromJson(string, HistoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (historyBean == null) return;
        mHistoryContentList.addAll(historyBean.getmList());
        // The title, clear icon and list become visible only when at least one saved entry exists.
        if (mHistoryContentList.size() > 0) {
            tvTitleHistoryDesc.setVisibility(View.VISIBLE);
            ivCleanHistory.setVisibility(View.VISIBLE);
            mRecyclerHistory.setVisibility(View.VISIBLE);
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetHotWordSuccess(HotSearchWordBean bean) {
        mListHotWord.clear();
        // Copies items one by one into the same list object the hot adapter holds, then refreshes
        // the adapter.
        for (int i = 0; i < bean.getData().size(); i++) {
            mListHotWord.add(bean.getData().get(i));
        }
        mHotAdapter.notifyDataSetChanged();
    }

    /**
     * JSON shape for stored history: the fields key and mList map directly to Gson properties.
     */
    private class HistoryBean {
        String key;
        List<String> mList;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<String> getmList() {
            return mList;
        }

        public void setmList(List<String> mList) {
            this.mList = mList;
        }
    }
}
