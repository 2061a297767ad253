package com.za.tavern.tavern.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.model.NewsDetailMultiBean;

import java.util.List;

/**
 * Messages of one category of the message centre. The item type is the category: 0 fans, 1
 * friends, 2 rewards, 3 orders, 4 comments, 5 likes. Each row shows the category, the text, the
 * time and, while unread (readStatus 0), an unread mark.
 */
public class NewsDetailRvAdapter extends BaseMultiItemQuickAdapter<NewsDetailMultiBean, BaseViewHolder> {
    private static final String[] TITLES = {"新粉丝", "好友消息", "奖励消息", "订单消息", "评论消息", "点赞消息"};

    public NewsDetailRvAdapter(List<NewsDetailMultiBean> data) {
        super(data);
        for (int type = 0; type < TITLES.length; type++) {
            addItemType(type, R.layout.news_detail_rv_item);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsDetailMultiBean item) {
        helper.setText(R.id.tv_news_title, TITLES[item.getItemType()])
                .setText(R.id.tv_news_info, item.getDataEntity().getInfo())
                .setText(R.id.tv_news_time, item.getDataEntity().getMessageDate())
                .setGone(R.id.tv_news_unread, item.getDataEntity().getReadStatus() == 0);
    }
}
