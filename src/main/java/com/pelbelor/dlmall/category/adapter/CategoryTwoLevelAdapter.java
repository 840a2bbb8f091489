/*
 * Binds second-level category entries, each shown as a name shortened to five characters plus an
 * image loaded from the entry's image value.
 */
package com.pelbelor.dlmall.category.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.category.CategoryTwoBean;

import java.util.List;

public class CategoryTwoLevelAdapter extends BaseQuickAdapter<CategoryTwoBean.DataBean.SecondCategoryListBean, BaseViewHolder> {

    public CategoryTwoLevelAdapter(List<CategoryTwoBean.DataBean.SecondCategoryListBean> data) {
        super(R.layout.item_category_two_level_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryTwoBean.DataBean.SecondCategoryListBean item) {

        helper.setText(R.id.tv_level_2_title_content, item.getName());
        TextView textView = helper.getView(R.id.tv_level_2_title_content);
        // The displayed title becomes the first five characters of the name, so "ABCDEFG" ends up
        // as "ABCDE"; a null name throws on length().
        String tittle = item.getName();
        int tittleLength = tittle.length();
        // 截取5个字符
        if (tittleLength > 5) {
            tittle = tittle.substring(0, 5);
        }
        textView.setText(tittle);


        ImageView imageView = helper.getView(R.id.iv_level_2_image);
        // The image goes through the app-wide singleton loader, using getImages exactly as
        // returned.
        ImageLoaderManager.getInstance().displayImage(imageView, item.getImages());


    }
}
