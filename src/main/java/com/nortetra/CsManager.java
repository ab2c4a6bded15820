/*
 * Wraps one shared GameClient connection to the game server in a lazily created singleton. The
 * first getInstance call initialises the client, sends a MAC login, registers one listener per
 * server response in initAction, and sends initial buy-item and VIP-days requests. The listeners
 * move incoming data into game-side singletons such as EndlessData, PvpHonorManager, DabaManager,
 * MissionProgress, RechargeEvent and the game state, and cache the activity list in activityMap
 * for getGameActivity. The public request methods forward to the client, and several of them first
 * check for a logged-in user and send a login instead when there is none.
 */
package com.nortetra;

import android.content.Context;

import com.nortetra.doAction.activity.GameActivityHolidayDo;
import com.nortetra.doAction.cs.CsBuyItemDo;
import com.nortetra.doAction.cs.CsVipDaysDo;
import com.nortetra.doAction.cspayact.CsPayActInfoDo;
import com.nortetra.doAction.cspayact.CsPayRankDo;
import com.nortetra.doAction.cspayact.CsPayRankNewDo;
import com.nortetra.doAction.cspayact.CsPaySubmitDo;
import com.nortetra.doAction.cspayact.CsPaySubmitNewDo;
import com.nortetra.doAction.cspvp.CsPvpActInfoDo;
import com.nortetra.doAction.cspvp.CsPvpGetRewardDo;
import com.nortetra.doAction.cspvp.CsPvpNicknameDo;
import com.nortetra.doAction.cspvp.CsPvpRankInfoDo;
import com.nortetra.doAction.cspvp.CsPvpRankListDo;
import com.nortetra.doAction.cspvp.CsPvpSubmitPointDo;
import com.nortetra.doAction.csmission.CsMissionInfoDo;
import com.nortetra.doAction.csmission.CsMissionVersionsDo;
import com.nortetra.doAction.csmissionreward.MissionRewardDo;
import com.nortetra.doAction.doubleluckyact.CsDoubleLuckActInfoDo;
import com.nortetra.doAction.endlessMode.EndlessModeActInfoDo;
import com.nortetra.doAction.endlessMode.EndlessModeLastRankDo;
import com.nortetra.doAction.endlessMode.EndlessModeLastRankListDo;
import com.nortetra.doAction.endlessMode.EndlessModeRankDo;
import com.nortetra.doAction.endlessMode.EndlessModeRankInfoDo;
import com.nortetra.doAction.endlessMode.EndlessModeSubmitScoreDo;
import com.nortetra.doAction.endlessMode.GetAwardDo;
import com.nortetra.doAction.exchange.IExchangeDo;
import com.nortetra.doAction.shootpractise.ShootPraActAwardDo;
import com.nortetra.doAction.shootpractise.ShootPraActCloseTipsDo;
import com.nortetra.doAction.shootpractise.ShootPraActStateDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.pojo.CsPvpRank;
import com.nortetra.pojo.User;
import com.nortetra.pojo.activity.GameActivity;
import com.nortetra.pojo.exchange.ExchangeCode;
import com.jallatro.main.GameManager;
import com.jallatro.resource.mission.MissionProgress;
import com.jallatro.daba.DabaManager;
import com.jallatro.ui.dialog.PvpNameScene;
import com.jallatro.endless.EndlessData;
import com.jallatro.pvp.PvpHonorManager;
import com.jallatro.event.ui.RechargeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For: 提供快捷方法 并返回玩家数据类对象 连接部分功能
 */
public class CsManager {
    public static final int EVENT_BROAD=59;
    public static final int RECHARGE_CONFIRM =37;//充值确认协议
    public static final int ACTIVITY_CHARGE_ISOPEN=35;//有充值活动
    public static final int CLOSEHACKED = 38;
    public static final int DROPITEM = 39;
    public static final int SHOWTSBEFORELV3 = 44;
    public static final int LIMITEDCHARGE = 49;
    public static final int RANDOMTASKEVENT=48;
    public static final int LOTTERYEVENT=47;
    public static final int RECHARGEEVENT=50;
    /**
     * These three values are the requestId codes that the mission-reward listener dispatches on
     * and that missionReward sends back to the server.
     */
    public static final int MissionStarReward_Version = 1;
    public static final int MissionStarReward_Complete = 2;
    public static final int MissionStarReward_StarCount = 3;
    /**
     * Prize states reported by the endless-mode award listener; only CanGet grants the prize,
     * while the other two are just recorded.
     */
    public static final int Endless_PrizeState_CannotGet = 0;
    public static final int Endless_PrizeState_CanGet = 1;
    public static final int Endless_PrizeState_HasGot = 2;
    public static final int Endless_Reward_Day = 1;
    public static final int Endless_Reward_Week = 2;

    private static final String URL = "http://game-server.example:86/client/index.jsp";

    /**
     * Created on the first getInstance call and reused for the life of the process.
     */
    private static CsManager instance = null;

    /**
     * Static and assigned once inside getInstance, so every instance method and listener below
     * uses the same client.
     */
    private static GameClient client;

    /**
     * Holds the latest activity list keyed by each activity's getType(); the activity-list
     * listener rebuilds it and getGameActivity reads it.
     */
    Map activityMap = new HashMap();

    /**
     * The work runs only on the first call, which means the context is used once and ignored
     * afterwards. The order is init, login, listener registration, then the two zero-argument
     * requests, so that the client exists before anything uses it.
     */
    public static CsManager getInstance(Context context){
        if(null == instance){
            instance = new CsManager();
            client = GameClient.getInstance().init( URL ,context);

            client.loginMac();

            instance.initAction();
            instance.csBuyItem(0);
            instance.csVipDays(0);

        }
        return instance;
    }


    /**
     * Null is treated as "not logged in": the guarded request methods below send loginMac instead
     * of their request, and the request itself is not queued or retried.
     */
    public User getUser(){

        return client.getUser();
    }

    /**
     * Registers one anonymous listener per server message; each listener only translates the
     * message into calls on game-side managers.
     */
    public void initAction(){

        client.callBack_LoginMac(new ILoginMacDo() {
            public void doLoginMac(long status) {
                System.out.println(status);

                // Only a positive status counts as a successful login; any other value is printed
                // and nothing else happens.
                if(status >0 ){
                    System.out.println("登陆成功");
                }
            }
        });
        client.callBack_AllActivityList(new GameActivityHolidayDo() {
            public void doGameActities(List gameActivities) {
                // Clearing first means that activity types missing from the newest list disappear.
                // When two entries share a type, the later one wins. The game applies activities
                // only after the map is complete.
                activityMap.clear();
                for(GameActivity act : (List<GameActivity>)gameActivities){
                    activityMap.put(act.getType(), act);
                    System.out.println(act.toString());
                }
                GameManager.getInstance().applyGameActivities();
            }
        });


        client.doVipDays(new CsVipDaysDo() {
            public void doCsVipDays(String date, int changedDays, int totalDays) {

                // This only lowers the pay level, never raises it. For example, pay level 5 with
                // totalDays 3 becomes 3, while pay level 2 with totalDays 3 stays 2.
                if(GameManager.getGameState().getPayLevelValue()>totalDays){
                    GameManager.getGameState().setPayLevel(totalDays);
                }
            }
        });



        client.doBuyItem(new CsBuyItemDo() {//成功购买事件
			
			@Override
			public void doBuyItem(String date, int itemNo, int itemNum, int chargeGold, String nowDate) {
				// A zero charge marks an honor-item purchase; the server's 1-based itemNo becomes
				// a 0-based index, so itemNo 1 buys item 0.
				if(chargeGold==0){
					int item = itemNo - 1;
					PvpHonorManager.getInstance().buyHonorItem(item);
				}
				// The server sends the text "null" (in any case) when there is no date, and then
				// the buy-count update is skipped.
				if(!nowDate.equalsIgnoreCase("null")) {
					PvpHonorManager.getInstance().updateBuyCounts(nowDate);
				}					
			}
		});
        
        
        client.doNetWorkError(new INetworkErrorDo()
		{			
			@Override
			public void doNetworkError(int networkErrorState)
			{
			}
		});

        client.callBack_Dropped(new IDroppedDo() {
            public void doDropped() {
            }
        });

        client.callBack_exchangeCode(new IExchangeDo(){
            public void doExchange(int rewardType, String activityChannelName,
                                   final ExchangeCode content) {
                // Reward type 0 hands the code's reward list to the name scene; any other type
                // closes the scene instead.
                if(rewardType == 0){
                    PvpNameScene.getInstance().applyItemList(content.getRewardList());
                }else{
                    PvpNameScene.getInstance().leaveScene();
                }
            }
        });


        client.doEndlessModeSubmitScore(new EndlessModeSubmitScoreDo(){

            public void submitScore(int reqeuestId,int vipLevel, int score) {
                EndlessData.getInstance().resetScore(vipLevel, score);
            }

        }) ;


        client.doGetAward(new GetAwardDo(){

            public void getAward(int requestId, int type, int prizeId, int state)
            {
                // CanGet grants the prize through givePrize, while CannotGet and HasGot only store
                // the state. Any other state value is ignored.
                if(state == Endless_PrizeState_CanGet){
                    EndlessData.getInstance().givePrize(prizeId, type);
                }else if(state == Endless_PrizeState_CannotGet){
                    EndlessData.getInstance().setPrizeState(prizeId, type, state);
                }else if(state == Endless_PrizeState_HasGot){
                    EndlessData.getInstance().setPrizeState(prizeId, type, state);
                }
            }

        });


        client.doEndlessModeRank(new EndlessModeRankDo(){

            public void pvpRank(List PvpUserRankPoint)
            {
                // Each entry is written into EndlessData at its own rank position, so the list
                // order does not matter.
                for(CsPvpRank user : (List<CsPvpRank>)PvpUserRankPoint){
                    EndlessData.getInstance().setRank(user.getRank(), user.getNickname(), user.getPoint());
                }
            }

        });


        client.doEndlessModeRankInfo(new EndlessModeRankInfoDo(){

            public void endlessModeRankInfo(int requestId, int vipLevel, int score, int rank)
            {
                EndlessData.getInstance().setLevelAndStage(vipLevel,score);
                EndlessData.getInstance().setRankValue(rank);
            }
        });

        client.doEndlessModeActInfo(new EndlessModeActInfoDo(){

            public void endlessActInfo(String info)
            {
                // The info text must have exactly three '^'-separated fields or it is ignored. For
                // example, "a^b^c" saves ("a","b","c"), but "a^b^" gives only two fields because
                // split drops trailing empty strings.
                String[] infos=info.split("\\^");
                if(infos.length!=3) return ;
                EndlessData.getInstance().saveConfig(infos[0], infos[1], infos[2]);

            }
        });

        client.doEndlessModeLastRank(new EndlessModeLastRankDo(){
            public void endlessModeLastRank(int requestId, int lastRank, int mask)
            {
                // A zero mask carries a real last rank; any other mask stores -1 as the rank
                // input.
                if(mask==0)
                    EndlessData.getInstance().setRankInput(lastRank);
                else
                    EndlessData.getInstance().setRankInput(-1);
            }
        });

        client.doEndlessModeLastRankList(new EndlessModeLastRankListDo(){
            public void endlessModeLastRankList(List PvpUserRankPoint)
            {
                for(CsPvpRank user : (List<CsPvpRank>)PvpUserRankPoint){
                    EndlessData.getInstance().setLastRank(user.getRank(), user.getNickname(), user.getPoint());
                }
            }
        });


        client.doCsPvpNickname(new CsPvpNicknameDo() {
            @Override
            public void csPvpNickname(int requestId, int result, String newNickname, int mask) {
                // Result 0 passes the name and mask to checkNickname; any other result goes to
                // submitNicknameOrDefault.
                if(result == 0) {
					PvpHonorManager.getInstance().checkNickname(mask, newNickname);
				} else{
					PvpHonorManager.getInstance().submitNicknameOrDefault(newNickname);
				}
            }
        });
        
        client.doCsPvpSubmitPoint(new CsPvpSubmitPointDo() {
			
			@Override
			public void csPvpSubmitPoint(int requestId, int result, int rank,
					List users) {
				// Both calls run on every response whatever the result, so the rank list is
				// refreshed even when the submit did not succeed.
				PvpHonorManager.getInstance().unusedHandler(requestId, result, rank);
				PvpHonorManager.getInstance().updateRankList(users);
			}
		});
        
        client.doCsPvpRankList(new CsPvpRankListDo() {
			
			@Override
			public void csPvpRankList(int requestId,
					List users) {
				// A null user list leaves the current rank list untouched.
				if(users != null) {
					PvpHonorManager.getInstance().updateRankList(users);
				}
			}
		});
        
        client.doCsPvpGetReward(new CsPvpGetRewardDo() {
			
			@Override
			public void csPvpGetReward(int requestId, int result, int rewardId, int mask) {
				// The requestId selects the step: 1 marks the reward as ready, 2 delivers the
				// result, and any other id is ignored.
				if(1 == requestId) {
					PvpHonorManager.getInstance().setRewardReady(rewardId);
				}else if(2 == requestId){
					PvpHonorManager.getInstance().onRewardResult(rewardId);
				}				
			}
		});
        
        client.doCsPvpRankInfo(new CsPvpRankInfoDo() {
			
			@Override
			public void CsPvpRankInfo(int requestId, int result, int rank, int sum,
					String name) {
				// Here the result field, not the requestId, chooses the branch: 1 sets the
				// player's rank, 2 sets the title from name and sum.
				if(1 == result) {
					PvpHonorManager.getInstance().setSelectedRank(rank);
				}else if(2 == result){
					PvpHonorManager.getInstance().setRankTitle(name ,sum);
				}
			}
		});
        
        client.doCsPvpActInfo(new CsPvpActInfoDo() {
			
			@Override
			public void CsPvpActInfo(int requestId, int status, String content) {
				// RequestId 1 carries rank-list text to parse, and 2 carries the notice text; any
				// other id is ignored.
				if(1 == requestId) {				
					PvpHonorManager.getInstance().parseRankList(content);				
				}else if(2 == requestId){
					PvpHonorManager.getInstance().setNoticeText(content);			
				}
			}
		});
        //获得打靶显示开关状态
        client.doShootPraActState(new ShootPraActStateDo() {
			
			@Override
			public void shootPraActState(int status) {
				// Status 0 enables the target-shooting feature, and any other status disables it.
				if(status==0){
					DabaManager.getInstance().saveEnabled(true);
				}else {
					DabaManager.getInstance().saveEnabled(false);
				}				
			}
		});
        //获得打靶中奖记录触发协议
	    client.doShootPraActAward(new ShootPraActAwardDo() {
			
			@Override
			public void shootPraActAward(String prizeTable) {
				// The prize text must have exactly three '|'-separated parts. The first two are
				// joined again as the table and the third is passed separately, so "x|y|z" becomes
				// updatePrizeTable("x|y", "z").
				String[] infos=prizeTable.split("\\|");
                if(infos.length!=3) return ;
				DabaManager.getInstance().updatePrizeTable(infos[0]+"|"+infos[1], infos[2]);
				
			}
		});
	    //获得打靶提示文本状态
	    client.doShootPraActCloseTips(new ShootPraActCloseTipsDo() {
			
			@Override
			public void shootPraActCloseTips(String tips) {
				DabaManager.getInstance().saveStatusText(tips);
			}
		});

	    client.doCsMissionVersions(new CsMissionVersionsDo() {
			
			@Override
			public void CsMissionVersions(String versionArray) {
				MissionProgress.getInstance().setSavedData(versionArray);
				
			}
		});
	   client.doCsMissionInfo(new CsMissionInfoDo() {			
			@Override
			public void CsMissionInfo(int missionId, String missionInfos) {
				MissionProgress.getInstance().updateSlot(missionId, missionInfos);
								
			}
		});
	   //任务星星奖励刷新推送协议
	   client.doMissionReward(new MissionRewardDo() {
			
			@Override
			public void MissionReward(int requestId, String content) {
				// The star-count and complete messages are stored as they arrive. The version
				// message is compared with the copy saved in preferences to decide what to fetch
				// again.
				if(requestId == MissionStarReward_StarCount ){
					GameManager.getGameState().saveMissions(content);
					
				}
				else if(requestId == MissionStarReward_Complete){
					GameManager.getGameState().saveStageTasks(content);
				}
				else if(requestId==MissionStarReward_Version){
					GameManager.getGameState();
					// Content is "versionNo#currentVersion". Both parts are parsed with
					// Integer.valueOf, so a non-numeric part throws NumberFormatException before
					// anything is stored.
					String[] version = content.split("#");
					if (version.length < 2) {
						return;
					}
					int versionNo = Integer.valueOf(version[0]);
					int currentVersion = Integer.valueOf(version[1]);
					String serverInfo = "23";
					// The last version message is kept under preference key "23". The "0#0"
					// default makes the first message differ from any non-zero versions and so
					// triggers a refetch.
					String localVersion =  GameManager.getInstance().prefs.getString(serverInfo, "0#0");
					String[] str = localVersion.split("#");
					if (str.length < 2) {
						return;
					}
					int lastVersionNo = Integer.valueOf(str[0]);
					int localCurrentVersion = Integer.valueOf(str[1]);

					// A changed first field requests reward items (2), and a changed second field
					// requests required star counts (3). For example, stored "4#1" and incoming
					// "5#1" request only 2.
					if(lastVersionNo != versionNo){
						// The singleton already exists at this point, so this returns the same
						// instance and the context argument has no effect.
						CsManager.getInstance(GameManager.getMainActivity()).missionReward(2);
					}
					if(localCurrentVersion!=currentVersion){
						CsManager.getInstance(GameManager.getMainActivity()).missionReward(3);
					}
					// The new content is saved after the requests are sent, so receiving the same
					// version again triggers no further requests.
					GameManager.getInstance().prefs.putString(serverInfo, content);
				}
				
			}
		});

	   client.doCsPayActInfo(new CsPayActInfoDo() {

			@Override
			public void cspayact(int requestId, String info) {
				// RequestId 1 carries the event period as text, and 2 carries the tier data, which
				// is loaded with the flag set to true.
				if(requestId==1){
					RechargeEvent.getInstance().setPeriodFromText(info);
				}else if(requestId==2){
					RechargeEvent.getInstance().loadTiers(info, true);
				}
			}
		});

		client.doCsDoubleLuckyAct(new CsDoubleLuckActInfoDo() {

			@Override
			public void csDoubleLuckActInfo(int n, int realMoney) {
			}
		});
		
		client.doCsPaySubmit(new CsPaySubmitDo() {

			@Override
			public void csPaySubmit() {
			}
		});
		
		// The old and new pay-rank responses both end in the same setChargeType call.
		client.doCsPayRank(new CsPayRankDo() {
			@Override
			public void csPayRank(int rank) {
				RechargeEvent.getInstance().setChargeType(rank);
			}
		});
		
		client.doCsPaySubmitNew(new CsPaySubmitNewDo() {
			
			@Override
			public void csPaySubmitNew() {
			}
		});
		
		client.doCsPayRankNew(new CsPayRankNewDo() {
			
			@Override
			public void csPayRankNew(int rank) {
				RechargeEvent.getInstance().setChargeType(rank);
			}
		});

    }


    /*********************************************************************************************************************************************************************************
	 *
	 *
	 * 此区域 提供基础交互方法
	 *
	 */


    public void csBuyItem(int item) {
        client.csBuyItem(item);
    }

    public void csVipDays(int amount) {
        client.csVipDays(amount);
    }

    public void getAllActivityList(){
        client.getAllActivityList();
    }

    public void endlessActInfo(){
        client.endlessActInfo();
    }

    /**
     * Like the other guarded methods, this drops the request and only starts a login when no user
     * is cached; the caller has to call again after login succeeds.
     */
    public void endlessModeSubmitScore(int VipLevel,int score){
        if(getUser() == null){
            client.loginMac();
        }else{
            client.endlessModeSubmitScore(VipLevel, score);
        }
    }

    public void getAward(int type, int roundId){
        if(getUser() == null){
            client.loginMac();
        }else{
            client.getAward(type, roundId);
        }
    }

    public void endlessModeRank(){
        client.endlessModeRank();
    }

    public void endlessModeRankInfo(){
        if(getUser() == null){
            client.loginMac();
        }else{
            client.endlessModeRankInfo();
        }
    }

    public void endlessModeLastRank(){
        if(getUser() == null){
            client.loginMac();
        }else{
            client.endlessModeLastRank();
        }
    }

    public void endlessModeLastRankList(){
        // Unguarded: this is sent whether or not a user is logged in.
        client.endlessModeLaseRankList();
    }

    public void csPvpNickname(int nicknameState,String newNickname){
        if(getUser() == null){
            client.loginMac();
        }else{
            client.csPvpNickname(nicknameState, newNickname);
        }
    }

    public void csPvpSubmitPoint(int point) {
        if(getUser() == null){
            client.loginMac();
        }else{
            client.csPvpSubmitPoint(point);
        }
    }

    public void csPvpRankList() {
        if(getUser() == null){
            client.loginMac();
        }else{
            client.csPvpRankList();
        }
    }

    public void csPvpGetReward(int rewardState){
        if(getUser() == null){
            client.loginMac();
        }else{
            client.csPvpGetReward(rewardState);
        }
    }

    public void csPvpRankInf(int rankState){
        if(getUser() == null){
            client.loginMac();
        }else{
            client.csPvpRankInfo(rankState);
        }
    }

    public void csPvpActInfo(int actState){
        if(getUser() == null){
            client.loginMac();
        }else{
            client.csPvpActInfo(actState);
        }
    }

    public void exchangeCode(String code){
        client.exchangeCode(code);
    }

    /**
     * 向服务器端发送获取打靶活动状态的协议
     */
    public void shootPraActState(){
    	client.shootPraActState();
    }
    
    /**
     * 向服务器端发送获取打靶活动中奖记录的协议
     */
    public void shootPraActAward(){
    	client.shootPraActAward();
    }
    
    public void shootPraActCloseTips(){
    	client.shootPraActCloseTips();
    }

    /**
     * The requestId is passed through as is; the pay-activity listener above handles replies with
     * id 1 (period) and 2 (tiers).
     */
    public void csPayActInfo(int requestId){
        client.csPayActInfo(requestId);
	}

    public void csDoubleLuckyActInfo(){
        client.csDoubleLuckyActInfo();
    }

    public void csPayRank(){
        client.csPayRank();
    }
    
    public void csPaySubmitNew(int charge,int index){
    	client.csPaySubmitNew(charge, index);
    }
    
    public void csPayRankNew(){
    	client.csPayRankNew();
    }

    public void csMissionVersions(){
    	client.csMissionVersions();
    }
    
    public void csMissionInfo(int n){
    	client.csMissionInfo(n);
    }
    
    /**
     * requestId：
     *               1：获得星级奖励的“版本#领取到哪一档的档位”
     *               2：获得星级奖励的“档位奖励物品”
     *               3：获得星级奖励的“档位所需星级”
     * @param reqestId
     */
    public void missionReward(int reqestId){
    	client.missionReward(reqestId);
    	
    }

    /**
     * Only the nickname varies here; the other four arguments are fixed on every call.
     */
    public void changeNickName(String nickname){
    	client.completeInfo(nickname, 0, 18, "", "");
    }

    /**
     * The int is boxed to Integer for the lookup. The result is null when the latest activity list
     * had no activity of that type or no list has arrived yet.
     */
    public GameActivity getGameActivity(int n){

        return (GameActivity)activityMap.get(n);
    }
	
}
