/*
 * Builds a small item view: an image loaded by Glide from a URL, with a gray caption centered
 * below it. The whole item is centered in this RelativeLayout. The content is built once, in
 * init(), from url and mInfoText. Those fields are read at that moment, and there are no setters
 * to change them later.
 */
package com.pelbelor.dlmall.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class VerticalItemView extends RelativeLayout {
    private Context mContext;
    private String url;
    private String mInfoText;
    /**
     * The fields are assigned before init() because createItemView reads url and mInfoText while
     * building the children.
     */
    public VerticalItemView(Context context, String text, String imgUrl) {
        super(context);
        mContext = context;
        mInfoText = text;
        url=imgUrl;
        init();
    }

    /**
     * This constructor never sets url or mInfoText, so the item is built with a null image URL and
     * null caption text.
     */
    public VerticalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init(){
      LayoutParams params=  new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(createItemView(),params);
    }

    private View createItemView(){
        RelativeLayout layout=new RelativeLayout(mContext);
        ImageView imageView=new ImageView(mContext);
        LayoutParams params=  new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The id gives the caption something to anchor to; each item uses the same id, but the
        // BELOW rule resolves it only among the children of its own inner layout.
        imageView.setId(R.id.vertical_image_id);
        Glide.with(mContext).load(url).into(imageView);
        layout.addView(imageView,params);
        TextView textView=new TextView(mContext);
        textView.setTextColor(ColorUtils.getColor(R.color.color_aaa));
        // The value of 8dp is converted to pixels and written straight to the text paint.
        textView.getPaint().setTextSize(QMUIDisplayHelper.dpToPx(8));
        textView.setText(mInfoText);
        LayoutParams textParams=  new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin is 10 raw pixels, not dp, so the gap between image and caption changes
        // with screen density.
        textParams.setMargins(0,10,0,0);
        textParams.addRule(RelativeLayout.BELOW,R.id.vertical_image_id);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(textView,textParams);
        return layout;
    }
}
