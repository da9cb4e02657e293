/*
 * Animates a slide show in which each image slides in from the right to the screen centre, holds,
 * then fades out while the next image slides in over it. Two mesh renderers take turns: phase 1
 * draws the front renderer last, phase 0 the back one. Each swap gives the queued nextFrames
 * bitmap to the renderer that is not fading. The first draw that finds queued frames builds the
 * effects for both renderers, and later swaps only reset them.
 */
package ixretix.scene;

import android.graphics.Canvas;
import android.graphics.Point;

import ixretix.effect.AlphaEffect;
import ixretix.effect.Effect;
import ixretix.effect.MeshRenderer;
import ixretix.effect.MoveEffect;

public class SlideFadeTransition extends Scene {
	Effect move, moveNext;
	Effect alpha, alphaNext;

	float startScale = 100.0f;

	int phase=0;
	int bitmapHeight=0;

	int duration = 4000;
	int stepDuration = 1000;

	int offsetY;

	public SlideFadeTransition(){
		frontRenderer = new MeshRenderer();
		backRenderer = new MeshRenderer();
	}

	@Override
	public void setDuration(int level){
		// Worked values: level 4 gives a 500 ms slide and a 2000 ms hold; level 0 gives 1500
		// ms and 6000 ms.
		stepDuration = 500+(4-level)*250;
		duration = 2000 + (4-level) * 1000;
	}


	@Override
	public void draw(Canvas canvas) {


		if( frames == null ){
			if( nextFrames == null ) return; // we have nothing to animate

			// Starts one and a half screen widths across, past the right edge, so the image enters
			// from outside the screen.
			move = new MoveEffect(new Point(Effect.screenWidth * 3 / 2, Effect.screenHeight / 2), new Point(Effect.screenWidth / 2, Effect.screenHeight / 2 + offsetY));
			move.setDuration(stepDuration);


			alpha = new AlphaEffect(255, 0);
			alpha.setDuration(stepDuration);
			// The fade waits for the slide plus the hold: 2000 + 500 = 2500 ms at level 4, then
			// alpha runs from 255 to 0.
			alpha.setDelay(duration + stepDuration);

			frames = nextFrames;
			nextFrames = null;

			frontRenderer.bitmap = frames[0];

			frontRenderer.addEffect(move);

			frontRenderer.addEffect(alpha);
			frontRenderer.resetEffects();


			phase = 1;


			// prepare the next frame also
			moveNext = new MoveEffect(new Point(Effect.screenWidth * 3 / 2, Effect.screenHeight / 2), new Point(Effect.screenWidth / 2, Effect.screenHeight / 2 + offsetY));
			moveNext.setDuration(stepDuration);


			alphaNext = new AlphaEffect(255, 0);
			alphaNext.setDuration(stepDuration);
			alphaNext.setDelay(duration + stepDuration);

			backRenderer.bitmap = frames[0];
			backRenderer.addEffect(moveNext);
			backRenderer.addEffect(alphaNext);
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
					// With no image queued, the scene ends only once every effect on this
					// renderer, the fade included, has run out.
					if( backRenderer.allFinished() ){
						finished = true;
					}
				}else{
					// The swap happens as soon as the fade starts, so the incoming image slides in
					// while the outgoing one fades beneath it.
					frames = nextFrames;
					nextFrames = null;
					// Keeps the outgoing image's height for drawing it underneath in the next
					// phase.
					bitmapHeight = backRenderer.bitmap.getHeight();
					frontRenderer.bitmap = frames[0];
					frontRenderer.resetEffects();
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
