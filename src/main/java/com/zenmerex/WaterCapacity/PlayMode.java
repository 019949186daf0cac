package com.zenmerex.WaterCapacity;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

/**
 * Transparent layer that hosts SubSelectMode and draws the page dots on top of it.
 */
public class PlayMode extends CCColorLayer
{
	protected PlayMode()
	{
		// Fully transparent fill, so only the child layer and the dots show.
		super(ccColor4B.ccc4(0,0,0,0));
		
		this.setIsTouchEnabled(true);
		
		SubSelectMode SSM;
		
		SSM = new SubSelectMode();
		SSM.setAnchorPoint(0, 0);
		SSM.setPosition(0, 0);
		// Z-order -1 keeps the sub-layer behind the dots drawn in draw().
		this.addChild(SSM,-1);

	}
	
	@Override
	public void draw(GL10 gl)
	{
		gl.glEnable(GL10.GL_POINT_SMOOTH);
		gl.glHint(GL10.GL_POINT_SMOOTH_HINT, GL10.GL_NICEST);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glPointSize(20);
		
		float radius = ChangeScaleX*30;
		float maxwave = 10;

		// page indicator dots: the current page's inner ring white, the others light blue
		if(Common.Cata != 7)
		{
			for (int i=0; i<maxwave;i++)
			{
				// Ten dots 30 apart, centred on x 400. At scale 1, i=0 gives 265 and i=9 gives
				// 535.
				float WaveX = ChangeScaleX*800*0.5f+(i-(maxwave-1)*0.5f)*radius;
				
				gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
				
				CCDrawingPrimitives.ccDrawCircle(gl, CGPoint.ccp(WaveX,ChangeScaleY*464),   ChangeScaleX*10,0, 10, false);
				
				// CurrentPage is 1-based, hence i+1.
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
}
