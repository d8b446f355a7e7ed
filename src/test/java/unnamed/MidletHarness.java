package unnamed;

import java.io.File;
import java.io.FileWriter;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.app.Headless;

import com.webdunia.ui.CSMIDlet;

/**
 * Starts the MIDlet in MicroEmulator once for each test class (each runs in a JVM of its own) and
 * drives the ReaderCanvas that Display shows as a user would.
 */
public abstract class MidletHarness
{
    static BaseCanvas splash;
    static long splashMillis;
    static ReaderCanvas canvas;

    @BeforeClass
    public static void start() throws Exception
    {
        File jad = File.createTempFile("reader", ".jad");
        jad.deleteOnExit();
        FileWriter writer = new FileWriter(jad);
        writer.write("MIDlet-Version: 9.8.7\n");
        writer.close();
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "com.webdunia.ui.CSMIDlet", "--propertiesjad", jad.getPath()});
        long started = System.currentTimeMillis();
        splash = (BaseCanvas)ReaderCanvas.getController();
        while (!(ReaderCanvas.getController() instanceof MainMenu) && System.currentTimeMillis() - started < 10000)
        {
            Thread.sleep(20);
        }
        splashMillis = System.currentTimeMillis() - started;
        canvas = (ReaderCanvas)Display.getDisplay(CSMIDlet.instance).getCurrent();
    }

    @Before
    public void mainMenu()
    {
        ProgressStore.instance = new ProgressStore();
        AppResources.pageSize = 20;
        MainMenu.resetMenu();
    }

    static ItemList screen()
    {
        return ReaderCanvas.getController();
    }

    /**
     * Presses and releases a key, after the 200 ms in which the canvas drops input.
     */
    static void press(int keyCode) throws InterruptedException
    {
        Thread.sleep(250);
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
    }

    static void pressGameKey(int gameAction) throws InterruptedException
    {
        press(canvas.getKeyCode(gameAction));
    }

    static void tap(int x, int y) throws InterruptedException
    {
        Thread.sleep(250);
        canvas.pointerPressed(x, y);
    }

    /**
     * The canvas as it paints now, a pixel a value: 0xRRGGBB, rows from the top.
     */
    static int[] render()
    {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        Image image = Image.createImage(w, h);
        canvas.paint(image.getGraphics());
        int rgb[] = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        for (int i = 0; i < rgb.length; i++)
        {
            rgb[i] &= 0xffffff;
        }
        return rgb;
    }

    /**
     * The text of the last item of the screen, a TextPanel.
     */
    static String panelText() throws Exception
    {
        BaseCanvas page = (BaseCanvas)screen();
        java.lang.reflect.Field text = TextPanel.class.getDeclaredField("text");
        text.setAccessible(true);
        return (String)text.get(page.getItem(page.getItemCount() - 1));
    }
}
