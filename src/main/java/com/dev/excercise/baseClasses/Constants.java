/*
 * Gathers the app's fixed values in one interface: string constants named as keys, stored-column
 * names, titles and messages, and int codes named for server operations, request kinds, feed and
 * inbox types and statuses. It has no methods and no state, so the only contract is that each
 * value stays unchanged. Any other class reads the values by name. The String and int fields are
 * compile-time constants, so their values are copied into the classes that use them, and those
 * classes must be recompiled after a change. Several strings repeat the same text under different
 * names, and small int groups reuse 0 to 3, so a value only means something within its own group.
 */
package com.dev.excercise.baseClasses;

/**
 * Fields declared in an interface are implicitly public, static and final. Each one is reachable
 * as Constants.NAME, or by its bare name from a class that implements the interface.
 */
public interface Constants {

    /**
     * USER_ID ("userID"), USERID ("userId"), Userid ("Userid") and userwind ("userid") differ only
     * in letter case. String equality and hash lookups are case-sensitive, so these are four
     * separate keys, and the one used must match the text on the other side exactly.
     */
    String USER_ID = "userID";
    String COLUMN_TIME = "time";

    String API_KEY = "apiKey";
    String API_KEY_VALUE = "YOUR_API_KEY";

    String LOGIN_TYPE = "login_type";
    String LOGIN = "login";
    String VERIFY = "verify";
    String VERIFY_NO = "verify_no";
    /**
     * USERID and COLUMN_USER_ID hold the same text, "userId", so code using either constant reads
     * and writes the same key.
     */
    String USERID = "userId";
    String TOKEN = "token";
    String COUNTRY_CODE = "country_code";
    String PASSWORD = "pass";
    String CHANNELS = "CHANNELS";
    String CONTACTS = "CONTACTS";
    String FRAGMENT_TAG = "frag";
    int INT = 1;

    /**
     * This is a two-value flag, 1 for known and 0 for unknown. Any other int matches neither
     * constant.
     */
    int KNOWN = 1;
    int UNKNOWN = 0;

    String ISLOGIN = "islogin";
    String ISREMEMBER = "isRemember";
    String NEW_APPS = "newApps";
    String PopularCategory = "PopularCategory";

    /**
     * The login types start at 1, so 0 or any value above 2 matches no login type.
     */
    int login_type_normal = 1;
    int login_type_fb = 2;

    String freeApps = "freeApps";
    String paidApps = "paidApps";

    /**
     * Many COLUMN_ constants carry the same text as lowercase constants further down. For example,
     * COLUMN_PRICE and price are both "price", and COLUMN_RATING_ONE and one are both "one".
     * Wherever only the text is compared, the two spellings are interchangeable.
     */
    String COLUMN_PACKAGE = "packageId";
    String COLUMN_RANK = "rank";

    String COLUMN_VERSION_NAME = "versionName";
    String COLUMN_AUTHOR = "author";
    String COLUMN_CATEGORY = "category";
    String COLUMN_DESCRIPTION = "description";

    String COLUMN_INAPP_BILLING = "inAppBilling";
    String COLUMN_CONTENT_RATING = "contentRating";
    String COLUMN_RATING_VALUE = "value";
    String COLUMN_RATING_COUNT = "count";
    String COLUMN_RATING_ONE = "one";
    String COLUMN_RATING_TWO = "two";
    String COLUMN_RATING_THREE = "three";
    String COLUMN_RATING_FOUR = "four";
    String COLUMN_RATING_FIVE = "five";
    String COLUMN_RATING_DISPLAY = "display";
    String COLUMN_STORE_CATEGORY = "storeCategory";
    String COLUMN_NAME = "name";
    String COLUMN_TYPE = "type";
    String COLUMN_CHANGELOG = "changelog";
    String COLUMN_PRICE_CURRENCY = "priceCurrency";
    String COLUMN_PRICE = "price";
    String COLUMN_SUPPORT_EMAIL = "supportEmail";
    String COLUMN_SUPPORT_URL = "supportUrl";
    String COLUMN_ADS_SUPPORTED = "adsSupported";
    String COLUMN_OPERATING_SYSTEMS = "operatingSystems";
    String COLUMN_DATE_PUBLISHED = "datePublished";
    String COLUMN_EDITORS_CHOICE = "editorsChoice";
    String COLUMN_TOP_DEVELOPER = "topDeveloper";
    String COLUMN_MODIFIED = "modified";
    String COLUMN_CREATED = "created";
    String COLUMN_NUM_DOWNLOADS = "numDownloads";
    String COLUMN_FILE_SIZE = "fileSize";
    String COLUMN_ROW_ID = "rowId";
    String COLUMN_APP_STATUS = "appStatus";
    String COLUMN_STATUS = "status";
    String COLUMN_ICON = "icon";
    String COLUMN_UNKNOWN = "unknown";
    String COLUMN_MESSAGE = "message";
    String COLUMN_SCREENSHOTS = "screenshots";
    String COLUMN_USER_ID = "userId";
    String COLUMN_VIDEO = "video";

    /**
     * ActionBar Title
     */
    String appList = "appList";
    /**
     * Several titles share text: contactT and InviteFriendFragment are both "Contact", and
     * frndChannels, ChannelFragment and PopularChannelListFragment are all "Channels". A title
     * alone therefore can't tell which screen produced it.
     */
    String contactT = "Contact";
    String feedsT = "Feeds";
    String appCat = "App Categories";
    String frndActivity = "Activities";
    String frndChannels = "Channels";
    String friendStr = "Friends";
    String friendInterestT = "Interests";
    String apps = "Apps";
    String inbox = "Inbox";
    String account = "Account";
    String images = "Images";
    String explorer = "explorer";
    String id = "id";
    String name = "name";
    String username = "username";
    /**
     * USER_NAME duplicates username on the line above. Both hold "username".
     */
    String USER_NAME = "username";
    String GENDER = "gender";
    String DOB = "dob";
    String EMAIL = "email";
    String deviceId = "deviceId";
    String device_type = "device_type";
    String appName = "appName";
    String appId = "appId";
    String appUrl = "appUrl";
    String appPackageName = "appPackageName";
    String appRequest = "appRequest";
    String packageName = "packageName";
    String category = "category";
    String catName = "catName";
    String categoryName = "categoryName";
    String catId = "catId";
    String author = "author";

    //TAB HOST FRAG
    String ChannelFragment = "Channels";
    String CountryFragment = "Countries";
    String InboxAllFragment = "All Inbox";
    String InboxPostFragment = "Post Inbox";
    String InboxRequestFragment = "Request Inbox";
    String InboxSharedAppFragment = "Shared Apps Inbox";
    String InviteFriendFragment = "Contact";
    String YourChannelsFragment = "Your Channels";
    String ExplorerChannelsFragment = "Explorer Channels";
    String AppStatusFragment = "Your Apps";
    //HOME FRAG
    String AllFeedsFragment = "All Feeds";
    /**
     * The trailing space in this value, and in ChannelsFeedsFragment below, is part of the string.
     * An equals check against the same words without that space returns false.
     */
    String FavoritesFeedsFragment = "Favorite Feeds ";
    String ChannelsFeedsFragment = "Channel Feeds ";
    String FriendFeedsFragment = "Friend's Feeds";
    String friendstr = "friend";
    //CHANNEL FRAG
    String FollowedChannelsFragment = "Following Channels";
    //CHANNEL DETAIL FRAG
    String YourChannelDetailFragment = "Channel Details";
    /**
     * The three channel-detail titles all hold "Channel Details", so they show the same text and
     * compare equal.
     */
    String FollowingChannelDetailFragment = "Channel Details";
    String ExplorerChannelDetailFragment = "Channel Details";
    //CHANNEL SETTING FRAG
    String ChannelSettingFragment = "Channel Setting";
    /**
     * This value differs from ChannelSettingFragment only by its final "s", so the two strings are
     * not equal.
     */
    String FragmentChannelSetting = "Channel Settings";
    //ACCOUNT FRAG
    String SettingFragment = "Setting";
    String StatsFragment = "Stats";
    String aboutUs = "About Us";
    String gappssCommunity = "Gappss Community";
    String TearmAndConditionFragment = "Tearm And Conditions";
    //COMMENT FRAG
    String CommentScreenFragment = "Comment";
    //link Fragment
    String PopularChannelListFragment = "Channels";
    String NotificationListFragment = "Notification List";
    String CreateChannelFragment = "Create Channel";
    String PostListFragment = "Post List";
    String CreatePostFragment = "Create Post";
    //Database table name
    String TABLE_NOTIFICATION = "notification";
    String data = "data";
    String status = "status";
    /**
     * USER_Email and EMAIL both hold "email".
     */
    String USER_Email = "email";
    String notificationStatus = "notificationStatus";
    String gcmId = "gcmId";
    String response = "response";
    String message = "message";
    String type = "type";
    String senderId = "senderId";
    String postId = "postId";
    String channelId = "channelId";
    String userImage = "userImage";
    String body = "body";

    String ActivityTitle = "Activitytitle";
    String Altitudesealevel = "Altitudesealevel";
    String heartRate = "heartRate";
    String speed = "speed";
    String main = "main";
    String temp = "temp";
    String unit = "unit";
    String map = "map";
    String favStatus = "favStatus";
    String isShareApps = "isShareApps";
    String followersCount = "followersCount";
    String url = "url";
    String appStatus = "appStatus";
    String TABLE_APP_DETAIL = "app_detail";
    /**
     * NOT_FLOW and FLOW form a 0/1 pair, and dataToFollow is the key whose text is "dataFlow".
     */
    int NOT_FLOW = 0;
    int FLOW = 1;
    String dataToFollow = "dataFlow";

    String target = "target";
    String request_id = "request_id";
    String device_id = "device_id";
    String description = "description";
    String starttime = "starttime";
    String Activity = "Activity";
    String endtime = "endtime";

    String wind = "wind";
    String weather = "weather";
    String date = "date";
    String deg = "deg";
    String all = "all";
    String suntype = "suntype";

    String NmaeActiVITY = "nameactivity";

    /**
     * logout belongs to the 3000-range operation codes that are gathered around login below, and
     * its value 3059 is used by no other constant.
     */
    int logout = 3059;
    String Guest = "Guest";


    /**
     * NOT_STATUS and STATUS are another 0/1 pair, with the same values as KNOWN/UNKNOWN and
     * NOT_FLOW/FLOW.
     */
    int NOT_STATUS = 0;
    int STATUS = 1;

    //for playstore details
    String playStoreURL = "https://play.google.com/store/apps/details?id=";

    //following or follow status
    int sentRequest = 0;
    /**
     * The friendship states are declared out of numeric order: sentRequest 0, receivedRequest 1,
     * friend 2, noFriend 3. The three Str texts that follow cover every state except friend.
     */
    int receivedRequest = 1;
    int noFriend = 3;
    int friend = 2;
    String sentRequestStr = "Request sent";
    String receivedReqFriendStr = "Received request";
    String noFriendStr = "Gappss users";


    /**
     * requestCode and requestCodeYourChannelDetail are distinct (101 and 102), so a result handler
     * can tell the two apart by value.
     */
    int requestCode = 101;
    int requestCodeYourChannelDetail = 102;

    String userfeildf = "userfeildf";
    String datastring = "datastring";
    /**
     * onResultheartrate holds "rate", the same text as the rate constant further down.
     */
    String onResultheartrate = "rate";


    String start_gmt = "start_gmt";
    String end_gmt = "end_gmt";
    String userwind = "userid";

    String Userid = "Userid";
    String Route = "Route";


    String activityid = "activityid";
    String routeid = "routeid";
    String routename = "routename";
    String friendId = "friendId";
    String tagedId = "tagedId";
    String shareTypeId = "shareTypeId";
    String shareApps = "Shared Apps";
    String appDetail = "App Detail";
    String selectContact = "Please select contact!";
    String success = "Success";

    String main_comment = "main_comment";
    String Comment = "Comment";
    String created = "created";
    String commentTime = "commentTime";

    String clouds = "clouds";
    String googleWeatherIcon = "googleWeatherIcon";
    String googleWeatherType = "googleWeatherType";
    String googleCloudsValue = "googleCloudsValue";
    String className = "className";
    String googleWindSpeed = "googleWindSpeed";
    String googleWindDeg = "googleWindDeg";

    /**
     * userLastDAta 7 and userSaveDAta 8 continue the user codes 1 to 6 declared near the end, and
     * userThirtyMinDAta is 909. All nine values differ.
     */
    int userLastDAta = 7;
    int userSaveDAta = 8;

    //for drawer title
    String yourCommunity = "Your Community";
    String compareProfile = "User Comparison";
    String topgrossing = "TOP GROSSING";
    String populorCat = "Populor Category";


    String isGrant = "isGrant";
    String friendType = "isFriend";

    String value = "value";

    //SETTING
    String settingStaus = "settingStaus";

    String set = "set";
    String friendIsGrant = "friendIsGrant";
    String setSuccess = "Set visibility successfully";
    String showSubscribeFeeds = "showSubscribeFeeds";
    String allowSearch = "allowSearch";
    String allowPost = "allowPost";
    String allowCommentOnPost = "allowCommentOnPost";
    String allowFeeds = "allowFeeds";
    /**
     * For a few keys the text differs from the constant name: targetPace is "tagetPace",
     * userImageURL is "imgURL", isInterestedApps is "isIntApps" and imageUrl is
     * "image_common_url". Retyping the name as a literal would not match, so refer to these keys
     * through the constant.
     */
    String targetPace = "tagetPace";

    String userImageURL = "imgURL";
    String feedType = "feedType";
    String feedCount = "feedCount";
    String childComments = "childComments";
    String userEmail = "userEmail";
    String userPhoneNo = "userPhoneNo";
    String postName = "postName";
    String postTitle = "postTitle";
    String postCreatedTime = "postCreatedTime";
    String postDescription = "postDescription";
    String postImage = "postImage";

    String guest = "guest";
    String lastCommentId = "lastCommentId";

    String loginType = "loginType";
    String permission = "permission";
    int accessAllOW = 1;

    /**
     * awaitingApproval and deny both equal 2, and accept equals accessAllOW at 1. A bare int
     * therefore identifies its state only together with its group.
     */
    int awaitingApproval = 2;
    int accept = 1;
    int deny = 2;

    String datePublished = "datePublished";

    String GAPPSSCommunityApps = "CommunityApps";
    String Post = "Post";
    /**
     * The activity IDs are Strings, not ints, so compare them with equals. They hold eight
     * different values from "27" to "34", and they are not declared in numeric order.
     */
    String ACTIVITY_WALKING_ID = "30";
    String ACTIVITY_RUNNING_ID = "29";
    String ACTIVITY_CYCLINT_ID = "27";
    String ACTIVITY_BIKING_ID = "28";
    String ACTIVITY_KAYAING_ID = "32";
    String ACTIVITY_ROWING_ID = "31";
    String ACTIVITY_CROSS_COUNTRY_ID = "33";
    String ACTIVITY_WHEELCHAIR_ID = "34";

    /**
     * APPS is 1 and CHANNEL, declared further down, is 2.
     */
    int APPS = 1;

    String flag = "flag";
    String four = "four";
    String five = "five";
    String one = "one";
    String two = "two";
    String three = "three";
    String count = "count";
    String results = "results";
    String interest = "interest";

    String title = "title";


    //YOUR_CHANNEL
    String yourChannels = "yourChannels";
    String followedChannels = "followedChannels";
    String image = "image";
    String channelType = "channelType";

    String channelName = "channelName";

    /**
     * The constant is named newly because new is a reserved word in Java and can't be used as an
     * identifier. Its value is still "new".
     */
    String newly = "new";
    String hot = "hot";
    String channelDescription = "channelDescription";
    String channelImage = "channelImage";

    // BUNDLLE KaEY
    String bundleArg = "bundle";
    String channelMode = "channelMode";
    String ownIsGrant = "ownIsGrant";


    /**
     * responce holds "response", the same text as the response constant.
     */
    String responce = "response";

    String postCount = "postCount";


    /**
     * deleteChannel, setAccountSetting and getAccountSetting are part of the same 3000-range code
     * set as login below.
     */
    int deleteChannel = 3022;
    String channelStatus = "channelStatus";

    int setAccountSetting = 3052;
    int getAccountSetting = 3051;

    String age = "age";
    String weight = "weight";
    String height_ft = "height_ft";
    String height_in = "height_in";

    String editorsChoice = "editorsChoice";


    String totalApps = "totalApps";
    /**
     * The int codes from 3001 to 3063 spread through this interface (including logout,
     * deleteChannel, favoritePost and getChannelFeeds) each have a different value, so a switch
     * over them has no clashing case labels. They are not declared in order, so search the whole
     * interface before taking a new number. The int login is separate from the String LOGIN
     * ("login"): they have different types and different names.
     */
    int login = 3001;
    int signup = 3003;
    int forgetPass = 3002;
    int getCat = 3004;
    int setCat = 3005;
    int getAppVisibility = 3006;
    int getFriendAppVisibility = 3007;
    int setAppVisibility = 3008;
    int getChannelDetail = 3009;
    int joinChannel = 3010;
    int leaveChannel = 3011;
    int getContactList = 3012;
    int sendInvitation = 3013;
    int channelStatistics = 3014;
    int getUserChannelDetail = 3015;
    int createChannel = 3016;
    int setChannelSettings = 3017;
    int getChannelSettings = 3018;
    int upcomingEvent = 3019;
    int getFollowedChannels = 3023;
    int getYourChannels = 3024;
    int sendInvitationForAppAccess = 3062;
    int acceptInvitation = 3040;
    int denyInvitation = 3041;


    int getPostsByChannel = 3026;
    int createPost = 3021;

    int postDetail = 3027;
    String parentId = "parentId";
    String comment = "comment";
    int createComment = 3028;
    int getFavorate = 3029;
    int getFriendsFeeds = 3031;
    int getAllFeeds = 3032;

    int getGappssCommunityApps = 3034;
    int getYourCommunityApps = 3033;
    int getDevicesDetails = 3036;
    int getFriendsList = 3035;
    int getFriendAllChannel = 3037;
    int getFriendAllApps = 3038;
    int acceptChannelInvitation = 3042;

    int sendChannelInvitation = 3039;
    int getShareApps = 3043;
    int getFriendsAllPosts = 3044;
    int getRequests = 3045;
    int getAllInbox = 3046;
    int sendInvitationAlertDialog = 3049;
    /**
     * getNotification (1) and getNotificationaccept (2) lie outside the 3000 range and share
     * values with APPS, CHANNEL and other small codes.
     */
    int getNotification = 1;

    int denyInvitationInbox = 3047;
    int acceptInvitationInbox = 3048;

    int joinChannelInbox = 3056;

    int getAllPoupularCategory = 3057;
    int getPopularCategoryBasedChannelsList = 3058;
    int getApplicationDetail = 3055;
    String feedback = "feedback";
    int sendFeedback = 3050;

    int getNotificationaccept = 2;

    int setShareAppsChannels = 3061;

    int getInterestedApps = 3060;

    int setNotificationStatus = 3063;

    int getInterestedChannels = 3053;

    /**
     * ActivityID and ActivityId differ only in the case of the last letter, so they are two
     * separate keys.
     */
    String ActivityID = "ActivityID";
    String ActivityId = "ActivityId";
    int CHANNEL = 2;
    String FEMALE = "female";
    String HomeActivityDrawer = "HomeActivityDrawer";
    String MALE = "male";
    String MyAppShareActivity = "MyAppShareActivity";
    String Notification = "Notification";
    String RouteId = "RouteId";
    /**
     * TARGET and target both hold "target".
     */
    String TARGET = "target";
    String adsSupported = "adsSupported";
    String appPrice = "appPrice";
    String bike_weight = "bike_weight";
    String brand = "brand";
    String changelog = "changelog";
    String channel = "channel";
    /**
     * community holds "Apps", the same text as the apps title.
     */
    String community = "Apps";
    String companyName = "companyName";
    String companyUrl = "companyUrl";
    String contact = "contact";
    String contentRating = "contentRating";
    String countryCode = "countryCode";
    String currenttemp = "currenttemp";
    String display = "display";
    String drawerTab = "drawerTab";
    String driver_id = "driver_id";
    String elevation = "elevation";
    int favoritePost = 3054;
    /**
     * The feed types cover 0 to 5 with no repeats, and they are declared out of numeric order.
     * feedTypeFriendRequest and inboxTypeFriendRequest are both 4.
     */
    int feedTypeComment = 5;
    int feedTypeCreateChannel = 3;
    int feedTypeFriendRequest = 4;
    int feedTypeJoinChannel = 1;
    int feedTypeLeaveChannel = 0;
    int feedTypePost = 2;
    String feeds = "feeds";
    String fileSize = "fileSize";
    String free = "Free";
    int getChannelFeeds = 3030;
    String icon = "icon";
    String imageUrl = "image_common_url";
    String inAppBilling = "inAppBilling";
    String inboxCount = "inboxCount";
    /**
     * The inbox types cover 1 to 4 with no repeats. Unlike the feed types, they have no 0.
     */
    int inboxTypeFriendRequest = 4;
    int inboxTypePost = 1;
    int inboxTypeRequest = 2;
    int inboxTypeShareAPPS = 3;
    String isInterestedApps = "isIntApps";
    String jObject = "jObject";
    String list = "list";
    String loginStatus = "loginStatus";
    String modified = "modified";
    String msg = "msg";
    String numDownloads = "numDownloads";
    String object = "object";
    String operatingSystems = "operatingSystems";
    String os = "os";
    /**
     * The trailing underscore is needed because package is a reserved word in Java. The value is
     * plain "package".
     */
    String package_ = "package";
    String paid = "Paid";
    String password = "password";
    /**
     * The popular kinds are 1 for categories, 2 for apps and 3 for links.
     */
    int popularApp = 2;
    int popularCategories = 1;
    int popularLink = 3;
    String position = "position";
    String price = "price";
    String priceCurrency = "priceCurrency";
    String rank = "rank";
    String rate = "rate";
    String rating = "rating";
    int requestAccess = 0;
    String requestType = "requestType";
    String screenshots = "screenshots";
    /**
     * The status texts are "accepted" for statusOk and "rejected" for statusNotOk.
     */
    String statusNotOk = "rejected";
    String statusOk = "accepted";
    String storeCategory = "storeCategory";
    String supportEmail = "supportEmail";
    String supportUrl = "supportUrl";
    String time = "time";
    String topDeveloper = "topDeveloper";
    String topGrossingApps = "topGrossingApps";
    String topRatedPost = "topRatedPost";
    String totalCommanApps = "totalCommanApps";
    String totalDiscoverApps = "totalDiscoverApps";
    String unknown = "unknown";
    String user = "user";
    int userActivity = 3;
    /**
     * The user screen codes run from 1 to 6 here and continue with 7 and 8 declared earlier.
     */
    int userProfile = 1;
    int userProfileEdit = 2;
    int userRouteList = 4;
    int userSubRecentActivity = 6;
    int userSubRouteList = 5;
    int userThirtyMinDAta = 909;
    String versionName = "versionName";
    String video = "video";
    /**
     * allow and waitingResponse are typed CharSequence, so they are not compile-time constants and
     * are not copied into the classes that use them. They can be passed anywhere a CharSequence is
     * accepted, but storing one in a String needs toString().
     */
    CharSequence allow = "Allow";
    CharSequence waitingResponse = "Waiting response";
}
