/*
 * Runnable that draws one frame of the engine it was given, printing any exception the frame
 * throws instead of passing it on.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

class RedrawTask implements Runnable {

    final WallpaperEngine engine;

    public RedrawTask(WallpaperEngine engine) {
        super();
        this.engine = engine;
    }

    public void run() {
        try {
            engine.drawFrame();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
