/*
 * Shows a blood sprite on an EffectGroup's target. The sprite follows the target's heal position
 * while its animation runs from 0 towards 0.9 in steps of 0.01, and its transparency drops over
 * the last part of that run. Finishing removes the sprite and adds a third of the target data's
 * cost to the target's hp, so a cost of 90 adds 30.
 */
package com.jallatro.effect.action;

import app.action.Action;
import app.action.ActionEvent;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.ai.Actor;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.sprite.Sprite3D;

public final class BloodEffect extends Action
{
    final EffectGroup owner;
    private Object3D sprite;
    /**
     * Value passed to animate; it grows by step once per update in the animating branches, so the
     * 0.9 limit is reached after about 90 such updates.
     */
    private float progress;
    private float step;
    private int alpha;
    private int frames;

    public BloodEffect(EffectGroup group)
    {
        super();
        sprite = null;
        progress = 0.0F;
        step = 0.01F;
        alpha = 25;
        frames = 0;
        owner = group;
        Actor t = group.target;
        sprite = Sprite3D.load("Effect3D/addblood.ser", "addblood", 255, alpha, false);
        sprite.setTransparencyMode(0);
        SceneRenderer.world.addObject( sprite);
        sprite.setVisibility(false);
        // The sprite starts hidden at the target's center plus (0, 10, -2); the first animating
        // update shows it and moves it to the heal position.
        SimpleVector pos = t.getTransformedCenter();
        pos.add(new SimpleVector(0,10,-2));
        sprite.clearTranslation();
        sprite.translate(pos);
    }

    @Override
    public final void update(long time, ActionEvent actionevent)
    {
    	// When the target has died or left the stage's unit list, the sprite is removed and finish
    	// still applies the hp gain.
    	boolean inList = owner.target.isAlive()&&GameManager.getPlayerState().stage.units.contains(owner.target);
        if(!inList){
        	SceneRenderer.world.removeObject( sprite);
        	finish();
        }	else if(owner.target.data.getTypeCode()==50||owner.target.data.getTypeCode()==51){
        	// nothing is shown for type ids 50 and 51
        } else{
        	 frames++;
             if(frames==1) {
             	sprite.setVisibility(true);
             }
             if(progress+step >= 0.9F){
             	finish();
             }else if(progress+step >= 0.7F){
             	// alpha is an int, so alpha -= 0.5 stores (int)(alpha - 0.5): 25 becomes 24, so
             	// each fading update lowers it by one.
             	if(alpha-0.5 > 0){
             		alpha-=0.5;
             		sprite.setTransparency((int)alpha);
             	}
             	progress+=step;
             	
             	sprite.clearTranslation();
             	sprite.translate(owner.target.getHealPosition());
             	sprite.animate(progress);
             }else{
             	progress+=step;
             	sprite.clearTranslation();
             	sprite.translate(owner.target.getHealPosition());
             	sprite.animate(progress);
             }
        }
    }

    @Override
    public final void finish()
    {
        super.finish();
        frames = 0;
        progress = 0.0F;
        owner.target.setHp(owner.target.getHp()+owner.target.data.getCost()/3);
        SceneRenderer.world.removeObject(sprite);
    }
}
