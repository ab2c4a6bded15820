/*
 * Places two billboard quads at an actor's head on each update. The fill quad's texture window
 * slides with hp as a share of the data's cost. The background quad shows the model name as text
 * only when that name differs from the unit type's name for its type code. Both quads are created
 * hidden and show only once setUnit supplies an actor and visible stays true.
 */
package com.jallatro.effect.action;

import app.action.Action;
import app.action.ActionEvent;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.jallatro.ai.Actor;
import com.jallatro.ai.UnitType;
import com.jallatro.main.SceneRenderer;
import com.jallatro.mesh.QuadFactory;
import com.jallatro.text.TextTextures;

public final class HealthBar extends Action
{
    Object3D barBackground;
    Object3D barFill;
    private float fillRatio;
    Actor unit;
    public boolean visible;
    Matrix textureMatrix;
    private float fillPercent;

    @Override
    public final void update(long time, ActionEvent actionevent)
    {
        if(barBackground != null && unit != null && visible)
            if(!unit.isAlive())
            {
                barBackground.setVisibility(false);
            } else
            {
                barBackground.setVisibility(true);
                SimpleVector v = unit.getHeadPosition();
                // The label sits 6 below the head position on y, while the fill uses 3.5.
                v.y -= 6D;
                // Names are compared ignoring case; a unit whose model name matches its type name
                // gets no label.
                if(!unit.data.getModelName().equalsIgnoreCase(UnitType.fromCode(unit.data.getTypeCode())))
                {
                    barBackground.setTexture(TextTextures.renderText(unit.data.getModelName(), 4, 8F));
                    barBackground.setVisibility(true);
                } else
                {
                    barBackground.setVisibility(false);
                }
                barBackground.clearTranslation();
                barBackground.translate(v);
            }
        else
            barBackground.setVisibility(false);
        // The fill is hidden every update and shown again only when a unit is set and the
        // bar is visible.
        barFill.setVisibility(false);
        if(unit != null && visible)
        {
            SimpleVector v = unit.getHeadPosition();
            v.y -= 3.5F;
            // Worked example: hp 30 with cost 120 gives 25, so the texture shifts by 0.5 - 0.25 *
            // 0.5 = 0.375; full hp gives 0 and empty hp gives 0.5.
            fillPercent = (unit.getHp() * 100F) / (float)unit.data.getCost();
            barFill.setVisibility(true);
            barFill.clearTranslation();
            barFill.translate(v);
            if(textureMatrix == null)
                textureMatrix = new Matrix();
            // The matrix is made once and reset to identity each update, so offsets from earlier
            // frames do not add up.
            textureMatrix.setIdentity();
            textureMatrix.translate((0.5F - (fillPercent / 100F) * 0.5F), 0.0F, 0.0F);
            barFill.setTextureMatrix(textureMatrix);
            if(fillPercent <= 0.0F)
                barFill.setVisibility(false);
        }
    }

    public HealthBar()
    {
        super();
        barBackground = null;
        barFill = null;
        fillRatio = 0.75F;
        unit = null;
        visible = true;
        textureMatrix = null;
        fillPercent = 0.0F;
        barBackground = createSprite(10F, 2.0F, 0.0F, 1.0F, 0.0F, 1.0F);
        barFill = createSprite(11F, 2.0F, 0.0F, 0.5F, 0.0F, 1.0F);
        barFill.setTexture("HPVar");
    }

    private static Object3D createSprite(float width, float height, float offsetU, float scaleU, float offsetV, float scaleV)
    {
        Object3D object3d = QuadFactory.buildQuad(width, 2.0F, 0.0F, scaleU, 0.0F, 1.0F);
        SceneRenderer.world.addObject(object3d);
        object3d.setBillboarding(true);
        object3d.setTransparencyMode(0);
        object3d.setTransparency(255);
        object3d.setAdditionalColor(new RGBColor(255, 255, 255));
        object3d.setVisibility(false);
        return object3d;
    }

    public final void setUnit(Actor actor)
    {
        unit = actor;
    }

    public final void setVisible(boolean shown)
    {
        visible = shown;
        // Hides both quads at once instead of waiting for the next update.
        if(!visible)
        {
            barFill.setVisibility(false);
            barBackground.setVisibility(false);
            barFill.setVisibility(false);
        }
    }
}
