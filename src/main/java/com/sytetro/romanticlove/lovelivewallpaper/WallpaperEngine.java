/*
 * Runs one live wallpaper instance. The constructor reads the activity's shared preferences for
 * the background picture and speed, decodes the background and fifteen petal bitmaps, and draws a
 * first frame. Each drawFrame locks the surface, paints the stretched background and every petal
 * through a scale, rotate and translate matrix, and moves one petal to a pending press. While
 * enabled, it then advances each petal's scale and alpha and posts RedrawTask on the activity's
 * handler to call drawFrame again. Visibility, offset and touch callbacks turn the loop on, and
 * hiding or surface destruction stops it; the random source, surface size, speed and background
 * bitmap live on the activity.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;

/**
 * Live wallpaper engine that draws a stretched background bitmap and fifteen petal sprites,
 * redrawn every 40 ms while enabled is true.
 */
class WallpaperEngine extends WallpaperService.Engine {

    /**
     * One shared RedrawTask instance, so removeCallbacks(drawTask) can drop the pending frame
     * before another is posted.
     */
    private final Runnable drawTask = new RedrawTask(this);     //绘制任务
    private final Paint spritePaint = new Paint();
    private final Paint bitmapPaint = new Paint();
    /**
     * Set by a press and reset to -1 by the move, release or cancel that follows once a frame has
     * read it. placeSpriteAtTouch treats any negative coordinate as no touch.
     */
    private float touchX = -1F;
    private float touchY = -1F;
    /**
     * drawScene translates the whole scene by offsetX and offsetY, and onSurfaceChanged sets both
     * to 0.
     */
    private float offsetX;
    private float offsetY;
    final WallpaperActivity activity;

    /**
     * Set once a sprite has been moved for the current press, so one press moves only one sprite.
     * A new press, or a move, release or cancel after the sprite moved, clears it.
     */
    boolean touching = false;
    /**
     * Each engine keeps its own run flag, so hiding a preview engine leaves the other one running.
     */
    boolean enabled;
    /**
     * Raw list of Petal objects, cast on every read; the order set in the constructor is the index
     * range placeSpriteAtTouch picks from.
     */
    ArrayList sprites = new ArrayList();
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Matrix matrix = new Matrix();

    WallpaperEngine(WallpaperActivity activity) {
        // Engine is an inner class of WallpaperService, so this qualified call makes the activity
        // the enclosing service of this engine.
        activity.super();
        this.activity = activity;

        //Paint相关设置
        spritePaint.setTextSize(72.0F);
        spritePaint.setAntiAlias(true);
        spritePaint.setFilterBitmap(true);
        spritePaint.setDither(true);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        activity.prefs = activity.getSharedPreferences(WallpaperActivity.prefsName, Context.MODE_PRIVATE);
        activity.prefs.registerOnSharedPreferenceChangeListener(activity);
        // Calls the activity's change handler once with a null key, so its handling runs before
        // any change is reported.
        activity.onSharedPreferenceChanged(activity.prefs, null);

        String picture = activity.prefs.getString("optionOne", activity.getString(R.string.firstPicture));
        // The speed is stored as a string; Float.valueOf throws NumberFormatException if it is not
        // a number, and the default gives a step of 0.02 per update.
        activity.speedFactor = Float.valueOf(activity.prefs.getString("optionTwo", "0.02"));

        // Looks the picture up by drawable name; getIdentifier returns 0 when no drawable has that
        // name.
        int resId = activity.getResources().getIdentifier(picture, "drawable", activity.getPackageName());
        activity.wallpaperBitmap = BitmapFactory.decodeResource(activity.getResources(), resId);

        //添加前景
        Petal sprite1 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e1, activity.decodeOptions), (int) ((20.3333D * activity.density) + 0.5D), (int) ((533.3333D * activity.density) + 0.5D), 0.8F, 1, 50);
        Petal sprite2 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e2, activity.decodeOptions), (int) ((100.0F * activity.density) + 0.5F), (int) ((450.3333D * activity.density) + 0.5D), 0.9F, 57, 120);
        Petal sprite3 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e3, activity.decodeOptions), (int) ((120.0F * activity.density) + 0.5F), (int) ((500.3333D * activity.density) + 0.5D), 0.5F, 27, 180);
        Petal sprite4 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e4, activity.decodeOptions), (int) ((200.0F * activity.density) + 0.5F), (int) ((255.3333D * activity.density) + 0.5D), 0.7F, 95, 220);
        Petal sprite5 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e5, activity.decodeOptions), (int) ((240.0F * activity.density) + 0.5F), (int) ((150.3333D * activity.density) + 0.5D), 0.4F, 25, 20);
        Petal sprite6 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e6, activity.decodeOptions), (int) ((280.0F * activity.density) + 0.5F), (int) ((350.3333D * activity.density) + 0.5D), 0.2F, 95, 255);
        Petal sprite7 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e7, activity.decodeOptions), (int) ((35.0F * activity.density) + 0.5F), (int) ((400.3333D * activity.density) + 0.5D), 0.5F, 120, 25);
        Petal sprite8 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e8, activity.decodeOptions), (int) ((175.0F * activity.density) + 0.5F), (int) ((100.3333D * activity.density) + 0.5D), 0.9F, 2, 200);
        Petal sprite9 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e9, activity.decodeOptions), (int) ((280.0F * activity.density) + 0.5F), (int) ((300.3333D * activity.density) + 0.5D), 0.7F, 25, 200);
        // These six decode without activity.decodeOptions, and sprite11 takes 20 as is rather than
        // scaling it by density.
        Petal sprite11 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e1), 20, (int) ((533.3333D * activity.density) + 0.5D), 0.5F, 250, 155);
        Petal sprite12 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e2), (int) ((150.3333D * activity.density) + 0.5D), (int) ((500.3333D * activity.density) + 0.5D), 0.72F, 200, 24);
        Petal sprite13 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e8), (int) ((300.0F * activity.density) + 0.5F), (int) ((533.3333D * activity.density) + 0.5D), 0.3F, 2, 255);
        Petal sprite14 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e9), (int) ((20.0F * activity.density) + 0.5F), (int) ((250.3333D * activity.density) + 0.5D), 0.1F, 25, 200);
        Petal sprite15 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e3), (int) ((180.0F * activity.density) + 0.5F), (int) ((124.3333D * activity.density) + 0.5D), 0.4F, 85, 200);
        Petal sprite16 = new Petal(BitmapFactory.decodeResource(activity.getResources(), R.drawable.e4), (int) ((280.0F * activity.density) + 0.5F), (int) ((200.3333D * activity.density) + 0.5D), 0.9F, 35, 200);

        //populating the sprites
        sprites.add(sprite1);
        sprites.add(sprite2);
        sprites.add(sprite3);
        sprites.add(sprite4);
        sprites.add(sprite5);
        sprites.add(sprite6);
        sprites.add(sprite7);
        sprites.add(sprite8);
        sprites.add(sprite9);
        sprites.add(sprite11);
        sprites.add(sprite12);
        sprites.add(sprite13);
        sprites.add(sprite14);
        sprites.add(sprite15);
        sprites.add(sprite16);
        // enabled is still false here, so this draws at most one frame and posts nothing;
        // lockCanvas returns null when no surface is ready, and then nothing is drawn.
        drawFrame();
    }

    //draw one frame and schedule the next one while enabled
    void drawFrame() {
        surfaceHolder = getSurfaceHolder();
        canvas = null;
        try {
            canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                drawScene(canvas);
                placeSpriteAtTouch(canvas);
            }
            // Removing before posting keeps at most one drawTask queued, even when touch or
            // visibility calls drawFrame while a frame is already pending.
            activity.handler.removeCallbacks(drawTask);
            if (enabled) {
                // Sprites advance after the draw, so the next frame shows the new state; with a 40
                // ms delay the loop runs at no more than about 25 frames a second.
                updateSprites(canvas);
                activity.handler.postDelayed(drawTask, 40L);
            }
        } finally {
            try {
                // The finally block releases the canvas even when drawing throws, and only when
                // lockCanvas returned one.
                if (canvas != null)
                    surfaceHolder.unlockCanvasAndPost(canvas);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    //bg and prospect scene
    void drawScene(Canvas canvas) {
        // save and restore keep the scene translation from carrying over to later draws on this
        // canvas.
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.drawColor(Color.parseColor("#F772A7"));
        // The background is stretched to fill the whole canvas regardless of aspect ratio; the
        // pink fill shows only where the bitmap is transparent.
        canvas.drawBitmap(activity.wallpaperBitmap, new Rect(0, 0, activity.wallpaperBitmap.getWidth(), activity.wallpaperBitmap.getHeight()), new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), bitmapPaint);
        for (int i = 0; i < sprites.size(); i++) {
            // Scale, then rotate by the rotation in degrees, then translate. Scaling and rotation
            // therefore pivot on the bitmap's top-left corner.
            Matrix matrix = new Matrix();
            matrix.postScale(((Petal) sprites.get(i)).scale, ((Petal) sprites.get(i)).scale);
            matrix.postRotate(((Petal) sprites.get(i)).rotation);
            matrix.postTranslate(((Petal) sprites.get(i)).posX, ((Petal) sprites.get(i)).posY);
            // spritePaint is shared by every sprite, so its alpha is set again before each draw.
            spritePaint.setAlpha(((Petal) sprites.get(i)).alpha);
            canvas.drawBitmap(((Petal) sprites.get(i)).bitmap, matrix, spritePaint);
        }
        canvas.restore();
    }

    //更新前景的缩放与透明度
    public void updateSprites(Canvas canvas) {
        // nextInt needs a positive bound. Respawning at scale 0.01 therefore depends on
        // onSurfaceChanged having stored the surface size.
        for (int i = 0; i < sprites.size(); i++) {
            // Scale moves by speedFactor per update: at 0.02, a sprite at 0.5 needs about 23
            // updates to reach 0.96, then about 48 to fall to 0.01.
            if (((Petal) sprites.get(i)).shrinking) {
                ((Petal) sprites.get(i)).scale -= activity.speedFactor;
            } else {
                ((Petal) sprites.get(i)).scale += activity.speedFactor;
            }
            // Checked after the step, so scale can overshoot 0.96 by up to one step; at 0.01 or
            // less the sprite respawns with a rotation from 0 to 349 degrees at a random point on
            // the surface and starts growing.
            if (((Petal) sprites.get(i)).scale >= 0.96D) {
                ((Petal) sprites.get(i)).shrinking = true;
            } else if (((Petal) sprites.get(i)).scale <= 0.01D) {
                ((Petal) sprites.get(i)).rotation = activity.random.nextInt(350);
                ((Petal) sprites.get(i)).shrinking = false;
                ((Petal) sprites.get(i)).posX = activity.random.nextInt(activity.surfaceWidth);
                ((Petal) sprites.get(i)).posY = activity.random.nextInt(activity.surfaceHeight);
            }
            // Alpha moves one unit per update between 50 and 250, so a full sweep takes 200
            // frames, about 8 seconds at 40 ms a frame.
            if (((Petal) sprites.get(i)).fading) {
                ((Petal) sprites.get(i)).alpha -= 1;
            } else {
                ((Petal) sprites.get(i)).alpha += 1;
            }
            // A sprite reset by a press starts at 255 and not fading, so it takes one more step up
            // before this check turns it around.
            if (((Petal) sprites.get(i)).alpha >= 250)
                ((Petal) sprites.get(i)).fading = true;
            else if (((Petal) sprites.get(i)).alpha <= 50)
                ((Petal) sprites.get(i)).fading = false;
        }
    }

    /**
     * Consumes each press at most once: a random sprite jumps to the press point at full scale and
     * alpha with no rotation, and at speed 0.02 the next updateSprites lifts its scale to 1.02, so
     * it starts shrinking at once. Runs only when drawFrame locked a canvas.
     */
    void placeSpriteAtTouch(Canvas canvas) {
        if (touchX >= 0.0F && touchY >= 0.0F && !touching) {
            touching = true;
            // The index range is 0 to size-1, which is 0 to 14 for 15 sprites.
            int random_number = activity.random.nextInt(sprites.size());

            if (random_number < sprites.size()) {
                ((Petal) sprites.get(random_number)).posX = (int) touchX;
                ((Petal) sprites.get(random_number)).posY = (int) touchY;
                ((Petal) sprites.get(random_number)).alpha = 255;
                ((Petal) sprites.get(random_number)).scale = 1.0F;
                ((Petal) sprites.get(random_number)).rotation = 0;
                ((Petal) sprites.get(random_number)).fading = false;
                ((Petal) sprites.get(random_number)).shrinking = false;
            }
        }
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Without this the engine receives no touch events.
        setTouchEventsEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loop before recycling, so no queued frame draws a recycled petal bitmap.
        activity.handler.removeCallbacks(drawTask);
        for (int i = 0; i < sprites.size(); i++) {
            if (((Petal) sprites.get(i)).bitmap != null) {
                ((Petal) sprites.get(i)).bitmap.recycle();
                ((Petal) sprites.get(i)).bitmap = null;
            }
        }
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        // The offset values are ignored; any home screen scroll restarts a stopped loop.
        if (!enabled) {
            enabled = true;
            drawFrame();
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
        super.onSurfaceChanged(surfaceholder, format, width, height);
        offsetX = 0.0F;
        offsetY = 0.0F;
        // The surface size bounds the random respawn positions.
        activity.surfaceHeight = height;
        activity.surfaceWidth = width;
        canvas = null;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceholder) {
        super.onSurfaceCreated(surfaceholder);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceholder) {
        super.onSurfaceDestroyed(surfaceholder);
        // Stops the loop so no frame tries to lock a destroyed surface.
        enabled = false;
        activity.handler.removeCallbacks(drawTask);
    }

    @Override
    public void onTouchEvent(MotionEvent motionevent) {
        // Move, up and cancel clear the touch once a frame has moved a sprite for it, so only a new
        // press moves another sprite.
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            touching = false;
            touchX = motionevent.getX();
            touchY = motionevent.getY();
            // A press on a stopped wallpaper restarts the loop, and the frame it draws moves a
            // sprite to the press if it locks a canvas.
            if (!enabled) {
                enabled = true;
                drawFrame();
            }
        } else if (touching) {
            touching = false;
            touchX = -1.0F;
            touchY = -1.0F;
        }
        super.onTouchEvent(motionevent);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Showing draws at once and restarts the loop; hiding drops the pending frame.
        enabled = visible;
        if (visible)
            drawFrame();
        else
            activity.handler.removeCallbacks(drawTask);
    }

}
