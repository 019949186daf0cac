package com.zenmerex.WaterCapacity;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Play layer that acts on touch release: it pours water between bottles, moves fish between bowls
 * in mode 6, counts moves and draws the drag curve.
 */
public class GamePlay extends CCColorLayer{
    int FillCheckCount=0;
    int MoveCount=0;
    int GameClear=0;
    int NearSudo=0;

    int m_SubMenu=0;
    int m_HelpMenu=0;

    float tt=0;

    int MissionFail=0;
    int MageLoc=0;

    CCSprite SubMenu;
    CCSprite HelpMenu;
    CCSprite MoveMage;

    public ArrayList<Bottle> BlockList;

    int DrawGraph;
    float StartDotX,StartDotY;
    float EndDotX,EndDotY;
    float MiddleDotX,MiddleDotY;

    int FishBowlClick;
    int MoveFishBowl;
    FishBowl m1;
    FishBowl m2;
    FishBowl m3;
    FishBowl m4;

    int ThrowNow;

    int LastMoveFish;
    int LastMoveFishNum;
    int LastMoveFishNum2;

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {

        CGPoint location = CGPoint.make(event.getX(), event.getY());
        location = CCDirector.sharedDirector().convertToGL(location);
        CGSize winSize = CCDirector.sharedDirector().displaySize();
        // Converts the GL touch point to an 800x480 layout, which all the hit ranges below use; on
        // a 1600x960 display, x=800 becomes xx=400.
        float xx = 800 / winSize.width * location.x;
        float yy = 480 / winSize.height * location.y;

        // While MissionFail is 2, every release is swallowed and nothing below runs.
        if(MissionFail==2)return true;

        // A release between 160 and 230 in layout x closes the open sub menu by sliding it off to
        // the left, and nothing else runs.
        if(m_SubMenu==1&&xx>160&&xx<230)
        {
            Common.PlayClickSound();
            m_SubMenu = 0;
            CCMoveTo actions = CCMoveTo.action(0.3f, CGPoint.ccp(-210*ChangeScaleX,0));
            SubMenu.runAction(actions);
            return true;
        }

        // Mode 6 handles fish bowls only and always returns from this block. First it
        // un-highlights every bowl, and m4 only when four bowls are in play.
        if (Common.Cata==6)
        {
            DrawGraph = 0;
            FishBowlClick = 0;
            m1.BackBot1(0);
            m2.BackBot1(0);
            m3.BackBot1(0);
            if(Common.FishBowlNum==4)m4.BackBot1(0);
            m1.BackBot2(0);
            m2.BackBot2(0);
            m3.BackBot2(0);
            if(Common.FishBowlNum==4)m4.BackBot2(0);

            // While a throw is running, a release only redraws the bowls; no move is made or
            // counted.
            if(ThrowNow==1)
            {
                ReDrawFishBowl();
                return true;
            }

            // MoveFishBowl holds the source and target bowl as two digits, counted from 1
            int throww=0;
            // Codes with equal digits, such as 11, or other unlisted values match no branch and
            // end in a plain redraw below.
            if(MoveFishBowl==12)
            {
                if(MoveBottle(0, 1)==1)
                {
                    // The fish are taken from the target bowl's state before the bowls are
                    // redrawn, so the redraw shows the result of the move.
                    MinusBottle(LastMoveFish, Common.StartBot[1], 1);
                    PrintFishBowlBig();
                    ThrowFish(0, 1);
                    throww = 1;
                    LastMoveFishNum = 0;
                    LastMoveFishNum2 = 1;
                    ThrowNow=1;
                    // ReDrawFishBowl runs 0.5 s later. Until ThrowNow goes back to 0, the check
                    // above turns later releases into redraws only.
                    runAction(CCSequence.actions(CCDelayTime.action_3(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    // Only a move that MoveBottle accepts is counted. A refused move shows
                    // ErrorMsg with the same pair of indices.
                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(0, 1);
            }
            if(MoveFishBowl==13)
            {
                if(MoveBottle(0, 2)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[2],2);
                    PrintFishBowlBig();
                    ThrowFish(0, 2);
                    throww = 1;
                    LastMoveFishNum = 0;
                    LastMoveFishNum2 = 2;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action_3(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(0, 2);
            }
            if(MoveFishBowl==14)
            {
                if(MoveBottle(0, 3)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[3],3);
                    PrintFishBowlBig();
                    ThrowFish(0, 3);
                    throww = 1;
                    LastMoveFishNum = 0;
                    LastMoveFishNum2 = 3;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action_3(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(0, 3);
            }
            if(MoveFishBowl==21)
            {
                if(MoveBottle(1, 0)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[0],0);
                    PrintFishBowlBig();
                    ThrowFish(1, 0);
                    throww = 1;
                    LastMoveFishNum = 1;
                    LastMoveFishNum2 = 0;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action_3(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(1, 0);
            }
            if(MoveFishBowl==23)
            {
                if(MoveBottle(1, 2)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[2],2);
                    PrintFishBowlBig();
                    ThrowFish(1, 2);
                    throww = 1;
                    LastMoveFishNum = 1;
                    LastMoveFishNum2 = 2;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action_3(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(1, 2);
            }
            if(MoveFishBowl==24)
            {
                if(MoveBottle(1, 3)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[3],3);
                    PrintFishBowlBig();
                    ThrowFish(1, 3);
                    throww = 1;
                    LastMoveFishNum = 1;
                    LastMoveFishNum2 = 3;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action_3(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(1, 3);
            }
            if(MoveFishBowl==31)
            {
                if(MoveBottle(2, 0)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[0],0);
                    PrintFishBowlBig();
                    ThrowFish(2, 0);
                    throww = 1;
                    LastMoveFishNum = 2;
                    LastMoveFishNum2 = 0;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action_3(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(2, 0);
            }
            if(MoveFishBowl==32)
            {
                if(MoveBottle(2, 1)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[1],1);
                    PrintFishBowlBig();
                    ThrowFish(2, 1);
                    throww = 1;
                    LastMoveFishNum = 2;
                    LastMoveFishNum2 = 1;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action_3(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(2, 1);
            }
            if(MoveFishBowl==34)
            {
                if(MoveBottle(2, 3)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[3],3);
                    PrintFishBowlBig();
                    ThrowFish(2, 3);
                    throww = 1;
                    LastMoveFishNum = 2;
                    LastMoveFishNum2 = 3;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action_3(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(2, 3);
            }
            if(MoveFishBowl==41)
            {
                if(MoveBottle(3, 0)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[0],0);
                    PrintFishBowlBig();
                    ThrowFish(3, 0);
                    throww = 1;
                    LastMoveFishNum = 3;
                    LastMoveFishNum2 = 0;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action_3(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(3, 0);
            }
            if(MoveFishBowl==42)
            {
                if(MoveBottle(3, 1)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[1],1);
                    PrintFishBowlBig();
                    ThrowFish(3, 1);
                    throww = 1;
                    LastMoveFishNum = 3;
                    LastMoveFishNum2 = 1;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action_3(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(3, 1);
            }
            if(MoveFishBowl==43)
            {
                if(MoveBottle(3, 2)==1)
                {
                    MinusBottle(LastMoveFish,Common.StartBot[2],2);
                    PrintFishBowlBig();
                    ThrowFish(3, 2);
                    throww = 1;
                    LastMoveFishNum = 3;
                    LastMoveFishNum2 = 2;
                    ThrowNow=1;
                    runAction(CCSequence.actions(CCDelayTime.action_3(0.5F),
                            CCCallFunc.action(this, "ReDrawFishBowl")));

                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                } else
                    ErrorMsg(3, 2);
            }

            // A failed move, or a release with no valid code, still redraws the bowls here.
            if(throww==0)
            {
                PrintFishBowlBig();
            }
            // The code is cleared so the next release does not repeat the same move.
            MoveFishBowl=0;

            return true;
        }


        // A release between 178 and 250 in layout x closes the help menu by sliding it off to the
        // right.
        if(m_HelpMenu==1&&xx>178&&xx<250)
        {
            Common.PlayClickSound();
            m_HelpMenu = 0;
            CCMoveTo actions = CCMoveTo.action(0.3f, CGPoint.ccp(800*ChangeScaleX,0));
            HelpMenu.runAction(actions);
            return true;
        }

        // With no drag curve showing, the bottles are only put back in order.
        if(DrawGraph==0)
            ReOrderBottle();

        // In mode 5, the first release while MoveMage is visible hides it. If a drag is active,
        // the Coke mark moves from every bottle to the drop-target bottles. Each target adds one
        // move, and MageLoc keeps the last target's SaveLoc.
        if(Common.Cata==5&&MoveMage.getVisible()==true)
        {
            MoveMage.setVisible(false);
            if(DrawGraph==1)
            {
                for (Bottle c : BlockList) {
                    if (c.Coke == 1) {
                        c.Coke = 0;
                    }
                }

                for (Bottle c : BlockList) {
                    if (c.SubBot == 1) {
                        c.Coke = 1;
                        MageLoc=c.SaveLoc;
                        Log.d("1", "MageLoc="+MageLoc);
                        MoveCount++;
                        PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                    }
                }
            }
            ReOrderBottle();
        }

        // In the NearSudo state, every clicked bottle is refilled to MaxMuGe and counts as one
        // move. The state clears after a single release.
        if(NearSudo==1)
        {
            NearSudo=0;
            for(Bottle b:BlockList)
            {
                if(b.Click==1)
                {
                    Common.HiddenOpen=0;
                    b.ChangeMuGe=b.MaxMuGe;
                    b.SetMuge(0);
                    Common.PlayWater1Sound();
                    MoveCount++;
                    PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);
                }
            }

            runAction(CCSequence.actions(CCDelayTime.action_3(0.3F),
                    CCCallFunc.action(this, "ReOrderBottle")));
        }
        else
        {
            // A pour only happens when tt is above 300.
            if(tt>300)
            {
                for (Bottle b : BlockList)
                {
                    int FillNow=0;
                    // The bottle that pours is the clicked one that is not marked Coke, and only
                    // while a drag curve is showing. RotDir is 1 when the drag runs right to left.
                    if (b.Click == 1&&b.Coke==0&&DrawGraph==1)
                    {
                        if(StartDotX>EndDotX)b.RotDir=1;
                        else b.RotDir=0;
                        for (Bottle c : BlockList)
                        {
                            if (c.SubBot == 1&&c.Coke==0)
                            {
                                // The target gains at most what the source gives, and never more
                                // than its MaxMuGe. With ToGive 3 and GetWater 5, the target gains
                                // 3.
                                int ToGive=PutWater(b.MuGe,c.MuGe,c.MaxMuGe);
                                int ToGet=GetWater(b.MuGe,c.MuGe);
                                if(ToGet>ToGive)ToGet=ToGive;

                                b.MuGe-=ToGive;
                                if(ToGet>c.MaxMuGe)ToGet=c.MaxMuGe;
                                c.MuGe+=ToGet;

                                Common.PlayWater4Sound();
                                Common.HiddenOpen=0;
                                b.reload();
                                c.reload();
                                FillNow=1;
                                MoveCount++;
                                PrintMove(MoveCount, 724 * ChangeScaleX, 342 * ChangeScaleY, 0);

                                runAction(CCSequence.actions(CCDelayTime.action_3(0.6F),
                                        CCCallFunc.action(this, "ReOrderBottle")));
                                // Only the first unmarked drop target receives water.
                                break;
                            }
                            else if(c.SubBot == 1&&c.Coke==1)
                            {
                                b.SetMuge(999);
                                runAction(CCSequence.actions(CCDelayTime.action_3(0.6F),
                                        CCCallFunc.action(this, "ReOrderBottle")));
                                break;
                            }
                        }
                        // SetMuge(1) is called only when water actually moved.
                        b.ChangeMuGe=0;
                        if(FillNow==1)b.SetMuge(1);
                        // Only the first clicked pouring bottle is handled on each release.
                        break;
                    }
                    else if (b.Click == 1&&b.Coke==1&&DrawGraph==1)
                    {
                        if(StartDotX>EndDotX)b.RotDir=1;
                        else b.RotDir=0;
                        b.SetMuge(999);
                        runAction(CCSequence.actions(CCDelayTime.action_3(0.6F),
                                CCCallFunc.action(this, "ReOrderBottle")));
                    }
                }
            }
        }

        // Every release clears clicks and highlights on all bottles. In mode 4 with HiddenOpen at
        // 0, the bottles are also reloaded.
        for(Bottle b:BlockList)
        {
            b.Click=0;
            b.BackBot1(0);
            b.BackBot2(0);
            if((Common.Cata==4)&&(Common.HiddenOpen==0))b.reload();
        }

        FillCheckCount=0;

        // The clear check runs 0.8 s later, after the 0.6 s reorders, and only while the game is
        // not cleared.
        if(GameClear==0)
            runAction(CCSequence.actions(CCDelayTime.action_3(0.8F),
                    CCCallFunc.action(this, "ClearCheck")));

        return true;
    }

    /**
     * The drag curve is kept in 800x480 units and scaled on draw. It is drawn twice with 10
     * segments: a 10-px light pass, then a 4-px darker pass on top, for an outlined look.
     */
    @Override
    public void draw(GL10 gl)
    {
        if(DrawGraph==1)
        {
            gl.glDisable(GL10.GL_LINE_SMOOTH);
            gl.glLineWidth(10f);
            gl.glColor4f(0.7f, 0.7f, 1.0f, 1.0f);
            CCDrawingPrimitives.ccDrawQuadBezier(gl, CGPoint.ccp(StartDotX*ChangeScaleX, StartDotY*ChangeScaleY),
                    CGPoint.ccp(MiddleDotX*ChangeScaleX, MiddleDotY*ChangeScaleY), CGPoint.ccp(EndDotX*ChangeScaleX,EndDotY*ChangeScaleY), 10);

            gl.glLineWidth(4f);
            gl.glColor4f(0.5f, 0.6f, 1.0f, 1.0f);

            CCDrawingPrimitives.ccDrawQuadBezier(gl, CGPoint.ccp(StartDotX*ChangeScaleX, StartDotY*ChangeScaleY),
                    CGPoint.ccp(MiddleDotX*ChangeScaleX, MiddleDotY*ChangeScaleY), CGPoint.ccp(EndDotX*ChangeScaleX,EndDotY*ChangeScaleY), 10);

        }
    }

}
