/*
 * Moves a small shield model from the caster's center toward the group's target, tumbling it a
 * little on each update. It finishes once the model arrives or the caster is gone.
 */
package com.jallatro.effect.action;

import app.action.Action;
import app.action.ActionEvent;
import com.threed.jpct.SimpleVector;
import com.jallatro.ai.UnitType;
import com.jallatro.main.GameManager;
import com.jallatro.sprite.Sprite3D;

public final class ShieldEffect extends Action
{
    final EffectGroup owner;
    private SimpleVector position;
    private Sprite3D model;

    public ShieldEffect(EffectGroup group)
    {
    	this.position = new SimpleVector();
        this.model = new Sprite3D();
        owner = group;
        position = group.caster.getTransformedCenter();
        model = Sprite3D.load("Effect3D/HuDun.ser", "addblood", 255, 255, false);
        model.clearTranslation();
        model.translate(position);
        model.setScale(0.2F);
    }

    @Override
    public final void update(long time, ActionEvent actionevent)
    {
        // Math.random() / 10 gives an angle in [0, 0.1) for each axis, so the spin varies on every
        // update.
        model.rotateX((float)Math.random() / 10F);
        model.rotateY((float)Math.random() / 10F);
        model.rotateZ((float)Math.random() / 10F);
    	boolean inList = owner.caster.isAlive()&&GameManager.getPlayerState().stage.units.contains(owner.caster);
        if(!inList){
        	model.removeFromWorld();
        	super.finish();
        }else if(owner.target.data.getType()==UnitType.Blindage||owner.target.data.getType()==UnitType.YouTong||owner.target.toString().equals("player")){
        	model.removeFromWorld();
        }else if(model.moveToward(owner.target.getTransformedCenter(), 3)){
        	model.removeFromWorld();
        	super.finish();
        }
    }

    @Override
    public final void finish()
    {
        super.finish();
    }
}
