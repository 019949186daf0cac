/*
 * Builds a fish-bowl layer: Start(mx) adds the bowl sprite at the layer origin (z 10), two hidden
 * backdrop sprites (z 9), and then, from 36 fixed layouts, a vertical stack of one to three
 * creature sprites (z 11), so creatures draw over the bowl and the backdrops behind it. The four
 * Print*2 helpers differ only in the image they load. BackBot1(int) and BackBot2(int) later show
 * or hide the backdrops, which are only assigned inside Start, so Start has to run first.
 */
package com.zenmerex.WaterCapacity;

import org.cocos2d.nodes.CCSprite;

public class FishBowl extends CCLayer{
	/**
	 * Backdrop sprites built hidden in Start; the same-named methods below toggle their
	 * visibility.
	 */
	CCSprite BackBot1, BackBot2;

	/**
	 * Each mx matches at most one branch; a value outside 1..36 leaves only the bowl and the
	 * hidden backdrops. Each call adds new children and reassigns the backdrop fields, so calling
	 * it twice stacks duplicate sprites.
	 */
	public void Start(int mx){
		CCSprite m1 = CCSprite.sprite("FishBowl.png");
		m1.setScaleX(ChangeScaleX*1.3f);
		m1.setScaleY(ChangeScaleY*1.3f);
		m1.setPosition(0,0);
		addChild(m1, 10);
		
		BackBot1 = CCSprite.sprite("FishBowlBack.png");
		BackBot1.setAnchorPoint(0.5f, 0.5f);
		BackBot1.setScaleX(ChangeScaleX*1.3f);
		BackBot1.setScaleY(ChangeScaleY*1.3f);
		BackBot1.setVisible(false);		
		addChild(BackBot1, 9);
		
		BackBot2 = CCSprite.sprite("FishBowlBack2.png");
		BackBot2.setAnchorPoint(0.5f, 0.5f);
		BackBot2.setScaleX(ChangeScaleX*1.3f);
		BackBot2.setScaleY(ChangeScaleY*1.3f);
		BackBot2.setVisible(false);		
		addChild(BackBot2, 9);
		
		// 물고기 위치 조정
		if(mx==1){ //FL
			// A single creature uses y 156, which the helpers turn into an offset of (156-158) =
			// -2; pairs use 136/168 (-22 and +10), and triples use 122/152/182 (-36, -6 and +24),
			// before scaling by ChangeScaleY.
			PrintFL2(95,156);
		}
		if(mx==2){ //FL FL
			PrintFL2(95,136);
			PrintFL2(95,168);
		}
		if(mx==3){ //FL FL FL
			PrintFL2(95,122);
			PrintFL2(95,152);
			PrintFL2(95,182);
		}
		if(mx==4){ //FL SH
			PrintFL2(95,136);
			PrintSH2(95,168);
		}
		if(mx==5){ 
			PrintFL2(95,122);
			PrintSH2(95,152);
			PrintSH2(95,182);
		}
		if(mx==6){ 
			PrintFL2(95,122);
			PrintFL2(95,152);
			PrintSH2(95,182);
		}
		if(mx==7){ 
			PrintFL2(95,122);
			PrintSH2(95,152);
			PrintFL2(95,182);
		}
		// Layouts 8 to 13 repeat the pattern of 1 to 7 with Craw.png in place of Flang.png; later
		// groups mix Shark.png and Fish.png in the same slots.
		if(mx==8){ 
			PrintCR2(95,156);
		}
		if(mx==9){
			PrintCR2(95,136);
			PrintCR2(95,168);
		}
		if(mx==10){ 
			PrintCR2(95,122);
			PrintCR2(95,152);
			PrintCR2(95,182);
		}
		if(mx==11){ 
			PrintCR2(95,136);
			PrintSH2(95,168);
		}
		if(mx==12){ 
			PrintCR2(95,122);
			PrintSH2(95,152);
			PrintSH2(95,182);
		}
		if(mx==13){
			PrintCR2(95,122);
			PrintSH2(95,152);
			PrintCR2(95,182);
		}
		if(mx==14){
			PrintFI2(95,156);
		}
		if(mx==15){
			PrintFI2(95,136);
			PrintFI2(95,168);
		}
		if(mx==16){
			PrintFI2(95,122);
			PrintFI2(95,152);
			PrintFI2(95,182);
		}
		
		if(mx==17){
			PrintSH2(95,156);
		}
		if(mx==18){
			PrintSH2(95,136);
			PrintSH2(95,168);
		}
		if(mx==19){
			PrintSH2(95,122);
			PrintSH2(95,152);
			PrintSH2(95,182);
		}
		if(mx==20){
			PrintSH2(95,136);
			PrintFL2(95,168);
		}
		if(mx==21){
			PrintSH2(95,122);
			PrintFL2(95,152);
			PrintFL2(95,182);
		}
		if(mx==22){
			PrintSH2(95,122);
			PrintFL2(95,152);
			PrintSH2(95,182);
		}
		if(mx==23){
			PrintSH2(95,122);
			PrintSH2(95,152);
			PrintFL2(95,182);
		}
		if(mx==24){
			PrintSH2(95,136);
			PrintCR2(95,168);
		}
		if(mx==25){
			PrintSH2(95,122);
			PrintCR2(95,152);
			PrintCR2(95,182);
		}
		if(mx==26){
			PrintSH2(95,122);
			PrintCR2(95,152);
			PrintSH2(95,182);
		}
		if(mx==27){ 
			PrintSH2(95,122);
			PrintSH2(95,152);
			PrintCR2(95,182);
		}
		if(mx==28){
			PrintCR2(95,122);
			PrintCR2(95,152);
			PrintSH2(95,182);
		}
		if(mx==29){
			PrintFL2(95,136);
			PrintFI2(95,168);
		}

		if(mx==30){
			PrintFL2(95,122);
			PrintFI2(95,152);
			PrintFI2(95,182);
		}
		if(mx==31){
			PrintFL2(95,122);
			PrintFI2(95,152);
			PrintFL2(95,182);
		}
		
		if(mx==32){
			PrintFL2(95,122);
			PrintFL2(95,152);
			PrintFI2(95,182);
		}
		if(mx==33){
			PrintFI2(95,136);
			PrintFL2(95,168);
		}
		if(mx==34){
			PrintFI2(95,122);
			PrintFL2(95,152);
			PrintFL2(95,182);
		}
		if(mx==35){
			PrintFI2(95,122);
			PrintFL2(95,152);
			PrintFI2(95,182);
		}
		if(mx==36){
			PrintFI2(95,122);
			PrintFI2(95,152);
			PrintFL2(95,182);
		}
	}
	
	/**
	 * The sprite is placed at horizontal 0, centred on the bowl, and only y sets its height,
	 * relative to a baseline of 158; the 1.2 scale keeps creatures a little smaller than the
	 * 1.3-scaled bowl.
	 */
	public void PrintFL2(int x, int y){
		CCSprite f1 = CCSprite.sprite("Flang.png");
		f1.setScaleX(ChangeScaleX*1.2f);
		f1.setScaleY(ChangeScaleY*1.2f);
		f1.setPosition(0,(y-158)*ChangeScaleY);	
		addChild(f1, 11);
	}
	public void PrintCR2(int x, int y){
		CCSprite f1 = CCSprite.sprite("Craw.png");
		f1.setScaleX(ChangeScaleX*1.2f);
		f1.setScaleY(ChangeScaleY*1.2f);
		f1.setPosition(0,(y-158)*ChangeScaleY);	
		addChild(f1, 11);
	}
	public void PrintSH2(int x, int y){
		CCSprite f1 = CCSprite.sprite("Shark.png");
		f1.setScaleX(ChangeScaleX*1.2f);
		f1.setScaleY(ChangeScaleY*1.2f);
		f1.setPosition(0,(y-158)*ChangeScaleY);	
		addChild(f1, 11);
	}

	public void PrintFI2(int x, int y){
		CCSprite f1 = CCSprite.sprite("Fish.png");
		f1.setScaleX(ChangeScaleX*1.2f);
		f1.setScaleY(ChangeScaleY*1.2f);
		f1.setPosition(0,(y-158)*ChangeScaleY);	
		addChild(f1, 11);
	}
	
	/**
	 * Only n == 1 shows the backdrop; any other value, including 0 or negatives, hides it.
	 */
	public void BackBot1(int n){
		if(n==1){
			BackBot1.setVisible(true);
		}else{
			BackBot1.setVisible(false);
		}
	}
	public void BackBot2(int n){
		if(n==1){
			BackBot2.setVisible(true);
		}else{
			BackBot2.setVisible(false);
		}
	}
}
