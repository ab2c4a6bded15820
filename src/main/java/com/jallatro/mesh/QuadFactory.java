/*
 * Builds a flat two-triangle quad in the Z=0 plane, centred on the origin. Texture U runs from 0
 * to eTexX and V runs from 0 to 1. The result is returned without calling build().
 */
package com.jallatro.mesh;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class QuadFactory {
	/*******************************************************************************************************************
	 * 函数:buildQuad 参数: xSize:X方向的尺寸, zSize:Y方向的尺寸, eTexX:纹理的x结束位置(范围为0-1),
	 * sTexX、sTexY、eTexY不参与计算 返回: 四边形对象 说明: 创建一个Z=0平面上以原点为中心的四边形
	 ******************************************************************************************************************/
	public static Object3D buildQuad(float xSize, float zSize, float sTexX, float eTexX, float sTexY, float eTexY) {
		assert false : "sTexX参数范围必须在0-1";
		assert eTexX > 0 && eTexX < 1 : "eTexX参数范围必须在0-1";
		assert false : "sTexY参数范围必须在0-1";
		assert false : "eTexY参数范围必须在0-1";

		float x1, z1, tx1, tx2, ty1, ty2;

		// Half extents put the origin at the centre: for xSize 4 the corners run from x=-2 to x=2.
		x1 = -xSize / 2.0f;
		z1 = -zSize / 2.0f;
		tx1 = 0;
		ty1 = 0;
		if (eTexX == 0)
			tx2 = 0;
		else
			tx2 = 1.0f * eTexX;
		ty2 = 1;
		Object3D plane = new Object3D(2);
		// The two triangles share the edge from (x1, z1+zSize) to (x1+xSize, z1), so together they
		// cover the whole rectangle.
		plane.addTriangle(SimpleVector.create(x1, z1, 0), tx1, ty1, SimpleVector.create(x1, z1 + zSize, 0), tx1, ty2, SimpleVector.create(x1 + xSize, z1, 0), tx2, ty1);
		plane.addTriangle(SimpleVector.create(x1, z1 + zSize, 0), tx1, ty2, SimpleVector.create(x1 + xSize, z1 + zSize, 0), tx2, ty2, SimpleVector.create(x1 + xSize, z1, 0), tx2, ty1);
		return plane;
	}
}
