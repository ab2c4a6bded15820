/*
 * Defines the integer tags that tell kinds of request or message apart, grouped by feature in the
 * declaration comments. Values run from 1 to 69, then from 101 to 164 with 153 not assigned, and
 * each value shown appears once, as the class comment asks. Declaration order does not follow
 * value order: SX_ALLINFO (103) is declared before SX_GOLD (101). As public static final int
 * constants they are inlined into the code that reads them when that code is compiled, so changing
 * a value requires recompiling every user.
 */
package com.nortetra.common;

/**
 * Connection Tag
 * 各自签名的时候尽量避免重复呀
 *	
 */
public class MessageConstant {
	/**
	 * 登录获取Id以及Token的请求
	 */
	public static final int LOGIN_USER_PWD = 1;
	
	/**
	 * 使用设备及MAC地址获取Id以及Token的请求
	 */
	public static final int LOGIN_MAC = 2;
	
	/**
	 * 心跳包
	 */
	public static final int HEART_BEAT_MSG = 3;
	
	/**
	 * 重设密码的时候使用
	 */
	public static final int RESET_PASSWORD_MSG = 4;
	
	/**
	 * 完善用户的个人信息的时候使用
	 */
	public static final int COMPLETE_INFO_MSG = 5;
	
	/**
	 * 个人信息修改的时候使用
	 */
	public static final int ALTER_MSG = 6;
	
	/**
	 * 获取所有好友的时候使用
	 */
	public static final int ALL_FRIENDS_MSG = 7;
	
	/**
	 * 接受添加好友请求的时候使用
	 */
	public static final int ADD_FRIEND_MSG = 8;
	
	/**
	 * 删除好友的时候使用
	 */
	public static final int DELETE_FRIEND_MSG = 9;
	
	/**
	 * 确认添加好友请求的时候使用
	 */
	public static final int CONFIRM_ADD_FREIEND = 10;
	
	/**
	 * 查找好友的时候使用
	 */
	public static final int FIND_FRIEND_MSG = 11;
	
	/**
	 * 发送Mood帖的时候使用
	 */
	public static final int POST_MOOD_MSG = 12;
	
	/**
	 * 提交积分的时候使用
	 */
	public static final int SUMIT_POINT_MSG = 13;
	
	/**
	 * 显示排名的时候使用
	 */
	public static final int SHOW_RANKING_MSG = 14;
	
	/**
	 * 注销的时候使用
	 */
	public static final int LOGIN_OUT_MSG = 15;
	
	/**
	 * 显示Chat列表的时候使用
	 */
	public static final int CHAT_LIST_MSG = 16;
	
	/**
	 * 发送Chat信息使用
	 */
	public static final int SEND_CHAT_MSG = 17;
	
	/**
	 * 接收Chat信息的时候使用
	 */
	public static final int RECEIVE_CHAT_MSG = 18;
	
	/**
	 * 删除Chat信息的时候使用
	 */
	public static final int DELETE_CHAT_MSG = 19;
	
	/**
	 * 增加抽奖信息的时候使用
	 */
	public static final int LOTTERY_MSG = 20;
	
	/**
	 * 回复Theme的时候使用
	 */
	public static final int REPLY_THEME_MSG = 21;
	
	/**
	 * 创建Theme的时候使用
	 */
	public static final int CREATE_THEME_MSG = 22;
	
	/**
	 * 获取Them详情的时候使用
	 */
	public static final int THEME_DETAIL_MSG = 23;
	
	/**
	 * 删除Theme的时候使用
	 */
	public static final int DELETE_THEME_MSG = 24;
	
	/**
	 * 修改群信息的时候使用
	 */
	public static final int CHANGE_GROUP_INFO_MSG = 25;
	
	/**
	 * 邀请新成员的时候使用
	 */
	public static final int INVITE_MEMBER_MSG = 26;
	
	/**
	 * 删除群成员的时候使用
	 */
	public static final int DELETE_GROUP_MEMBER_MSG = 27;
	
	/**
	 * 修改群贴信息的时候使用
	 */
	public static final int CHANGE_GROUP_POST_MSG = 28;
	
	/**
	 * 获取我的Group信息的时候使用
	 */
	public static final int MY_GROUP_MSG = 29;
	
	/**
	 * 获取Group的成员的时候使用
	 */
	public static final int GROUP_MEMBER_MSG = 30;
	
	/**
	 * 创建Group的时候使用
	 */
	public static final int CREATE_GROUP_MSG = 31;
	
	/**
	 * 解散Group的时候使用
	 */
	public static final int DISBAND_GROUP_MSG = 32;
	
	/**
	 * 确认加入Group的时候使用
	 */
	public static final int CONFIRM_INVITE_MSG = 33;
	
	/**
	 * Group主题
	 */
	public static final int Group_THEME_MSG = 34;
	
	
	/**
	 * 下载资源的时候使用
	 */
	public static final int DOWNLOAD_RESOURCES_MSG = 35;
	
	
	/**
	 * 更新APK的时候使用
	 */
	public static final int UPDATE_APK_MSG = 36;
	
	/**
	 * 获取推送广告
	 */
	public static final int PUSH_AD_MSG = 37;
	
	/**
	 * 获取游戏的首页图片
	 */
	public static final int URL_DOWNLOAD_MSG = 38;
	
	/**
	 * 查询游戏用户UserId是否在Server上
	 */
	public static final int GROUP_MEMBERS = 39;
	
	/**
	 * 获取随机好友列表的信息
	 */
	public static final int RNADON_RRIEND = 40;
	
	/**
	 * 点击某个广告服务器只记录点击次数
	 */
	public static final int CLICK_AD = 41;
	
	/**
	 * 游戏中点击聊天窗口的时候使用，不推荐使用
	 */
	public static final int OFFLINE_CHAT = 42;
	
	/**
	 * 点赞功能，针对某个好友
	 */
	public static final int THEME_PRAISE = 43;
	
	/**
	 * 抓鱼游戏中的消息处理
	 */
	public static final int GAME_INFO_MSG = 44;
	
	/**
	 * 推荐游戏的HTTP消息就是用这个消息
	 */
	public static final int SYSTEN_MSG = 45;
	
	/**
	 * Has no description of its own; it takes 46, the value right after SYSTEN_MSG, and like the
	 * other tags must not share its number.
	 */
	public static final int SYSTEN_LIST_MSG = 46;
	
	
	/**
	 *增加到游戏的好友中使用在
	 */
	public static final int REQUEST_ADD_GROUP = 47;
	
	
	/**
	 *改变游戏的状态主要用于断线重连
	 */
	public static final int CHANGE_GAME_STATUS = 48;
	
	/**
	 *搜索用户的信息
	 */
	public static final int USER_DETAIL_MSG = 49;
	
	/**
	 * 查找Group根据Tag进行查找，类似搜索栏的功能
	 */
	public static final int FIND_GROUP_MSG = 50;
	
	/**
	 * Value 51 sits between FIND_GROUP_MSG (50) and EDITOR_THEME_MSG (52); the number, not the
	 * name, is the tag, so renaming the constant keeps the tag while renumbering it changes the
	 * tag.
	 */
	public static final int DELETE_REPLY_MSG = 51;
	
	/**
	 *修改Msg，然后更新服务器
	 */
	public static final int EDITOR_THEME_MSG = 52;	
	
	/**
	 *上传头像图片到服务器上
	 */
	public static final int UPLOAD_HEAD = 53;	
	
	/**
	 *游戏登录或者离开的些状态//如果在收藏列表中的时候
	 */
	public static final int ONLINE_STATE_MSG = 54;

	/**
	 *一键加好友icon没有的时候使用
	 */
	public static final int GET_ICON = 55;
	
	/**
	 *游戏总得开关
	 */
	public static final int GET_ACTIVITY_SWITCH = 56;

	/**
	 *游戏报名
	 */
	public static final int SIGN_UP_MSG = 57;
	
	/**
	 *游戏中的Log
	 */
	public static final int LOG_ACTION_MSG = 58;
	
	/**
	 *游戏的单一登录
	 */
	public static final int GAME_ACTIVITY_MSG = 59;
	
	/**
	 * Takes 60, the value after GAME_ACTIVITY_MSG (59); the numbered run continues to 69 before
	 * the jump to values above 100.
	 */
	public static final int GAME_TASK_MSG = 60;
	
	/**
	 * 提交购物车信息
	 */
	public static final int GAME_CYBER_MSG = 61;
	
	/**
	 * 提交兑换码信息
	 */
	public static final int GAME_EXCHANGE_CODE_MSG = 62;
	
	/**
	 * 获取服务器时间
	 */
	public static final int GET_SERVER_TIME = 63;
	
	/**
	 * 出鱼信息
	 */
	public static final int FISH_MSG = 64;
	
	/**
	 * 节日活动
	 */
	public static final int GAME_HOLIDAY = 65;
	
	/**
	 * 提交电话号码信息
	 */
	public static final int SUMIT_PHONE = 66;
	
	/**
	 * 斗车场景 数据请求
	 */
	public static final int CS_PVP_RANKING = 67;
	
	/**
	 * 提交排名
	 */
	public static final int CS_PVP_SUBMIT = 68;
	
	/**
	 * 领取奖励
	 */
	public static final int CS_REWARD = 69;
	
	/**
	 * 购买vip或者移除广告
	 */
	public static final int CS_VIP_DAYS = 129;
	
	/**
	 * 131 follows CS_VIP_DAYS (129), while 130 belongs to NEWFJ_RAND_FRIEND at the end of the
	 * class, so a new tag in this range has to be checked against the whole file, not just its
	 * neighbours.
	 */
	public static final int GET_GAME_CONFIG = 131;
	
	/**
	 * Takes 132, between GET_GAME_CONFIG (131) and EndlessModeSUBMITSCORE (133).
	 */
	public static final int REGISTER_MSG = 132;
	
	/**
	 * 提交分数
	 */
	public static final int EndlessModeSUBMITSCORE = 133;
	
	/**
	 * 领取奖励信息
	 */
	public static final int GETAWARD = 134;
	
	/**
	 * Mixed-case names such as this one are ordinary constants like the upper-case ones; code
	 * refers to them by their exact spelling.
	 */
	public static final int EndlessModeRANK = 135;
	
	/**
	 *活动排名
	 */
	public static final int EnlessModeRankInfo = 136;
	
	
	/**
	 *无尽模式活动
	 */
	public static final int EndlessModeActInfo = 137;
	
	
	/**
	 * 获得联网创建房间时随机的主机名
	 */
	public static final int CSPVPNAME_MSG = 138;
	
	/**
	 * 提交联网竞技的分数
	 */
	public static final int CSPVPSUBMITPOINT_MSG = 139;
	
	
	/**
	 * 获得联网竞技排行榜信息
	 */
	public static final int CSPVPRANKLIST_MSG = 140;
	
	/**
	 * 领取联网竞技排行榜奖励
	 */
	public static final int CSPVPGETREWARD_MSG = 141;
	
	/**
	 * 获得联网竞技自己的排名信息
	 */
	public static final int CSPVPRANKINFO_MSG = 142;
	
	/**
	 * 联网竞技通用活动信息
	 */
	public static final int CSPVPACTINFO_MSG = 143;
	
	
	/**
	 * 联网竞技个人赛结算排名
	 */
	public static final int ENDLESSMODELASTRANK_MSG = 144;
	
	/**
	 * 联网竞技个人赛结算排名列表
	 */
	public static final int ENDLESSMODELASTRANKLIST_MSG = 145;
	


	/**
	 * 射击小游戏-活动状态
	 */
	public static final int SHOOTPRAACTSTATE_MSG = 146;
	
	/**
	 * 射击小游戏-领取活动结束奖励标识
	 */
	public static final int SHOOTPRAACTCLOSE_MSG = 147;
	
	/**
	 * 射击小游戏-领奖
	 */
	public static final int SHOOTPRAACTAWARD_MSG = 148;
	
	/**
	 * 任务-版本更新
	 */
	public static final int CSMISSIONVERSIONS_MSG = 149;
	
	/**
	 * 任务信息
	 */
	public static final int CSMISSIONINFO_MSG = 150;
	
	/**
	 * 任务反馈 
	 */
	public static final int NEWFJ_FEEDBACK_MSG = 151;
	
	/**
	 * 任务奖励 
	 */
	public static final int CSMISSIONREWARD_MSG = 152;
	
	/**
	 * 双重幸运福利
	 */
	public static final int CSDOUBLELUCKYACT_MSG = 154;
	
	/**
	 * 充值提交
	 */
	public static final int CSPAYSUBMIT_MSG = 155;
	
	/**
	 * 充值最新排行信息
	 */
	public static final int CSPAYRANK_MSG = 156;
	
	/**
	 * 随机任务
	 */
	public static final int CSRANDOMTASKACTINFO_MSG = 157;
	
	/**
	 * 充值活动,首行
	 */
	public static final int NEWFJ_INVITEUSER_MSG = 158;
	
	/**
	 *微信分享,填写邀请人
	 */
	public static final int NEWFJ_CHECKINVITE_MSG = 159;
	
	/**
	 * 微信分享，领取体力
	 */
	public static final int NEWFJ_SENDPOWER_MSG = 160;

	/**
	 * Takes 161, between NEWFJ_SENDPOWER_MSG (160) and NEWFJ_SENDGOLD_MSG (162).
	 */
	public static final int NEWFJ_LOGINTIME_MSG = 161;
	
	/**
	 * 微信分享，第7天，领取水晶，钻石
	 */
	public static final int NEWFJ_SENDGOLD_MSG = 162;
	
	/**
	 * 充值提交new
	 */
	public static final int CSPAYSUBMITNEW_MSG = 163;
	
	/**
	 * 充值最新排行信息new
	 */
	public static final int CSPAYRANKNEW_MSG = 164;
	
	
	/************************************十二星座模块********************************/
	
	
	/**
	 * 获取全部信息
	 */
	public static final int SX_ALLINFO = 103;
	
	
	/**
	 * Declared after SX_ALLINFO (103) though lower in value; this block uses 101 to 103 and 106,
	 * while 104 and 105 go to JSON_TEST and Fried_Nian_MSG declared after the block.
	 */
	public static final int SX_GOLD = 101;
	
	/**
	 * Takes 102, filling the gap between SX_GOLD (101) and SX_ALLINFO (103).
	 */
	public static final int SX_STARS = 102;
	
	
	
	/**
	 * 抽奖结果
	 */
	public static final int SX_SIGN_UP = 106;
	
	
	
	/********************************End************************************************/
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * JSON_TEST
	 */
	public static final int JSON_TEST = 104;
	
	
	
	/**
	 * 春节年货
	 */
	public static final int Fried_Nian_MSG = 105;

	
	
	
	/************************************捉鱼模块START********************************/
	
	/**
	 * 获取小鱼送礼的礼包奖励
	 */
	public static final int FISH_GIFT_FLOW_MSG = 107;
	
	
	/**
	 * 分享激活星座
	 */
	public static final int SX_IS_SHARE = 108;
	
	
	// 排行榜，活动介绍
	
	public static final int ACTIVITY_LIST = 109;
	
	/**
	 * 玩家等级
	 */
	public static final int USER_SERVER_DATA_MSG = 110;
	
	

	/**
	 * 捉鱼关卡进度礼包
	 */
	public static final int FISH_STAGE_GIFT_MSG = 111;
	
	
	/**
	 * 新冲榜提交
	 */
	public static final int NEW_RANK_SUBMIT_POINT = 112;
	
	
	/**
	 * 新冲榜排名
	 */
	public static final int NEW_RANK_SHOW_RANKING = 113;
	
	/**
	 * 新冲榜好友排名
	 */
	public static final int NEW_RANK_SHOW_FRIEND_RANKING = 114;
	
	
	/**
	 * MFNT，提交金额
	 */
	public static final int MFNT_SUBMIT_POINT = 115;
	
	
	/**
	 * MFNT，获取排行榜信息
	 */
	public static final int MFNT_GET_RANK_LIST = 116;
	
	
	/**
	 * MFNT，获取抽奖字典信息
	 */
	public static final int MFNT_GET_POINT = 117;
	
	
	/**
	 * Part of the MFNT run from 115 to 119, between MFNT_GET_POINT (117) and MFNT_GET_SIGN_UP_INFO
	 * (119).
	 */
	public static final int MFNT_SIGN_UP = 118;
	
	
	/**
	 * MFNT，获取抽奖字典all信息
	 */
	public static final int MFNT_GET_SIGN_UP_INFO = 119;
	
	
	/**
	 * 获取排行榜上的好友信息
	 */
	public static final int GET_FRIEND_SERVER_INFO = 120;
	
	
	/**
	 * 获取任务列表
	 */
	public static final int GET_TASK_LIST = 121;
	
	/**
	 * 提交完成任务
	 */
	public static final int SUBMIT_TASK = 122;
	
	/**
	 * 获取排行榜坐标
	 */
	public static final int GET_RANK_TOP = 123;
	
	/**
	 * 购买道具接口
	 */
	public static final int CS_BUYITEM_MESSAGE = 124;
	
	/**
	 * 分享获得建议黄金比例
	 */
	public static final int FISH_SHARE = 126;
	
	
	/**
	 * 领取排行榜奖励
	 */
	public static final int GET_RANK_PRIZE = 127;
	
	/**
	 * 提交排行榜奖励
	 */
	public static final int SUBMIT_RANK_PRIZE = 128;
	
	
	/**
	 * 获取不同场景随机昵称
	 */
	public static final int GET_RANDOM_NICKNAME = 125;
	
	
	
	/**
	 * Declared last though its value, 130, lies between CS_VIP_DAYS (129) and GET_GAME_CONFIG
	 * (131); the largest value in the class is CSPAYRANKNEW_MSG at 164.
	 */
	public static final int NEWFJ_RAND_FRIEND = 130;
}
