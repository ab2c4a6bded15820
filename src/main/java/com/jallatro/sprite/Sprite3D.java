package com.jallatro.sprite;

import android.util.Log;

import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.projectile.CollisionHandler;

/**
 * A jPCT Object3D with its own scale factor that is reapplied after rotation resets, plus a
 * pending move target.
 */
public class Sprite3D extends Object3D {
	/** 精灵对象的缩放比例(Sprite object's scaling ratio). */
	private float scaleFactor = 1.0f;

	/**
	 * 精灵对象的目标坐标(Target coordinates of the Sprite object).
	 */
	private SimpleVector target = null;

	/** 标记对象的可见性(Mark the visibility of the object). */
	private boolean visible = true;

	/** 缓存的矩阵(Cached matrix). */
	private Matrix cachedMatrix = null;

	/** 临时矩阵(Temporary matrix). */
	private Matrix tempMatrix = null;

	/** 状态标记(Status flag). */
	private boolean flagged = false;

	/** 构造3D精灵对象(Construct 3D sprite object). */
	public Sprite3D() {
		// Passes zero to the Object3D constructor; this constructor does not add the object to the
		// world.
		super(0);
	}

	/**
	 * 构造一个精灵3D对象(Construct sprite 3D object)
	 * 
	 * @param obj
	 *            Object3D 3D精灵的对象(Object3D 3D sprite's object)
	 */
	public Sprite3D(Object3D obj) {
		// Copies the given object and does not add it to the world.
		super(obj);
	}

	/**
	 * 构造一个精灵3D对象，使用白色附加颜色和255的透明度
	 * @param obj
	 *            Object3D 3D精灵的对象
	 * @param texName
	 *            String 精灵的纹理名
	 * @param lightAmount
	 *            int 未使用
	 * @param alpha
	 *            int 未使用
	 * @param flag
	 *            boolean 未使用
	 */
	public Sprite3D(Object3D obj, String texName, int lightAmount, int alpha,
			boolean flag) {
		super(obj);

		if (texName != null)// 设置纹理
			setTexture(texName);

		scale(1.0f);// 比例

		// 设置对象的附加颜色
		setAdditionalColor(new RGBColor(255, 255, 255));

		// 设置透明度
		setTransparency(0);
		// Transparency is first set to 0 and then to 255, so only the final value of 255 takes
		// effect.
		setTransparency(255);

		// 将对象添加到世界
		SceneRenderer.world.addObject(this);
	}

	/**
	 * 构建一个精灵3D的对象
	 * @param name
	 *            String 精灵的模型名
	 */
	public Sprite3D(String name) {
		// Loads the model through the player state's game data and wraps it in a new Object3D;
		// this constructor does not add it to the world.
		super(new Object3D(GameManager.getPlayerState().gameData.getModel(name)));
	}

	/**
	 * 构造一个精灵3D对象
	 * @param name
	 *            String 精灵的模型名
	 * @param texName
	 *            String 精灵的纹理名
	 * @param lightAmount
	 *            int 附加颜色的亮度
	 * @param alpha
	 *            int 设置alpha(透明度)值
	 * @param flag
	 *            boolean 设置为true时启用碰撞检测
	 */
	public Sprite3D(String name, String texName, int lightAmount, int alpha,
			boolean flag) {
		super(GameManager.getPlayerState().gameData.getModel(name));
		// 设置纹理名
		if (texName != null) {
			setTexture(texName);
		}

		scale(1.0f);

		//设置附加颜色和透明度
		setAdditionalColor(new RGBColor(lightAmount, lightAmount, lightAmount));
		setTransparency(0);
		// The alpha passed in overrides the initial value of 0.
		setTransparency(alpha);

		//如果标记为true，启用碰撞检测
		if (flag) {
			// Collision mode 1 is paired with a new CollisionHandler listener on each instance.
			super.setCollisionMode(1);
			super.addCollisionListener(new CollisionHandler());
		}
		//将对象添加到世界
		SceneRenderer.world.addObject(this);
	}

	public static Sprite3D load(String name, String texName, int lightAmount,
			int alpha, boolean flag) {
		// The lightAmount argument is ignored, so the added color is always white (255).
		return new Sprite3D(name, texName, 255, alpha, flag);
	}

	/**
	 * 初始化可碰撞的渲染对象
	 */
	public final void initCollidable() {
		scale(1.0f);

		super.setCollisionMode(1);
		super.addCollisionListener(new CollisionHandler());

		//设置颜色
		setAdditionalColor(new RGBColor(255, 255, 255));

		//设置透明度
		setTransparency(0);
		// Sets 125 as the final transparency, after the initial value of 0.
		setTransparency(125);
		SceneRenderer.world.addObject(this);
	}

	/**
	 * 判断对象是否可见
	 */
	public final boolean isVisible() {
        return visible;
    }

	/**
	 * 判断摄像机方向的射线是否与对象的包围盒相交
	 */
    public final boolean isRayHit()
    {
        // jPCT returns 1E12 when the ray misses, so any other value counts as a hit.
        return 1E12F != rayIntersectsAABB(SceneRenderer.camera.getPosition(), SceneRenderer.camera.getDirection());
    }

    //计算与另一对象中心之间的距离
	public final float distanceTo(Object3D obj) {
		return getTransformedCenter()
				.distance(obj.getTransformedCenter());
	}

	/**
	 * 
	 * @param newDir
	 *            SimpleVector
	 */
	public final void faceDirection(SimpleVector newDir) {
		super.clearRotation();
		// Yaw is taken from the negated x and z, so the model's forward axis points along the new
		// direction.
		super.rotateY((float) Math.atan2(-newDir.x, -newDir.z));

		float radZ = (float) Math.atan2(-newDir.y,
				Math.sqrt(newDir.z * newDir.z + newDir.x * newDir.x));

		// Pitch is the elevation angle from the horizontal length, applied about the object's
		// current X axis after the yaw.
		super.rotateAxis(getXAxis(), radZ);
		// Rotation calls replace the scale, so it is reset to 1 and then the stored scaleFactor is
		// reapplied.
		super.scale(1.0f);
		super.scale(scaleFactor);
	}

	/**
	 * 
	 * @param up
	 *            SimpleVector
	 * @param target
	 *            SimpleVector
	 */
	public final void aimAt(SimpleVector up, SimpleVector target) {
		SimpleVector vec = target.calcSub(super.getTransformedCenter());
		vec.normalize(vec);
		up.normalize(up);
		// Rotates 180 degrees about up minus dir, which is the axis lying halfway between the two
		// normalized vectors.
		super.rotateAxis(up.calcSub(vec), (float) Math.PI);
	}

	/**
	 * 
	 * @param target
	 *            目标位置
	 * @param scale
	 *            每次移动的最大距离
	 * @return 对象是否在目标位置
	 */
	public boolean moveToward(SimpleVector target, float scale) {
		boolean arrive = false;
		// On the first call the current center is only recorded and the method returns false
		// without moving.
		if (this.target == null)// 如果目标位置不存在
		{
			this.target = new SimpleVector(super.getTransformedCenter());
		} else {
			SimpleVector diff = target.calcSub(
					super.getTransformedCenter());
			// Adds the local center to the difference so the translation is in the same space as
			// translate().
			diff.add(super.getCenter());

			// Steps at most scale units per call; when the remaining distance is within one step
			// it snaps to the target, clears the stored target and returns true.
			if (diff.length() > scale) {
				diff.normalize(diff);
				diff.scalarMul(scale);
				
				super.translate(diff);
			} else {
				super.translate(diff);
				this.target = null;

				arrive = true;
			}
		}

		return arrive;
	}

	/**
	 * 
	 * @param target
	 *            SimpleVector
	 * @param scale
	 *            float 未使用
	 */
	public final void faceTarget(SimpleVector target, float scale) {
		if (target != null) {
			super.clearRotation();
			super.rotateY(0.0f);

			SimpleVector loc = super.getTransformedCenter();
			// Yaw is the angle from the target to the object in the XZ plane; y is ignored.
			super.rotateY((float) Math.atan2(loc.x - target.x,
							loc.z - target.z));
			// Reapplies scaleFactor because the rotation calls replace the scale.
			super.scale(1.0f);
			super.scale(scaleFactor);
		}
	}

	/**
	 * 如果对象在世界中，则将其移除
	 */
	public void removeFromWorld() {
		// The lookup is by name, so another object with the same name in the world also makes this
		// one get removed.
		if (SceneRenderer.world.getObjectByName(this.getName()) != null)
			SceneRenderer.world.removeObject(this);
	}
	
	/**
	 * 将大小设置为0.3
	 * @param scale 未使用
	 */
	public final void resetScale(float scale) {
		// The argument is ignored, and scaleFactor is fixed at 0.3, which later calls to
		// faceDirection and faceTarget reapply.
		scaleFactor = 0.3f;
		setScale(scaleFactor);
		Log.e("TT", scaleFactor + "");
	}

	
	/**
	 * 设置精灵的可见性
	 * @param flag
	 *            boolean
	 */
	public final void setVisible(boolean flag) {
		// Only sets this flag, which isVisible() reads; it does not change jPCT's own visibility.
		this.visible = flag;
	}

}
