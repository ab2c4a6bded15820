/*
 * Loads jPCT models and textures from app assets and keeps them for reuse across a level. models
 * holds entries loaded by preloadModels, while loadedModels holds those getModel loads on demand
 * and exists only between loadLevelAssets and releaseAll. loadLevelAssets fills both maps and
 * registers the fixed texture lists in the global TextureManager under short names. releaseAll
 * drops the on-demand models, empties the stage's unit list and action queue, and clears the
 * render world; textures stay registered until unloadTextures is called.
 */
package com.jallatro.battle;

import android.util.Log;

import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.jallatro.ai.Actor;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ModelCache {
    /**
     * Each row is a cache key and the asset file to load; here both are the same, so getModel with
     * the path finds the preloaded model.
     */
    private static final String[][] modelPaths = new String[][]{{"Effect3D/zidan.ser", "Effect3D/zidan.ser"}, {"Effect3D/Fire/KaiQiang.ser", "Effect3D/Fire/KaiQiang.ser"}, {"Prop/YT-1.ser", "Prop/YT-1.ser"}, {"Prop/YT-2.ser", "Prop/YT-2.ser"}, {"Prop/YT-3.ser", "Prop/YT-3.ser"}, {"Prop/YT-4.ser", "Prop/YT-4.ser"}, {"Prop/YT-5.ser", "Prop/YT-5.ser"}, {"Prop/YT-6.ser", "Prop/YT-6.ser"}, {"InGame/TK.ser", "InGame/TK.ser"}, {"NewAi/player.ser", "NewAi/player.ser"}, {"NewAi/gun.ser", "NewAi/gun.ser"}};
    private static final String[] texturePaths = new String[]{"Effect3D/zidan.png", "NewAi/player.jpg", "NewAi/gun.jpg", "NewAi/HPContext.png", "NewAi/HPVar.png", "Effect3D/Fire/KaiQiang.png", "Prop/ShouLei.png", "Prop/DaoDan.jpg", "Prop/baozha.png", "InGame/Sky.jpg", "InGame/JG.png", "NewAi/JiQiang.jpg", "Prop/dao-ju.jpg", "NewAi/DunBing.jpg", "NewAi/hujiab.jpg", "NewAi/jiqiangb.jpg", "NewAi/jujishou.jpg", "NewAi/qs01.jpg", "NewAi/yiliaob.jpg", "Prop/NewBaoZha.png", "Effect3D/ShouLeiRange.png", "NewAi/CF_Qiang.jpg", "NewAi/JiangLuoSan.jpg", "Effect3D/addblood.png", "Prop/RGP.png", "NewAi/nanrenzhi01.jpg", "Effect3D/SmokeChim01.png", "NewAi/RedAmazing.png", "NewAi/YellowAmazing.png", "Effect3D/HuDun.png", "Scene/DaBa/duoyun.jpg", "NewAi/NanZhuJue.jpg"};
    /**
     * Each row is a TextureManager name followed by its asset path, the layout loadTextureTable
     * and unloadTextures expect.
     */
    public static String[][] yangChenTextures = new String[][]{{"YangChen0", "Effect3D/YangChen0.png"}, {"YangChen1", "Effect3D/YangChen1.png"}, {"YangChen2", "Effect3D/YangChen2.png"}, {"YangChen3", "Effect3D/YangChen3.png"}, {"YangChen4", "Effect3D/YangChen4.png"}, {"YangChen5", "Effect3D/YangChen5.png"}, {"YangChen6", "Effect3D/YangChen6.png"}, {"YangChen7", "Effect3D/YangChen7.png"}, {"YangChen8", "Effect3D/YangChen8.png"}};
    public static String[][] bodyBloodTextures = new String[][]{{"BodyBlood0", "Effect3D/BodyBlood/BodyBlood0.png"}, {"BodyBlood1", "Effect3D/BodyBlood/BodyBlood1.png"}, {"BodyBlood2", "Effect3D/BodyBlood/BodyBlood2.png"}, {"BodyBlood3", "Effect3D/BodyBlood/BodyBlood3.png"}, {"BodyBlood4", "Effect3D/BodyBlood/BodyBlood4.png"}, {"BodyBlood5", "Effect3D/BodyBlood/BodyBlood5.png"}, {"BodyBlood6", "Effect3D/BodyBlood/BodyBlood6.png"}, {"BodyBlood7", "Effect3D/BodyBlood/BodyBlood7.png"}};
    /**
     * Starts out non-null, so the null check in getModel passes.
     */
    HashMap models = new HashMap();
    /**
     * Stays null until loadLevelAssets and becomes null again after releaseAll.
     */
    HashMap loadedModels = null;

    // Texture name is the file name without folder and extension
    private static void loadTextureFiles(String[] paths) {
        for (int i = 0; i < paths.length; i++) {
            // For example, "NewAi/player.jpg" splits to "player.jpg" and then to "player".
            String[] temp = paths[i].split("/");
            String[] srcName = temp[temp.length - 1].split("\\.");
            String name = srcName[0];
            // A name already registered is skipped, so when two files share a base name only the
            // first is loaded.
            if (!TextureManager.getInstance().containsTexture(name)) {
                // The true argument asks jPCT to keep an alpha channel, even for JPEG files.
                Texture texture = new Texture(GameManager.openAsset(paths[i]), true);
                texture.compress();
                TextureManager.getInstance().addTexture(name, texture);
            }
        }
    }

    public static void loadTextureTable(String[][] texTable) {
        for (int i = 0; i < texTable.length; i++) {
            String name = texTable[i][0];
            if (!TextureManager.getInstance().containsTexture(name)) {
                // The second argument is true only when the asset path ends in ".png".
                Texture texture = new Texture(GameManager.openAsset(texTable[i][1]), texTable[i][1].toLowerCase().endsWith(".png"));
                texture.compress();
                TextureManager.getInstance().addTexture(name, texture);
            }
            Log.e("CLLL", name);
        }
    }

    public static void unloadTextures(String[][] texTable) {
        String name;
        for (String[] names : texTable) {
            name = names[0];
            // Rows whose name is null or not registered are skipped, so unloading twice does
            // nothing.
            if (name != null && TextureManager.getInstance().containsTexture(name)) {
                TextureManager.getInstance().removeAndUnload(name, SceneRenderer.frameBuffer);
            }
        }
    }

    public final Object3D getModel(String path) {
        if (this.models != null) {
            // Preloaded models are checked first, then on-demand ones, so a path is read from
            // assets at most once while loadedModels exists.
            if (this.models.containsKey(path)) {
                return (Object3D) this.models.get(path);
            }
            // loadedModels is created only by loadLevelAssets, so a path missing from models needs
            // that call first.
            if (this.loadedModels.containsKey(path)) {
                return (Object3D) this.loadedModels.get(path);
            }
            Long tempTime = Long.valueOf(System.currentTimeMillis());
            Object3D model = Loader.loadSerializedObject(GameManager.openAsset(path));
            model.getMesh().compress();
            this.loadedModels.put(path, model);
            // Logs the path with the load time in milliseconds appended directly after it.
            Log.e("CL", new StringBuilder(String.valueOf(path)).append(System.currentTimeMillis() - tempTime.longValue()).toString());
            return model;
        }
        return null;
    }

    public final void releaseAll() {
        if (this.loadedModels != null) {
            // Only the on-demand models are taken out of the world here; preloaded ones stay in
            // models.
            for (Map.Entry entry : (Set<Map.Entry>) this.loadedModels.entrySet()) {
                Object3D obj = (Object3D) entry.getValue();
                if (SceneRenderer.world.getObjectByName(obj.getName()) != null) {
                    SceneRenderer.world.removeObject(obj);
                }
                // Putting null under a key that already exists does not change the map's
                // structure, so the entry-set loop keeps going.
                this.loadedModels.put(entry.getKey(), null);
            }
            this.loadedModels.clear();
            this.loadedModels = null;
        }
        GameManager.getPlayerState().stage.actionQueue.clear();
        // Each unit is taken out of the list through the iterator before its effect and action
        // sequence are cleared and it leaves the world.
        Iterator it = GameManager.getPlayerState().stage.units.iterator();
        while (it.hasNext()) {
            Actor unit = (Actor) it.next();
            it.remove();
            if (unit != null) {
                if (unit.effect != null) {
                    unit.effect.removeFromWorld();
                }
                unit.setActionSequence(null);
                unit.removeFromWorld();
            }
        }
        GameManager.getPlayerState().stage.unitSelector.reset();
        GameManager.getPlayerState().stage.levelLogic.unloadResources();
        // Runs last, so any object the earlier steps left in the world is removed too.
        SceneRenderer.world.removeAll();
    }

    public final void loadLevelAssets(int levelIndex) {
        // A new map is created on every call, so models loaded on demand earlier are no longer
        // cached.
        this.loadedModels = new HashMap();
        // Models are loaded before textures; the textures are registered by name in the global
        // TextureManager.
        preloadModels(modelPaths);
        loadTextureFiles(texturePaths);
        loadTextureTable(yangChenTextures);
        loadTextureTable(bodyBloodTextures);
    }

    public final void preloadModels(String[][] paths) {
        for (int i = 0; i < paths.length; i++) {
            String name = paths[i][0];
            String file = paths[i][1];
            // Keys already present are kept, so calling this again skips models that are already
            // cached.
            if (!this.models.containsKey(name)) {
                Object3D o = Loader.loadSerializedObject(GameManager.openAsset(file));
                o.getMesh().compress();
                this.models.put(name, o);
            }
        }
    }

    public final void unloadModels(String[][] paths) {
        for (String[] names : paths) {
            String name = names[0];
            if (this.models.containsKey(name)) {
                this.models.get(name);
                this.models.remove(name);
            }
        }
    }
}
