package com.zenmerex.WaterCapacity;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class GamePlay extends CCColorLayer
{
	CCSprite s_FL, s_CR, s_FI, s_SH;

	/**
	 * Kind of item moved by the last MoveBottle call, 1 to 4 in the order FL, CR, FI, SH. It is 0
	 * when the source held nothing movable. ThrowFish and ReDrawFishBowl choose the sprite and the
	 * AddBottle kind from it.
	 */
	int LastMoveFish;
	int LastMoveFishNum2;
	/**
	 * When 1, the next ReDrawFishBowl applies one AddBottle of LastMoveFish to bottle
	 * LastMoveFishNum2. It is reset to 0 there.
	 */
	int ThrowNow;
	
	
	/**
	 * Moves one item from bottle num1 to bottle num2 and returns 1. Otherwise it returns 0 and
	 * leaves both bottles as they were. Each branch lists the StartBot states that MinusBottle
	 * accepts for one kind, so the kind comes from the source state.
	 */
	public int MoveBottle(int num1, int num2) {
		int canfish = 0;
		
		// Reset first, so a source that is in no group, such as an empty bottle in state 0, leaves
		// it 0 and no sprite is thrown.
		LastMoveFish = 0;
		
		if (Common.StartBot[num1]==1 || Common.StartBot[num1]==2 || Common.StartBot[num1]==3|| Common.StartBot[num1]==7 || Common.StartBot[num1]==20 || 
			Common.StartBot[num1]==21 || Common.StartBot[num1]==23	|| Common.StartBot[num1]==31	|| Common.StartBot[num1]==33|| Common.StartBot[num1]==34	|| Common.StartBot[num1]==36) {
			
			
				LastMoveFish = 1;
				
				// The removal runs before the add. When num1 equals num2 the add reads the already
				// reduced state, so 2 goes to 1 and back to 2, and the call still returns 1.
				int result1 = MinusBottle( 1, Common.StartBot[num1], num1 );
				int result2 = AddBottle( 1, Common.StartBot[num2], num2 );
				
				if ( result1 == 1 && result2 == 1 )
					canfish = 1;
				else {
			
					// Undo the removal when the destination can't take this kind. Adding back to
					// the reduced state restores it: 7 minus FL is 4, and AddBottle of FL on 4
					// gives 7 again.
					if ( result1 == 1 && result2 == 0)
						AddBottle( 1, Common.StartBot[num1], num1 );
					if ( result1 == 0 && result2 == 1)
						MinusBottle( 1, Common.StartBot[num2], num2 );
				}
				
			
			
		}
		else if (Common.StartBot[num1]==8 || Common.StartBot[num1]==9 || Common.StartBot[num1]==10|| Common.StartBot[num1]==13 || Common.StartBot[num1]==24 || 
				Common.StartBot[num1]==25 || Common.StartBot[num1]==27) {

				LastMoveFish = 2;
				
				int result1 = MinusBottle( 2, Common.StartBot[num1], num1 );
				int result2 = AddBottle( 2, Common.StartBot[num2], num2 );
				
				if ( result1 == 1 && result2 == 1 )
					canfish = 1;
				else {
				
				
					if ( result1 == 1 && result2 == 0)
						AddBottle( 2, Common.StartBot[num1], num1 );
					if ( result1 == 0 && result2 == 1)
						MinusBottle( 2, Common.StartBot[num2], num2 );
				}
			
		}
		else if (Common.StartBot[num1]==14||Common.StartBot[num1]==15||Common.StartBot[num1]==16||Common.StartBot[num1]==29||Common.StartBot[num1]==30||
				Common.StartBot[num1]==32||Common.StartBot[num1]==35) {

			LastMoveFish = 3;
			
			int result1 = MinusBottle( 3, Common.StartBot[num1], num1 );
			int result2 = AddBottle( 3, Common.StartBot[num2], num2 );
			
			if ( result1 == 1 && result2 == 1 )
				canfish = 1;
			else {
			
			
				if ( result1 == 1 && result2 == 0)
					AddBottle( 3, Common.StartBot[num1], num1 );
				if ( result1 == 0 && result2 == 1)
					MinusBottle( 3, Common.StartBot[num2], num2 );
			}
		}
		else if (Common.StartBot[num1]==4||Common.StartBot[num1]==5||Common.StartBot[num1]==6 || Common.StartBot[num1]==11||Common.StartBot[num1]==12 ||
				Common.StartBot[num1]==28 || Common.StartBot[num1]==17 || Common.StartBot[num1]==18||Common.StartBot[num1]==19 || Common.StartBot[num1]==22||Common.StartBot[num1]==26) {

			LastMoveFish = 4;
			
			int result1 = MinusBottle( 4, Common.StartBot[num1], num1 );
			int result2 = AddBottle( 4, Common.StartBot[num2], num2 );
			
			if ( result1 == 1 && result2 == 1 )
				canfish = 1;
			else {
			
			
				if ( result1 == 1 && result2 == 0)
					AddBottle( 4, Common.StartBot[num1], num1 );
				if ( result1 == 0 && result2 == 1)
					MinusBottle( 4, Common.StartBot[num2], num2 );
			}
		}		
		
		return canfish;
	}

	
	/**
	 * Writes the state reached by adding one SaltNum item to a bottle in state sourceValue, and
	 * returns 1. For a pair with no entry it returns 0 and writes nothing. sourceValue must be the
	 * current StartBot[destNumber], since the array is not read here. Each entry is the inverse of
	 * one in MinusBottle.
	 */
	public int AddBottle( int SaltNum, int sourceValue, int destNumber ) {
		
		if ( SaltNum == 1 ) {
		
			// Three of one kind fill a bottle: FL goes 0, 1, 2, 3. State 3 has no entry, so a
			// fourth FL is refused.
			if ( sourceValue == 0 ) { 	//FL 	
				Common.StartBot[destNumber] = 1; return 1; 
			} 
			
			if ( sourceValue == 1 ) { 	//FL 	
				Common.StartBot[destNumber] = 2; return 1; 
			} 
			
			if ( sourceValue == 2 ) { 	//FL 	
				Common.StartBot[destNumber] = 3; return 1; 
			} 
			
			if ( sourceValue == 4 ) { 	//FL 	
				Common.StartBot[destNumber] = 7; return 1; 
			}
			
			if ( sourceValue == 17 ) { 	//FL 	
				Common.StartBot[destNumber] = 20; return 1;
			}
			
			if ( sourceValue == 18 ) { 	//FL 	
				Common.StartBot[destNumber] = 23; return 1; 
			}
			
			if ( sourceValue == 20 ) { 	//FL 	
				Common.StartBot[destNumber] = 21; return 1; 
			}
			
			if ( sourceValue == 29 ) { 	//FL 	
				Common.StartBot[destNumber] = 31; return 1; 
			}
			
			if ( sourceValue == 14 ) { 	//FL 	
				Common.StartBot[destNumber] = 33; return 1; 
			}
			
			if ( sourceValue == 33 ) { 	//FL 	
				Common.StartBot[destNumber] = 34; return 1; 			
			}
			
			if ( sourceValue == 15 ) { 	//FL 	
				Common.StartBot[destNumber] = 36; return 1; 
			}
		}
		
		if ( SaltNum == 2 ) {
		
			if ( sourceValue == 0 ) { 	//CR 	
				Common.StartBot[destNumber] = 8; return 1;
			} 
			
			if ( sourceValue == 8 ) { 	//CR 
				Common.StartBot[destNumber] = 9; return 1;	
			} 
			
			if ( sourceValue == 9 ) { 	//CR 
				Common.StartBot[destNumber] = 10; return 1;
			}
			
			if ( sourceValue == 11 ) { 	//CR 
				Common.StartBot[destNumber] = 13; return 1;
			}
			
			if ( sourceValue == 17 ) { 	//CR 
				Common.StartBot[destNumber] = 24; return 1;
			}
			
			if ( sourceValue == 18 ) { 	//CR 
				Common.StartBot[destNumber] = 27; return 1;
			}
			
			if ( sourceValue == 24 ) { 	//CR 
				Common.StartBot[destNumber] = 25; return 1;
			}
		}
		
		if ( SaltNum == 3 ) {
		
			if ( sourceValue == 0 ) { 	//FI 	
				Common.StartBot[destNumber] = 14; return 1; }
			
			if ( sourceValue == 14 ) { 	//FI 
				Common.StartBot[destNumber] = 15; return 1;	}
			
			if ( sourceValue == 15 ) { 	//FI 
				Common.StartBot[destNumber] = 16; return 1;	}
			
			if ( sourceValue == 1 ) { 	//FI 
				Common.StartBot[destNumber] = 29; return 1;	}
			
			if ( sourceValue == 29 ) { 	//FI 
				Common.StartBot[destNumber] = 30; return 1;	}
			
			if ( sourceValue == 2 ) { 	//FI 
				Common.StartBot[destNumber] = 32; return 1;	}
			
			if ( sourceValue == 33 ) { 	//FI 
				Common.StartBot[destNumber] = 35; return 1;	}
		}
		
		if ( SaltNum == 4 ) {
		
			if ( sourceValue == 0 ) { 	//SH 	
				Common.StartBot[destNumber] = 17; return 1;	}
			
			if ( sourceValue == 1 ) { 	//SH 
				Common.StartBot[destNumber] = 4; return 1;	}
			
			if ( sourceValue == 2 ) { 	//SH 
				Common.StartBot[destNumber] = 6; return 1;	}
			
			if ( sourceValue == 4 ) { 	//SH 
				Common.StartBot[destNumber] = 5; return 1;	}
			
			if ( sourceValue == 8 ) { 	//SH 
				Common.StartBot[destNumber] = 11; return 1;	}
			
			if ( sourceValue == 9 ) { 	//SH 
				Common.StartBot[destNumber] = 28; return 1;	}
			
			if ( sourceValue == 11 ) { 	//SH 
				Common.StartBot[destNumber] = 12; return 1;	}
			
			if ( sourceValue == 17 ) { 	//SH 
				Common.StartBot[destNumber] = 18; return 1;	}
			
			if ( sourceValue == 18 ) { 	//SH 
				Common.StartBot[destNumber] = 19; return 1;	}
			
			if ( sourceValue == 20 ) { 	//SH 
				Common.StartBot[destNumber] = 22; return 1;	}
			
			if ( sourceValue == 24 ) { 	//SH 
				Common.StartBot[destNumber] = 26; return 1;	}
		}
		
		return 0;
	}

	
	/**
	 * Inverse of AddBottle: writes the state left after taking one salt item out of a bottle in
	 * state numToChange, and returns 1. It returns 0 without writing when that state holds no
	 * removable item of this kind.
	 */
	public int MinusBottle( int salt, int numToChange, int formNumber ) {
		
		if ( salt == 1 ) {
		
			if ( numToChange == 1 ) { 	//FL 
				Common.StartBot[formNumber] = 0; return 1;	}
			
			if ( numToChange == 2 ) { 	//FL 
				Common.StartBot[formNumber] = 1; return 1;	}
			
			if ( numToChange == 3 ) { 	//FL 
				Common.StartBot[formNumber] = 2; return 1;	}
			
			if ( numToChange == 7 ) { 	//FL 
				Common.StartBot[formNumber] = 4; return 1;	}
			
			if ( numToChange == 20 ) { 	//FL 
				Common.StartBot[formNumber] = 17; return 1;	}
			
			if ( numToChange == 21 ) { 	//FL 
				Common.StartBot[formNumber] = 20; return 1;	}
			
			if ( numToChange == 23 ) { 	//FL 
				Common.StartBot[formNumber] = 18; return 1;	}
			
			if ( numToChange == 31 ) { 	//FL 
				Common.StartBot[formNumber] = 29; return 1;	}
			
			if ( numToChange == 33 ) { 	//FL 
				Common.StartBot[formNumber] = 14; return 1;	}
			
			if ( numToChange == 34 ) { 	//FL 
				Common.StartBot[formNumber] = 33; return 1;	}
			
			if ( numToChange == 36 ) { 	//FL 
				Common.StartBot[formNumber] = 15; return 1;	}
		}

		if ( salt == 2 ) {
		
			if ( numToChange == 8 ) { 	//CR 
				Common.StartBot[formNumber] = 0; return 1;	}
			
			if ( numToChange == 9 ) { 	//CR 
				Common.StartBot[formNumber] = 8; return 1;	}
			
			if ( numToChange == 10 ) { 	//CR 
				Common.StartBot[formNumber] = 9; return 1;	}
			
			if ( numToChange == 13 ) { 	//CR 
				Common.StartBot[formNumber] = 11; return 1;	}
			
			if ( numToChange == 24 ) { 	//CR 
				Common.StartBot[formNumber] = 17; return 1;	}
			
			if ( numToChange == 25 ) { 	//CR 
				Common.StartBot[formNumber] = 24; return 1;	}
			
			if ( numToChange == 27 ) { 	//CR 
				Common.StartBot[formNumber] = 18; return 1;	}
		}
		
		
		if ( salt == 3 ) {
		
			if ( numToChange == 14 ) { 	//FI 
				Common.StartBot[formNumber] = 0; return 1;	}
			
			if ( numToChange == 15 ) { 	//FI 
				Common.StartBot[formNumber] = 14; return 1;	}
			
			if ( numToChange == 16 ) { 	//FI 
				Common.StartBot[formNumber] = 15; return 1;	}
			
			if ( numToChange == 29 ) { 	//FI 
				Common.StartBot[formNumber] = 1; return 1;	}
			
			if ( numToChange == 30 ) { 	//FI 
				Common.StartBot[formNumber] = 29; return 1;	}
			
			if ( numToChange == 32 ) { 	//FI 
				Common.StartBot[formNumber] = 2; return 1;	}
			
			if ( numToChange == 35 ) { 	//FI 
				Common.StartBot[formNumber] = 33; return 1;	}
			
		}
		
		if ( salt == 4 ) {
		
			if ( numToChange == 17 ) { 	//SH 
				Common.StartBot[formNumber] = 0; return 1;	}
			
			if ( numToChange == 18 ) { 	//SH 
				Common.StartBot[formNumber] = 17; return 1;	}
			
			if ( numToChange == 19 ) { 	//SH 
				Common.StartBot[formNumber] = 18; return 1;	}
			
			if ( numToChange == 4 ) { 	//SH 
				Common.StartBot[formNumber] = 1; return 1;	}
			
			if ( numToChange == 5 ) { 	//SH 
				Common.StartBot[formNumber] = 4; return 1;	}
			
			if ( numToChange == 6 ) { 	//SH 
				Common.StartBot[formNumber] = 2; return 1;	}
			
			if ( numToChange == 11 ) { 	//SH 
				Common.StartBot[formNumber] = 8; return 1;	}
			
			if ( numToChange == 12 ) { 	//SH 
				Common.StartBot[formNumber] = 11; return 1;	}
			
			if ( numToChange == 28 ) { 	//SH 
				Common.StartBot[formNumber] = 9; return 1;	}
			
			if ( numToChange == 22 ) { 	//SH 
				Common.StartBot[formNumber] = 20; return 1;	}
			
			if ( numToChange == 26 ) { 	//SH 
				Common.StartBot[formNumber] = 24; return 1;	}
			
		}
		return 0;
	}
	
	
	
	
	/**
	 * Shows the sprite for LastMoveFish at bowl number1, y 300, and jumps it toward bowl number2.
	 * x1 is the start x and x2 the signed distance, both unscaled. For any other FishBowlNum or an
	 * unlisted pair, both stay 0.
	 */
	public void ThrowFish( int number1, int number2 ) { 
	
		int x1 = 0, x2 = 0;
		
		if ( Common.FishBowlNum == 3 ) {
			if ( number1 == 0 ) x1 = 169;
			if ( number1 == 1 ) x1 = 385;
			if ( number1 == 2 ) x1 = 594;
		
			// Each step between neighbouring bowls adds its own gap, so bowl 0 to 2 is 220+205 =
			// 425 and 2 to 0 is -425.
			if ( number1 == 0 && number2 == 1 ) x2 = 220;
			if ( number1 == 0 && number2 == 2 ) x2 = 220+205; 
			if ( number1 == 1 && number2 == 0 ) x2 = 0-220; 
			if ( number1 == 1 && number2 == 2 ) x2 = 220; 
			if ( number1 == 2 && number2 == 0 ) x2 = 0-220-205; 
			if ( number1 == 2 && number2 == 1 ) x2 = 0-220; }
		
		if ( Common.FishBowlNum == 4 ) {
			if ( number1 == 0 ) x1 = 123;
			if ( number1 == 1 ) x1 = 123+187;
			if ( number1 == 2 ) x1 = 123+373;
			if ( number1 == 3 ) x1 = 123+557;
		
			// With four bowls, 0 to 3 is 191+369 = 560 and 3 to 0 is -(191+186+183) = -560.
			if ( number1 == 0 && number2 == 1 ) x2 = 191;
			if ( number1 == 0 && number2 == 2 ) x2 = 191+186; 
			if ( number1 == 0 && number2 == 3 ) x2 = 191+369; 
			if ( number1 == 1 && number2 == 0 ) x2 = 0-191; 
			if ( number1 == 1 && number2 == 2 ) x2 = 191; 
			if ( number1 == 1 && number2 == 3 ) x2 = 191+186; 
			if ( number1 == 2 && number2 == 0 ) x2 = 0-191-186; 
			if ( number1 == 2 && number2 == 1 ) x2 = 0-191; 
			if ( number1 == 2 && number2 == 3 ) x2 = 191;
			if ( number1 == 3 && number2 == 0 ) x2 = 0-191-186-183; 
			if ( number1 == 3 && number2 == 1 ) x2 = 0-191-186; 
			if ( number1 == 3 && number2 == 2 ) x2 = 0-191; }
	
	
			// With FishType 0 no sprite is shown and the action below is never run.
			int FishType = LastMoveFish;
			
			if ( FishType == 1 ) { s_FL.setVisible(true); s_FL.setPosition( x1*ChangeScaleX, 300*ChangeScaleY ); }
			if ( FishType == 2 ) { s_CR.setVisible(true); s_CR.setPosition( x1*ChangeScaleX, 300*ChangeScaleY ); }
			if ( FishType == 3 ) { s_FI.setVisible(true); s_FI.setPosition( x1*ChangeScaleX, 300*ChangeScaleY ); }
			if ( FishType == 4 ) { s_SH.setVisible(true); s_SH.setPosition( x1*ChangeScaleX, 300*ChangeScaleY ); }
		
			// Spin and jump run together for 0.5 s as a single 80-unit arc, and the rotation goes
			// to an absolute angle of 1720 degrees. The action is built once, so only one sprite
			// may run it, which the FishType checks ensure.
			CCRotateTo  move1 = CCRotateTo.action(0.5f, 1720);
			CCJumpBy jb = CCJumpBy.action(0.5f, CGPoint.ccp(x2*ChangeScaleX, 0), 80*ChangeScaleY, 1);  
			CCSpawn action = CCSpawn.actions(move1, jb);
			
			
			if ( FishType == 1 ) s_FL.runAction(action);
			if ( FishType == 2 ) s_CR.runAction(action);
			if ( FishType == 3 ) s_FI.runAction(action);
			if ( FishType == 4 ) s_SH.runAction(action);
	}	
	
	
	/**
	 * Hides all four thrown sprites. If a throw is pending, it plays the drop sound and adds the
	 * item to its target bottle before PrintFishBowlBig runs.
	 */
	public void ReDrawFishBowl() { 
		
		s_FL.setVisible(false);
		s_CR.setVisible(false);
		s_FI.setVisible(false);
		s_SH.setVisible(false);
		
		if ( ThrowNow == 1 ){
		
			Common.PlayDropSound();
			AddBottle(LastMoveFish, Common.StartBot[LastMoveFishNum2], LastMoveFishNum2); }
		
		PrintFishBowlBig();

		// Cleared after drawing so the pending add happens only once.
		ThrowNow=0;
	}	
	
}
