/*
 * Binds a life-circle card: the title, the view, like and comment counts, the author's nickname,
 * an optional head text, a friend or fan tag from the status code, a rounded cover and a circular
 * avatar. Nicknames shaped like phone numbers are partly masked. All the work happens in convert,
 * which the base adapter calls for each row as it is bound.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.LifeCircleListItem;
import com.za.tavern.tavern.utils.StringUtils;

import java.util.List;

public class StarsAdapter extends BaseQuickAdapter<LifeCircleListItem.DataBean, BaseViewHolder> {

    public StarsAdapter(int layoutResId, @Nullable List<LifeCircleListItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeCircleListItem.DataBean item) {
        helper.setText(R.id.title,item.getTitle());
        // Each count is joined to an empty string so that setText gets text; a bare int would pick
        // the overload that treats it as a string resource id.
        helper.setText(R.id.seeNumber,""+item.getSeeNumber());
        helper.setText(R.id.likeNumber,""+item.getLikeNumber());
        helper.setText(R.id.commentNumber,""+item.getCommentNumber());
        // A null or empty nickname is set unchanged, and only a non-empty one is tested with
        // isMobileNO. For a name such as 13800001234, the regex keeps the first three and last
        // four digits, which gives 138****1234.
        if (TextUtils.isEmpty(item.getNickName())){
            helper.setText(R.id.nickName,item.getNickName());
        }else if (StringUtils.isMobileNO(item.getNickName())){
            // mask the middle four digits of a phone number
            helper.setText(R.id.nickName,item.getNickName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }else {
            helper.setText(R.id.nickName,item.getNickName());
        }
        // An empty head text hides the view and clears it, so a recycled row does not keep the
        // previous item's text; otherwise the view is made visible again.
        if (TextUtils.isEmpty(item.getHeadText())){
            helper.setGone(R.id.headText,false).setText(R.id.headText,"");
        }else {
            helper.setVisible(R.id.headText,true).setText(R.id.headText,item.getHeadText());
        }
//        0粉丝，1好友
//        在列表时显示Tag
        switch (item.getStatus()){
            case 1:
                helper.setText(R.id.tv_tag,"好友");
                helper.setBackgroundRes(R.id.tv_tag,R.drawable.react_life_circle_friend_tag);
                helper.setGone(R.id.tv_tag,true);
                break;
            case 0:
                helper.setText(R.id.tv_tag,"粉丝");
                helper.setBackgroundRes(R.id.tv_tag,R.drawable.react_life_circle_fans_tag);
                helper.setGone(R.id.tv_tag,true);
                break;
            default:
                helper.setGone(R.id.tv_tag, false);
                break;
        }
        // The cover uses 8-pixel rounded corners; the avatar below is circle-cropped, with the
        // not-logged-in image as its placeholder and its error image.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general).error(R.mipmap.image_general);

        Glide.with(mContext).load(item.getCoverImage()).transition(DrawableTransitionOptions.withCrossFade())
                .apply(options).into((ImageView)helper.getView(R.id.coverImage));
        RequestOptions options1 = new RequestOptions();
        options1 = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.notlogin).error(R.mipmap.notlogin);

        Glide.with(mContext).load(item.getHeadImage())
                .apply(options1)
                .into((ImageView)helper.getView(R.id.headImage));


    }
}
