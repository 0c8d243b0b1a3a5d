/*
 * Holds server addresses as string constants and has no state or behaviour of its own. A few
 * absolute base addresses sit at the top, and SERVICE, MOBILE, WEB and IMAGE are built from HTTP
 * by concatenation. Most entries below are relative two-segment paths with no host, and a handful
 * are complete addresses written out in full. As interface fields they are implicitly public,
 * static and final, and each value is a compile-time constant, so classes that read them get the
 * text copied in when they compile and must be recompiled after any value here changes.
 */
package com.lc.dsq.conn;

/**
 * 这是服务器开发接口
 *
 */
public interface Conn {

     /**
      * HTTP ends with a slash, which lets SERVICE, MOBILE and WEB append their segments without
      * adding a separator; without it, HTTP + "index.php/" would run the host and the path
      * together. IMAGE_HTTP is a second, separate host, and no constant below is derived from it.
      */
     String HTTP="http://www.mall-service.example/";
 String IMAGE_HTTP="http://applet.mall-service.example/";
    /**
     * The test and live coupon page addresses share one path and differ only in host. Neither is
     * built from HTTP, so changing HTTP leaves both untouched.
     */
    String PAIQUAN_TEST_URL = "http://testpq.coupon-partner.example/mobile/index.html";
    String PAIQUAN_URL = "http://paiquan.coupon-partner.example/mobile/index.html";

    /**
     * SERVICE also ends in a slash, so joining it to a relative path gives exactly one separator:
     * SERVICE + NEWHOME reads as HTTP followed by "index.php/interfaces/index/new_index".
     */
    String SERVICE = HTTP + "index.php/interfaces/";

    /**
     * MOBILE is HTTP followed by "mobile/", the same directory that HUIMIN_30 begins with. HTTP +
     * HUIMIN_30 is therefore the same text as MOBILE + "benefit_shopping/index.html".
     */
    String MOBILE = HTTP + "mobile/";


    /**
     * WEB is a prefix of SERVICE, since SERVICE equals WEB + "interfaces/". A path joined to WEB
     * skips the interfaces segment, so the same relative string points to a different address
     * depending on which base it is joined to.
     */
    String WEB = HTTP + "index.php/";
    /**
     * HUIMIN_30 and MOBILE_BUSINESS carry no host. HUIMIN_30 already holds the mobile/ directory,
     * so MOBILE + HUIMIN_30 would contain mobile/ twice, while MOBILE_BUSINESS is a bare page name
     * with no directory at all.
     */
    String HUIMIN_30 = "mobile/benefit_shopping/index.html";
    String MOBILE_BUSINESS = "shop_data_coupon.html";

    /**
     * The explicit public changes nothing: every interface field is public, static and final
     * whether or not it says so. The same holds for the "public final static" modifiers used from
     * here on.
     */
    public String KEYWORD = "key_word/index";  //关键词
    public String KOIPOPUP = "index/koi_activity";  //锦鲤活动弹窗

    /*微信登录接口*/
    String INLET_WECHAT_LOGIN = "we_chat/obtain";

    /**
     * 首页相关接口
     ***/
    public final static String NEWHOME = "index/new_index";//新首页
    public final static String RECOMMEND_GOODS = "index/index_recommend_goods";//首页推荐商品
    /**
     * Starts with a capital I, as EXCHANGE_COMMIT does, while the other integral_goods paths are
     * lower-case. The values are plain strings, so lower-casing this one would change the text
     * every reader gets.
     */
    public final static String RECORD = "Integral_goods/record";//积分兑换记录
    public final static String UPPDATEVERSION = "index/check_update";  //检查更新
    /**
     * Holds the same string as RECOMMEND_GOODS, so two names stand for one path and editing either
     * leaves the other unchanged. V2_RECOMMEND_GOODS has the same second segment but sits under
     * index_new.
     */
    public final static String NEWHOMEGOODS = "index/index_recommend_goods";  //首页推荐商品
    public final static String CITY = "index/GetShi";  //获取市级信息
    /**
     * API_GET_TIME uses the api segment and GET_DAY uses index, so these are two distinct paths
     * even though both concern time.
     */
    public final static String API_GET_TIME = "api/getTime";  //获取时间


    /**
     * The value is index/get_year, not a day-named action; code that reads GET_DAY receives
     * exactly this path.
     */
    public final static String GET_DAY = "index/get_year";  //服务器时间
    public final static String PROPORTION = "index/proportion";  //佣金比例


    /**
     * A single segment with no second part; joined to SERVICE it gives HTTP followed by
     * "index.php/interfaces/test".
     */
    public final static String TEST = "test";


    /**
     * 微信登录
     ***/
    public final static String WECHAT = "We_chat/obtain_zhuce";//微信注册


    public final static String INTREBATE = "member_order/get_goods_rebate";//购买回购积分


    /**
     * 积分签到***/
    public final static String GET_IS_SING = "sign/get_is_sign";//是否签到
    public final static String GET_MONTH_SIGN = "sign/get_month_sign";//月视图
    public final static String SING_GET_DAYS = "sign/get_days";//签到历史天数
    public final static String SING_SING = "sign/sign";//签到
    /**
     * GET_MONTH_SIGN and NEW_GET_MONTH_SIGN share the second segment get_month_sign but start with
     * sign and new_sign, so they are different paths. SING_SING and NEW_SING_SING pair up the same
     * way.
     */
    public final static String NEW_GET_MONTH_SIGN = "new_sign/get_month_sign";//月视图
    public final static String NEW_SING_SING = "new_sign/sign";//签到

    public final static String WINEVOUCHERLIST = "wine_voucher/wine_voucher_list";   //酒水卷列表
    /**
     * The second segment give_or_receive_list also appears in VIRTUAL_GIVE_OR_RECEIVE and
     * GIFTGIVELIST, so in those three constants only the first segment tells them apart.
     */
    public final static String WINEGIVELIST = "wine_voucher/give_or_receive_list";   //酒水卷赠送或领取列表
    public final static String WINEGIVE = "wine_voucher/give";   //酒水卷赠送
    public final static String WINEVOUCHERLOG = "wine_voucher/wine_voucher_log";   //酒水卷记录

    public final static String VIRTUAL_GIVE_OR_RECEIVE = "virtual_give/give_or_receive_list";   //虚拟物品赠送或领取列表
    public final static String VIRTUAL_GIVE = "virtual_give/give";   //虚拟物品赠送

    /**
     * 抢占・闯关・摇奖
     ***/
    public final static String LOTTERY_LIST = "activity/getCodeList"; //摇奖码列表
    public final static String WIN_RESULT = "activity/getMyBingoList"; //获胜结果
    public final static String WINNING_ROLLING_LIST = "activity/getBingoList"; //获奖滚动
    public final static String CURRENT_AWARD_LIST = "activity/get_lottery"; //用户中奖
    /**
     * Unlike its neighbours this value has only one segment, so joining it to a base adds no
     * second part.
     */
    public final static String SHARE = "share_qr_code";
    public final static String INLET_AREA_CITY_LIST = "area/city_list";//城市列表
    public final static String INLET_AREA_PROVINCE_LIST = "area/province_list";//省份列表
    public final static String INLET_AREA_AREA_LIST = "area/area_list";//区域列表
    /**
     * All four area lookups share the area segment and differ only in the second part;
     * SUP_CITY_LIST sits beside city_list, with sup_ as the only difference in its second segment.
     */
    public final static String SUP_CITY_LIST = "area/sup_city_list";//支持的城市列表
    public final static String INELT_SHOP_TOP_FIND = "shop/top_find";
    public final static String INLET_SEARCH_HOT = "search/hot";//推荐搜索词

    /*活动*/
    public final static String ACTIVITYSHOPS = "activity/activity_shops";//活动商家


    /*砸金蛋*/
    public final static String BEAR_LOTTERY_ACTION = "bear_lottery/action"; //兑换(砸金蛋)
    public final static String BEAR_LOTTERY_RECORD = "bear_lottery/record";   //个人抽奖记录（砸金蛋）
    public final static String BEAR_LOTTERY_REWARD_LIST = "bear_lottery/reward_list"; //奖项（砸金蛋）
    /**
     * The three actions action, record and reward_list each exist under both bear_lottery and
     * lottery, and the first segment is the only difference between each pair.
     */
    public final static String LOTTERY_ACTION = "lottery/action";   //兑换（刮刮乐）
    public final static String LOTTERY_RECORD = "lottery/record";   //个人抽奖记录（刮刮乐）
    public final static String LOTTERY_REWARD_LIST = "lottery/reward_list";   //奖项（刮刮乐）

    public final static String INVITING_LIST = "activity/invite_list"; //邀请列表
    public final static String INVITING_PAGE = "activity/invite_index"; //邀请页面


    /*
    _______________________________________________________商城相关接口____________________________________________________
    * */
    public final static String TEST_DRIVE = "shop_goods/test_drive"; //发起预约
    public final static String CAR_DETAILS = "shop_goods/car_details"; //汽车详情
    /**
     * The car constants above use shop_goods, but the car prepayment path sits under member_order,
     * next to the order-generating paths.
     */
    public final static String CAR_ORDER_PAY = "member_order/generating_order_prepay"; //汽车预付订单
    public final static String RAINBOWCARD_INDEX = "member_rainbowcard/index"; //入口
    public final static String RAINBOWCARD_LIST_FILTER = "member_rainbowcard/list_filter"; //入口
    public final static String RAINBOWCARD_EXPLAIN = "member_rainbowcard/rainbowcard_explain";
    /**
     * The V2 suffix appears only in the names. Both paths sit under the same member_rainbowcard
     * segment as the older entries and are told apart only by their second segment.
     */
    public final static String RAINBOWCARD_BANNER_V2 = "member_rainbowcard/rainbow_card"; //v2
    public final static String RAINBOWCARD_SHOP_V2 = "member_rainbowcard/shop"; //v2
    /**
     * The only rainbow-card entry under rainbow_card_active_new, so it will not match a search for
     * the member_rainbowcard prefix.
     */
    public final static String RAINBOWCARD_ACTIVE_RUN = "rainbow_card_active_new/run"; //分享团队详情
    public final static String RAINBOWCARD_SHOP_LIST = "member_rainbowcard/shop_list"; //店铺列表

    public final static String RAINBOWCARD_PAY_INDEX = "rainbowcard_pay/index"; //彩虹卡订单
    public final static String RAINBOWCARD_PAY_RAINBOW = "rainbowcard_pay/rainbow"; //彩虹卡订单
    public final static String RAINBOWCARD_RULE = "rainbowcard_pay/rainbowcard_rule"; //彩虹卡购买说明
    public final static String RAINBOWCARD_PAY = "rainbowcard_pay/confirm_payment"; //彩虹卡确认支付
    public final static String RAINBOWCARD_CONFIRM_OPENING = "rainbowcard_pay/confirm_opening"; //批量续费彩虹卡
    /**
     * RAINBOWCARD_CONFIRM_OPENING, CONFIRM_OPENING_NEW and CONFIRM_SPEED_OPENING carry the same
     * trailing comment but hold three different second segments under rainbowcard_pay.
     */
    public final static String CONFIRM_OPENING_NEW = "rainbowcard_pay/confirm_opening_new"; //批量续费彩虹卡
    public final static String CONFIRM_SPEED_OPENING = "rainbowcard_pay/confirm_speed_opening"; //批量续费彩虹卡
    public final static String RAINBOWCARD_OPENING_LOG = "rainbowcard_pay/opening_log";  //续费记录

    public final static String RAINBOWCARD_RANKING_LIST = "ranking/ranking_list";
    public final static String RAINBOWCARD_RANKING_AWARD = "ranking/ranking_award";
    /**
     * Unlike the other three ranking entries here, this one sits under member_rainbowcard rather
     * than ranking.
     */
    public final static String RAINBOWCARD_RANKING_SHARE = "member_rainbowcard/ranking_share";
    public final static String RAINBOWCARD_MY_RECOMMENDED = "ranking/my_recommended";

    /*充值*/
    public final static String MEMBER_VIP_RECHARGE = "member_vip/recharge";// vip充值黑卡
    public final static String MEMBER_VIP_RECHARGE_INFO = "member_vip/recharge_info";// vip充值配置
    public final static String BLACKCARDRECORD = "member_vip/renewal_record";// 黑卡续费记录

    public final static String INELT_MEMBER_BROWSE_BROWSE_LIST = "member_browse/browse_list";//浏览历史列表
    /**
     * SHARE_COUPONS_RECORD and SEND_EXPERIENCE_COUPON carry the same comment but hold two
     * different free_coupon paths, get_num_experience_coupon and send_experience_coupon.
     */
    public final static String SHARE_COUPONS_RECORD = "free_coupon/get_num_experience_coupon";//发送优惠券信息
    public final static String SEND_EXPERIENCE_COUPON = "free_coupon/send_experience_coupon";//发送优惠券信息
    /**
     * FREE_COUPON_QUOTA and FREE_COUPON_LIST sit under member_coupon, while the surrounding coupon
     * entries use free_coupon. The FREE_ prefix in a name does not tell which first segment the
     * path uses.
     */
    public final static String FREE_COUPON_QUOTA = "member_coupon/free_coupon_quota";//免费皓食卷额度
    public final static String MEMBER_QUICK_QUOTA = "free_coupon/member_quick_quota";//体验卷快速和满减额度
    public final static String FREE_COUPON_LIST = "member_coupon/free_coupon_list";//皓食卷限额
    public final static String FREE_COUPON_UN_SHOP = "free_coupon/un_shop";//不过滤县
    public final static String EXPERIENCE_COUPON_RECORD = "free_coupon/experience_coupon_record";//体验券记录

    public final static String JINGCAICONFIG_VIP = "jingcaiconfig/index";

    /*分销模块接口*/
    public final static String DISTRBUTION_INDEX = "distribution/index"; //分销首页
    /**
     * The Distribution segment starts with a capital D, unlike DISTRBUTION_INDEX just above. The
     * values are kept exactly as written.
     */
    public final static String DISTRIBUTION_GETREWARD = "Distribution/getReward"; //领取奖励
    public final static String DISTRIBUTION_GET_JINGCAICONNISSION = "Distribution/getJingCaiConnission"; //提交账号
    public final static String DISTRIBUTION_GET_TAMES = "Distribution/getTames"; //可领红包记录
    public final static String DISTRIBUTION_MYTEAM = "Distribution/myTeam"; //我的团队

    public final static String GET_CONNISSION_LIST = "distribution/getConnissionList";    //佣金专区佣金列表
    /**
     * Differs from DISTRIBUTION_GET_TAMES only in the case of its first letter, distribution
     * versus Distribution. The two are unequal strings, and changing one leaves the other
     * unchanged.
     */
    public final static String GET_TEMES = "distribution/getTames";    //可提现佣金

    public final static String EVALUATE = "invite_evaluate/index";  //美味品鉴app端入口

    public final static String SHOP_GET_POSTAGE_ARR = "shop_goods_api/getPostageArr";   //商铺多商品运费接口
    /**
     * Sits under shop_goods, while the product-detail and flash-sale entries around it use
     * shop_goods_api. The first segment must be checked per entry.
     */
    public final static String SHOP_GOODS_LUMPCAR = "shop_goods/lumpCar";   //根据单商店的购物车id，返回订单商品总额（不包括运费）可用优惠
    public final static String SHOP_GOODS_DETAIL = "shop_goods_api/detail";   //APP获取产品详细信息，包括拼团，秒杀等相关信息
    public final static String SHOP_GOOS_ACTIVITY = "shop_goods_api/activity";   //商品活动信息
    public final static String FLASH_TIME_SPACE = "shop_goods_api/flashTimeSpace";   //秒杀时间段列表
    public final static String FLAS_LIST = "shop_goods_api/flashList";   //秒杀列表
    public final static String TOURISM_INDEX = "tourism/index";   //旅游订房首页栏目分类
    /**
     * Despite the TOURISM prefix, this path uses shop_goods_api, and the reservation path below
     * uses shop_goods. Only TOURISM_INDEX uses the tourism segment.
     */
    public final static String TOURISM_RECOMMEND = "shop_goods_api/tourismRecommend";   //旅游订房首页数据
    public final static String TOURISM_RESERVATION = "shop_goods/tourism_reservation";   //旅游订房预定
    public final static String TOUR_INDEX = "tour/index";   //旅游新首页
    public final static String TOUR_SEARCH = "tour/search";   //旅游搜索首页
    public final static String TOUR_GOODS_DETAIL = "tour/goods_detail";   //旅游商品详情
    public final static String TOUR_SHOP_DETAIL = "tour/shop_detail";   //旅游商铺详情
    public final static String TOUR_JUMP = "tour/jump";   //栏目跳转
    /**
     * Worked value: this equals INLET_SHOP_GOODS_GOODS_LIST + "/tourism/3", so it already ends in
     * extra segments. A different trailing value needs its own constant rather than an edit here.
     */
    public final static String VOUNCHERS_CENTER_LIST = "shop_goods/goods_list/tourism/3";   //代金券商城
    /**
     * In the same way, this equals NEAR_SHOP_INFORMATION + "/parent_str/5940". The trailing number
     * is part of the constant's text.
     */
    public final static String VOUNCHERS_CENTER_CONFIG = "sale/shop_list_filter/parent_str/5940";   //代金券商城配置
    public final static String CHACK_VIRTUAL_BY_TEL = "member_order/check_virtual_by_tel";   //领取代金券接口
    public final static String EXCHANGE_VIRTUAL_BY_CODE = "/member_order/exchange_virtual_by_code";   //兑换码兑换代金券
    /**
     * A member_order path listing virtual items, although the name says COUPON_CODE; code that
     * reads this constant gets member_order/virtual_list.
     */
    public final static String COUPON_CODE = "member_order/virtual_list";
    public final static String GOOD_USEBALE = "shop_goods/get_goods_message";   //获取代金券试用时间
    public final static String HMBT_MY_SUBSIDY = "hmbt/my_subsidy";   //	我的补贴
    public final static String HMBT_SEND_SUBSIDY = "hmbt/send_subsidy";   //	补领海马补贴
    public final static String HMBT_GOODS_LIST = "hmbt/goods_list";   //	商品列表
    /**
     * The second segment is hm_ten, which does not echo the constant's name; the hmbt prefix
     * matches the three entries above.
     */
    public final static String HMBT_GOODS_LIST_HEADER = "hmbt/hm_ten";   //	商品列表头
    public final static String SUBSIDY_API_SUBSIDY = "subsidy_api/subsidy";   //	补贴
    /**
     * SUBSIDY_API_SUBSIDY and SUBSIDY_API_SUBSIDYLIST use subsidy_api and are separate from the
     * hmbt subsidy paths above.
     */
    public final static String SUBSIDY_API_SUBSIDYLIST = "subsidy_api/subsidyList";   //	补贴列表

    /*黑卡等级节点*/
    public final static String MEMBERLEVEL = "member_level/get_member_level";    //黑卡等级节点
    /**
     * Differs from MEMBERLEVEL only by the _ad suffix on its second segment.
     */
    public final static String MEMBERLEVELAD = "member_level/get_member_level_ad";    //黑卡等级节点广告

    /**
     * Holds the same text as BUSINESS_DISTRICT further down, so the two names resolve to one path.
     */
    public final static String MEMBER_GETBUSINESS_DISTRICT_CONTENT = "member/get_business_district_content";   //吃货联盟
    public final static String KEYGETCONTENT = "key_word/get_content";   //标签打开联接
    public final static String MEMBER_CAPITAL = "member/capital";   // 省市连锁个数

    public final static String RANKING_LIST = "shop/ranking_list";   // 智慧点排行加分接口
    /**
     * The second segment ranking_list appears under three first segments: shop in RANKING_LIST,
     * shop_goods here, and ranking in RAINBOWCARD_RANKING_LIST. Each is a distinct path.
     */
    public final static String RANKING = "shop_goods/ranking_list";   // 商品排行
    //****************************分享有礼接口***************************************//

    public final static String BARGAIN_LIST = "bargain/bargain_list";   //砍价列表
    public final static String BARGAIN_DETAIL = "bargain/bargain_detail";   //砍价详情界面
    /**
     * The bargain_thirty entries, including CHANGESTATUS further down, form a set separate from
     * the bargain ones, although BARGAINLIST and BARGAIN_LIST differ in name only by an
     * underscore.
     */
    public final static String BARGAINLIST = "bargain_thirty/bargain_goods";   //砍价商品
    public final static String MYBARGAIN = "bargain_thirty/my_bargain";   //我的砍价
    public final static String BARGAIN_THIRTY_AGREEMEN = "bargain_thirty/agreement";   //砍价协议

    /*积分活动*/
    public final static String LIMITBUY = "limit_buy/validate_limit";   //验证用戶是否有权限进入该限时购页面
    public final static String GETSHAREREWARDINT = "limit_buy/get_share_reward_integral";   //领取奖励积分
    /**
     * GETSHAREREWARDINT and SHAREREWARDINT differ only by the get_ prefix on their second segments
     * under limit_buy.
     */
    public final static String SHAREREWARDINT = "limit_buy/share_reward_integral";   //用戶在点击分享按钮的时候调用

    /*分享有礼*/
    public final static String NOVICEHOMEPAGE = "novice_gift/index";   //新手有礼引导页
    public final static String NOVICEINTEGRAL = "novice_gift/receive_gift_integral";   //领取积分

    //主分支接口
    public final static String INLET_SHOP_GOODS_LIST = "shop/goods_list"; //商家商品
    public final static String INLET_SHOP_SHOP_LIST = "shop/shop_list"; //商家列表
    public final static String INLET_SHOP_COLLECT_DEL = "shop/collect_del"; //取消收藏商家
    public final static String EXPRESS = "shop/express"; //快递
    public final static String SALES_RETURN = "shop/sales_return"; //退货
    /**
     * The second segment shop_intro is shared with GASSTATIONDETAIL, which uses refuel as its
     * first segment.
     */
    public final static String SHOP_INTRODUCE = "shop/shop_intro"; //商家介绍

    /*发现*/
    public final static String INLET_DISCOVER_SHOP_GOODS_LIST = "discover_shop/goods_list";  //发现商家商品

    /**
     * goods_list and shop_goods_list appear in several paths: shop/goods_list in
     * INLET_SHOP_GOODS_LIST, shop/shop_goods_list here, shop_goods/goods_list in
     * INLET_SHOP_GOODS_GOODS_LIST, and discover_shop/goods_list in INLET_DISCOVER_SHOP_GOODS_LIST.
     */
    public final static String INLET_SHOP_SHOP_GOODS_LIST = "shop/shop_goods_list";  //商家商品
    //派券
    public final static String INLET_COUPON_COUPON_LIST = "coupon/coupon_list";//派券
    public final static String INLET_COUPON_GET_COUPON = "coupon/get_coupon";///领券
    public final static String COUPON_AREA = "coupon/area";  //优惠券配送区域
    /*我的优惠券、海券中心*/
    public final static String INLET_MEMBER_HOME_COUPON_LIST = "coupon/coupon_index";  //首页优惠券
    public final static String INLET_MEMBER_ORDER_COUPON_LIST = "member_order/coupon_list";  //订单页面优惠券
    /**
     * The collect_list second segment also appears under member_packet and member_collect; only
     * the first segment separates the coupon list from those.
     */
    public final static String INLET_COUPON_LIST = "member_coupon/collect_list";///优惠券列表
    //核销优惠券
    public final static String CHANGESTATUS = "bargain_thirty/changeOrderStatus";////兑换优惠券
    public final static String FREIGHT = "config/freight_free";  //是否需要收取包邮费用
    public final static String MESSAGE = "shop/get_indent_message";  //商家订单留言

    /**
     * Getdistrict here and GetBusinessDistrict in DISTRICT both sit under shop_goods but are
     * different second segments, each with its own capitalisation.
     */
    public final static String GET_AREA = "shop_goods/Getdistrict";   //商圈列表
    public final static String GET_CITY = "shop_goods/city";   //城市接口
    public final static String GET_ALL = "shop_goods/get_all";   //全部分类
    public final static String GET_BRAND_TYPE = "shop_goods/get_brand_type";   //品牌分类
    public final static String PARAMETER = "shop_goods/goods_flag";   //商品标识

    /********
     * 新路由--------------------------------------------------------------------------------------------------
     ********/
    public final static String SHOP_INFO = "http://www.mall-service.example/index.php/interfaces/member_message/merchants";  //商家资料
    /**
     * Related order-creation paths share the generating_order stem: CAR_ORDER_PAY adds _prepay and
     * OFFLINE_GENERATING adds _xia, all three under member_order.
     */
    public final static String INLET_MEMBER_ORDER_GENERATING_ORDER = "member_order/generating_order";//创建订单
    public final static String INLET_CONFIG_GOODS_SPEC = "config/goods_spec"; //商品富文本规格参数   及   订单配置产品规格参数
    /*****
     * 商品评价
     *************/
    public final static String INLET_SHOP_GOODS_COMBO_LIST = "shop_goods/combo_list"; //商品评价
    public final static String INLET_SHOP_GOODS_GOODS_LIST = "shop_goods/goods_list";  //搜索列表
    public final static String INLET_SHOP_GOODS_CANCEL_COLLECTION = "shop_goods/collect_del";  //取消收藏
    public final static String INLET_SHOP_GOODS_VIEW = "shop_goods/view";//酒饮详情
    /*
     * 加入购物车 --- 购物车列表 --- 删除 --- 数量加减 --- 获取属性 --- 选中及全选
     */
    @Deprecated
    public final static String INLET_MEMBER_SHOPPING_CART_CART_CREATE = "member_shopping_cart/cart_create";  //加入购物车
    /**
     * The annotated cart fields still compile to their strings; the annotation only makes the
     * compiler warn about uses outside this interface.
     */
    @Deprecated
    public final static String INLET_MEMBER_SHOPPING_CART_CART_LIST = "member_shopping_cart/cart_list";  //购物车列表
    @Deprecated
    public final static String INLET_MEMBER_SHOPPING_CART_CART_DESTROY = "member_shopping_cart/cart_destroy";  //删除
    @Deprecated
    public final static String INLET_MEMBER_SHOPPING_CART_CART_REDUCE = "member_shopping_cart/cart_reduce";  //数量减少
    public final static String INLET_MEMBER_SHOPPING_CART_CART_ATTR = "member_shopping_cart/cart_attr";  //获取酒饮属性
    public final static String INLET_MEMBER_SHOPPING_CART_CART_UPDATE = "member_shopping_cart/cart_update";  //更改选中状态
    public final static String INLET_CAR_GUESS_YOURLICK = "member_shopping_cart/cart_related";  //购物车猜你喜欢
    /**
     * The shop_cart_api group covers listing, adding, deleting, changing quantity and buying now
     * under one first segment, separate from member_shopping_cart.
     */
    public final static String SHOP_CART = "shop_cart_api/index";  //购物车列表
    public final static String SHOP_ADD_CART = "shop_cart_api/addcart";  //加入购物车
    public final static String SHOP_CART_DEL = "shop_cart_api/del";  //删除购物车商品
    public final static String SHOP_CART_CHANGENUM = "shop_cart_api/changenum";  //修改购物车数量
    public final static String SHOP_CART_API_BUYNOW = "shop_cart_api/buyNow";  //立即购买
    /*
     * 地址管理 ---- 地址列表 --- 配送区域 即 选式地址列表
     */
    public final static String INLET_MEMBER_ADDRESS_INDEX = "member_address/index";///会员地址管理
    public final static String INLET_MEMBER_ADDRESS_CREATE = "member_address/create";///添加新的会员地址
    public final static String INLET_MEMBER_ADDRESS_DESTROY = "member_address/destroy";///删除会员地址
    public final static String INLET_MEMBER_ADDRESS_UPDATE = "member_address/update";///修改会员地址
    public final static String INLET_MEMBER_ADDRESS_OBTAIN = "member_address/obtain";///会员默认地址
    /**
     * The address paths share member_address and differ only in their second segment.
     */
    public final static String INLET_MEMBER_ADDRESSS_SET_DEFAULT = "member_address/set_default";///设置默认地址
    /******************************************* 用户 登录 注册 等--------------- 个人信息 包括广告*/
    public final static String INLET_MEMBER_GET_CODE = "member/get_code";//获取验证码
    public final static String INLET_MEMBER_LOGIN_CODE = "member/login_code";//获取登录验证码
    public final static String INLET_MEMBER_REGISTER = "member/register";///会员注册
    public final static String INLET_MEMBER_RETRIEVE = "member/retrieve";///找回登录密码
    public final static String INLET_MEMBER_LOGIN = "member/login";///会员登录
    public final static String INLET_MEMBER_INFO = "member/info";///会员资料
    public final static String INLET_MEMBER_NICKNAME_UPDATE = "member/nickname_update";///会员昵称修改
    public final static String INLET_MEMBER_SEX_UPDATE = "member/sex_update";///会员性别修改
    public final static String INLET_MEMBER_UPDATE_PHONE = "member/update_phone";///修改手机
    public final static String INLET_MEMBER_AVATAR_UPDATE = "member/avatar_update";///会员头像修改
    /**
     * The value's second segment is update_pass, although the constant is named LOGINPSW.
     */
    public final static String INLET_MEMBER_UPDATE_LOGINPSW = "member/update_pass";///会员修改密码
    public final static String INLET_MEMBER_UPDATE_PAYPSW = "member/update_payment_code";///更新支付密码
    public final static String INLET_MEMBER_SERVICE_PHONE = "config/service_phone";///客服电话
    public final static String MEMBER_EVALUATE = "member/evaluate";///会员评价
    public final static String MEMBER_SHARE_COUPON = "member/share_coupon";///分享优惠券
    /**
     * A complete address rather than a relative path: its text is SERVICE +
     * "member_message/detail?message_id=", written out instead of concatenated, so changing HTTP
     * does not update it. SHOP_INFO is built the same way. The value ends with an empty message_id
     * query parameter, so whatever is appended directly becomes its value.
     */
    public final static String MESSAGE_DETAIL_WEB = "http://www.mall-service.example/index.php/interfaces/member_message/detail?message_id=";
    public final static String MESSAGE_DEL = "member_message/deleted";///删除消息

    public final static String MY_CARD_INFORMATION = "member/get_card_num";//我的彩虹卡信息

    /**
     * Payment-code paths form a trio under member: payment_code to verify, create_payment_code to
     * create, and update_payment_code for INLET_MEMBER_UPDATE_PAYPSW.
     */
    public final static String INLET_MEMBER_PAYPSW_VERIFY = "member/payment_code";///验证支付密码
    public final static String INLET_MEMBER_CREATE_PAYPSW = "member/create_payment_code";///创建支付密码
    public final static String INLET_GOODS_TYPE_LEFT_LIST = "goods_type/left_list";///商品分类左侧分类列表
    public final static String INLET_MEMBER_MESSAGE_LIST = "member_message/message_list";///会员消息列表
    public final static String INLET_GOODS_TYPE_RECOMMEND_LIST = "goods_type/recommend_list";///商品方式推荐列表
    public final static String INLET_GOODS_TYPE_RIGHT_LIST = "goods_type/right_list";///商品方式右侧分类
    public final static String INLET_HOT_SALE_HOT_LIST = "hot_sale/hot_list";///热销推荐列表
    public final static String INLET_HOT_SALE_GOODS_LIST = "hot_sale/goods_list";///热销商品列表
    public final static String INLET_HOT_SALE_TYPE_LIST = "hot_sale/type_list";///热销分类列表
    public final static String INLET_HOT_MARKET_MARKET_LIST = "hot_market/market_list";///热门市场列表
    public final static String INLET_HOT_MARKET_MARKET_TYPE = "hot_market/market_type";///热门市场分类
    public final static String INLET_BRAND_BRAND_INDEX = "brand/brand_index";///品牌首页
    public final static String INLET_BRAND_BRAND_TYPE = "brand/brand_type";///品牌分类
    public final static String INLET_SALE_SALE_LIST = "sale/sale_list";///特卖列表
    public final static String INLET_SALE_SALE_TYPE = "sale/sale_type";///特卖分类
    /**
     * Deprecated in the same way as the cart fields; the value stays usable and uses outside this
     * interface draw a warning.
     */
    @Deprecated
    public final static String INLET_LIMITED_LIMITED_LIST = "limited/limited_list";///限时列表
    public final static String INLET_HELPCENTER_LIST = "config/info_list";///帮助中心列表
    /**
     * The list path is relative, but this page is a complete address whose text equals SERVICE +
     * "config/info_view". It is written out rather than concatenated, so it does not follow a
     * change to HTTP.
     */
    public final static String INLET_HELPCENTER_WEB = "http://www.mall-service.example/index.php/interfaces/config/info_view";///帮助中心网页内容
    public final static String INLET_SHOP_INDEX_INFO = "shop/index_info";///商家首页详情
    public final static String INLET_SHOP_GOODS_EVALUATE_COMBO_LIST = "shop_goods_evaluate/combo_list";   //商铺详情评价分类
    public final static String INLET_SHOP_GOODS_EVALUATE_GOODS_EVALUATE = "shop_goods_evaluate/goods_evaluate";  //商铺详情评价内容
    /**
     * The three shop_goods_evaluate paths differ only in their second segment: combo_list,
     * goods_evaluate and evaluate_goods_list.
     */
    public final static String EVALUATE_GOODS_LIST = "shop_goods_evaluate/evaluate_goods_list";  //待评价商品列表


    /*
     * 订单相关
     */
    public final static String INLET_MEMBER_ORDER_MY_ORDER = "member_order/my_order";  //订单列表
    public final static String SHENHUOQUAN_ORDER_AFFIRM = "shenghuoquan/order_affirm";  //生活券订单确认
    public final static String SHENHUOQUAN_SET_MEAL = "shenghuoquan/set_meal";  //生活券套餐
    public final static String INLET_MEMBER_ORDER_RED_PACKET_LIST = "member_order/red_packet_list";  //红包支付优惠规则及当前可用红包
    public final static String INLET_MEMBER_ORDER_ORDER_CANCEL = "member_order/order_cancel";//取消订单
    /**
     * order_affirm here and order_confirm on the next line are different second segments under
     * member_order. SHENHUOQUAN_ORDER_AFFIRM reuses order_affirm under shenghuoquan.
     */
    public final static String INLET_MEMBER_ORDER_ORDER_AFFIRM = "member_order/order_affirm";//订单确认
    public final static String INLET_MEMBER_ORDER_ORDER_CONFIRM = "member_order/order_confirm";//确认收货
    public final static String INLET_MEMBER_ORDER_ORDER_VIEW = "member_order/order_view";//订单详情
    /**
     * The order_refund second segment also appears in SHENGHUOQUAN_ORDER_REFUND under
     * shenghuoquan_order. The refund number, record and view paths below extend the stem with
     * their own suffixes.
     */
    public final static String INLET_MEMBER_ORDER_ORDER_REFUND = "member_order/order_refund";//订单退款
    public final static String INLET_MEMBER_LOGISTICS = "member_order/express_view";//物流状态
    public final static String INLET_EXPRESS_LIST = "member_order/logistics";//物流列表
    public final static String MEMBER_ORDER_GET_EXPRESS_ORDER = "member_order/get_express_order";//获取快递订单
    /**
     * Written with capitals in all three words of the first segment; the value is kept as written.
     */
    public final static String MEMBER_ORDER_REMARK_ADD = "Member_Order_Remark/add";//添加订单备注
    public final static String REASON = "member_order/refund_reason";//退款原因
    public final static String REFUND_RECEIVE = "member_order/refund_receive";//退款收货
    public final static String INLET_REFUND_ORDER = "member_order/order_refund_number";//退款订单数量
    public final static String INLET_MEMBER_ORDER_ORDER_REFUND_RECORD = "member_order/order_refund_record";//退款订单记录
    public final static String INLET_MEMBER_ORDER_ORDER_REFUND_VIEW = "member_order/order_refund_view";//退款订单记录详情


    public final static String INLET_MEMBER_ORDER_PAYMENT_ORDER = "member_order/payment_order";//订单支付
    @Deprecated
    public final static String INLET_INTEGRAL_LIST = "integral_goods/integral_list";//可用积分查询

    public final static String INLET_MEMBER_SIGN_INDEX = "member_sign/index";//签到列表
    /*
     * 收藏
     */
    public final static String INLET_MEMBER_COLLECT_COLLECT_CREATE = "member_collect/collect_create";//添加收藏
    public final static String INLET_MEMBER_COLLECT_COLLECT_DEL = "member_collect/collect_del";//删除收藏

    public final static String INLET_MEMBER_COLLECT_COLLECT_LIST = "member_collect/collect_list";//收藏夹列表
    public final static String MEMBER_COLLECT = "collect/member_collect";//收藏
    public final static String IS_MEMBER_COLLECT = "collect/is_member_collect";//是否已收藏
    /*
     * 用户留言-消息列表-留言列表
     */
    public final static String INLET_MEMBER_FEEDBACK_CREATE = "feedback/feedback_create";//添加反馈意见
    public final static String INLET_MEMBER_FEEDBACK_LIST = "feedback/feedback_list";//反馈意见列表

    public final static String INLET_MEMBER_PACKET_LIST = "member_packet/collect_list";//红包列表
    public final static String INLET_MEMBER_BROWSE_BROWSE_DEL = "member_browse/browse_del";//浏览历史删除
    public final static String INLET_MEMBER_MY_LIST = "member/my_list";  //我的下线的下线数据

    /*
     * 搜索功能
     */
    public final static String SEARCH_SHOP_LIST = "search/shop_list";  //搜索之商家列表
    /*o2o活动*/
    public final static String COKE_GET = "Kele/index";
    /**
     * COKE_GET uses Kele with a capital K and COKE_MORE uses kele. These are unequal strings and
     * are kept as written.
     */
    public final static String COKE_MORE = "kele/shop_list";

    /**
     * Sign-in paths come in three groups: member_sign in INLET_MEMBER_SIGN_INDEX and this
     * constant, sign for the older calendar entries, and new_sign for the newer ones.
     */
    public final static String INLET_MEMBER_SIGN_CREATE = "member_sign/create";//用户签到
    public final static String INLET_MEMBER_MY_BALANCE = "member/my_balance";//我的余额
    /**
     * The value sits under member_withdraw with second segment createNumber, although the name
     * says RECHARGE.
     */
    public final static String INLET_MEMBER_RECHARGE = "member_withdraw/createNumber";//创建提现单
    public final static String INLET_MEMBER_WITHDRAW = "member_brokerage/withdraw";//余额提现
    public final static String INLET_MEMBER_WITHDRAW_BALANCE = "member_brokerage/withdraw_balance";//分销收益提现金额
    public final static String WITHDRAW = "member/withdraw_deposit_banner";//提现横幅
    public final static String WITHDRAW_DEPOSIT = "member/withdraw_deposit";//提现
    public final static String GETBANKCARD = "member_bank/get_card";//获取银行卡
    public final static String POSTBANKCARD = "member_bank/add_card";//添加银行卡
    public final static String GETREFUNFAMOUNT = "member_order/get_refund_amount";//获取退款金额
    public final static String INLET_MEMBER_DISTRIBUTION_CREATE = "member_distribution/create";//申请加入团队
    public final static String MY_STORED_VALUE_CARD = "member_stored_card/myStoredCard";//我的储值卡
    public final static String STORED_ALIPAY_NOTIFYURL = "ali_pay/stored_notifyurl";//储值卡充值支付宝支付
    /**
     * Differs from INLET_WXPAY_NOTIFYURL only by the underscore in the first segment, wxpay versus
     * wx_pay, so the two are distinct paths.
     */
    public final static String STORED_WXPAY_NOTIFYURL = "wxpay/notifyurl"; //储值卡充值微信支付
    public final static String MY_STORED_VALUE_CARD_DETAIL = "member_stored_card/storedCardLog";//我的储值卡明细
    public final static String MEMBER_STORED_CARD = "member_stored_card/confirmRecharge";//储值卡充值
    public final static String MEMBER_STORE_CARD_INFO = "member_stored_card/memberCardInfo";//储值卡信息
    /**
     * The stored-card entries share member_stored_card and differ only in their second segment.
     */
    public final static String MEMBER_STORED_CARD_CONSUMPTION = "member_stored_card/consume";// 储值卡消费

    /*
    *fiter新闻列表
    * */
    public final static String NEWS_LIST = "news/newslist";//新闻列表
    public final static String NEWS_XSL_LIST = "news/xsl_list";//新闻列表(找查看点)
    /**
     * NEWS_LIST and NEWS_XSL_LIST differ only in their second segment under news; the detail path
     * completes the news group.
     */
    public final static String WEB_NEWS_DETAIL = "news/detail";//新闻详情

    /*
     * 配置更改
     */
    public final static String INLET_CONFIG_GOODS_VIEW = "config/goods_view";//酒饮页面配置
    public final static String INLET_CONFIG_PROMOTION_VIEW = "config/promotion_view";//酒饮页面配置

    /*
    分享二维码
    * */
    public final static String EXTENSION_MY_QRCODE = "extension/MyQrCode";//我的二维码
    public final static String GETUSER = "member/get_member_info";//获取用户信息
    /**
     * This value keeps the capital E of Extension; EXTENSION_MY_QRCODE above uses the same capital
     * E.
     */
    public final static String WINE_VIRTUAL_CODE = "/Extension/WineVirtualCode";//扫描葡萄酒赠送页面


    /*
    省客通修改接口
    * */
    //销售
    public final static String SALE_COUPON_EVALUATE_LIST = "sale/coupon_evaluate_list";//美味品鉴首页

    public final static String SALENEW_NEW_INDEX = "salenew/new_index";//美味品鉴新首页
    //立即买单
    public final static String SHOPMAP = "sale/shop_map";//地图
    public final static String SHOP_LIST = "sale/shop_list";//商家列表
    public final static String NEAR_SHOP_INFORMATION = "sale/shop_list_filter";//附近商家筛选
    public final static String SALE_SET_MEAL = "sale/set_meal";//套餐
    public final static String SHOP_EVALUATE = "shop_evaluate/index"; //评论列表
    public final static String SHOP_EVALUATE_ADD = "shop_evaluate/add"; //添加评论
    /**
     * The three shop_evaluate paths share a first segment; index, add and info separate listing,
     * adding and viewing.
     */
    public final static String SHOP_EVALUATE_INFO = "shop_evaluate/info"; //评论详情


    //推荐搜索词
    public final static String SEARCH_NEARBY_SHOP = "search/nearby_shop"; //附近商家
    public final static String SEARCH_BUSINESS_DISTRICT = "search/business_district"; //商圈店铺
    public final static String SALE_DISCOUNT = "sale/discount"; //折扣优惠
    /**
     * Uses Shop with a capital S and the second segment new_shop_list, so it differs from
     * INLET_SHOP_NEW_LIST, which is shop/new_list.
     */
    public final static String NEW_SHOP = "Shop/new_shop_list"; //新商城列表
    public final static String SHENGHUOQUAN_CONFIRM_PAY = "shenghuoquan/confirm_pay"; //生活券确认支付
    public final static String SHENGHUOQUAN_COUPON_EVALUATE = "shenghuoquan_order/coupon_evaluate"; //生活券评价
    public final static String SHENGHUOQUAN_EVALUATE_COUPON_DETAIL = "shenghuoquan_order/evaluate_coupon_detail"; //生活券评价
    public final static String SHENGHUOQUAN_ORDER_LIST = "shenghuoquan_order/order_list"; //生活券订单列表
    public final static String SHENGHUOQUAN_CANCEL_ORDER = "shenghuoquan_order/cancel_order"; //取消订单
    public final static String SHENGHUOQUAN_ORDER_DETAIL = "shenghuoquan_order/order_detail"; //订单详情
    public final static String SHENGHUOQUAN_GET_ORDER_REFUND = "shenghuoquan_order/get_order_refund"; //订单退款
    /**
     * SHENGHUOQUAN_GET_ORDER_REFUND and this constant differ only by the get_ prefix on the second
     * segment under shenghuoquan_order.
     */
    public final static String SHENGHUOQUAN_ORDER_REFUND = "shenghuoquan_order/order_refund"; //退单申请


    /**
     * The second segment discount also appears in SALE_DISCOUNT, which uses sale as its first
     * segment.
     */
    public final static String SHENGHUOQUAN_DISCOUNT = "shenghuoquan/discount"; //生活券折扣

    public final static String INLET_MEMBER_DISTRIBUTIONORDER_LIST = "member_distribution/distribution_order";//申请订单列表钱
    /**
     * Differs from INLET_MEMBER_DISTRIBUTIONORDER_LIST only by the _view suffix; the list path
     * without a suffix is distribution_order_list, two constants further down.
     */
    public final static String INLET_MEMBER_MYDISTRIBUTIONORDER_LIST = "member_distribution/distribution_order_view";//申请订单列表

    public final static String INLET_COMMSITION = "member_brokerage/brokerage_index";//佣金中心首页

    public final static String INLET_COMMSITION_DETAILS = "member_brokerage/brokerage_detail";//佣金流水详情

    public final static String INLET_MEMBER_DISTRIBUTION_LIST = "member_distribution/distribution_member";//分销会员
    public final static String INLET_MEMBER_DISTRIBUTION_MESBER_LIST = "member_distribution/distribution_member_list";//分销会员
    public final static String INLET_MEMBER_DISTRIBUTION_ORDER_LIST = "member_distribution/distribution_order_list";//我的订单

    public final static String INLET_PROMOTION_GOODS = "promotion/pro_goods";//酒饮互动能调到的分类
    public final static String INLET_PROMOTION_PRO_LIST = "promotion/pro_list";//推广商家

    /*新版积分*/
    public final static String INLET_INTEGRAL_DETAILS_LIST = "integral_goods/integral_detail";//明细

    public final static String FLASH_INTEGRAL_LIST = "integral_goods/flashIntegralList";//秒杀明细

    public final static String INLET_MEMBER_INTRGRAL_CONCERSIN = "integral_goods/integral_conversion";//兑换
    public final static String ORDER_SEND_COUPON = "member_order/send_coupon";//新优惠券
    @Deprecated
    public final static String INLET_SHOP_GOODS_ATTR_GAIN = "shop_goods/attr_gain"; //可用积分查询
    public final static String COUPON_INFO = "integral_goods/coupon_info";  //我的海，心，金券
    public final static String COUPON_DET = "integral_goods/coupon_det";  //金券明细
    public final static String SALE_SHOT_INFO = "sale/shop_info";
    /**
     * Coin and integral detail paths use the integral_goods segment with different second
     * segments, which_currency_det and integral_det.
     */
    public final static String COIN_DET = "integral_goods/which_currency_det"; //心券明细
    public final static String INTEGRAL_DET = "integral_goods/integral_det"; //海券明细
    public final static String INTEGRAL_GOODS_LIST = "integral_goods/integral_list"; //海券卖场
    public final static String INTEGRAL_INDEX = "integral_goods/integral_index";  //首页
    public final static String EXCHANGE_DETAIL = "integral_goods/integral_details";  //核销页
    public final static String EXCHANGE_COMMIT = "Integral_goods/integral_goods_affirm";  //兑换确认
    public final static String ANTICIPATED_INCOME = "integral_goods/anticipated_income";  //预计收入
    public final static String ANTICIPATED_INTEGRAL = "integral_goods/anticipated_integral";  //预计积分
    /*增加商圈内 搜索功能*/
    public final static String DISTRICT = "shop_goods/GetBusinessDistrict"; //获取商圈信息
    /*分销接口*/
    public final static String SALE_INDEX = "sale/new_index"; //首页数据

    /**
     * index/index is the bare home path; NEWHOME uses new_index under the same first segment.
     */
    public final static String INLET_INDEX_INDEX = "index/index";  //首页

    /********************************************蛋糕---------------------------*/
    public final static String SHOP_BRANCH = "shop_branch/index";   //分店列表
    /******************************************************用餐券————————————————————————————————————————————————————————*/
    public final static String NEW_FREE_EAT_SEARCH = "new_double_twelve/search";  //找搜索获取优惠购商品
    public final static String INLET_DISCOVER_SHOP_TYPE_LIST = "discover_shop/type_list";  //发现商家第一级
    public final static String FREE_EAT_LIST_FILTER = "new_double_twelve/list_filter";  //优惠购首页
    public final static String FREE_EAT_SEARCH = "free_eat/search";  //找搜索获取优惠购商品
    /**
     * FREE_EAT_SEARCH uses free_eat, while NEW_FREE_EAT_SEARCH, FREE_EAT_LIST_FILTER and this
     * constant use new_double_twelve, despite the FREE_EAT names.
     */
    public final static String FREE_EAT_SHOP_LIST = "new_double_twelve/shop_list";  //找搜索获取优惠购商品

    /************************************************用餐券——————-————————————————————————————————————————————*/
    public final static String FREE_EAT_INDEX = "free_eat/index";  //-优惠购首页
    public final static String DOUBLE_TWELVE_INDEX = "double_twelve/index";  //-优惠购首页
    public final static String DOUBLE_TWELVE_SEARCH = "double_twelve/search";  //找搜索获取优惠购商品
    /**
     * DOUBLE_TWELVE_SEARCH and DOUBLE_TWELVE_LIST_FILTER mirror NEW_FREE_EAT_SEARCH and
     * FREE_EAT_LIST_FILTER, but under double_twelve instead of new_double_twelve.
     */
    public final static String DOUBLE_TWELVE_LIST_FILTER = "double_twelve/list_filter";  //找搜索获取优惠购商品

    public final static String OFFLINE_GENERATING = "member_order/generating_order_xia";  //线下订单
    public final static String ZERO_PAY = "member_order/zero_payment_order";  //零元购创建商品订单
    /**
     * Same text as MEMBER_GETBUSINESS_DISTRICT_CONTENT, so editing one leaves the other unchanged.
     */
    public final static String BUSINESS_DISTRICT = "member/get_business_district_content";//商圈或连锁信息
    public final static String SEARCH = "shop_goods/referAll";  //全类搜索
    public final static String SEARCH_GOODS_LIST = "search/goods_list";  //商品列表搜索
    public final static String INLET_MYWALLET_DETAILS_TYPE_LIST = "member_withdraw/withdraw_list";  //钱包明细列表

    /**
     * The ali_pay entries here differ only in their second segment, each ending in notifyurl; the
     * wx_pay entry below shares the notifyurl second segment.
     */
    public final static String INLET_ALIPAY_NOTIFYURL = "ali_pay/notifyurl"; //阿里回调
    public final static String INLET_WXPAY_NOTIFYURL = "wx_pay/notifyurl"; //微信回调
    public final static String INLET_ALIPAY_SPEED_NOTIFYURL = "ali_pay/speed_notifyurl"; //快速开卡阿里回调
    public final static String INLET_ALIPAY_CPUPON = "ali_pay/coupon_notifyurl";//优惠券不走购物车支付宝回调
    public final static String INLET_ALIPAY_RAINBOW_NOTIFYURL = "ali_pay/rainbow_notifyurl"; //阿里回调
    public final static String INLET_ALIPAY_VIP = "ali_pay/vip_recharge_notifyurl"; //支付宝Vip
    public final static String INLET_MEMBER_ALIPAY = "ali_pay/recharge_notifyurl"; //充值支付宝回调

    /**
     * shop/new_list is distinct from NEW_SHOP, which is Shop/new_shop_list.
     */
    public final static String INLET_SHOP_NEW_LIST = "shop/new_list";  //商家列表

    public final static String BALANCE_STATEMENT = "member/balance_statement"; //银行流水

    public final static String GIFT_LIST_BY_GOOD = "gift/gift_list_by_good"; //获取礼金列表
    public final static String ORDER_PAY_VALIDATE_ORDER = "mobile_order_pay/validate_order";   //验证订单能否支付
    public final static String ORDER_CONFIRM_PAY = "mobile_order_pay/confirm_pay";//确认支付
    public final static String ORDER_DELETE = "member_order/member_order_det";//删除订单
    public final static String INTEGRAL_WITHDRAW = "integral_goods/integral_withdraw_shop";  //个人海卷文案
    public final static String INTEGRAL_TRANSFER = "integral_goods/integral_zhuan";  //个人海馋转赠
    public final static String INTEGRAL_COUPON = "integral_goods/integral_coupon";  //个人海卷列表
    public final static String INTEGRAL_ALL = "integral_goods/integral_all";  //个人海卷总额
    public final static String INTEGRAL_YESTERDAY = "integral_goods/integral_yesterday";  //个人海卷昨日额度
    public final static String COIN_YESTERDAY = "integral_goods/which_currency_yesterday";  //心券昨日数据
    public final static String COIN_ALL = "integral_goods/which_currency_all";  //心券总数据
    public final static String COIN_TRANSFER = "integral_goods/which_currency_zhuan";  //心券转赠
    /**
     * Each transfer path uses the zhuan ending under integral_goods: integral_zhuan,
     * which_currency_zhuan and coupon_zhuan.
     */
    public final static String COUPON_TRANSFER = "integral_goods/coupon_zhuan";  //金券转赠
    public final static String COIN_WITHDRAW = "integral_goods/which_currency_withdraw_shop";  //心贝文案
    public final static String BUSINESS_COIN = "member_coupon/which_currency";  //心券
    public final static String STATISTICS_INDEX = "statistics/index";  //统计
    public final static String INTEGRAL = "member_coupon/integral";  //积分兑换优惠券
    public final static String GIFTVOUCHER = "gift/index";  //阶段性海券展示数据
    public final static String GIFTGIVE = "gift/give";  //赠送(新版)
    public final static String GIFTGIVELIST = "gift/give_or_receive_list";  //赠送列表(新版)
    /**
     * Virtual_Give is capitalised here, while VIRTUAL_GIVE and VIRTUAL_GIVE_OR_RECEIVE use
     * virtual_give. The values are unequal strings.
     */
    public final static String WINEEXCHANGE = "Virtual_Give/give_by_account";  //集体通道

    public final static String WINEEXCHANGELIST = "realy_card/exchange";  //酒券兑换（91服务站）
    public final static String WINEPAYSUCCESSINFO = "mobile_order_pay/get_pay_success_info";  //支付成功后的表现形式
    /**
     * IMAGE is the main HTTP base, not IMAGE_HTTP. Because it is a plain alias, it follows any
     * change to HTTP.
     */
    public final static String IMAGE = HTTP;
    public final static String SNOW_BEAR_INDEX = "xuexiong_prom_info/index";  //雪熊活动接口

    public final static String SNOW_BEAR_PALCE= "xuexiong_prom_info/activity_place";  //雪熊活动接口
    public final static String ENJOY_RECORD = "xuexiong_prom_info/enjoy_num";  //雪熊活动接口

    /**
     * Shares its trailing comment with the xuexiong_prom_info entries, but the value sits under
     * member_order.
     */
    public final static String ENJOY_RECORD_DETAIL  = "member_order/get_exchange_log";  //雪熊活动接口
    /**
     * The second segment xuexiong_three sits under index rather than xuexiong_prom_info.
     */
    public final static String SNOW_IS_SHOW = "index/xuexiong_three";  //雪熊是否展示


    //支付接口
    public final static String BalPAY = "mobile_order_pay/balpay";

    public final static String APP_LOGOUT = "member/app_logout ";   //退出登录接口

    /*扫码支付*/
    public final static String QRCode_Interface = "qrcode_interface/index";   //扫码首页
    public final static String QRCODE_PAYMENT = "qrcode_interface/payment";   //扫码支付
    public final static String QRCODE_CONFIRM_PAYMENT = "qrcode_interface/confirm_payment";   //扫码确认支付
    public final static String QRCODE_STORED = "qrcode_interface/stored";   //扫码储值
    /**
     * Qrcode_Interface is capitalised here, while the other scan-to-pay entries use
     * qrcode_interface.
     */
    public final static String GET_QUEUING_TICKET_INFO = "Qrcode_Interface/get_queuing_ticket_info";   //排队取号信息

    /*优惠买单*/
    public final static String DISCOUNT_PAY_INDEX = "discount_pay/index";   //优惠买单首页
    public final static String DISCOUNT_PAY_PATMENT = "discount_pay/confirm_payment";   //优惠买单确认支付
    public final static String DISCOUNT_PAY_RULE = "discount_pay/discount_rule";   //优惠规则
    /**
     * The four discount_pay paths differ only in their second segment.
     */
    public final static String DISCOUNT_PAY_REBATE_RULE = "discount_pay/rebate_rule";   //返利规则

    /*加油*/
    public final static String GASSTATIONLIST = "refuel/refuel_shop";   //加油站列表
    public final static String GASSTATIONDETAIL = "refuel/shop_intro";   //加油站详情
    public final static String REFUEL_MY_REFUEL = "refuel/my_refuel";   //我的加油
    public final static String REFUEL_PAY_INDEX = "refuel_pay/index";   //加油支付
    /**
     * Refuel payment paths use refuel_pay and listing paths use refuel, so the two pairs do not
     * share a first segment.
     */
    public final static String REFUEL_PAY_CONFIRM = "refuel_pay/confirm_payment";   //加油确认支付

    /*商城*/
    public final static String MALL_INDEX = "mall/index";   //商城首页
    public final static String MALL_MALL_DETAIL = "mall/mall_detail";   //商城详情
    public final static String MALL_MALL_FLOOR_DETAIL = "mall/mall_floor_detail";   //楼层详情
    /**
     * Despite the MALL-style comment grouping, this path sits under shop_recommend_goods, not
     * mall.
     */
    public final static String SHOP_RECOMMEND_GOODS = "shop_recommend_goods/index";   //商家推荐商品

    /*商家入驻资质*/
    public final static String APTITUDE_SHOP_INFO = "shop_apply/shop_info";   //入驻商家信息
    public final static String APTITUDE_INFO_SUB = "shop_apply/info_sub";   //提交资质信息
    public final static String APTITUDE_REVIEW_RESULT = "shop_apply/review_result";   //审核结果
    /**
     * The shop_apply group covers shop info, info submission, review result and goods list under
     * one first segment.
     */
    public final static String SHOP_APPLY_GOODS_LIST = "shop_apply/goods_list";   //入驻商品列表

    public final static String CONTACT = "Merchant_member/web_hotline";   //联系热线
    /********************************************优惠劵**********************/

    public final static String GROUP_BUY = "Shop_goods/group_buying";   //(拼团)获取商品购买按钮
    /**
     * GROUP_BUY uses Shop_goods with a capital S, while this path uses shop_goods, so the two do
     * not share a first segment as written.
     */
    public final static String GROUP_REBATE = "shop_goods/xitua";   //获取商品购买按钮
    public final static String INDEX_NEW_OPENURL = "index_new/openUrl";      //点击地址跳转页面接口
    public final static String WX_FEED_BACK_CONV = "wx_feedback/conv";      //小程序分享
    public final static String V2_RECOMMEND_GOODS = "index_new/index_recommend_goods";           //v2首页最新兑换
    public final static String V2_INDEX_AREA_ONE = "index_new/index_area_one";      //v2营销数据
    public final static String V2_INDEX_AREA_TWO = "index_new/index_area_two";//v2
    /**
     * The V2 entries use index_new as their first segment, shared with INDEX_NEW_OPENURL; no
     * version segment appears in the paths.
     */
    public final static String V2_INDEX_NEARBY_SHOP = "index_new/nearby_shop";//v2附近美食



    /**
     * The flash-sale path sits under shop_goods, apart from FLASH_TIME_SPACE and FLAS_LIST, which
     * use shop_goods_api.
     */
    public final static String RUSH_TIME_LIMIT = "shop_goods/flash_sale";   //闪购


}
