/*
 * Plays a Sprite's frame sequence, centred on a cream-filled screen, on its own thread, then
 * returns to the main menu through MainMenu.resetMenu. startAnimation stores the sprite, total
 * duration and loop count. startThread must follow it, because run divides by the loop count times
 * the sprite's frame sequence length. Each tick sleeps one frame's share of the duration and calls
 * refresh; while the screen is visible, it steps the frame or finishes. running and loopCount are
 * static, so every instance shares them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class AnimatedSpriteScreen extends BaseScreen
    implements Runnable
{

    public final void startAnimation(Sprite sprite, long duration, int loops)
    {
        durationMs = duration;
        loopCount = loops;
        this.sprite = sprite;
        resetLayout();
    }

    public final void startThread()
    {
        running = true;
        (new Thread(this)).start();
    }

    public final void run()
    {
        do
        {
            if (!running)
                break;
            try
            {
                // Each tick is the duration divided by the total frames shown, with integer
                // division; for example, 3000 ms over 2 loops of 5 frames gives 300 ms per frame.
                Thread.sleep(durationMs / (loopCount * sprite.getFrameSequenceLength()));
            }
            catch (InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
            refresh();
            // Frames change only while visible. A loop count of one ends on the first visible tick
            // without stepping a frame. Otherwise, with a loop count of 3, loopsDone reaches 1 and
            // 2 at the last frame, restarting at frame 0 each time; at 3 the animation stops.
            if (visible)
                if (loopCount == 1)
                {
                    running = false;
                    MainMenu.resetMenu();
                } else
                if (sprite.getFrame() < sprite.getFrameSequenceLength() - 1)
                    sprite.nextFrame();
                else
                if (++loopsDone < loopCount)
                    sprite.setFrame(0);
                else
                if (loopsDone == loopCount)
                {
                    running = false;
                    MainMenu.resetMenu();
                }
        } while (true);
    }

    public final void paint(Graphics g, UiPainter paint, int width, int height, boolean highlight)
    {
        if (sprite != null)
        {
            g.setColor(AppResources.colorCream);
            g.fillRect(0, 0, screen.getScreenWidth(), screen.getScreenHeight());
            // The position is recomputed from the screen size on every paint, so the sprite stays
            // centred if the size changes.
            sprite.setPosition(screen.getScreenWidth() / 2 - sprite.getWidth() / 2, screen.getScreenHeight() / 2 - sprite.getHeight() / 2);
            sprite.paint(g);
        }
    }

    public final int[] getPreferredSize(UiPainter paint, int width, int height)
    {
        // startAnimation must have supplied a sprite first, since the size is the sprite's own.
        if (sprite == null)
        {
            throw new IllegalStateException();
        } else
        {
            return (new int[] {
                sprite.getWidth(), sprite.getHeight()
            });
        }
    }

    /**
     * startThread sets this and run clears it on finishing; run checks it once per tick, before
     * sleeping.
     */
    private static boolean running = false;
    private Sprite sprite;
    private long durationMs;
    private static int loopCount = 0;
    private int loopsDone;

}
