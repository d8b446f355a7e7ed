/*
 * Starts the application once: a later startApp call, such as one after pauseApp, returns at once
 * because instance is already set. It records the manifest version and builds the ProgressStore,
 * which reads /app.txt into AppResources. It then shows a full-screen BaseCanvas holding one
 * animated globe sprite and starts that sprite's thread.
 */
package com.webdunia.ui;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import unnamed.AnimatedSpriteScreen;
import unnamed.BaseCanvas;
import unnamed.ProgressStore;

/**
 * The MIDlet: loads the content, plays the splash and then shows the main menu.
 */
public final class CSMIDlet extends MIDlet
{
    /**
     * Set by the first startApp. exitApp and the Display lookup in ItemList.refresh read it, so
     * neither works before the MIDlet has started.
     */
    public static CSMIDlet instance;
    /**
     * The MIDlet-Version of the manifest.
     */
    public static String MID_VERSION;

    protected final void startApp()
    {
        if (instance != null)
        {
            return;
        }
        instance = this;
        MID_VERSION = getAppProperty("MIDlet-Version");
        ProgressStore.instance = new ProgressStore();
        BaseCanvas splash = new BaseCanvas();
        splash.fullScreen = true;
        AnimatedSpriteScreen globe = new AnimatedSpriteScreen();
        try
        {
            // If the image fails to load, the error is only printed: the globe is still added and
            // shown, but no animation was started on it.
            Image image = Image.createImage("/globe.png");
            // globe.png is a strip of square frames.
            globe.startAnimation(new Sprite(image, image.getHeight(), image.getHeight()), 3000, 2);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        splash.add(globe);
        splash.display();
        globe.startThread();
    }

    protected final void pauseApp()
    {
    }

    protected final void destroyApp(boolean unconditional)
    {
    }

    public static void exitApp()
    {
        instance.notifyDestroyed();
    }
}
