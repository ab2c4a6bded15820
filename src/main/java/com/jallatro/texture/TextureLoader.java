/*
 * Loads and releases the game's screen textures in named groups, most public load methods paired
 * with an unload method for the same screen. All loading goes through two private helpers:
 * loadTexture reads one image from assets under textures/ and registers it with the GameController
 * held by GameManager, while loadPackageAssets first merges the atlas description
 * package/<name>.json into the payManager TextureCache and then registers the atlas image under
 * its file name. Unloading removes each name from the jPCT TextureManager only when it is present,
 * passing SceneRenderer.frameBuffer, and unloadPackageAssets also drops the matching atlas
 * description. The constructor has to run before any load, since both helpers read assets through
 * the static resources field it sets. Several unload methods keep some packs while
 * GameConfig.lowMemoryMode is set.
 */
package com.jallatro.texture;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.jallatro.atlas.AtlasParser;
import com.jallatro.atlas.TextureCache;
import com.jallatro.main.GameController;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.SpriteDrawer;

import java.io.IOException;

import org.json.JSONException;

public final class TextureLoader {
    /**
     * Used by both load helpers to reach the assets; it stays null until an instance is
     * constructed, so a load call made before that throws a NullPointerException at
     * resources.getAssets(), which neither helper catches.
     */
    public static Resources resources = null;
    /**
     * Constructing an instance only sets two static references and the object keeps no state of
     * its own. If several instances are constructed, the latest one wins and resources then comes
     * from that context.
     */
    public TextureLoader(Context context){
        resources = context.getResources();
        // Gives SpriteDrawer the TextureInfo singleton as its cache; this runs on every
        // construction, not once per process.
        SpriteDrawer.cache = TextureInfo.getInstance();
    }
    
    /**************** PVP选择界面 ************/
    public static void loadPvpTextures(){ // PVP页面资源
        // Each pack call passes the atlas base name and the image file name. The image is
        // registered under the file name, for example "packPVP.png", which is exactly the name
        // unloadPvpTextures rebuilds from "packPVP" and ".png".
        loadPackageAssets("packPVP", "packPVP" + ".png");
        loadPackageAssets("packPVP1", "packPVP1" + ".png");
        loadPackageAssets("packPVP2", "packPVP2" + ".png");
        loadPackageAssets("packPVP3", "packPVP3" + ".png");
        // Standalone textures are registered under the first argument and read from textures/ plus
        // the second, so this one comes from textures/PVP/pvp_common_frame.png and is known
        // afterwards as pvp_common_frame.
        loadTexture("pvp_common_frame","PVP/pvp_common_frame.png",true);
        loadTexture("pvp_product_bg","PVP/pvp_product_bg.jpg",true);
        loadPackageAssets("packPvpRank", "packPvpRank" + ".png");
        loadTexture("pvp_rank_frame_right","PVP/pvp_rank_frame_right.png",true);
        loadTexture("pvp_rule","PVP/pvp_rule.png",true);
    }
    /**
     * Releases every item loadPvpTextures registered. Each standalone name is checked with
     * containsTexture first, so calling this when the PVP screen was never opened, or calling it
     * twice, only runs the atlas removals inside unloadPackageAssets.
     */
    public static void unloadPvpTextures() {
        unloadPackageAssets("packPVP", ".png");
        unloadPackageAssets("packPVP1", ".png");
        unloadPackageAssets("packPVP2", ".png");
        unloadPackageAssets("packPVP3", ".png");
        // removeAndUnload takes the renderer's frame buffer so jPCT can release the texture from
        // that buffer's graphics context as well as drop the manager entry;
        // SceneRenderer.frameBuffer is read at the moment of each call.
        if (TextureManager.getInstance().containsTexture("pvp_common_frame")) {
            TextureManager.getInstance().removeAndUnload("pvp_common_frame", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("pvp_product_bg")) {
            TextureManager.getInstance().removeAndUnload("pvp_product_bg", SceneRenderer.frameBuffer);
        }
        unloadPackageAssets("packPvpRank", ".png");
        if (TextureManager.getInstance().containsTexture("pvp_rank_frame_right")) {
            TextureManager.getInstance().removeAndUnload("pvp_rank_frame_right", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("pvp_rule")) {
            TextureManager.getInstance().removeAndUnload("pvp_rule", SceneRenderer.frameBuffer);
        }
    }
    
    /**
     * Pvp结算资源加载
     */
    public static void loadPvpSucTextures() {
    	// One settlement pack plus four standalone textures; unloadPvpSucTextures releases exactly
    	// these five items.
    	loadPackageAssets("packPvpSuc", "packPvpSuc" + ".png");
    	loadTexture("PvpSuc_BackL","PVP/PvpSuc_BackL.png",true);
        loadTexture("PvpSuc_BackR","PVP/PvpSuc_BackR.png",true);
        loadTexture("PvpSuc_Img_Blood","PVP/PvpSuc_Img_Blood.png",true);
        loadTexture("PvpSuc_Img_Flash","PVP/PvpSuc_Img_Flash.png",true);
    }
    
    /**
     * Mirrors loadPvpSucTextures: the pack first, image and atlas description together, then the
     * four standalone textures, each behind a containsTexture check.
     */
    public static void unloadPvpSucTextures() {
    	unloadPackageAssets("packPvpSuc", ".png");
    	if (TextureManager.getInstance().containsTexture("PvpSuc_BackL")) {
            TextureManager.getInstance().removeAndUnload("PvpSuc_BackL", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("PvpSuc_BackR")) {
            TextureManager.getInstance().removeAndUnload("PvpSuc_BackR", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("PvpSuc_Img_Blood")) {
            TextureManager.getInstance().removeAndUnload("PvpSuc_Img_Blood", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("PvpSuc_Img_Flash")) {
            TextureManager.getInstance().removeAndUnload("PvpSuc_Img_Flash", SceneRenderer.frameBuffer);
        }
    }
    
    
    // 每日任务
    public static void loadQuestPack(){
        // Loads a single pack and no standalone textures; unloadQuestPack rebuilds the same image
        // name from the base name and ".png".
        loadPackageAssets("packQuest", "packQuest" + ".png");
    }
    
    /**
     * Drops both the packQuest.png image and the package/packQuest.json atlas description.
     */
    public static void unloadQuestPack(){
        unloadPackageAssets("packQuest", ".png");
    }
    
    /**
     * Two of the three login packs use .jpg images, so they are registered as packLogin0.jpg and
     * packLogin1.jpg and any unload has to pass ".jpg" rather than ".png" to find them.
     */
    public static void loadLoginTextures() { // 登录页面资源
        loadPackageAssets("packLogin", "packLogin" + ".png");
        loadPackageAssets("packLogin0", "packLogin0" + ".jpg");
        loadPackageAssets("packLogin1", "packLogin1" + ".jpg");
    }
    /**
     * When lowMemoryMode is set, packLogin stays loaded across this unload. The two .jpg packs are
     * always released.
     */
    public static void unloadLoginTextures() {
        // When the flag keeps packLogin's image, its atlas description stays too, because the
        // whole unloadPackageAssets call, which drops both, is skipped.
        if(!GameConfig.lowMemoryMode){
            unloadPackageAssets("packLogin", ".png");
        }
        // The suffix has to match the extension loadLoginTextures used; with ".png" here
        // containsTexture would miss packLogin0.jpg and only the atlas description would be
        // removed.
        unloadPackageAssets("packLogin0", ".jpg");
        unloadPackageAssets("packLogin1", ".jpg");
    }
    /**
     * Loads one pack and eleven standalone textures, five of them .jpg; every standalone name here
     * appears again in unloadEventTextures, split between the low-memory block and the
     * unconditional part.
     */
    public static void loadEventTextures() {
        loadPackageAssets("packEvent", "packEvent" + ".png");
        loadTexture("Event_Back","Event/Event_Back.png",true);
        loadTexture("Event_Box_Back","Event/Event_Box_Back.png",true);
        loadTexture("Event_Img_FR","Event/Event_Img_FR.jpg",true);
        loadTexture("Event_Img_LR","Event/Event_Img_LR.jpg",true);
        loadTexture("Event_Img_PVP","Event/Event_Img_PVP.jpg",true);
        loadTexture("Event_Img_WD","Event/Event_Img_WD.jpg",true);
        loadTexture("Event_Detail_FR","Event/Event_Detail_FR.png",true);
        loadTexture("Event_Detail_LR","Event/Event_Detail_LR.png",true);
        loadTexture("Event_Detail_PVP","Event/Event_Detail_PVP.png",true);
        loadTexture("Event_Detail_WD","Event/Event_Detail_WD.png",true);
    	loadTexture("Event_Title","Event/Event_Title.jpg",true);
    }
    /**
     * When lowMemoryMode is set, packEvent, Event_Title and Event_Box_Back stay loaded. The
     * remaining event textures are always released.
     */
    public static void unloadEventTextures() {
        // The three items kept in low-memory mode are all released inside this block. With the
        // flag set, a later loadEventTextures still reads them again, since neither load helper
        // checks whether a name is already registered.
        if(!GameConfig.lowMemoryMode){
            unloadPackageAssets("packEvent", ".png");
            if (TextureManager.getInstance().containsTexture("Event_Title")) {
                TextureManager.getInstance().removeAndUnload("Event_Title", SceneRenderer.frameBuffer);
            }
            if (TextureManager.getInstance().containsTexture("Event_Box_Back")) {
                TextureManager.getInstance().removeAndUnload("Event_Box_Back", SceneRenderer.frameBuffer);
            }
        }
        // Unconditional releases start here: the event background plus the four image and four
        // detail textures.
        if (TextureManager.getInstance().containsTexture("Event_Back")) {
            TextureManager.getInstance().removeAndUnload("Event_Back", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Event_Img_FR")) {
            TextureManager.getInstance().removeAndUnload("Event_Img_FR", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Event_Img_LR")) {
            TextureManager.getInstance().removeAndUnload("Event_Img_LR", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Event_Img_PVP")) {
            TextureManager.getInstance().removeAndUnload("Event_Img_PVP", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Event_Img_WD")) {
            TextureManager.getInstance().removeAndUnload("Event_Img_WD", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Event_Detail_FR")) {
            TextureManager.getInstance().removeAndUnload("Event_Detail_FR", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Event_Detail_LR")) {
            TextureManager.getInstance().removeAndUnload("Event_Detail_LR", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Event_Detail_PVP")) {
            TextureManager.getInstance().removeAndUnload("Event_Detail_PVP", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Event_Detail_WD")) {
            TextureManager.getInstance().removeAndUnload("Event_Detail_WD", SceneRenderer.frameBuffer);
        }
    }
    
    /**
     * 超值礼包
     */
    public static void loadChaoZhiGiftTextures() {
    	// Seven textures in total, three of them night variants, all read from textures/Dlg_LiBao;
    	// there is no pack, so unloading needs only the TextureManager and no atlas description is
    	// involved.
    	loadTexture("Dlg_ChaoZhi_Img","Dlg_LiBao/Dlg_ChaoZhi_Img.png",true);
    	loadTexture("Dlg_ChaoZhi_Left","Dlg_LiBao/Dlg_ChaoZhi_Left.png",true);
    	loadTexture("Dlg_ChaoZhi_Right","Dlg_LiBao/Dlg_ChaoZhi_Right.png",true);
    	loadTexture("Dlg_ChaoZhi_Right_dx", "Dlg_LiBao/Dlg_ChaoZhi_Right_dx.png", true);
    	// 夜间
    	loadTexture("Dlg_ChaoZhi_Left_Night","Dlg_LiBao/Dlg_ChaoZhi_Left_Night.png",true);
    	loadTexture("Dlg_ChaoZhi_Left_dx_Night","Dlg_LiBao/Dlg_ChaoZhi_Left_dx_Night.png",true);
    	loadTexture("Dlg_ChaoZhi_Right_Night","Dlg_LiBao/Dlg_ChaoZhi_Right_Night.png",true);
    }
    
    /**
     * Removes the seven names one by one; names that were never loaded are skipped by the
     * containsTexture checks.
     */
    public static void unloadChaoZhiGiftTextures() {
    	if (TextureManager.getInstance().containsTexture("Dlg_ChaoZhi_Img")) {
            TextureManager.getInstance().removeAndUnload("Dlg_ChaoZhi_Img", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Dlg_ChaoZhi_Left")) {
            TextureManager.getInstance().removeAndUnload("Dlg_ChaoZhi_Left", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Dlg_ChaoZhi_Right")) {
            TextureManager.getInstance().removeAndUnload("Dlg_ChaoZhi_Right", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Dlg_ChaoZhi_Right_dx")) {
            TextureManager.getInstance().removeAndUnload("Dlg_ChaoZhi_Right_dx", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Dlg_ChaoZhi_Left_Night")) {
            TextureManager.getInstance().removeAndUnload("Dlg_ChaoZhi_Left_Night", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Dlg_ChaoZhi_Left_dx_Night")) {
            TextureManager.getInstance().removeAndUnload("Dlg_ChaoZhi_Left_dx_Night", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Dlg_ChaoZhi_Right_Night")) {
            TextureManager.getInstance().removeAndUnload("Dlg_ChaoZhi_Right_Night", SceneRenderer.frameBuffer);
        }
    }
    
    /**
     * 土豪礼包
     */
    public static void loadTuHaoGiftTextures() {
    	// Seven textures from the same folder as the ChaoZhi set, two of them night price
    	// variants, and no pack.
    	loadTexture("Dlg_TuHao_Img","Dlg_LiBao/Dlg_TuHao_Img.png",true);
    	loadTexture("Dlg_TuHao_Right","Dlg_LiBao/Dlg_TuHao_Right.png",true);
    	loadTexture("Dlg_TuHao_Right_dx", "Dlg_LiBao/Dlg_TuHao_Right_dx.png", true);
    	loadTexture("Dlg_TuHao_Price20","Dlg_LiBao/Dlg_TuHao_Price20.png",true);
    	loadTexture("Dlg_TuHao_Price30","Dlg_LiBao/Dlg_TuHao_Price30.png",true);
    	// 夜间
    	loadTexture("Dlg_TuHao_Price20_Night","Dlg_LiBao/Dlg_TuHao_Price20_Night.png",true);
    	loadTexture("Dlg_TuHao_Price30_Night","Dlg_LiBao/Dlg_TuHao_Price30_Night.png",true);
    }
    
    /**
     * Releases the same seven names; the day and night price textures are all removed whichever of
     * them was shown.
     */
    public static void unloadTuHaoGiftTextures() {
    	if (TextureManager.getInstance().containsTexture("Dlg_TuHao_Img")) {
            TextureManager.getInstance().removeAndUnload("Dlg_TuHao_Img", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Dlg_TuHao_Right")) {
            TextureManager.getInstance().removeAndUnload("Dlg_TuHao_Right", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Dlg_TuHao_Right_dx")) {
            TextureManager.getInstance().removeAndUnload("Dlg_TuHao_Right_dx", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Dlg_TuHao_Price20")) {
            TextureManager.getInstance().removeAndUnload("Dlg_TuHao_Price20", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Dlg_TuHao_Price30")) {
            TextureManager.getInstance().removeAndUnload("Dlg_TuHao_Price30", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Dlg_TuHao_Price20_Night")) {
            TextureManager.getInstance().removeAndUnload("Dlg_TuHao_Price20_Night", SceneRenderer.frameBuffer);
        }
        if (TextureManager.getInstance().containsTexture("Dlg_TuHao_Price30_Night")) {
            TextureManager.getInstance().removeAndUnload("Dlg_TuHao_Price30_Night", SceneRenderer.frameBuffer);
        }
    }
    
    /**
     * One pack and three standalone textures; the pack and the prize title are the items
     * unloadChoujiangTextures may keep.
     */
    public static void loadChoujiangTextures() { // 抽奖资源
        loadPackageAssets("packChoujiang", "packChoujiang" + ".png");
        loadTexture("DlgCJ_BackL","Dlg_CJ/DlgCJ_BackL.png",true);
        loadTexture("DlgCJ_BackR","Dlg_CJ/DlgCJ_BackR.png",true);
        loadTexture("DlgCJ_Prize_Title","Dlg_CJ/DlgCJ_Prize_Title.png",true);
    }
    
    /**
     * When lowMemoryMode is set, packChoujiang and DlgCJ_Prize_Title are kept. Both background
     * halves are always released.
     */
    public static void unloadChoujiangTextures() {
        // When this block is skipped the pack's atlas description also stays in payManager,
        // together with its image, until an unload runs without the flag.
        if(!GameConfig.lowMemoryMode){
            unloadPackageAssets("packChoujiang", ".png");
            if (TextureManager.getInstance().containsTexture("DlgCJ_Prize_Title")) {
                TextureManager.getInstance().removeAndUnload("DlgCJ_Prize_Title", SceneRenderer.frameBuffer);
            }
        }
    	if (TextureManager.getInstance().containsTexture("DlgCJ_BackL")) {
            TextureManager.getInstance().removeAndUnload("DlgCJ_BackL", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("DlgCJ_BackR")) {
            TextureManager.getInstance().removeAndUnload("DlgCJ_BackR", SceneRenderer.frameBuffer);
        }
    }
    /**
     * 复活界面
     */
    public static void loadReliveTextures() {
    	// One pack plus four background halves, two of them the _SP pair; all five items are
    	// released by unloadReliveTextures.
    	loadPackageAssets("packRelive", "packRelive" + ".png");
    	loadTexture("Relive_BackL","Relive/Relive_BackL.png",true);
    	loadTexture("Relive_BackR","Relive/Relive_BackR.png",true);
    	loadTexture("Relive_BackL_SP","Relive/Relive_BackL_SP.png",true);
    	loadTexture("Relive_BackR_SP","Relive/Relive_BackR_SP.png",true);
    }
    
    public static void unloadReliveTextures() {
    	// The pack goes first, image and atlas description together, then the four halves, each
    	// only if still registered.
    	unloadPackageAssets("packRelive", ".png");
    	if (TextureManager.getInstance().containsTexture("Relive_BackL")) {
            TextureManager.getInstance().removeAndUnload("Relive_BackL", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Relive_BackR")) {
            TextureManager.getInstance().removeAndUnload("Relive_BackR", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Relive_BackL_SP")) {
            TextureManager.getInstance().removeAndUnload("Relive_BackL_SP", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Relive_BackR_SP")) {
            TextureManager.getInstance().removeAndUnload("Relive_BackR_SP", SceneRenderer.frameBuffer);
        }
    }
    
    public static void loadGuardTextures() { 
        // Loads the guide pack and seven standalone textures, four of them .jpg; base_sniper is
        // read from textures/base rather than textures/guard.
        loadPackageAssets("PackageGuard", "PackageGuard" + ".png");
        loadTexture("guide_girl","guard/guide_girl.png",true);
        loadTexture("guide_rect","guard/guide_rect.png",true);
        loadTexture("base_sniper","base/base_sniper.png",true);
        loadTexture("guide_toGame","guard/guide_toGame.jpg",true);
        loadTexture("guide_toGameR","guard/guide_toGameR.jpg",true);
        loadTexture("guide_toGame1","guard/guide_toGame1.jpg",true);
        loadTexture("guide_toGameR1","guard/guide_toGameR1.jpg",true);
    }
    
    /**
     * 火力值不足界面
     */
    public static void loadFireNotEnoughTextures() {
    	// One pack plus three standalone textures read from textures/FireNotEnough, whose
    	// registered names use the PowerEnough prefix.
    	loadPackageAssets("packFireNotEnough", "packFireNotEnough" + ".png");
    	loadTexture("PowerEnough_BackL","FireNotEnough/PowerEnough_BackL.png",true);
        loadTexture("PowerEnough_BackR","FireNotEnough/PowerEnough_BackR.png",true);
        loadTexture("PowerEnough_Img","FireNotEnough/PowerEnough_Img.png",true);
    }
    
    public static void unloadFireNotEnoughTextures() {
    	// Removal goes by the registered PowerEnough names, not by the folder name the files came
    	// from.
    	unloadPackageAssets("packFireNotEnough", ".png");
    	if (TextureManager.getInstance().containsTexture("PowerEnough_BackL")) {
            TextureManager.getInstance().removeAndUnload("PowerEnough_BackL", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("PowerEnough_BackR")) {
            TextureManager.getInstance().removeAndUnload("PowerEnough_BackR", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("PowerEnough_Img")) {
            TextureManager.getInstance().removeAndUnload("PowerEnough_Img", SceneRenderer.frameBuffer);
        }
    }
    
    /**
     * 失败贴士界面
     */
    public static void loadFailTsTextures() {
    	// FailTS_Back is a .jpg, but as a standalone texture its extension only matters for the
    	// file path; the registered name carries no suffix, so the unload below matches it by the
    	// bare name.
    	loadPackageAssets("packFailTS", "packFailTS" + ".png");
    	loadTexture("FailTS_Back","FailTS/FailTS_Back.jpg",true);
    	loadTexture("FailTS_Back_Shadow","FailTS/FailTS_Back_Shadow.png",true);
    }
    
    public static void unloadFailTsTextures() {
    	// Only the pack needs a suffix here, because pack images are registered under their file
    	// name.
    	unloadPackageAssets("packFailTS", ".png");
    	if (TextureManager.getInstance().containsTexture("FailTS_Back")) {
            TextureManager.getInstance().removeAndUnload("FailTS_Back", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("FailTS_Back_Shadow")) {
            TextureManager.getInstance().removeAndUnload("FailTS_Back_Shadow", SceneRenderer.frameBuffer);
        }
    }

    /**
     * 游戏升级界面资源
     */
    public static void loadLvUpTextures() {
    	// Four textures read from textures/DlgLvUp with no pack; unloadLvUpTextures removes the
    	// same four names.
    	loadTexture("Dlg_LvUp_Back", "DlgLvUp/Dlg_LvUp_Back.png", true);
    	loadTexture("Dlg_LvUp_Title", "DlgLvUp/Dlg_LvUp_Title.png", true);
    	loadTexture("Dlg_LvUp_Light", "DlgLvUp/Dlg_LvUp_Light.png", true);
    	loadTexture("Dlg_LvUp_Arrow", "DlgLvUp/Dlg_LvUp_Arrow.png", true);
    }
    
    public static void unloadLvUpTextures() {
    	// Each name is checked first, so this can run even if the level-up dialog was never shown.
    	if (TextureManager.getInstance().containsTexture("Dlg_LvUp_Back")) {
            TextureManager.getInstance().removeAndUnload("Dlg_LvUp_Back", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Dlg_LvUp_Title")) {
            TextureManager.getInstance().removeAndUnload("Dlg_LvUp_Title", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Dlg_LvUp_Light")) {
            TextureManager.getInstance().removeAndUnload("Dlg_LvUp_Light", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Dlg_LvUp_Arrow")) {
            TextureManager.getInstance().removeAndUnload("Dlg_LvUp_Arrow", SceneRenderer.frameBuffer);
        }
    }
    
    
    public static void loadEndlessMainTextures() {
    	// One pack plus three standalone textures; unloadEndlessMainTextures releases all four
    	// items.
    	loadPackageAssets("packEndlessMain", "packEndlessMain" + ".png");
    	loadTexture("Endless_Left_Day","EndlessMain/Endless_Left_Day.png",true);
    	loadTexture("Endless_Left_Week","EndlessMain/Endless_Left_Week.png",true);
    	loadTexture("Endless_RightBack","EndlessMain/Endless_RightBack.png",true);
    }
    public static void unloadEndlessMainTextures() {
    	// The pack is dropped first, image and atlas description together, then the three
    	// standalone textures.
    	unloadPackageAssets("packEndlessMain", ".png");
    	if (TextureManager.getInstance().containsTexture("Endless_Left_Day")) {
            TextureManager.getInstance().removeAndUnload("Endless_Left_Day", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Endless_Left_Week")) {
            TextureManager.getInstance().removeAndUnload("Endless_Left_Week", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Endless_RightBack")) {
            TextureManager.getInstance().removeAndUnload("Endless_RightBack", SceneRenderer.frameBuffer);
        }
    }
    public static void loadEndlessUnlockTextures() {
    	// Four textures, including a night text variant, read from textures/Endless_Unlock and
    	// registered under their base names.
    	loadTexture("Endless_Unlock_BackL", "Endless_Unlock/Endless_Unlock_BackL.png", true);
    	loadTexture("Endless_Unlock_BackR", "Endless_Unlock/Endless_Unlock_BackR.png", true);
    	loadTexture("Endless_Unlock_Text", "Endless_Unlock/Endless_Unlock_Text.png", true);
    	loadTexture("Endless_Unlock_Text_Night", "Endless_Unlock/Endless_Unlock_Text_Night.png", true);
    }
    public static void loadEndlessResultTextures() {
    	// Five result-screen textures, among them the retry button in a normal and a _pre form.
    	loadTexture("Endless_Result_BackL", "Endless_Result/Endless_Result_BackL.png", true);
    	loadTexture("Endless_Result_BackR", "Endless_Result/Endless_Result_BackR.png", true);
    	loadTexture("Endless_Result_Btn_Retry", "Endless_Result/Endless_Result_Btn_Retry.png", true);
    	loadTexture("Endless_Result_Btn_Retry_pre", "Endless_Result/Endless_Result_Btn_Retry_pre.png", true);
    	loadTexture("Endless_Result_Text", "Endless_Result/Endless_Result_Text.png", true);
    }
    public static void loadDabaTextures() {
    	// One pack and three backgrounds; unloadDabaTextures releases all of them, the pack first.
    	loadPackageAssets("packDaba", "packDaba" + ".png");
    	loadTexture("Daba_Back_Result","Daba/Daba_Back_Result.png",true);
    	loadTexture("Daba_Back_Info_L","Daba/Daba_Back_Info_L.png",true);
    	loadTexture("Daba_Back_Info_R","Daba/Daba_Back_Info_R.png",true);
    }
    public static void unloadDabaTextures() {
    	// The suffix matches the ".png" used at load, so packDaba.png is found and removed along
    	// with its atlas description.
    	unloadPackageAssets("packDaba", ".png");
    	if (TextureManager.getInstance().containsTexture("Daba_Back_Result")) {
            TextureManager.getInstance().removeAndUnload("Daba_Back_Result", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Daba_Back_Info_L")) {
            TextureManager.getInstance().removeAndUnload("Daba_Back_Info_L", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Daba_Back_Info_R")) {
            TextureManager.getInstance().removeAndUnload("Daba_Back_Info_R", SceneRenderer.frameBuffer);
        }
    }
    
    public static void loadGameTextures() {
    	// The game screen mixes nine standalone textures with three packs, PackageGame,
    	// PackageGame1 and packGameboos; the last is passed its file name as a literal, which
    	// builds the same name the concatenated form would.
    	loadTexture("HitBlood", "Game/HitBlood.png", true);
    	loadTexture("Game_Aim_Back", "Game/Game_Aim_Back.png", true);
    	loadTexture("Game_Aim0", "Game/Game_Aim0.png", true);
    	loadTexture("Game_ScaleBar_left", "Game/Game_ScaleBar_left.png", true);
    	loadPackageAssets("PackageGame", "PackageGame" + ".png");
    	loadPackageAssets("PackageGame1", "PackageGame1" + ".png");
    	loadTexture("Game_UseDope", "Game/Game_UseDope.png", true);
    	loadTexture("Game_Aim_ArmorBullet", "Game/Game_Aim_ArmorBullet.png", true);
    	// 血
        loadTexture("Game_blood", "Game/Game_blood.png", true);
        loadTexture("Game_glass_break", "Game/Game_glass_break.png", true);
        loadTexture ("Game_Effect_Tuji", "Game/Game_Effect_Tuji.png", true);
        // Boss 图片
        loadPackageAssets("packGameboos", "packGameboos.png");
    }
    
    /**
     * Loads one atlas pack in two separate steps: the JSON description at package/<plistname>.json
     * is parsed and merged into payManager's textures, then the image package/<imagename> is read
     * into a jPCT Texture and registered under imagename itself. Each step catches and prints its
     * own exception, so a bad JSON still lets the image load, and a missing image leaves the
     * parsed atlas entries in place with no image registered for them.
     */
    private static void loadPackageAssets(String plistname, String imagename){
    	TextureCache textureCache = GameManager.getInstance().payManager;
    	// This path string is also the key unloadPackageAssets passes to removeAtlas, so both have
    	// to keep the same package/<name>.json form.
    	String payPath = "package/" + plistname + ".json";
		AtlasParser atlasParser = new AtlasParser();
		try {
			// The current map is passed in and the returned one is stored back, so whatever
			// parseAtlas returns becomes the whole atlas table that payManager holds for every
			// pack.
			textureCache.textures = atlasParser.parseAtlas(payPath, textureCache.textures);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	String pathName = "package/" + imagename;
        try {
        	GameController gc =GameManager.getInstance().textureCache;
            // The registered name is the file name with its extension, for example packPVP.png,
            // not the base name; the Texture is created with alpha enabled through jPCT's second
            // constructor argument, and an IOException such as a missing asset is printed before
            // the method returns normally.
            gc.loadTexture(imagename, new Texture(resources.getAssets().open(pathName),true));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Loads one standalone texture from textures/<fileName> under the given name with alpha
     * enabled, registering it through the three-argument GameController.loadTexture with true,
     * unlike the two-argument call used for pack images. A null name logs an error with the file
     * name and loads nothing; an IOException is printed and nothing is registered.
     */
    private static void loadTexture(String name, String fileName, boolean transparent) {
    	if(name != null){
    		 String path = "textures/" + fileName;
    	        try {
    	        	 GameController gc =GameManager.getInstance().textureCache;
    	             gc.loadTexture(name, new Texture(resources.getAssets().open(path),true),true);
    	        } catch (IOException e) {
    	            e.printStackTrace();
    	        }
    	}else{
    		Log.e("loadError", "ErrorName= " + fileName);
    	}
    	}
   
    /**
     * Releases the game screen's nine standalone textures and its three packs; each item is
     * removed on its own and names no longer registered are skipped.
     */
    public static void unloadGameTextures() {
    	if (TextureManager.getInstance().containsTexture("HitBlood")) {
            TextureManager.getInstance().removeAndUnload("HitBlood", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Game_Aim_Back")) {
            TextureManager.getInstance().removeAndUnload("Game_Aim_Back", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Game_Aim0")) {
            TextureManager.getInstance().removeAndUnload("Game_Aim0", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Game_ScaleBar_left")) {
            TextureManager.getInstance().removeAndUnload("Game_ScaleBar_left", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Game_UseDope")) {
            TextureManager.getInstance().removeAndUnload("Game_UseDope", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Game_Aim_ArmorBullet")) {
            TextureManager.getInstance().removeAndUnload("Game_Aim_ArmorBullet", SceneRenderer.frameBuffer);
        }
    	// Both packs need the same ".png" suffix they were loaded with for their images to be
    	// found.
    	unloadPackageAssets("PackageGame", ".png");
    	unloadPackageAssets("PackageGame1", ".png");
    	if(TextureManager.getInstance().containsTexture("Game_blood")){
    		TextureManager.getInstance().removeAndUnload("Game_blood", SceneRenderer.frameBuffer);
    	}
    	if(TextureManager.getInstance().containsTexture("Game_glass_break")){
    		TextureManager.getInstance().removeAndUnload("Game_glass_break", SceneRenderer.frameBuffer);
    	}
    	if(TextureManager.getInstance().containsTexture("Game_Effect_Tuji")){
    		TextureManager.getInstance().removeAndUnload("Game_Effect_Tuji", SceneRenderer.frameBuffer);
    	}
    	// Boss
    	 unloadPackageAssets("packGameboos", ".png");
    }
    
    // 卸载大包贴图及其图集描述
    private static void unloadPackageAssets(String plistname, String suffix) {
        // Rebuilds the image name the same way the load side did, so
        // unloadPackageAssets("packLogin0", ".jpg") targets packLogin0.jpg; a wrong suffix misses
        // the image without any error.
        String textureName = plistname + suffix;
        if (textureName != null && TextureManager.getInstance().containsTexture(textureName)) {
            TextureManager.getInstance().removeAndUnload(textureName, SceneRenderer.frameBuffer);
        }
        // The atlas description is dropped even when the image was not found, so this also clears
        // entries left by a pack whose image failed to load.
        GameManager.getInstance().payManager.removeAtlas("package/" + plistname + ".json");
    }

    /**
     * Creates the two solid 2x2 fill textures and the loading-screen textures. It times the whole
     * run to set GameConfig.loadingBarSpeed.
     */
    public static void loadCommonTextures() {
    	// Timing starts before the first texture so the measured span covers all of this method's
    	// loading work, including the packToMain pack at the end.
    	long start=System.currentTimeMillis();
    	GameController gc =GameManager.getInstance().textureCache;
        // grey is a 2x2 black texture with alpha 0xB2 (178 of 255, about 70% opaque); black below
        // is the same size but fully opaque at 0xFF. Both are built in memory and need no asset
        // file.
        gc.loadTexture("grey", new Texture(2, 2, new RGBColor(0x0, 0x0, 0x0, 0xB2)));
        gc =GameManager.getInstance().textureCache;
        gc.loadTexture("black", new Texture(2, 2, new RGBColor(0x0, 0x0, 0x0, 0xFF)));
    	loadTexture("common_bg", "common/common_bg.jpg", true);
    	loadTexture("MainLoading_bg_bottom1", "MainLoading/MainLoading_bg_bottom1.png", true);
    	loadTexture("MainLoading_bg_bottom2", "MainLoading/MainLoading_bg_bottom2.png", true);
    	loadTexture("MainLoading_bg_top1", "MainLoading/MainLoading_bg_top1.png", true);
    	loadTexture("MainLoading_bg_top2", "MainLoading/MainLoading_bg_top2.png", true);
    	// 大包
    	loadPackageAssets("packToMain", "packToMain" + ".png");
    	long end=System.currentTimeMillis();
    	// Elapsed milliseconds are cast to float so the division is fractional: a 500 ms run gives
    	// 2000/500 = 4.0 and a 4000 ms run gives 0.5, so a faster load sets a larger speed. A run
    	// measured as 0 ms divides by 0.0f and yields positive infinity rather than throwing.
    	GameConfig.loadingBarSpeed = 2000/(float)(end-start);
    }
    /**
     * Releases the four loading-screen backgrounds and packToMain; grey, black and common_bg, also
     * created by loadCommonTextures, are left in place.
     */
    public static void unloadMainLoadingTextures() {
    	if (TextureManager.getInstance().containsTexture("MainLoading_bg_top1")) {
            TextureManager.getInstance().removeAndUnload("MainLoading_bg_top1", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("MainLoading_bg_top2")) {
            TextureManager.getInstance().removeAndUnload("MainLoading_bg_top2", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("MainLoading_bg_bottom1")) {
            TextureManager.getInstance().removeAndUnload("MainLoading_bg_bottom1", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("MainLoading_bg_bottom2")) {
            TextureManager.getInstance().removeAndUnload("MainLoading_bg_bottom2", SceneRenderer.frameBuffer);
        }
    	// The pack is released last, image and atlas description together.
    	unloadPackageAssets("packToMain", ".png");
    }
    
    /**
     * Fifteen standalone frames, button backs and dialog textures read from textures/common,
     * followed by four packs.
     */
    public static void loadCommonUiTextures() {
    	loadTexture("top_bg", "common/top_bg.png", true);
    	loadTexture("top_bg_right", "common/top_bg_right.png", true);
    	loadTexture("common_light", "common/common_light.png", true);
        loadTexture("Login_BackL", "common/Login_BackL.png", true);
        loadTexture("Login_BackR", "common/Login_BackR.png", true);
        loadTexture("base_frame_bottom", "common/base_frame_bottom.png", true);
        loadTexture("Commoon_LiBao_Back", "common/Commoon_LiBao_Back.png", true);
        loadTexture("Dlg_VIP_LoginMoney", "common/Dlg_VIP_LoginMoney.png", true);
        loadTexture("Dlg_VIP_LoginText", "common/Dlg_VIP_LoginText.png", true);
        loadTexture("Common_BtnBackL_OneBtn_L","common/Common_BtnBackL_OneBtn_L.png",true);
        loadTexture("Common_BtnBackL_OneBtn_R","common/Common_BtnBackL_OneBtn_R.png",true);
        loadTexture("Common_BtnBackL_TwoBtn_L","common/Common_BtnBackL_TwoBtn_L.png",true);
        loadTexture("Common_BtnBackL_TwoBtn_R","common/Common_BtnBackL_TwoBtn_R.png",true);
        loadTexture("dlgTips_Back", "common/dlgTips_Back.png", true);
        loadTexture("Pvp_name_bg", "common/Pvp_name_bg.png", true);
        // 大包
        loadPackageAssets("packCommon0", "packCommon0" + ".png");
        loadPackageAssets("packCommon1", "packCommon1" + ".png");
        loadPackageAssets("packCommon2", "packCommon2" + ".png");
        loadPackageAssets("packToGame1", "packToGame1" + ".png");
    }
    public static void loadMainTextures() {
    	// Main_Realname is registered under a name that differs from its file, main_user_rule.png,
    	// and beian is read from textures/common rather than textures/Main.
    	loadTexture("Main_Back", "Main/Main_Back.png", true);
        loadTexture("Main_Name_Back", "Main/Main_Name_Back.png", true);
        loadTexture("Main_Name_Shine", "Main/Main_Name_Shine.png", true);
        loadTexture("Main_Back_Shine", "Main/Main_Back_Shine.png", true);
        loadTexture("Dlg_About_BackL", "Main/Dlg_About_BackL.png", true);
        loadTexture("Dlg_About_BackR", "Main/Dlg_About_BackR.png", true);
        loadTexture("Dlg_About_Title", "Main/Dlg_About_Title.png", true);
        loadTexture("Dlg_Complaints_Title", "Main/Dlg_Complaints_Title.png", true);
        loadTexture("Main_Realname", "Main/main_user_rule.png", true);
        loadTexture("beian","common/M-CSG-0103.png",true);
        // 大包
        loadPackageAssets("packMain0", "packMain0" + ".png");
        loadPackageAssets("packMain00", "packMain00" + ".png");
        loadPackageAssets("packMain1", "packMain1" + ".png");
    }
    public static void unloadMainTextures() {
    	// Removal uses the registered names, such as Main_Realname and beian, not the file names
    	// they were read from.
    	if (TextureManager.getInstance().containsTexture("Main_Back")) {
            TextureManager.getInstance().removeAndUnload("Main_Back", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Main_Name_Back")) {
            TextureManager.getInstance().removeAndUnload("Main_Name_Back", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Main_Name_Shine")) {
            TextureManager.getInstance().removeAndUnload("Main_Name_Shine", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Main_Back_Shine")) {
            TextureManager.getInstance().removeAndUnload("Main_Back_Shine", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Dlg_About_BackL")) {
            TextureManager.getInstance().removeAndUnload("Dlg_About_BackL", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Dlg_About_BackR")) {
            TextureManager.getInstance().removeAndUnload("Dlg_About_BackR", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("beian")) {
    		TextureManager.getInstance().removeAndUnload("beian", SceneRenderer.frameBuffer);
    	}
    	if (TextureManager.getInstance().containsTexture("Main_Realname")) {
            TextureManager.getInstance().removeAndUnload("Main_Realname", SceneRenderer.frameBuffer);
        }
    	// 大包
    	unloadPackageAssets("packMain0", ".png");
    	unloadPackageAssets("packMain00", ".png");
    	unloadPackageAssets("packMain1", ".png");
    }
    /**
     * Base-screen textures and the daily quest dialog's background and pack load together, so
     * unloadBaseTextures releases both sets at once.
     */
    public static void loadBaseTextures() {
    	loadTexture("base_gun_frame", "base/base_gun_frame.png", true);
        loadTexture("base_item_frame", "base/base_item_frame.png", true);
        loadTexture("base_level", "base/base_level.png", true);
        // 大包
        loadPackageAssets("packBase0", "packBase0" + ".png");
        // 每日任务
        loadTexture("Dlg_SvrQuest_Back", "base/Dlg_SvrQuest_Back.png", true);
        loadPackageAssets("packDlgSvrQuest", "packDlgSvrQuest" + ".png");
    }
    /**
     * Releases the three base textures, packBase0, Dlg_SvrQuest_Back and packDlgSvrQuest, each
     * only if still registered.
     */
    public static void unloadBaseTextures() {
    	if (TextureManager.getInstance().containsTexture("base_gun_frame")) {
            TextureManager.getInstance().removeAndUnload("base_gun_frame", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("base_item_frame")) {
            TextureManager.getInstance().removeAndUnload("base_item_frame", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("base_level")) {
            TextureManager.getInstance().removeAndUnload("base_level", SceneRenderer.frameBuffer);
        }
    	unloadPackageAssets("packBase0", ".png");
    	if (TextureManager.getInstance().containsTexture("Dlg_SvrQuest_Back")) {
            TextureManager.getInstance().removeAndUnload("Dlg_SvrQuest_Back", SceneRenderer.frameBuffer);
        }
    	unloadPackageAssets("packDlgSvrQuest", ".png");
    }
    public static void loadPlayModeTextures() {
    	// Five standalone textures for the mode-select screen, paired name for name with
    	// unloadPlayModeTextures.
    	loadTexture("PlayMode_Btn_Endless", "PlayMode/PlayMode_Btn_Endless.png", true);
    	loadTexture("PlayMode_Btn_Mission", "PlayMode/PlayMode_Btn_Mission.png", true);
    	loadTexture("PlayMode_Btn_PVP", "PlayMode/PlayMode_Btn_PVP.png", true);
    	loadTexture("PlayMode_Btn_Range", "PlayMode/PlayMode_Btn_Range.png", true);
    	loadTexture("PlayMode_Title", "PlayMode/PlayMode_Title.png", true);
    }
    /**
     * No packs are involved, so no atlas description is touched here.
     */
    public static void unloadPlayModeTextures() {
    	if (TextureManager.getInstance().containsTexture("PlayMode_Btn_Endless")) {
            TextureManager.getInstance().removeAndUnload("PlayMode_Btn_Endless", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("PlayMode_Btn_Mission")) {
            TextureManager.getInstance().removeAndUnload("PlayMode_Btn_Mission", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("PlayMode_Btn_PVP")) {
            TextureManager.getInstance().removeAndUnload("PlayMode_Btn_PVP", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("PlayMode_Btn_Range")) {
            TextureManager.getInstance().removeAndUnload("PlayMode_Btn_Range", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("PlayMode_Title")) {
            TextureManager.getInstance().removeAndUnload("PlayMode_Title", SceneRenderer.frameBuffer);
        }
    }
    public static void loadMissionTextures() {
    	// Three mission packs and eight standalone textures, followed by the numbered backgrounds
    	// built in the loop below.
    	loadPackageAssets("PackageMission", "PackageMission" + ".png");
    	loadPackageAssets("PackageMission1", "PackageMission1" + ".png");
    	loadPackageAssets("PackageMission2", "PackageMission2" + ".png");
    	loadTexture("MS_Cross0", "MS/MS_Cross0.png", true);
    	loadTexture("MS_Right_Lock", "MS/MS_Right_Lock.png", true);
    	loadTexture("MS_Mission_Info", "MS/MS_Mission_Info.png", true);
    	loadTexture("MS_Light", "MS/MS_Light.png", true);
    	loadTexture("MS_Shadow", "MS/MS_Shadow.png", true);
    	loadTexture("MS_Back_Shadow", "MS/MS_Back_Shadow.png", true);
    	loadTexture("Dlg_StarCount_Back", "MS/Dlg_StarCount_Back.png", true);
    	loadTexture("Dlg_StarCount_Box", "MS/Dlg_StarCount_Box.png", true);
    	// The outer loop runs only for i = 0, and the inner one builds MS_Back_0_0 through
    	// MS_Back_0_5, six .jpg backgrounds with 0 fixed in each name.
    	for (int i = 0; i <= 0; i++) {
    		for (int j = 0; j < 6; j++) {
        		loadTexture("MS_Back_0_" + j, "MS/MS_Back_0_" + j + ".jpg", true);			
			}
		}
    }
    public static void loadWeaponTextures() {
    	loadPackageAssets("PackageWeapon", "PackageWeapon" + ".png");
    	loadPackageAssets("PackageWeapon1", "PackageWeapon1" + ".png");
    	loadTexture("weapon_bg", "weapon/weapon_bg.jpg", true);
        loadTexture("weapon_bg_rihgt", "weapon/weapon_bg_rihgt.jpg", true);
        // One gun texture per entry of GameConfig.spawnRules: with three entries this loads
        // weapon_gun_0, weapon_gun_1 and weapon_gun_2 from textures/weapon.
        for (int i = 0; i < GameConfig.spawnRules.length; i++) {
        	loadTexture("weapon_gun_" + i, "weapon/weapon_gun_" + i + ".png", true);
		}
    }
    /**
     * Releases both weapon packs, the two backgrounds and the numbered guns.
     */
    public static void unloadWeaponTextures() {
    	unloadPackageAssets("PackageWeapon", ".png");
    	unloadPackageAssets("PackageWeapon1", ".png");
    	if (TextureManager.getInstance().containsTexture("weapon_bg")) {
            TextureManager.getInstance().removeAndUnload("weapon_bg", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("weapon_bg_rihgt")) {
            TextureManager.getInstance().removeAndUnload("weapon_bg_rihgt", SceneRenderer.frameBuffer);
        }
        // Uses the array length at unload time, so every gun is released only if spawnRules has
        // the same length as when loadWeaponTextures ran; a shorter array leaves the
        // higher-numbered guns registered.
        for (int i = 0; i < GameConfig.spawnRules.length; i++) {
        	String u = "weapon_gun_" + i;
        	if (u != null && TextureManager.getInstance().containsTexture(u)) {
                TextureManager.getInstance().removeAndUnload(u, SceneRenderer.frameBuffer);
            }
		}
    }
    public static void loadSucTextures() {
    	// Two result packs and five standalone textures covering both the success and the failed
    	// backgrounds.
    	loadPackageAssets("packSuc", "packSuc" + ".png");
    	loadPackageAssets("packSuc1", "packSuc1" + ".png");
    	loadTexture("Suc_BackL", "Suc/Suc_BackL.png", true);
    	loadTexture("Suc_BackR", "Suc/Suc_BackR.png", true);
    	loadTexture("Failed_BackL", "Suc/Failed_BackL.png", true);
    	loadTexture("Failed_BackR", "Suc/Failed_BackR.png", true);
    	loadTexture("Suc_Com_Back", "Suc/Suc_Com_Back.png", true);
    }
    /**
     * Both packs and all five standalone textures are released, whichever outcome was shown.
     */
    public static void unloadSucTextures() {
    	unloadPackageAssets("packSuc", ".png");
    	unloadPackageAssets("packSuc1", ".png");
    	if (TextureManager.getInstance().containsTexture("Suc_BackL")) {
            TextureManager.getInstance().removeAndUnload("Suc_BackL", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Suc_BackR")) {
            TextureManager.getInstance().removeAndUnload("Suc_BackR", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Failed_BackL")) {
            TextureManager.getInstance().removeAndUnload("Failed_BackL", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Failed_BackR")) {
            TextureManager.getInstance().removeAndUnload("Failed_BackR", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Suc_Com_Back")) {
            TextureManager.getInstance().removeAndUnload("Suc_Com_Back", SceneRenderer.frameBuffer);
        }
    }
    public static void loadLotteryTextures() {
    	// One pack plus three textures, the back image a .jpg registered under its bare name.
    	loadPackageAssets("packLottery", "packLottery" + ".png");
    	loadTexture("lottery_back", "lottery/lottery_back.jpg", true);
    	loadTexture("lottery_front", "lottery/lottery_front.png", true);
    	loadTexture("lottery_gun", "lottery/lottery_gun.png", true);
    }
    /**
     * When lowMemoryMode is set, packLottery stays loaded. The three standalone lottery textures
     * are always released.
     */
    public static void unloadLotteryTextures() {
        if(!GameConfig.lowMemoryMode){
            unloadPackageAssets("packLottery", ".png");
        }
    	if (TextureManager.getInstance().containsTexture("lottery_back")) {
            TextureManager.getInstance().removeAndUnload("lottery_back", SceneRenderer.frameBuffer);
        }
    	// These three standalone textures are released in every mode.
    	if (TextureManager.getInstance().containsTexture("lottery_front")) {
            TextureManager.getInstance().removeAndUnload("lottery_front", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("lottery_gun")) {
            TextureManager.getInstance().removeAndUnload("lottery_gun", SceneRenderer.frameBuffer);
        }
    }

    
    public static void loadPauseTextures() { // 暂停游戏
    	// Two pause packs and two background halves, all four released by unloadPauseTextures.
    	loadPackageAssets("packPause", "packPause" + ".png");
    	loadPackageAssets("packPause1", "packPause1" + ".png");
    	loadTexture("Pause_BackL", "Pause/Pause_BackL.png", true);
    	loadTexture("Pause_BackR", "Pause/Pause_BackR.png", true);
    }
    /**
     * Both packs go first, image and atlas description together, then the two halves.
     */
    public static void unloadPauseTextures() {
    	unloadPackageAssets("packPause", ".png");
    	unloadPackageAssets("packPause1", ".png");
    	if (TextureManager.getInstance().containsTexture("Pause_BackL")) {
            TextureManager.getInstance().removeAndUnload("Pause_BackL", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("Pause_BackR")) {
            TextureManager.getInstance().removeAndUnload("Pause_BackR", SceneRenderer.frameBuffer);
        }
    }
    public static void loadPlayerSceneTextures() {
    	// One pack and one background for the player scene.
    	loadPackageAssets("packPlayerScene", "packPlayerScene" + ".png");
    	loadTexture("Player_Back", "Player/Player_Back.png", true);
    }
    /**
     * Drops packPlayerScene's image and atlas description, then Player_Back if still registered.
     */
    public static void unloadPlayerSceneTextures() {
    	unloadPackageAssets("packPlayerScene", ".png");
    	if (TextureManager.getInstance().containsTexture("Player_Back")) {
            TextureManager.getInstance().removeAndUnload("Player_Back", SceneRenderer.frameBuffer);
        }
    }
    
    public static void loadToGame0Textures() {
    	// Loads a single pack and no standalone textures.
    	loadPackageAssets("packToGame0", "packToGame0" + ".png");
    }
    
    /**
     * Also releases packToGame1, which loadCommonUiTextures loads rather than loadToGame0Textures.
     * The lowMemoryMode flag skips that second release.
     */
    public static void unloadToGame0Textures() {
    	// This pack is released in every mode, unlike the one in the block below.
    	unloadPackageAssets("packToGame0", ".png");
        if(!GameConfig.lowMemoryMode){
            unloadPackageAssets("packToGame1", ".png");
        }
    }
    
    public static void loadShopTextures() {

        // Five packs, shop and VIP together, load before the standalone textures; each pack's
        // atlas description is merged into payManager as it loads.
        loadPackageAssets("packShop", "packShop" + ".png");
        loadPackageAssets("packShop1", "packShop1" + ".png");
        loadPackageAssets("packShop2", "packShop2" + ".png");
        loadPackageAssets("packVIP", "packVIP" + ".png");
        loadPackageAssets("packVIP1", "packVIP1" + ".png");

        loadTexture("shop_goods_bg", "shop/shop_goods_bg.png", true);
        loadTexture("shop_money_backL", "shop/shop_money_backL.png", true);
        loadTexture("shop_money_backR", "shop/shop_money_backR.png", true);
        loadTexture("shop_money_30", "shop/shop_money_30.png", true);
        loadTexture("shop_money_30_pre", "shop/shop_money_30_pre.png", true);
    	loadTexture("shop_goods_frame", "shop/shop_goods_frame.png", true);

    	loadTexture("VIP_Right", "shop/VIP_Right.png", true);

    	// The card and SMS recharge textures load only while GameConfig.networkConnected is true:
    	// eight extra textures, four price buttons and four recharge buttons.
    	if (GameConfig.networkConnected) {
    		loadTexture("shop_money_50", "shop/Card/shop_money_50.png", true);
        	loadTexture("shop_money_50_pre", "shop/Card/shop_money_50_pre.png", true);
        	loadTexture("shop_money_100", "shop/Card/shop_money_100.png", true);
        	loadTexture("shop_money_100_pre", "shop/Card/shop_money_100_pre.png", true);
        	loadTexture("shop_Recharge_SMS", "shop/Card/shop_Recharge_SMS.png", true);
        	loadTexture("shop_Recharge_SMS_dis", "shop/Card/shop_Recharge_SMS_dis.png", true);
        	loadTexture("shop_Recharge_Card", "shop/Card/shop_Recharge_Card.png", true);
        	loadTexture("shop_Recharge_Card_dis", "shop/Card/shop_Recharge_Card_dis.png", true);
		}
    }
    
    /**
     * When lowMemoryMode is set, packShop is kept. All other shop packs and textures are released.
     */
    public static void unloadShopTextures() {
        if(!GameConfig.lowMemoryMode){
            unloadPackageAssets("packShop", ".png");
        }
        // The other four packs are dropped in either mode, image and atlas description together.
        unloadPackageAssets("packShop1", ".png");
        unloadPackageAssets("packShop2", ".png");
        unloadPackageAssets("packVIP", ".png");
        unloadPackageAssets("packVIP1", ".png");
    	// The seven standalone shop textures are released whatever the flags say.
    	if (TextureManager.getInstance().containsTexture("shop_goods_bg")) {
            TextureManager.getInstance().removeAndUnload("shop_goods_bg", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("shop_money_backL")) {
            TextureManager.getInstance().removeAndUnload("shop_money_backL", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("shop_money_backR")) {
            TextureManager.getInstance().removeAndUnload("shop_money_backR", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("shop_money_30")) {
            TextureManager.getInstance().removeAndUnload("shop_money_30", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("shop_money_30_pre")) {
            TextureManager.getInstance().removeAndUnload("shop_money_30_pre", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("shop_goods_frame")) {
            TextureManager.getInstance().removeAndUnload("shop_goods_frame", SceneRenderer.frameBuffer);
        }
    	if (TextureManager.getInstance().containsTexture("VIP_Right")) {
            TextureManager.getInstance().removeAndUnload("VIP_Right", SceneRenderer.frameBuffer);
        }
    	// The flag is read again at unload time: if it was true when the shop loaded but is false
    	// now, the eight card textures stay registered; if it turned true since loading, the
    	// containsTexture checks skip the names that were never loaded.
    	if (GameConfig.networkConnected) {
    		if (TextureManager.getInstance().containsTexture("shop_money_50")) {
                TextureManager.getInstance().removeAndUnload("shop_money_50", SceneRenderer.frameBuffer);
            }
        	if (TextureManager.getInstance().containsTexture("shop_money_50_pre")) {
                TextureManager.getInstance().removeAndUnload("shop_money_50_pre", SceneRenderer.frameBuffer);
            }
        	if (TextureManager.getInstance().containsTexture("shop_money_100")) {
                TextureManager.getInstance().removeAndUnload("shop_money_100", SceneRenderer.frameBuffer);
            }
        	if (TextureManager.getInstance().containsTexture("shop_money_100_pre")) {
                TextureManager.getInstance().removeAndUnload("shop_money_100_pre", SceneRenderer.frameBuffer);
            }
        	if (TextureManager.getInstance().containsTexture("shop_Recharge_SMS")) {
                TextureManager.getInstance().removeAndUnload("shop_Recharge_SMS", SceneRenderer.frameBuffer);
            }
        	if (TextureManager.getInstance().containsTexture("shop_Recharge_SMS_dis")) {
                TextureManager.getInstance().removeAndUnload("shop_Recharge_SMS_dis", SceneRenderer.frameBuffer);
            }
        	if (TextureManager.getInstance().containsTexture("shop_Recharge_Card")) {
                TextureManager.getInstance().removeAndUnload("shop_Recharge_Card", SceneRenderer.frameBuffer);
            }
        	if (TextureManager.getInstance().containsTexture("shop_Recharge_Card_dis")) {
                TextureManager.getInstance().removeAndUnload("shop_Recharge_Card_dis", SceneRenderer.frameBuffer);
            }
		}
    }
}
