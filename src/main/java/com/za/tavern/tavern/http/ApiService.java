/*
 * Declares the HTTP endpoints the app calls through Retrofit, with each abstract method mapping
 * one request to a bean parsed from the reply. The request is described by its verb, relative path
 * and query, form, multipart or body parameters. Most calls target paths under api/psbs, covering
 * login, travel notes and comments, room search and booking, goods, orders, coupons, messages,
 * contacts and addresses, and api/merchant, covering room and goods management, merchant orders,
 * balance and replies. A further group uses other paths with fixed query strings for story books,
 * videos and news. Every method returns an RxJava Flowable, so nothing is sent until something
 * subscribes, and each new subscription issues a fresh request. Some paths appear on more than one
 * method, differing only in parameters or in the bean the reply is parsed into.
 */
package com.za.tavern.tavern.http;

import com.za.tavern.tavern.bussiness.model.BussinessOrderDetailItem;
import com.za.tavern.tavern.bussiness.model.HouseBaseInfoItem;
import com.za.tavern.tavern.bussiness.model.HouseImgsItem;
import com.za.tavern.tavern.bussiness.model.HouseIntroduceItem;
import com.za.tavern.tavern.bussiness.model.HouseManageFragmentItem;
import com.za.tavern.tavern.bussiness.model.HouseOrdertem;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.bussiness.model.MyBalanceListItem;
import com.za.tavern.tavern.bussiness.model.OrderBussinessOrderShopBean;
import com.za.tavern.tavern.bussiness.model.OrderBussinessOrderYzBean;
import com.za.tavern.tavern.bussiness.model.ShopFragmentDetailItem;
import com.za.tavern.tavern.bussiness.model.ShopListItem;
import com.za.tavern.tavern.bussiness.model.SuccessBaseModel;
import com.za.tavern.tavern.bussiness.model.YzDetailCommentItem;
import com.za.tavern.tavern.bussiness.model.YzDetailFragmentItem;
import com.za.tavern.tavern.bussiness.model.YzManageInfo;
import com.za.tavern.tavern.common.UserInfoBean;
import com.za.tavern.tavern.common.UserInfoWrapper;
import com.za.tavern.tavern.model.BannerBean;
import com.za.tavern.tavern.model.BaseModel;
import com.za.tavern.tavern.model.BindAccountListBean;
import com.za.tavern.tavern.model.BookListBean;
import com.za.tavern.tavern.model.CommentModel;
import com.za.tavern.tavern.model.FansBean;
import com.za.tavern.tavern.model.FindHeaderBean;
import com.za.tavern.tavern.model.FindNewsBean;
import com.za.tavern.tavern.model.HistoryListBean;
import com.za.tavern.tavern.model.HomeChannelBean;
import com.za.tavern.tavern.model.HomeListBean;
import com.za.tavern.tavern.model.MessageDetailBean;
import com.za.tavern.tavern.model.MoreSpListBean;
import com.za.tavern.tavern.model.MovieListBean;
import com.za.tavern.tavern.model.NewsDetailBean;
import com.za.tavern.tavern.model.NewsDetailThreeBean;
import com.za.tavern.tavern.model.SeachListBean;
import com.za.tavern.tavern.model.StoryBookList;
import com.za.tavern.tavern.model.StoryListBean;
import com.za.tavern.tavern.model.TicketCouponListBean;
import com.za.tavern.tavern.model.TokenBean;
import com.za.tavern.tavern.model.UpdateBean;
import com.za.tavern.tavern.model.UploadDataSuccess;
import com.za.tavern.tavern.model.VideoDetailBean;
import com.za.tavern.tavern.user.model.BalanceBean;
import com.za.tavern.tavern.user.model.BannerItem;
import com.za.tavern.tavern.user.model.BaseResponse;
import com.za.tavern.tavern.user.model.BindFriendBean;
import com.za.tavern.tavern.user.model.CenterCouponBean;
import com.za.tavern.tavern.user.model.CommentBean;
import com.za.tavern.tavern.user.model.CommentMoreBean;
import com.za.tavern.tavern.user.model.CouponModel;
import com.za.tavern.tavern.user.model.DailyPriceBean;
import com.za.tavern.tavern.user.model.DiyServiceItem;
import com.za.tavern.tavern.user.model.EmergencyContactBean;
import com.za.tavern.tavern.user.model.FriendBean;
import com.za.tavern.tavern.user.model.FriendDetailBean;
import com.za.tavern.tavern.user.model.FriendNumI;
import com.za.tavern.tavern.user.model.FriendQueryBean;
import com.za.tavern.tavern.user.model.FriendTravelsBean;
import com.za.tavern.tavern.user.model.GoodsCollectionBean;
import com.za.tavern.tavern.user.model.HotCityItem;
import com.za.tavern.tavern.user.model.HotSearchItem;
import com.za.tavern.tavern.user.model.LifeCircleCollectionBean;
import com.za.tavern.tavern.user.model.LifeCircleListItem;
import com.za.tavern.tavern.user.model.LoginItem;
import com.za.tavern.tavern.user.model.LogisticsBean;
import com.za.tavern.tavern.user.model.LuanchAdverBean;
import com.za.tavern.tavern.user.model.MerchantBean;
import com.za.tavern.tavern.user.model.MoreFxListBean;
import com.za.tavern.tavern.user.model.MoreFyListBean;
import com.za.tavern.tavern.user.model.MoreYzListBean;
import com.za.tavern.tavern.user.model.MyAddressListItem;
import com.za.tavern.tavern.user.model.MyPartnerPlanBean;
import com.za.tavern.tavern.user.model.NewsCenterBean;
import com.za.tavern.tavern.user.model.OrderDetailItem;
import com.za.tavern.tavern.user.model.OrderShopBean;
import com.za.tavern.tavern.user.model.OrderShopDetailBean;
import com.za.tavern.tavern.user.model.PayOrderTimeBean;
import com.za.tavern.tavern.user.model.QueryMineTravels;
import com.za.tavern.tavern.user.model.RecommendBean;
import com.za.tavern.tavern.user.model.RecommendWrapper;
import com.za.tavern.tavern.user.model.RoomCollectionBean;
import com.za.tavern.tavern.user.model.SearchListItem;
import com.za.tavern.tavern.user.model.SetSecretItem;
import com.za.tavern.tavern.user.model.ShopAttrBean;
import com.za.tavern.tavern.user.model.ShopDetailItem;
import com.za.tavern.tavern.user.model.ShopOrderDetailBean;
import com.za.tavern.tavern.user.model.ShopQueryBean;
import com.za.tavern.tavern.user.model.SignBean;
import com.za.tavern.tavern.user.model.StarsDetailItem;
import com.za.tavern.tavern.user.model.StatusBean;
import com.za.tavern.tavern.user.model.StatusReview1;
import com.za.tavern.tavern.user.model.StatusReview2;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.TravelNoteContentBasic;
import com.za.tavern.tavern.user.model.TravelNoteContentItem;
import com.za.tavern.tavern.user.model.TravellerBean;
import com.za.tavern.tavern.user.model.VersionBean;
import com.za.tavern.tavern.user.model.VipAmountResult;
import com.za.tavern.tavern.user.model.YzCharacterItem;
import com.za.tavern.tavern.user.model.YzDetailItem;
import com.za.tavern.tavern.user.model.YzInfoListItem;
import com.za.tavern.tavern.user.model.YzShopModel;
import com.za.tavern.tavern.user.model.YzTicketListBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Implementations come from Retrofit.create, which reads the annotations on each method to build
 * requests, so path strings and parameter keys here must match the server exactly; the interface
 * itself holds no state.
 */
public interface ApiService {
    /**
     * Form-encoded POST that sends the two arguments in the body as mobileType and mobileId;
     * Retrofit leaves a null argument out of the form instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("get-access-token")
    Flowable<TokenBean> getToken(@Field("mobileType") String s, @Field("mobileId") String s2);

    /**
     * The caller builds the whole RequestBody, including its media type, and Retrofit sends it
     * untouched without running a converter; the other RequestBody calls below follow the same
     * rule.
     */
    @POST("api/psbs/travels/add")
    Flowable<SuccessModel> uploadFirstTN(@Body RequestBody body);

    @Multipart
    @POST("api/psbs/common/video/upload")
    Flowable<Image> uploadFile(@Part MultipartBody.Part body);

    /**
     * travelsId is substituted into the path and URL-encoded, so a value containing a slash
     * becomes %2F rather than a new segment; a null travelsId makes Retrofit throw
     * IllegalArgumentException while building the request.
     */
    @POST("api/psbs/travels/add/text/{travelsId}")
    Flowable<SuccessModel> uploadTravelNoteContent(@Path("travelsId") String travelsId, @Body RequestBody body);

    /**
     * The reply is read through the generic BaseResponse, so StarsDetailItem sits inside that
     * envelope rather than being the top-level bean.
     */
    @GET("api/psbs/travels/query/travels/detail")
    Flowable<BaseResponse<StarsDetailItem>> getStarDetailInfo(@Query("travelsId") String travelsId, @Query("userId") String userId);

    /**
     * travelsId and userId go in the query string; Retrofit drops any query parameter whose value
     * is null, so a null userId sends only travelsId.
     */
    @GET("api/psbs/travels/query/travels/basic")
    Flowable<TravelNoteContentBasic> getTravelsNoteBisic(@Query("travelsId") String travelsId, @Query("userId") String userId);

    @GET("api/psbs/travels/get/travels/text")
    Flowable<TravelNoteContentItem> getTravelsNoteContent(@Query("travelsId") String travelsId);

    /**
     * page is an int and num a String, but both end up as text: page 2 with num "10" yields
     * page=2&num=10. The reply is a BaseResponse wrapping a list of CommentModel.
     */
    @GET("api/psbs/life/circle/query/commemt")
    Flowable<BaseResponse<List<CommentModel>>> getCommentList(@Query("travelsId") String travelsId, @Query("userId") String userId, @Query("page") int page, @Query("num") String num);

    @GET("api/psbs/coupon/merchant/list")
    Flowable<YzTicketListBean> getTicketListInfo(@QueryMap Map<String, String> map);

    /**
     * The date strings are sent exactly as the caller formats them; nothing here checks their
     * format or that startDate precedes endDate.
     */
    @GET("api/psbs/post/room/month/day/list")
    Flowable<DailyPriceBean> getDailyPrice(@Query("postRoomId") String postRoomId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * roomTypeId is a primitive long, so it can never be omitted and always appears in the query,
     * even when it is zero.
     */
    @GET("api/psbs/browse/add/post/room")
    Flowable<SuccessModel> addHistory(@Query("userId") String userId, @Query("postRoomId") String postRoomId, @Query("roomTypeId") long roomTypeId);

    /**
     * Uses the same path and map-based query as getTicketListInfo and parses into the same
     * YzTicketListBean, so the same null-entry rule for the map applies.
     */
    @GET("api/psbs/coupon/merchant/list")
    Flowable<YzTicketListBean> getYzCouponList(@QueryMap Map<String, String> map);

    /**
     * All three values are plain query strings; a null merchantId, userId or bizType is simply
     * left out of the URL.
     */
    @GET("api/psbs/coupon/order/user/list")
    Flowable<CouponModel> obtainYzCouponList(@Query("merchantId") String merchantId, @Query("userId") String userId, @Query("bizType") String bizType);

    @POST("api/psbs/life/circle/add/friend")
    Flowable<SuccessModel> addFriend(@Body RequestBody body);

    /**
     * Both identifiers are sent as query parameters on a GET; the outcome is read back only as a
     * SuccessModel.
     */
    @GET("api/psbs/coupon/user/receive")
    Flowable<SuccessModel> obtainCoupon(@Query("couponId") String couponId, @Query("userId") String userId);

    @POST("api/psbs/order/create")
    Flowable<SuccessModel> createYzOrder(@Body RequestBody body);

    @POST("api/psbs/order/create/goods/order")
    Flowable<SuccessModel> getGoodsOrder(@Body RequestBody body);

    /**
     * Takes only an orderId, unlike the two overloads below that take a userId.
     */
    @GET("api/psbs/order/re/payment")
    Flowable<SuccessModel> creatTradeId2(@Query("orderId") String orderId);

    /**
     * Two overloads share this path. This one sends only userId, while the next also sends money,
     * so the server receives no money parameter from this form.
     */
    @GET("api/psbs/order/create/recharge/order")
    Flowable<SuccessModel> creatTradeId(@Query("userId") String userId);

    /**
     * money is a String, so its textual form is whatever the caller produces; for example "12.50"
     * is sent as money=12.50.
     */
    @GET("api/psbs/order/create/recharge/order")
    Flowable<SuccessModel> creatTradeId(@Query("userId") String userId, @Query("money") String money);

    /**
     * Sends tradeId and payType as query parameters and parses the reply into SignBean; payType is
     * a String, so the caller chooses its textual form.
     */
    @GET("api/psbs/order/pay/sign")
    Flowable<SignBean> paySign(@Query("tradeId") String tradeId, @Query("payType") String payType);

    @POST("api/psbs/order/refund/order")
    Flowable<SuccessModel> refund(@Body RequestBody body);

    @GET("api/psbs/contact/default")
    Flowable<SuccessModel> setDefaultEmergencyContact(@Query("contactId") String contactId);

    @GET("api/psbs/address/default")
    Flowable<SuccessModel> setDefaultAddress(@Query("addressId") String addressId);

    /**
     * status is passed through as given; the interface does not restrict it to any set of values.
     */
    @GET("api/psbs/travels/update/status")
    Flowable<SuccessModel> setPublicOrTrashTravelNote(@Query("travelsId") String travelsId, @Query("status") String status);

    @GET("api/psbs/delete/contact")
    Flowable<SuccessModel> deleteEmergencyContact(@Query("contactId") String contactId);

    /**
     * Parses the reply into SuccessModel. deleteCollection2 calls the same URL but reads the reply
     * as BaseResponse<String>.
     */
    @GET("api/psbs/user/collection/cancel")
    Flowable<SuccessModel> deleteCollection(@Query("collectionId") String collectionId);

    /**
     * This is the same request as deleteCollection, and only the parsing differs. Choosing one or
     * the other changes what the caller can read, not what the server receives.
     */
    @GET("api/psbs/user/collection/cancel")
    Flowable<BaseResponse<String>> deleteCollection2(@Query("collectionId") String collectionId);

    @GET("api/psbs/delete/address")
    Flowable<SuccessModel> deleteAddress(@Query("addressId") String addressId);

    @GET("api/psbs/delete/travellers")
    Flowable<SuccessModel> deleteTraveller(@Query("travellersId") String travellersId);

    /**
     * The reply carries a Long inside BaseResponse; type, sourceId and userId all travel as
     * strings.
     */
    @GET("api/psbs/user/collection/add")
    Flowable<BaseResponse<Long>> addCollection(@Query("type") String type, @Query("sourceId") String sourceId, @Query("userId") String userId);

    /**
     * 查询房间
     */
    @POST("api/psbs/post/room/search")
    Flowable<YzInfoListItem> getYzListInfo(@Body RequestBody body);

    /**
     * Five query parameters, with coordinates passed as strings so the caller decides their
     * precision when formatting; any null one is omitted from the URL.
     */
    @GET("api/psbs/post/room/query/detail")
    Flowable<YzDetailItem> getUserYzDetailInfo(@Query("postRoomId") String postRoomId, @Query("liveTime") String liveTime,
                                               @Query("currentLongitude") String currentLongitude,
                                               @Query("currentLatitude") String currentLatitude,
                                               @Query("userId") String userId);

    /**
     * 查询商家房间
     */
    @GET("api/psbs/post/room/search/merchant")
    Flowable<YzInfoListItem> getRoomList(@Query("merchantId") String merchantId, @Query("page") String page, @Query("num") String num, @Query("userId") String userId);

    /**
     * page is an int here but a String in some other list calls such as getMyLifeCircleList; both
     * forms look identical in the query string.
     */
    @GET("api/psbs/user/query/fans")
    Flowable<FansBean> getMyFansList(@Query("userId") String userId, @Query("keyword") String keyword, @Query("num") String num, @Query("page") int page);

    /**
     * Passing null for status or keyword leaves that parameter out of the query entirely.
     */
    @GET("api/psbs/user/query/friend")
    Flowable<FriendBean> getMyFriendsList(@Query("userId") String userId, @Query("status") String status, @Query("keyword") String keyword, @Query("num") String num, @Query("page") int page);


    /**
     * Read counterpart of uploadSecret: it fetches by userId and travelsId, while the upload sends
     * a caller-built body.
     */
    @GET("api/psbs/travels/query/hidden/person")
    Flowable<SetSecretItem> getSecretList(@Query("userId") String userId, @Query("travelsId") String travelsId);

    @POST("api/psbs/travels/add/hidden")
    Flowable<SuccessModel> uploadSecret(@Body RequestBody body);

    /**
     * Takes no parameters; the whole request is the fixed path.
     */
    @GET("api/psbs/home/page/recommend/courtesy")
    Flowable<RecommendBean> getRecommendCourtesy();

    @POST("api/psbs/home/page//add/share/record")
    Flowable<SuccessModel> getShareRecord(@Body RequestBody body);

    /**
     * Merchant-side lists name their size parameter pageSize, while user-side lists use num, so
     * the two families are not interchangeable.
     */
    @GET("api/merchant/room/get/list")
    Flowable<HouseManageFragmentItem> getHouseManageList(@Query("merchantId") String merchantId, @Query("status") String status,
                                                         @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Takes the same four merchant list parameters as getHouseManageList but parses into
     * ShopListItem.
     */
    @GET("api/merchant/good/get/list")
    Flowable<ShopListItem> getShopManageList(@Query("merchantId") String merchantId, @Query("status") String status,
                                             @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("api/merchant/post/get/main")
    Flowable<YzManageInfo> getYzManageInfo(@Query("merchantId") String merchantId, @Query("page") String page,
                                           @Query("pageSize") String pageSize);

    @GET("api/psbs/merchant/query/detail")
    Flowable<MerchantBean> getMerchantDetail(@Query("merchantId") String merchantId, @Query("userId") String userId);

    @GET("api/psbs/query/travellers/list")
    Flowable<TravellerBean> getTravellersList(@Query("userId") String userId);

    /**
     * All four values, including page, are strings here.
     */
    @GET("api/psbs/user/query/mine/travels")
    Flowable<QueryMineTravels> getMyLifeCircleList(@Query("userId") String userId, @Query("type") String type, @Query("num") String num, @Query("page") String page);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * segment the base URL carries. Paths without one are appended to the base URL's path.
     */
    @GET("/api/psbs/travels/delete")
    Flowable<SuccessModel> deleteLifeCircleItem(@Query("travelsId") String travelsId);

    @GET("api/psbs/home/page/friend/quantity")
    Flowable<FriendNumI> getFriendNum(@Query("userId") String userId);

    @GET("api/psbs/user/query/friend/home/page/info/detail")
    Flowable<FriendDetailBean> getFriendDetailBean(@Query("friendUserId") String friendUserId);

    /**
     * Sends only paging parameters. The next three calls parse into the same FriendQueryBean but
     * send location and user, a user alone, or a class id in the path.
     */
    @GET("api/psbs/goods/new/query")
    Flowable<FriendQueryBean> getNewQueryBean(@Query("page") int page, @Query("num") String num);

    @GET("api/psbs/goods/recommend/query")
    Flowable<FriendQueryBean> getRecommendQueryBean(@Query("currentLongitude") String currentLongitude, @Query("currentLatitude") String currentLatitude, @Query("userId") String userId, @Query("page") int page, @Query("num") String num);

    @GET("api/psbs/goods/friend/buy/query")
    Flowable<FriendQueryBean> getFriendQueryBean(@Query("userId") String userId, @Query("page") int page, @Query("num") String num);

    /**
     * classId becomes a path segment, encoded like the other path values; a null value throws
     * instead of being omitted.
     */
    @GET("api/psbs/goods/query/by/{classId}")
    Flowable<FriendQueryBean> getShopClassQueryBean(@Path("classId") String classId, @Query("page") int page, @Query("num") String num);

    /**
     * Unlike most user-side lists, this parses into YzShopModel, with page as an int and num as a
     * String.
     */
    @GET("api/psbs/goods/query/to/merchant")
    Flowable<YzShopModel> getGoodsMerchant(@Query("merchantId") String merchantId, @Query("page") int page, @Query("num") String num);

    /*我的房源*/
    @POST("api/psbs/post/room/search/me")
    Flowable<YzInfoListItem> getMyYzListInfo(@Body RequestBody body);

    /**
     * Posts a caller-built body and parses into the same YzInfoListItem as getYzListInfo,
     * getMyYzListInfo and getFNYzListInfo.
     */
    @POST("api/psbs/post/room/search/friend")
    Flowable<YzInfoListItem> getFGYzListInfo(@Body RequestBody body);

    @POST("api/psbs/post/room/search/friend/now")
    Flowable<YzInfoListItem> getFNYzListInfo(@Body RequestBody body);


    @GET("api/psbs/user/query/friend/home/page/travels/list")
    Flowable<FriendTravelsBean> getFriendTravelsResult(@Query("friendUserId") String friendUserId, @Query("page") int page, @Query("num") String num);


    /**
     * Takes no parameters; the reply is parsed into VersionBean.
     */
    @GET("api/psbs/common/version/info/newest")
    Flowable<VersionBean> getVersionBean();

    /**
     * Sends only packageName as a query parameter, under a path outside api/psbs, and parses into
     * UpdateBean.
     */
    @GET("mobile/android/last-version")
    Flowable<UpdateBean> getUpdate(@Query("packageName") String packageName);


    @GET("api/psbs/search/popular/city")
    Flowable<HotSearchItem> getHotSearch(@Query("cityName") String cityName);

    @GET("api/psbs/search/all/city")
    Flowable<HotCityItem> getHotCity();

    /**
     * page and num are both strings here, and the reply is parsed into RecommendWrapper.
     */
    @GET("api/psbs/post/room/search/hot")
    Flowable<RecommendWrapper> getHotRoom(@Query("page") String page, @Query("num") String num);


    /**
     * 首页
     */
    @GET("api/psbs/home/page/banner")
    Flowable<BannerItem> getBannerItem(@Query("type") String type);

    @GET("api/psbs/home/page/start/app/image")
    Flowable<LuanchAdverBean> getLuanchAdverBean();

    /**
     * Room data is read in four parts, base info, introduction, images and reservation info, each
     * through its own roomId-only GET. The matching uploads follow below.
     */
    @GET("api/merchant/room/get/baseInfo")
    Flowable<HouseBaseInfoItem> getBaseInfo(@Query("roomId") String roomId);

    @GET("api/merchant/room/get/introduceInfo")
    Flowable<HouseIntroduceItem> getIntroduce(@Query("roomId") String roomId);

    @GET("api/merchant/room/get/imageInfo")
    Flowable<HouseImgsItem> getImgsInfo(@Query("roomId") String roomId);

    /**
     * Uses a leading slash, so it resolves from the host root. The argument is sent under the key
     * orderId whatever its Java name.
     */
    @GET("/api/merchant/order/get/room/detail")
    Flowable<BussinessOrderDetailItem> getBussinessOrderDetailInfo(@Query("orderId") String roomId);


    /**
     * Upload counterpart of getBaseInfo. Unlike the other three room uploads, it parses into
     * UploadDataSuccess instead of SuccessBaseModel.
     */
    @POST("api/merchant/room/add/baseInfo")
    Flowable<UploadDataSuccess> uploadBaseInfo(@Body RequestBody body);

    @POST("api/merchant/room/add/introduceInfo")
    Flowable<SuccessBaseModel> uploadIntroduceInfo(@Body RequestBody body);

    @POST("api/merchant/room/add/imageInfo")
    Flowable<SuccessBaseModel> uploadImgsInfo(@Body RequestBody body);

    @POST("api/merchant/room/add/reserveInfo")
    Flowable<SuccessBaseModel> uploadOrderInfo(@Body RequestBody body);

    @GET("api/merchant/room/get/reserveInfo")
    Flowable<HouseOrdertem> getOrderInfo(@Query("roomId") String roomId);

    /**
     * Sends roomId and operate as query parameters; operate is passed on unchanged.
     */
    @GET("api/merchant/room/update/status")
    Flowable<SuccessBaseModel> up(@Query("roomId") String roomId, @Query("operate") String operate);

    @GET("api/merchant/good/get/detail")
    Flowable<ShopFragmentDetailItem> getShopFragmentDetailInfo(@Query("goodId") String goodId);

    /**
     * Each map key becomes a part name and each RequestBody its content. The key goes straight
     * into the Content-Disposition name, and a null value in the map makes Retrofit throw while
     * building the request.
     */
    @POST("api/merchant/common/image/upload")
    @Multipart
    Flowable<Image> uploadImage(@PartMap Map<String, RequestBody> map);

    /**
     * Resolved from the host root because of the leading slash; status and the paging values are
     * strings.
     */
    @GET("/api/merchant/order/get/room/list")
    Flowable<OrderBussinessOrderYzBean> getBussinessOrderList(@Query("merchantId") String merchantId, @Query("status") String status,
                                                              @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Same parameters and root-relative form as getBussinessOrderList, but for the goods list,
     * parsed into OrderBussinessOrderShopBean.
     */
    @GET("/api/merchant/order/get/goods/list")
    Flowable<OrderBussinessOrderShopBean> getBussinessOrderShopList(@Query("merchantId") String merchantId, @Query("status") String status,
                                                                    @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 查询余额
     */
    @GET("api/merchant/center/get/balance/detail")
    Flowable<MyBalanceListItem> getMyBalanceList(@Query("merchantId") String merchantId, @Query("page") String page
            , @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("pageSize") String pageSize);

    /**
     * Sends userId and merchantId as query parameters and reads only a SuccessModel back.
     */
    @GET("api/psbs/common/bind/phone")
    Flowable<SuccessModel> getMerchantPhone(@Query("userId") String userId, @Query("merchantId") String merchantId);

    /**
     * 查询规格数量
     */
    @Headers("Content-Type:application/json")
    @POST("api/psbs/goods/query/attr/{goodsId}")
    Flowable<ShopAttrBean> getShopAttrInfo(@Path("goodsId") String goodsId, @Body RequestBody body);

    /**
     * Takes no parameters; the reply lists types parsed into YzCharacterItem.
     */
    @GET("api/psbs/post/room/query/room/type/list")
    Flowable<YzCharacterItem> getYzCharacterList();

    /**
     * 查询活动
     */
    @GET("api/psbs/post/room/query/more/custom/project")
    Flowable<DiyServiceItem> getDiyServiceInfo(@Query("postRoomId") String postRoomId);

    @GET("api/merchant/room/get/details")
    Flowable<YzDetailFragmentItem> getYzDetailInfo(@Query("roomId") String roomId);

    /**
     * Paging here uses page and pageSize as strings, matching the other api/merchant lists.
     */
    @GET("api/merchant/room/get/comments")
    Flowable<YzDetailCommentItem> getYzCommmentDetailInfo(@Query("roomId") String roomId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * A null keyword is dropped from the query, so the request then carries no search term at all.
     */
    @GET("api/psbs/search/all")
    Flowable<SearchListItem> getSearchListInfo(@Query("keyword") String keyword);

    /**
     * 查询商品详情
     */
    @GET("api/psbs/goods/query/detail")
    Flowable<ShopDetailItem> getShopDetailInfo(@Query("goodsId") String goodsId);

    /**
     * This call and the next two share the userId, page and num parameters as strings, each
     * parsing into its own collection bean.
     */
    @GET("api/psbs/user/collection/goods")
    Flowable<GoodsCollectionBean> getMyGoodsCollection(@Query("userId") String userId, @Query("page") String page, @Query("num") String num);

    @GET("api/psbs/user/collection/room")
    Flowable<RoomCollectionBean> getMyRoomCollection(@Query("userId") String userId, @Query("page") String page, @Query("num") String num);

    @GET("api/psbs/user/collection/travels")
    Flowable<LifeCircleCollectionBean> getMyLifeCircleCollection(@Query("userId") String userId, @Query("page") String page, @Query("num") String num);

    /**
     * Root-relative because of the leading slash; memo is URL-encoded into the query string.
     */
    @GET("/api/psbs/travels/report")
    Flowable<SuccessModel> reportTravels(@Query("travelsId") String travelsId, @Query("memo") String memo);

    /**
     * Root-relative POST with a caller-built body.
     */
    @POST("/api/psbs/travels/screen")
    Flowable<SuccessModel> screenTravels(@Body RequestBody body);

    /**
     * The merchant review state is read by userId, while the two following detail reads are keyed
     * by merchantId.
     */
    @GET("api/psbs/merchant/query/merchant/examine/status")
    Flowable<StatusBean> getMerchantStatus(@Query("userId") String userId);

    @GET("api/psbs/merchant/query/merchant/info/first")
    Flowable<StatusReview1> getMerchantStatusReview(@Query("merchantId") String merchantId);

    @GET("api/psbs/merchant/query/merchant/info/second")
    Flowable<StatusReview2> getMerchantStatusReview2(@Query("merchantId") String merchantId);

    /**
     * Account calls reply with the shared BaseModel, unlike the contact and address calls that use
     * SuccessModel.
     */
    @GET("api/psbs/query/bind/account/list")
    Flowable<BindAccountListBean> getBindAccountListBean(@Query("userId") String userId);

    @GET("api/psbs/unbind/account")
    Flowable<BaseModel> getUnbindAccount(@Query("accountId") String accountId);

    @GET("api/psbs/message/accept/friend")
    Flowable<BaseModel> getAcceptFriend(@Query("messageId") String messageId);

    /**
     * Caller-built body; the reply is read as BaseModel.
     */
    @POST("api/psbs/add/update/bind/account")
    Flowable<BaseModel> getAddBindAccount(@Body RequestBody body);

    /**
     * Each list here is fetched by userId alone, and the matching add or update call below posts a
     * caller-built body.
     */
    @GET("api/psbs/query/contact/list")
    Flowable<EmergencyContactBean> getEmergencyContact(@Query("userId") String userId);

    @POST("api/psbs/add/update/contact")
    Flowable<SuccessModel> addEmergencyContact(@Body RequestBody body);

    @GET("api/psbs/query/address/list")
    Flowable<MyAddressListItem> getAddressList(@Query("userId") String userId);

    @POST("api/psbs/add/update/address")
    Flowable<SuccessModel> addAddress(@Body RequestBody body);

    @POST("api/psbs/add/update/travellers")
    Flowable<SuccessModel> addTraveller(@Body RequestBody body);

    /**
     * Caller-built body; only a SuccessModel comes back, so the updated data must be fetched again
     * to be shown.
     */
    @POST("api/psbs/user/update/basic/info")
    Flowable<SuccessModel> updateUserInfo(@Body RequestBody body);

    /**
     * The Java parameter keyWord is sent under the key keyword, with page as an int; the next
     * three searches use the same shape.
     */
    @GET("api/psbs/search/more/travels")
    Flowable<MoreFxListBean> getMoreFxListBean(@Query("keyword") String keyWord, @Query("page") int page, @Query("num") String num);

    @GET("api/psbs/search/more//post/room")
    Flowable<MoreFyListBean> getMoreFyListBean(@Query("keyword") String keyWord, @Query("page") int page, @Query("num") String num);

    @GET("api/psbs/search/more/goods")
    Flowable<MoreSpListBean> getMoreSpListBean(@Query("keyword") String keyWord, @Query("page") int page, @Query("num") String num);

    @GET("api/psbs/search/more/merchant")
    Flowable<MoreYzListBean> getMoreYzListBean(@Query("keyword") String keyWord, @Query("page") int page, @Query("num") String num);

    /**
     * The Java parameter type is sent under the key orderType, and page is an int.
     */
    @GET("api/psbs/order/query/list")
    Flowable<OrderShopBean> getMyOrderList(@Query("userId") String userId, @Query("status") String status,
                                           @Query("orderType") String type, @Query("num") String num, @Query("page") int page);

    /**
     * Same path as getShopDetailInfo, with userId added and the reply parsed into
     * OrderShopDetailBean.
     */
    @GET("api/psbs/goods/query/detail")
    Flowable<OrderShopDetailBean> getOrderShopDetailBean(@Query("goodsId") String goodsId, @Query("userId") String userId);

    /**
     * The argument, named userId in Java, is sent under the key messageId.
     */
    @GET("api/psbs/message/query/message/detail")
    Flowable<NewsDetailThreeBean> getNewsDetailThreeBean(@Query("messageId") String userId);

    /**
     * getShopOrderDetailInfo sends the same request. Only the bean the reply is parsed into
     * differs, and both send orderType.
     */
    @GET("api/psbs/order/query/detail")
    Flowable<OrderDetailItem> getOrderDetailInfo(@Query("orderId") String orderId, @Query("orderType") String type);

    /**
     * Same request as getOrderDetailInfo, but the reply is parsed into ShopOrderDetailBean.
     */
    @GET("api/psbs/order/query/detail")
    Flowable<ShopOrderDetailBean> getShopOrderDetailInfo(@Query("orderId") String orderId, @Query("orderType") String type);

    @GET("api/psbs/order/query/order/logistics")
    Flowable<LogisticsBean> getLogisticsBean(@Query("orderId") String orderId);

    /**
     * type is a String here, while confirmReceipt takes an int; both appear as plain text in the
     * query.
     */
    @GET("api/psbs/order/cancel/order")
    Flowable<SuccessModel> cancelOrder(@Query("orderId") String orderId, @Query("type") String type);

    /**
     * type is a primitive int, so it is always present in the query.
     */
    @GET("api/psbs/order/confirm/receipt")
    Flowable<SuccessModel> confirmReceipt(@Query("orderId") String orderId, @Query("type") int type);

    @GET("api/psbs/order/order/remain/pay/time")
    Flowable<PayOrderTimeBean> getPayOrderTimeBean(@Query("orderId") String orderId, @Query("orderType") String type);

    /**
     * The Java parameter type is sent under the key userType.
     */
    @GET("api/psbs/message/type")
    Flowable<NewsCenterBean> getNewsCenterBean(@Query("userId") String userId, @Query("userType") String type);

    /**
     * The argument, named userId in Java, is sent under the key messageId.
     */
    @GET("api/psbs/message/read/message/other")
    Flowable<BaseModel> getReadMessageBean(@Query("messageId") String userId);

    @GET("api/psbs/message/save/registration/id")
    Flowable<BaseModel> pushRegistrationId(@Query("registrationId") String registrationId, @Query("userId") String userId);

    /**
     * type and page are primitive ints and always sent, while num is a String that is dropped if
     * null.
     */
    @GET("api/psbs/message/type/all")
    Flowable<MessageDetailBean> getMessageBean(@Query("userId") String userId, @Query("type") int type,
                                               @Query("page") int page, @Query("num") String num);

    /**
     * Keys and Java names differ: userId goes out as recommendedUserId, userId1 as userId and
     * userId2 as messageId.
     */
    @GET("api/psbs/message/bind/friend")
    Flowable<BindFriendBean> getBindFriend(@Query("recommendedUserId") String userId, @Query("userId") String userId1,
                                           @Query("messageId") String userId2);

    /**
     * Keys and Java names are crossed: userId is sent as friendId and recommendedUserId as userId.
     */
    @GET("api/psbs/message/send/become/member/message/one")
    Flowable<BaseModel> getMessageOne(@Query("friendId") String userId, @Query("userId") String recommendedUserId);

    @GET("api/psbs/message/send/become/member/message")
    Flowable<BaseModel> getMessageAll(@Query("userId") String userId);

    @GET("api/psbs/user/mine/info")
    Flowable<UserInfoBean> getUserInfo(@Query("userId") String userId);

    @GET("api/psbs/user/query/basic/info/update")
    Flowable<UserInfoWrapper> getUserDetail(@Query("userId") String userId);

    @GET("api/psbs/user/partner/data")
    Flowable<MyPartnerPlanBean> getMyPartnerPlan(@Query("userId") String userId);

    /**
     * Coordinates and userId are strings, and any null one is omitted from the query.
     */
    @GET("api/psbs/goods/home/page/query")
    Flowable<ShopQueryBean> getShopQueryBean(@Query("currentLongitude") String currentLongitude,
                                             @Query("currentLatitude") String currentLatitude,
                                             @Query("userId") String userId);

    /**
     * num is a String and page an int, matching getMyComment below.
     */
    @GET("api/psbs/user/balance/detail/list")
    Flowable<BalanceBean> getMyUserBalanceList(@Query("userId") String userId, @Query("num") String num,
                                               @Query("page") int page);

    @GET("api/psbs/user/query/mine/comment")
    Flowable<CommentBean> getMyComment(@Query("userId") String userId, @Query("num") String num,
                                       @Query("page") int page);

    @POST("api/psbs/user/balance//add/withdraw/case")
    Flowable<BaseModel> getBalanceCase(@Body RequestBody body);

    @GET("api/psbs/coupon/query/all")
    Flowable<CenterCouponBean> getCouponAll(@Query("userId") String userId);

    /**
     * status and page are primitive ints, so both always appear in the query.
     */
    @GET("api/psbs/coupon/user/list/status")
    Flowable<TicketCouponListBean> getCouponList(@Query("userId") String userId, @Query("status") int status,
                                                 @Query("num") String num, @Query("page") int page);

    /**
     * Takes no parameters; the reply is parsed into VipAmountResult.
     */
    @GET("api/psbs/member/buy/member/money")
    Flowable<VipAmountResult> getVipAmount();

    /**
     * The first certification step sends only a caller-built body.
     */
    @POST("api/psbs/merchant/certified/merchant/first")
    Flowable<SuccessModel> identificationStep1(@Body RequestBody body);


    /**
     * The second step also places data in the path as a single encoded segment, so a slash inside
     * it becomes %2F; a null data value throws.
     */
    @POST("api/psbs/merchant/certified/merchant/second/{data}")
    Flowable<SuccessModel> identificationStep2(@Path("data") String data, @Body RequestBody body);

    @POST("api/psbs//set/modify/password")
    Flowable<SuccessModel> modifyPwd(@Body RequestBody body);

    @POST("api/psbs//set/initial/password")
    Flowable<SuccessModel> firstLogin(@Body RequestBody body);

    @POST("api/psbs//update/password")
    Flowable<SuccessModel> updatePassword(@Body RequestBody body);


    @POST("api/psbs//update/pay/password")
    Flowable<SuccessModel> modifyPayPwd(@Body RequestBody body);

    /**
     * userId, sourceId and num are strings and page an int; a null userId or sourceId is left out.
     */
    @GET("api/psbs/comment/query/more")
    Flowable<CommentMoreBean> getCommentMoreBean(@Query("userId") String userId, @Query("sourceId") String sourceId, @Query("page") int page, @Query("num") String num);

    @POST("api/psbs/comment/add")
    Flowable<SuccessModel> evaluation(@Body RequestBody body);

    @POST("api/merchant/post/add/coupon")
    Flowable<SuccessModel> addTicket(@Body RequestBody body);

    /**
     * Merchant reply call that parses into SuccessBaseModel, while addTicket above returns
     * SuccessModel.
     */
    @POST("api/merchant/post/add/commentreply")
    Flowable<SuccessBaseModel> commentReplay(@Body RequestBody body);

    /**
     * Password, code, third-party and phone-binding logins all parse into LoginItem.
     */
    @POST("api/psbs/login")
    Flowable<LoginItem> login(@Body RequestBody body);

    @POST("api/psbs/code/login")
    Flowable<LoginItem> vercodeLogin(@Body RequestBody body);

    /**
     * The phone number becomes the mobile path segment and uuid a query parameter; a null phone
     * throws while building the request.
     */
    @GET("api/psbs//verify/code/{mobile}")
    Flowable<SuccessModel> getVercode(@Path("mobile") String phone, @Query("uuid") String uuid);

    @POST("api/psbs/third/login")
    Flowable<LoginItem> thirdLogin(@Body RequestBody body);


    @POST("api/psbs/third/bind/phone")
    Flowable<LoginItem> getBindPhoneBean(@Body RequestBody body);

    /**
     * A Map body is serialized by whichever converter the Retrofit instance registers, unlike
     * RequestBody arguments, which pass through raw.
     */
    @POST("api/psbs/life/circle/add/commemt")
    Flowable<BaseResponse> travelComment(@Body Map<String, String> body);

    /**
     * All four query values are strings, with page and num sent as given.
     */
    @GET("api/psbs/life/circle/query/life/circle")
    Flowable<LifeCircleListItem> getLifeCircle(@Query("userId") String userId,
                                               @Query("status") String status,
                                               @Query("page") String page,
                                               @Query("num") String num);

    /**
     * The Map body is converted the same way as in travelComment, and the reply is read as
     * SuccessModel.
     */
    @POST("api/psbs/life/circle/add/travels/action")
    Flowable<SuccessModel> addLike(@Body Map<String, String> body);


    /**
     * Both parameters are primitive ints and always appear in the query.
     */
    @GET("StoryBook/GetMagazine.ashx")
    Flowable<StoryListBean> getStoryList(@Query("MagazineType") int magazineType, @Query("nowpage") int nowpage);

    @GET("StoryBook/GetBookParts.ashx")
    Flowable<StoryBookList> getBookList(@Query("bookId") String bookId);

    /**
     * Every query parameter is fixed inside the path string, so the method takes no arguments and
     * sends the same URL each time.
     */
    @GET("tuwen/apktw/bookv5?appkey=YOUR_APP_KEY&devid=C55gSNm0I47yG%252BXMEz9iCtla5D58V2OQ&devtype=1")
    Flowable<BookListBean> getYiLinBookList();

    /**
     * Posts six form fields to the api path and parses the reply into BannerBean; timestamp is a
     * primitive long and is always sent.
     */
    @FormUrlEncoded
    @POST("api")
    Flowable<BannerBean> queryHomeData(@Field("accessToken") String accessToken,
                                       @Field("actionName") String actionName,
                                       @Field("payload") String payload,
                                       @Field("timestamp") long timestamp,
                                       @Field("sign") String sign,
                                       @Field("from") String from);

    /**
     * Sends the same form as queryHomeData but returns the raw ResponseBody, so the caller parses
     * it itself and must close it to release the connection.
     */
    @FormUrlEncoded
    @POST("api")
    Flowable<ResponseBody> queryData(@Field("accessToken") String accessToken,
                                     @Field("actionName") String actionName,
                                     @Field("payload") String payload,
                                     @Field("timestamp") long timestamp,
                                     @Field("sign") String sign,
                                     @Field("from") String from);

    /**
     * The information parameter is fixed in the path, so the call takes no arguments.
     */
    @GET("front/homePage/channelList.do?information=information")
    Flowable<HomeChannelBean> getHomeChannel();

    /**
     * The whole query string is fixed in the path, so every call sends an identical request.
     */
    @GET("front/homePageApi/homePage.do?deviceId=863064010156927&appChannel=tengxun&userId=&appVersion=6.3.4&information=information")
    Flowable<HomeListBean> getHomeList();

    /**
     * The path already carries a fixed query string, which Retrofit keeps, while mediaId and
     * deviceId go in the form-encoded body.
     */
    @FormUrlEncoded
    @POST("front/playRecordApi/add.do?deviceSysVersion=4.4.2&appVersion=6.3.4&deviceModel=Nexus%206&deviceManufacturer=motorola&appId=shoujimovie&deviceSysType=ANDROID&appChannel=tengxun&appCode=634&userId=&locationId=11&mac=08:00:27:59:a5:f5&lat=&lng=")
    Flowable<BaseModel> addVideoList(@Field("mediaId") String mediaId,
                                     @Field("deviceId") String deviceId);

    /**
     * The Java parameters msg and msg2 are sent as mediaId and deviceId; getVideoDetail uses the
     * same pair.
     */
    @GET("front/member/auth.do")
    Flowable<BaseModel> getVideoAuth(@Query("mediaId") String msg,
                                     @Query("deviceId") String msg2);

    @GET("front/videoDetailApi/videoDetail.do")
    Flowable<VideoDetailBean> getVideoDetail(@Query("mediaId") String msg,
                                             @Query("deviceId") String msg2);

    @GET("front/searchKeyWordApi/getVideoListByKeyWord.do")
    Flowable<SeachListBean> querySeach(@Query("keyword") String msg);

    /**
     * Fixed query parameters stay in the path, and the three form fields go in the body, with pnum
     * as a primitive int.
     */
    @FormUrlEncoded
    @POST("front/columns/getVideoList.do?deviceSysVersion=4.4.2&appVersion=6.3.4&deviceModel=Nexus%206&deviceManufacturer=motorola&deviceId=863064010156927&appId=shoujimovie&deviceSysType=ANDROID&appChannel=tengxun&appCode=634&userId=&locationId=11&mac=08:00:27:59:a5:f5&lat=&lng=")
    Flowable<MovieListBean> getMovieList(@Field("catalogId") String catalogId,
                                         @Field("information") String information,
                                         @Field("pnum") int pnum);

    /**
     * Given as an absolute URL, so Retrofit sends this request to that host and ignores the
     * configured base URL.
     */
    @FormUrlEncoded
    @POST("http://api.svipmovie.com/front/playRecordApi/deleteAll.do")
    Flowable<BaseModel> deleteHistory(@Field("deviceId") String deviceId);

    /**
     * Form fields deviceId and pnum go in the body, with pnum as a primitive int.
     */
    @FormUrlEncoded
    @POST("front/playRecordApi/loadRecordList.do")
    Flowable<HistoryListBean> getHistoryList(@Field("deviceId") String deviceId,@Field("pnum")int pnum);

    /**
     * The Java parameter msg is sent as the form field infoId.
     */
    @FormUrlEncoded
    @POST("front/informationApi/getInfoDetails.do")
    Flowable<NewsDetailBean> getNewsDetail(@Field("infoId") String msg);



    /**
     * pnum is a primitive int and is always sent.
     */
    @GET("front/find/findPageInfoMsg.do")
    Flowable<FindNewsBean> getFindNews(@Query("pnum") int pnum);

    /**
     * Takes no parameters; the reply is parsed into FindHeaderBean.
     */
    @GET("front/find/findMoviePage.do")
    Flowable<FindHeaderBean> getHeaderData();
}
