/*
 * Each image spins a full turn while its scale goes from 50 to 100 and it slides in from the right
 * to the screen centre over one step. It then holds and fades out as the next image spins in on
 * top. Two mesh renderers alternate through phase 0 and 1: the one fading is drawn first and the
 * one just reset with a newly queued bitmap is drawn last. All effects are built on the first draw
 * that finds queued frames, and swaps only reset them. The scene finishes once a fade has begun,
 * nothing is queued and that renderer's effects are all done.
 */
package ixretix.scene;

import android.graphics.Canvas;
import android.graphics.Point;

import ixretix.effect.AlphaEffect;
import ixretix.effect.Effect;
import ixretix.effect.MeshRenderer;
import ixretix.effect.MoveEffect;
import ixretix.effect.RotateEffect;
import ixretix.effect.ScaleEffect;

public class SpinFadeTransition extends Scene {
	Effect rotate, move, rotateNext, moveNext;
	Effect scale, scaleNext;
	Effect alpha, alphaNext;

	float startScale = 100.0f;

	int phase=0;
	int bitmapHeight=0;

	int duration = 4000;
	int stepDuration = 500;

	public SpinFadeTransition(){
		frontRenderer = new MeshRenderer();
		backRenderer = new MeshRenderer();
	}

	@Override
	public void setDuration(int level){
		// Worked values: level 4 gives a 500 ms spin and a 2000 ms hold; level 0 gives 1500 ms and
		// 6000 ms.
		stepDuration = 500+(4-level)*250;
		duration = 2000 + (4-level) * 1000;
	}

	@Override
	public void draw(Canvas canvas) {


		if( frames == null ){
			if( nextFrames == null ) return; // we have nothing to animate

			rotate = new RotateEffect(0,360,1,1);
			rotate.setDuration(stepDuration);

			move = new MoveEffect(new Point(Effect.screenWidth * 3 / 2, Effect.screenHeight / 2), new Point(Effect.screenWidth / 2, Effect.screenHeight / 2));
			move.setDuration(stepDuration);

			scale = new ScaleEffect(50, 100);
			scale.setDuration(stepDuration);

			alpha = new AlphaEffect(255, 0);
			alpha.setDuration(stepDuration);
			// The fade waits for the spin plus the hold: 2000 + 500 = 2500 ms at level 4.
			alpha.setDelay(duration + stepDuration);

			frames = nextFrames;
			nextFrames = null;

			while( frames[0] == null );

			frontRenderer.bitmap = frames[0];

			frontRenderer.addEffect(scale);
			frontRenderer.addEffect(rotate);
			frontRenderer.addEffect(move);

			frontRenderer.addEffect(alpha);
			frontRenderer.resetEffects();


			phase = 1;


			// prepare the next frame also
			rotateNext = new RotateEffect(0,360,1,1);
			rotateNext.setDuration(stepDuration);

			moveNext = new MoveEffect(new Point(Effect.screenWidth * 3 / 2, Effect.screenHeight / 2), new Point(Effect.screenWidth / 2, Effect.screenHeight / 2));
			moveNext.setDuration(stepDuration);

			scaleNext = new ScaleEffect(50, 100);
			scaleNext.setDuration(stepDuration);

			alphaNext = new AlphaEffect(255, 0);
			alphaNext.setDuration(stepDuration);
			alphaNext.setDelay(duration + stepDuration);

			backRenderer.bitmap = frames[0];
			backRenderer.addEffect(scaleNext);
			backRenderer.addEffect(rotateNext);
			backRenderer.addEffect(moveNext);
			backRenderer.addEffect(alphaNext);
			backRenderer.resetEffects();
		}

		if( phase == 0 ){
			frontRenderer.applyEffects(frontRenderer.bitmap.getWidth(),
					bitmapHeight);
			frontRenderer.drawMesh(canvas);

			backRenderer.applyEffects(backRenderer.bitmap.getWidth(),
					backRenderer.bitmap.getHeight());
			backRenderer.drawMesh(canvas);

			// alpha  
			if( alphaNext.started ){
				if( nextFrames == null ){
					if( backRenderer.allFinished() ){
						finished = true;
					}
				}else{
					frames = nextFrames;
					nextFrames = null;
					// Records the outgoing image's height for drawing it underneath after the
					// swap.
					bitmapHeight = backRenderer.bitmap.getHeight();
					frontRenderer.bitmap = frames[0];
					frontRenderer.resetEffects();
					// The front renderer now carries the new image and is drawn last, on top of
					// the fading one.
					phase = 1;
				}
			}
		}else{
			backRenderer.applyEffects(backRenderer.bitmap.getWidth(),
					bitmapHeight);
			backRenderer.drawMesh(canvas);

			frontRenderer.applyEffects(frontRenderer.bitmap.getWidth(),
					frontRenderer.bitmap.getHeight());
			frontRenderer.drawMesh(canvas);

			// next alpha:
			if( alpha.started ){
				if( nextFrames == null ){
					if( frontRenderer.allFinished() ){
						finished = true;
					}
				}else{
					frames = nextFrames;
					nextFrames = null;
					bitmapHeight = frontRenderer.bitmap.getHeight();
					backRenderer.bitmap = frames[0];
					backRenderer.resetEffects();
					phase = 0;
				}
			}
		}
	}
}
