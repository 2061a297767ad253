/*
 * Shows mixed search results in one list. Each SearchMorMultiBean carries an item type and a
 * sub-bean for that type. The constructor maps types 0 to 3 to four layouts, and convert switches
 * on the same numbers to read the matching sub-bean. Rows of types 0, 1, 2 and 3 use the
 * getMoreYzListBean, getMoreFyListBean, getMoreFxListBean and getMoreSpListBean sub-beans, and
 * most of their images load rounded with a value of 8.
 */
package com.za.tavern.tavern.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.SearchMorMultiBean;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

// 搜索结果---多布局 rv 适配器
public class SearchMoreRvAdapter extends BaseMultiItemQuickAdapter<SearchMorMultiBean,BaseViewHolder> {

    public SearchMoreRvAdapter(List<SearchMorMultiBean> data) {
        super(data);
        // These type numbers must stay in step with the cases in convert, because each case reads
        // only the sub-bean that belongs to its own type.
        addItemType(0,R.layout.search_header_yz_item);
        addItemType(1,R.layout.search_header_fy_item);
        addItemType(2,R.layout.search_header_fx_item);
        addItemType(3,R.layout.search_header_sp_item);



    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMorMultiBean item) {
            // For example, a type 1 item whose sub-bean holds 4 persons and 2 rooms shows "可住4人"
            // and "2室". A type outside 0 to 3 binds nothing, so its row keeps whatever it showed
            // before.
            switch (item.getItemType()){
                case 0:

                    helper.setText(R.id.postName,item.getMoreYzListBean().getPostName());
                    GlideUtils.loadRoundImageViewErr(item.getMoreYzListBean().getPostHeadImage(),(ImageView) helper.getView(R.id.postHeadImage),8,R.mipmap.image_general);

                    break;
                case 1:

                    helper.setText(R.id.title,item.getMoreFyListBean().getTitle());
                    helper.setText(R.id.livePerson,"可住"+item.getMoreFyListBean().getLivePerson()+"人");
                    helper.setText(R.id.roomQuantity,item.getMoreFyListBean().getRoomQuantity()+"室");
                    GlideUtils.loadRoundImageViewErr(item.getMoreFyListBean().getImagePath(),(ImageView) helper.getView(R.id.imagePath),8, R.mipmap.image_general);


                    break;
                case 2:

                    helper.setText(R.id.title,item.getMoreFxListBean().getTitle());
                    helper.setText(R.id.nickName,item.getMoreFxListBean().getNickName());

                    //封面图
                    GlideUtils.loadRoundImageViewErr(item.getMoreFxListBean().getCoverImage(),(ImageView) helper.getView(R.id.coverImage),8, R.mipmap.image_general);

                    // The author avatar is loaded as a circle with the notlogin mipmap as its
                    // error image, unlike the rounded cover image above it.
                    GlideUtils.loadCircleImageViewErr(item.getMoreFxListBean().getHeadImage(), (ImageView) helper.getView(R.id.iv_header), R.mipmap.notlogin);

                    break;
                case 3:

                    helper.setText(R.id.title,item.getMoreSpListBean().getTitle());
                    // The member price is passed through MathUtils.moneySet before display.
                    helper.setText(R.id.memberPrice, MathUtils.moneySet(item.getMoreSpListBean().getMemberPrice()));
                    GlideUtils.loadRoundImageViewErr(item.getMoreSpListBean().getImageUrl(),(ImageView) helper.getView(R.id.imageUrl),8, R.mipmap.image_general);

                    break;

            }
    }
}
