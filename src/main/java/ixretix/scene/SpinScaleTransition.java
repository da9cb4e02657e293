/*
 * Each image runs a rotate effect from 90 to 0 over one step and holds. It shrinks from 100 to 90
 * just before a second rotate effect from 0 to 90, and it is swapped only after that second
 * rotation ends. Two mesh renderers alternate through phase 0 and 1. On each swap, the renderer
 * whose rotation finished gets the queued bitmap, a new random drift and a rebuilt effect list.
 * The first image is shown without drift, and the scene ends as soon as that rotation finishes
 * with nothing queued.
 */
package ixretix.scene;

import android.graphics.Canvas;
import android.graphics.Point;

import java.util.Random;

import ixretix.effect.Effect;
import ixretix.effect.MeshRenderer;
import ixretix.effect.MoveEffect;
import ixretix.effect.RotateEffect;
import ixretix.effect.ScaleEffect;

public class SpinScaleTransition extends Scene {
	Effect rotateOut;
	Effect rotateIn;

	Effect rotateOutNext;
	Effect rotateInNext;

	int offsetX1, offsetY1, maxOffsetX, maxOffsetY;
	int offsetX2, offsetY2;
	Effect scaleStep;
	Effect scaleStepNext;
	Effect move;
	Effect moveNext;

	float startScale = 100.0f;

	int phase=0;
	int bitmapHeight=0;

	int duration = 4000;
	int stepDuration = 500;


	public SpinScaleTransition(){
		frontRenderer = new MeshRenderer();
		backRenderer = new MeshRenderer();
	}

	@Override
	public void setDuration(int level){
		// Worked values: level 4 gives a 500 ms step and a 2000 ms hold; level 0 gives 1500 ms
		// and 6000 ms. Each level below 4 adds 250 ms and 1000 ms.
		stepDuration = 500+(4-level)*250;
		duration = 2000 + (4-level) * 1000;
	}

	@Override
	public void draw(Canvas canvas) {

		if( frames == null ){
			if( nextFrames == null ) return; // we have nothing to animate

			rotateOut = new RotateEffect(90,0,1,1);
			rotateOut.setDuration(stepDuration);

			rotateIn = new RotateEffect(0,90,1,1);
			rotateIn.setDuration(stepDuration);

			rotateIn.setDelay(duration+stepDuration);

			scaleStep = new ScaleEffect(100, 90);
			scaleStep.setDuration((int)(stepDuration/3.0f));
			// The shrink ends as the second rotation begins. At level 4, 500/3 gives 166 ms,
			// delayed 2000 + 500 - 166 = 2334 ms, so it ends at 2500 ms, the rotation's delay.
			scaleStep.setDelay(duration + stepDuration - stepDuration/3);

			frames = nextFrames;
			nextFrames = null;

			while( frames[0] == null );

			frontRenderer.bitmap = frames[0];

			frontRenderer.addEffect(rotateOut);
			frontRenderer.addEffect(rotateIn);

			frontRenderer.addEffect(scaleStep);
			frontRenderer.resetEffects();

			phase = 1;


			// prepare the next frame also

			rotateOutNext = new RotateEffect(90,0,1,1);
			rotateOutNext.setDuration(stepDuration);

			rotateInNext = new RotateEffect(0,90,1,1);
			rotateInNext.setDuration(stepDuration);

			rotateInNext.setDelay(duration+stepDuration);

			scaleStepNext = new ScaleEffect(100, 90);
			scaleStepNext.setDuration((int)(stepDuration/3.0f));
			scaleStepNext.setDelay(duration + stepDuration - stepDuration/3);

			backRenderer.bitmap = frames[0];
			backRenderer.addEffect(rotateOutNext);
			backRenderer.addEffect(rotateInNext);
			backRenderer.addEffect(scaleStepNext);

			backRenderer.resetEffects();
		}

		if( phase == 0 ){
			frontRenderer.applyEffects(frontRenderer.bitmap.getWidth(),
					bitmapHeight);
			frontRenderer.drawMesh(canvas);

			backRenderer.applyEffects(backRenderer.bitmap.getWidth(),
					backRenderer.bitmap.getHeight());
			backRenderer.drawMesh(canvas);

			// Unlike the fade scenes, the swap waits for this rotation to finish, not just to
			// start.
			if( rotateInNext.finished ){
				if( nextFrames == null ){
					finished = true;
				}else{

					frames = nextFrames;
					nextFrames = null;

					bitmapHeight = backRenderer.bitmap.getHeight();
					frontRenderer.bitmap = frames[0];


					// The incoming drift starts within 5% of the centre and ends within 15%. For a
					// 1080 px width, maxOffsetX is 54, so offsetX1 falls in -54..53 and offsetX2
					// in -162..161.
					maxOffsetX = (int)(Effect.screenWidth * 5 / 100.0f);
					maxOffsetY = (int)(Effect.screenHeight * 5 / 100.0f);

					offsetX1 = (new Random()).nextInt(maxOffsetX*2) - maxOffsetX;
					offsetX2 = (new Random()).nextInt(maxOffsetX*3*2) - maxOffsetX*3;

					offsetY1 = (new Random()).nextInt(maxOffsetY*2) - maxOffsetY;
					offsetY2 = (new Random()).nextInt(maxOffsetY*3*2) - maxOffsetY*3;

					move = new MoveEffect(new Point(Effect.screenWidth / 2+offsetX1, Effect.screenHeight / 2+offsetY1), new Point(Effect.screenWidth / 2 + offsetX2, Effect.screenHeight / 2 + offsetY2));
					// The drift spans the whole hold rather than a single step.
					move.setDuration(duration);

					// The drift goes last, so the spin and the scale still turn about the centre.
					frontRenderer.clearEffects();
					frontRenderer.addEffect(rotateOut);
					frontRenderer.addEffect(rotateIn);
					frontRenderer.addEffect(scaleStep);
					frontRenderer.addEffect(move);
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

			// The same check for the front image; here the back renderer gets the queued bitmap.
			if( rotateIn.finished ){
				if( nextFrames == null ){
					finished = true;
				}else{

					frames = nextFrames;
					nextFrames = null;

					bitmapHeight = frontRenderer.bitmap.getHeight();
					backRenderer.bitmap = frames[0];


					maxOffsetX = (int)(Effect.screenWidth * 5 / 100.0f);
					maxOffsetY = (int)(Effect.screenHeight * 5 / 100.0f);

					// Mirrors the front: the drift starts within 15% of the centre and ends within
					// 5%.
					offsetX1 = (new Random()).nextInt(maxOffsetX*3*2) - maxOffsetX*3;
					offsetX2 = (new Random()).nextInt(maxOffsetX*2) - maxOffsetX;

					offsetY1 = (new Random()).nextInt(maxOffsetY*3*2) - maxOffsetY*3;
					offsetY2 = (new Random()).nextInt(maxOffsetY*2) - maxOffsetY;

					moveNext = new MoveEffect(new Point(Effect.screenWidth / 2+offsetX1, Effect.screenHeight / 2+offsetY1), new Point(Effect.screenWidth / 2 + offsetX2, Effect.screenHeight / 2 + offsetY2));
					moveNext.setDuration(duration);

					backRenderer.clearEffects();
					backRenderer.addEffect(rotateOutNext);
					backRenderer.addEffect(rotateInNext);
					backRenderer.addEffect(scaleStepNext);
					backRenderer.addEffect(moveNext);
					backRenderer.resetEffects();

					phase = 0;

				}
			}
		}
	}
}
