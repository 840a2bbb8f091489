/*
 * Screen for creating or editing one delivery address. initView fills the form from
 * mAddressListBean when present, and submit validates the fields, then sends an add or an edit
 * request through the presenter. The delete row asks for confirmation before a delete request.
 * Province, city and district are picked in a bottom sheet backed by the list mListPctSelect,
 * which the presenter's onGet…ListSuccess callbacks refill with items tagged level 0, 1 or 2. Item
 * clicks set provinceId, cityId and districtId, clearing lower levels, and submit reads these ids.
 */
package com.pelbelor.dlmall.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.mine.itf.AddObtainAddressActInterface;
import com.pelbelor.dlmall.mine.pre.AddObtainAddressActPre;
import com.pelbelor.lib_network.bean.mine.address.CityBean;
import com.pelbelor.lib_network.bean.mine.address.DistrictBean;
import com.pelbelor.lib_network.bean.mine.address.ObtainAddressListBean;
import com.pelbelor.lib_network.bean.mine.address.ProvinceBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 新增/编辑收货地址页
 */
public class AddObtainAddressAct extends BaseActivity<AddObtainAddressActInterface, AddObtainAddressActPre> implements AddObtainAddressActInterface {

    /**
     * Address being edited, read from the intent extra "AddressListBean"; null means the screen
     * opens in create mode.
     */
    protected ObtainAddressListBean.DataBean.AddressListBean mAddressListBean;

    /**
     * Intent extra "accountAddressId"; when empty, submit sends an add request and requires a
     * region, otherwise it sends an edit request with this id.
     */
    protected String accountAddressId;

    @BindView(R.id.add_obtain_top_bar)
    QMUITopBarLayout mTopBar;
    private EditText etFullName;
    private EditText etMobileNumber;
    @BindView(R.id.tv_select_p_c_t_address_act)
    TextView tvSelectPCT;
    private EditText etDetailAddress;
    @BindView(R.id.tv_submit_add_address_act)
    TextView tvSubmit;
    @BindView(R.id.checkbox_default_add_obtain)
    CheckBox checkboxDefault;
    @BindView(R.id.layout_delete_default_add_obtain_act)
    RelativeLayout mLayoutDelete;
    @BindView(R.id.tv_check_des_default_add_obtain)
    TextView tvCheckDes;

    /**
     * 记录所有id string
     */
    private String provinceId;
    /**
     * cityId and districtId are set to null whenever a higher level is picked again in the sheet,
     * so an old lower level never stays with a new province or city.
     */
    private String cityId;
    private String districtId;
    /**
     * 记录所有名称 string
     */
    private String provinceName;
    /**
     * Names are written only by sheet item clicks and read only by the sheet's confirm button;
     * edit mode shows the bean's names directly instead.
     */
    private String cityName;
    private String districtName;
    /**
     * 临时id
     */
    private String temporaryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_obtain_address;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // These three inputs are looked up here rather than bound by annotation, so any code that
        // touches them needs initView to have run first.
        etFullName = fb(R.id.et_full_name_address_act);
        etMobileNumber = fb(R.id.et_phone_number_address_act);
        etDetailAddress = fb(R.id.et_detail_address_address_act);

        // Create mode sets only the title and the default checkbox and leaves the region ids null,
        // so submit will demand a region.
        if (mAddressListBean == null) {
            mTopBar.setTitle("新建收货地址");
            checkboxDefault.setVisibility(View.VISIBLE);
            return;
        }
        mTopBar.setTitle("编辑收货地址");
        mLayoutDelete.setVisibility(View.VISIBLE);
        //编辑时沿用已有地址的省市区id
        provinceId = mAddressListBean.getProvince();
        cityId = mAddressListBean.getCity();
        districtId = mAddressListBean.getDistrict();

        etFullName.setText(mAddressListBean.getFullName());
        etMobileNumber.setText(mAddressListBean.getMobileNumber());
        // Removes any drawable around the region text once a region is shown; the sheet's confirm
        // button does the same.
        tvSelectPCT.setCompoundDrawables(null, null, null, null);
        tvSelectPCT.setText(mAddressListBean.getProvinceName() + " " + mAddressListBean.getCityName() + " " + mAddressListBean.getDistrictName());
        etDetailAddress.setText(mAddressListBean.getDetail());
        //如果是1 那么设置为checkbox 选择框选中
        checkboxDefault.setChecked(mAddressListBean.getIsDefault() == 1);
        //默认地址隐藏选择框
        if (mAddressListBean.getIsDefault() == 1) {
            // The box stays checked while hidden, so submitting an address that is already default
            // still sends isDefault 1.
            checkboxDefault.setVisibility(View.INVISIBLE);
            tvCheckDes.setText("该地址已为默认收货地址");
        } else {
            checkboxDefault.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initTopBar() {
        // Finishes without calling setResult, so the starting activity receives RESULT_CANCELED
        // rather than RESULT_OK.
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, 0).setOnClickListener((v) -> finish());
    }

    @Override
    protected void initSomeListener() {

        setClick(tvSelectPCT, (v) -> {
            // 获取省份
            showSelectPCTDialog();
        });
        setClick(tvSubmit, (v) -> {
            // String.valueOf avoids a throw on a null Editable, and trim makes input of only
            // spaces count as empty.
            String fullName = String.valueOf(etFullName.getText()).trim();
            String phone = String.valueOf(etMobileNumber.getText()).trim();
            String details = String.valueOf(etDetailAddress.getText()).trim();

            // Checks run in a fixed order and stop at the first failure, so only one toast is
            // shown per tap.
            if (TextUtils.isEmpty(fullName)) {
                showToast("请填写收货人姓名");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                showToast("请填写手机号");
                return;
            }
            if (!RegexUtils.isMobileExact(phone)) {
                showToast("请输入正确的手机号");
                return;
            }
            // The region is required only when adding; with accountAddressId set this is skipped
            // and whatever ids the fields hold are sent, such as those initView copied from
            // mAddressListBean.
            if (TextUtils.isEmpty(accountAddressId)) {
                if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(districtId)) {
                    showToast("请选择所在地区");
                    return;
                }
            }
            if (TextUtils.isEmpty(details)) {
                showToast("请填写详细地址");
                return;
            }
            // Only the lower bound is checked here: after trimming, "12345" passes and "1234" is
            // rejected.
            if (details.length() < 5) {
                showToast("请填写详细地址5-60个字");
                return;
            }

            // 判断是否含有emoji表情符号
            if (containsEmoji(details)) {
                showToast("不支持输入Emoji表情符号");
                return;
            }

            // The same checkbox state maps to isDefault 1 or 0 for both requests; add versus edit
            // depends on accountAddressId alone, not on mAddressListBean.
            if (TextUtils.isEmpty(accountAddressId)) {
                mPresenter.addObtainAddress(checkboxDefault.isChecked() ? 1 : 0, fullName, phone, provinceId, cityId, districtId, details);
            } else {
                // 修改收货地址
                mPresenter.editObtainAddress(checkboxDefault.isChecked() ? 1 : 0, accountAddressId, fullName, phone, provinceId, cityId, districtId, details);
            }


        });

        // The delete row is made visible only in edit mode, by initView.
        setClick(mLayoutDelete, (v) -> {
            showDeleteAddressDialog();
        });


        checkboxDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });

        etDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of chars just inserted, so a single typed char is skipped,
                // since a supplementary character takes two chars. When the check does run it
                // scans the whole text, so a flagged char already present triggers the toast again
                // on any insert of two or more chars.
                if (count >= 2) {//表情符号的字符长度最小为2
                    if (containsEmoji(s.toString())) {
                        showToast("不支持输入Emoji表情符号");

                        // The text is left unchanged and only the cursor moves to the end; submit
                        // still rejects such text through containsEmoji.
                        CharSequence text = etDetailAddress.getText();
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable) text;
                            Selection.setSelection(spanText, text.length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 删除收货地址确认弹窗dialog
     */
    private void showDeleteAddressDialog() {
        // Both buttons dismiss the dialog; only the right one sends a delete request.
        new QMUIDialogBuilder(this) {
            @Override
            protected View onCreateContent(QMUIDialog dialog, QMUIDialogView rootView, Context context) {
                View contentView = View.inflate(context, R.layout.dialog_common_layout, null);
                TextView tvTitle = contentView.findViewById(R.id.tv_dialog_dl_title);
                TextView tvLeft = contentView.findViewById(R.id.tv_dialog_dl_left);
                TextView tvRight = contentView.findViewById(R.id.tv_dialog_dl_right);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvLeft.setTypeface(Typeface.DEFAULT_BOLD);
                tvRight.setTypeface(Typeface.DEFAULT_BOLD);
                tvRight.setTextColor(ColorUtils.getColor(R.color.color_333));

                tvTitle.setText("确认要删除吗？");

                // 下面按钮部分
                contentView.findViewById(R.id.tv_dialog_dl_left).setOnClickListener(v -> {
                    dialog.dismiss();
                });
                contentView.findViewById(R.id.tv_dialog_dl_right).setOnClickListener((v) -> {
                    // The id comes from mAddressListBean, not from accountAddressId; with no bean
                    // nothing is sent, but the dialog still closes.
                    if (mAddressListBean != null)
                        mPresenter.deleteObtainAddress(mAddressListBean.getAccountAddressId());
                    dialog.dismiss();
                });
                return contentView;
            }
        }.show();

    }

    private QMUIBottomSheet bmSheet;
    private PctSelectAdapter pctSelectAdapter;

    /**
     * Shows each region item's name; the item's level is read from the item itself at click time.
     */
    class PctSelectAdapter extends BaseQuickAdapter<PctSelectBean, BaseViewHolder> {

        public PctSelectAdapter(List<PctSelectBean> data) {
            super(R.layout.item_pct_select_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PctSelectBean item) {
            helper.setText(R.id.tv_select_pct_item, item.getMsg());
        }
    }

    // 自定义Dialog
    private void showSelectPCTDialog() {
        // Province loading is requested first; its callback refills mListPctSelect and refreshes
        // pctSelectAdapter.
        mPresenter.getProvincePre();
        // Each opening creates a new sheet and adapter and replaces bmSheet and pctSelectAdapter,
        // so the list callbacks refresh the latest adapter.
        bmSheet = new QMUIBottomSheet(this);
        bmSheet.setCancelable(true);
        View contentView = View.inflate(this, R.layout.dialog_select_ptc_layout, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.layout_recycle_select_pct);
        TextView tv_01 = contentView.findViewById(R.id.tv_select_pct_ti_01);
        TextView tv_02 = contentView.findViewById(R.id.tv_select_pct_ti_02);
        TextView tv_03 = contentView.findViewById(R.id.tv_select_pct_ti_03);
        View line01 = contentView.findViewById(R.id.line_select_pct_ti_01);
        View line02 = contentView.findViewById(R.id.line_select_pct_ti_02);
        View line03 = contentView.findViewById(R.id.line_select_pct_ti_03);
        TextView tvSure = contentView.findViewById(R.id.tv_select_pct_ti_sure);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pctSelectAdapter = new PctSelectAdapter(null);
        // Until the province callback replaces it, the adapter shows whatever mListPctSelect still
        // holds from the last load.
        pctSelectAdapter.setNewData(mListPctSelect);
        recyclerView.setAdapter(pctSelectAdapter);

        bmSheet.addContentView(contentView);
        bmSheet.setRadius(10);
        bmSheet.show();
        pctSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                PctSelectBean select = (PctSelectBean) adapter.getItem(position);

                temporaryId = select.getId();

                // The item's type gives its level: 0 province, 1 city, 2 district. A pick clears
                // the ids below it, resets their tab labels to placeholder text and loads the next
                // level. For example, choosing a new province after a full pick nulls cityId and
                // districtId, so confirm refuses until both are picked again.
                switch (select.getType()) {

                    case 0:
                        line01.setVisibility(View.VISIBLE);
                        line02.setVisibility(View.INVISIBLE);
                        line03.setVisibility(View.INVISIBLE);

                        provinceId = select.getId();
                        provinceName = select.getMsg();
                        cityId = null;
                        districtId = null;
                        tv_01.setText(select.getMsg());
                        tv_02.setText("城市");
                        tv_03.setText("区县");

                        mPresenter.getCityPre(select.getId());
                        break;
                    case 1:
                        line01.setVisibility(View.INVISIBLE);
                        line02.setVisibility(View.VISIBLE);
                        line03.setVisibility(View.INVISIBLE);

                        cityId = select.getId();
                        cityName = select.getMsg();
                        districtId = null;
                        tv_02.setText(select.getMsg());
                        tv_03.setText("区县");

                        mPresenter.getDistrictPre(select.getId());
                        break;
                    // District is the last level, so nothing more is loaded.
                    case 2:
                        line01.setVisibility(View.INVISIBLE);
                        line02.setVisibility(View.INVISIBLE);
                        line03.setVisibility(View.VISIBLE);

                        districtId = select.getId();
                        districtName = select.getMsg();
                        tv_03.setText(select.getMsg());
                        break;
                }
            }
        });

        // The province tab reloads provinces but keeps the selected ids, so confirm can still
        // succeed without picking again.
        tv_01.setOnClickListener((v) -> {

            mPresenter.getProvincePre();
            line01.setVisibility(View.VISIBLE);
            line02.setVisibility(View.INVISIBLE);
            line03.setVisibility(View.INVISIBLE);
        });
        tv_02.setOnClickListener((v) -> {
            // The tab labels double as state: placeholder text means the level above has not been
            // picked yet.
            if ("城市".equals(tv_02.getText())) {
                showToast("请先选择省份");
                return;
            }
            line01.setVisibility(View.INVISIBLE);
            line02.setVisibility(View.VISIBLE);
            line03.setVisibility(View.INVISIBLE);

            // Reloads the cities of the current provinceId; only the underline moves, and the ids
            // stay as they are.
            mPresenter.getCityPre(provinceId);

        });
        tv_03.setOnClickListener((v) -> {
            if ("区县".equals(tv_03.getText())) {
                showToast("请先选择城市");
                return;
            }
            line01.setVisibility(View.INVISIBLE);
            line02.setVisibility(View.INVISIBLE);
            line03.setVisibility(View.VISIBLE);

            mPresenter.getDistrictPre(cityId);
        });

        tvSure.setOnClickListener((v) -> {
            //判断一下地址是否全部选完
            if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(districtId)) {
                // Confirm does nothing, and shows no message, until all three ids are set.
                return;
            }
            bmSheet.cancel();
            // The names come from item clicks in this sheet or in an earlier opening of it.
            tvSelectPCT.setText(provinceName + " " + cityName + " " + districtName);
            tvSelectPCT.setCompoundDrawables(null, null, null, null);
        });


    }

    /**
     * One row of the region sheet: type holds level 0, 1 or 2, matching the values of the
     * PROVINCE, CITY and DISTRICT fields, though the click switch compares against literals.
     */
    private class PctSelectBean {
        int PROVINCE = 0;
        int CITY = 1;
        int DISTRICT = 2;
        int type;

        String id;
        String msg;

        public PctSelectBean(int type, String id, String msg) {
            this.type = type;
            this.id = id;
            this.msg = msg;
        }

        /**
         * Leaves type at 0, so such an item is handled as a province when clicked.
         */
        public PctSelectBean(String id, String msg) {
            this.id = id;
            this.msg = msg;
        }

        public int getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

    /**
     * Single list behind the sheet, holding whichever level was loaded last.
     */
    private List<PctSelectBean> mListPctSelect = new ArrayList<>();

    @Override
    public void onGetProvinceListSuccess(ProvinceBean.DataBean bean) {
        // Clearing first keeps only one level in the list; for example, after three provinces
        // load, the list holds three type-0 items, and an empty server list leaves the sheet
        // empty.
        mListPctSelect.clear();
        for (int i = 0; i < bean.getProvinceList().size(); i++) {
            String provinceId = bean.getProvinceList().get(i).getProvinceId();
            String provinceName = bean.getProvinceList().get(i).getName();
            PctSelectBean pctSelectBean = new PctSelectBean(0, provinceId, provinceName);
            mListPctSelect.add(pctSelectBean);
        }
        pctSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetCityListSuccess(CityBean.DataBean bean) {

        // Replaces the province items with type-1 city items, so the next click runs the city
        // branch.
        mListPctSelect.clear();
        for (int i = 0; i < bean.getCityList().size(); i++) {
            String cityId = bean.getCityList().get(i).getCityId();
            String cityName = bean.getCityList().get(i).getName();
            PctSelectBean pctSelectBean = new PctSelectBean(1, cityId, cityName);
            mListPctSelect.add(pctSelectBean);
        }
        pctSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDistrictListSuccess(DistrictBean.DataBean bean) {
        // Replaces the list with type-2 district items, the last level.
        mListPctSelect.clear();
        for (int i = 0; i < bean.getDistrictList().size(); i++) {
            String districtId = bean.getDistrictList().get(i).getDistrictId();
            String districtName = bean.getDistrictList().get(i).getName();
            PctSelectBean pctSelectBean = new PctSelectBean(2, districtId, districtName);
            mListPctSelect.add(pctSelectBean);
        }
        pctSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddObtainAddressSuccess() {
        // Closes with RESULT_OK and an empty Intent, unlike the back button, which sets no result.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onDeleteObtainAddressSuccess() {
        // Same result as a successful add, so the starting activity handles both the same way.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected AddObtainAddressActPre createPresenter() {
        return new AddObtainAddressActPre(this);
    }

    @Override
    protected boolean isARouterInject() {
        return true;
    }

    /**
     * 判断是否存在emoji表情
     *
     * @param str 内容
     * @return true 是 | false 否
     */
    public static boolean containsEmoji(String str) {
        // Returns true as soon as one char fails isEmojiCharacter. For example, "Room 5" gives
        // false, while a character beyond 0xFFFF is stored as a surrogate pair whose first char
        // lies outside every accepted range, so it gives true.
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!isEmojiCharacter(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符是否为普通（非emoji）字符
     *
     * @param codePoint 内容
     * @return true 普通字符 | false 可能属于emoji表情
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // True means the char is in the accepted set: NUL, tab, LF, CR, 0x20–0xD7FF and
        // 0xE000–0xFFFD. Since a char holds at most 0xFFFF, the rejected chars are the other
        // controls below 0x20, the surrogate halves 0xD800–0xDFFF, and 0xFFFE and 0xFFFF.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
