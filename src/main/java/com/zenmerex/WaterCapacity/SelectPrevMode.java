package com.zenmerex.WaterCapacity;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.types.CGPoint;

/**
 * Hosts SubSelectChapter behind three page dots. Unlike PlayMode, the dots are always drawn.
 */
public class SelectPrevMode extends CCLayer
{
	protected SelectPrevMode()
	{
		this.setIsTouchEnabled(true);
		
		SubSelectChapter SSC;
		
		SSC = new SubSelectChapter();
		SSC.setAnchorPoint(0, 0);
		SSC.setPosition(0, 0);
		this.addChild(SSC,-1);

	}
	
	@Override
	public void draw(GL10 gl)
	{
		gl.glEnable(GL10.GL_POINT_SMOOTH);
		gl.glHint(GL10.GL_POINT_SMOOTH_HINT, GL10.GL_NICEST);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glPointSize(20*ChangeScaleX);
		
		float radius = ChangeScaleX*30;
		float maxwave = 3;

		// page indicator dots: the current page's inner ring white, the others light blue
		for (int i=0; i<maxwave;i++)
		{
			// Three dots 30 apart around x 400, at 370, 400 and 430 at scale 1.
			float WaveX = ChangeScaleX*800*0.5f+(i-(maxwave-1)*0.5f)*radius;
			
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			
			CCDrawingPrimitives.ccDrawCircle(gl, CGPoint.ccp(WaveX,ChangeScaleY*464),   ChangeScaleX*10,0, 10, false);
			
			if(i+1 != Common.CurrentPage)
			{
				gl.glColor4f(0.45f, 0.68f, 1.0f, 1.0f);						
			}else{
				gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			}
			
			CCDrawingPrimitives.ccDrawCircle(gl, CGPoint.ccp(WaveX,ChangeScaleY*464),   ChangeScaleX*9,0, 10, false);
			
		}
	}
}
