/*
 * Copies the launching intent's extras into the activity's fields: the int extra index_category
 * falls back to the field's current value, while category_id and title_name become null when
 * absent.
 */
package com.pelbelor.dlmall.category.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CategoryProductsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CategoryProductsActivity substitute = (CategoryProductsActivity)target;
    // E.g. with no index_category extra, indexCategory keeps its default of 0.
    substitute.indexCategory = substitute.getIntent().getIntExtra("index_category", substitute.indexCategory);
    substitute.categoryId = substitute.getIntent().getStringExtra("category_id");
    substitute.titleName = substitute.getIntent().getStringExtra("title_name");
  }
}
