/*
 * Full-screen Canvas that passes keys, taps and native commands to one static ItemList controller
 * and draws its title bar, content and soft-key bar. A static initializer probes for BlackBerry,
 * J9 and Intent platforms; on those, soft-key labels become native Commands, and commandAction
 * turns them back into press/release pairs for 1000 and 2000. keyPressed and pointerPressed ignore
 * input that arrives within 200 ms of the last handled event. A held key starts a Timer that calls
 * repeatKey every 200 ms until keyReleased or hideNotify cancels it.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class ReaderCanvas
extends Canvas
implements CommandListener {

    /**
     * Static flags, set once at class load and read by the label, title and command logic.
     */
    private static boolean isBlackBerry;

    private static boolean isJ9;
    private static boolean isIntentDevice;

    private Timer repeatTimer = null;
    private boolean leftHeld;
    private boolean rightHeld;

    private Command leftCommand;
    private Command rightCommand;

    /**
     * Static, so every ReaderCanvas shares one controller and setController switches it for all of
     * them.
     */
    private static ItemList controller;

    /**
     * Static time of the last handled press or tap, used by both debounce checks.
     */
    private static long lastInputTime;
    private static long inputDelayMs = 200;

    static {
        // Class.forName probes detect a platform by whether a class exists; any Throwable, not
        // only ClassNotFoundException, counts as absent.
        String platform = System.getProperty("microedition.platform").toLowerCase();

        try {
            Class.forName("net.rim.device.api.ui.UiApplication");
            isBlackBerry = true;
        } catch (Throwable t) {
            isBlackBerry = false;
        }

        try {
            Class.forName("java.lang.J9VMInternals");
            isJ9 = true;
        } catch (Throwable t) {
            isJ9 = false;
        }

        if (platform.indexOf("intent") > -1) {
            isIntentDevice = true;
        } else {
            isIntentDevice = false;
        }
    }

    /**
     * Starts with an 8-pixel scroll bar and widens it to 14 on touch screens; lastInputTime -1
     * lets the first press through the debounce.
     */
    public ReaderCanvas(ItemList controller) {
        ReaderCanvas.controller = controller;

        setFullScreenMode(true);

        UiPainter.scrollBarWidth = 8;

        try {
            if (hasPointerEvents()) {
                UiPainter.scrollBarWidth = 14;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        setCommandListener(this);

        lastInputTime = -1;
    }

    public final void setController(ItemList c) {
        controller = c;
    }

    /**
     * Synchronized with the timer creation in keyPressed so that only one repeat timer exists at a
     * time.
     */
    private synchronized void cancelRepeat() {
        if (repeatTimer != null) {
            repeatTimer.cancel();
            repeatTimer = null;
        }
    }

    // 1000 is the left soft-key action, 2000 the right one
    public final void keyPressed(int code) {
        // A press less than 200 ms after the previous handled event is dropped, timer included.
        if ((System.currentTimeMillis() - lastInputTime) < inputDelayMs) {
            return;
        }

        final int action = KeyMapper.mapKey(code);

        // Any earlier repeat timer is stopped before the new press is handled, so only the newest
        // key repeats.
        cancelRepeat();

        if (action != 1000 && action != 2000) {
            controller.onNavigate(action);
        }

        if (action == 1000) {
            // The pressed-state highlight is painted and flushed before the handler runs, so it
            // shows even if the handler then opens another screen.
            if (controller.hasSoftKeys()) {
                leftHeld = true;
                repaintSoftKeys(true);
            }

            controller.onLeftSoftKey();
        } else if (action == 2000) {
            if (controller.hasSoftKeys()) {
                rightHeld = true;
                repaintSoftKeys(true);
            }

            controller.onRightSoftKey();
        }

        // A timer is started for every action, soft keys included; canRepeat decides at each tick
        // whether anything happens, first after 200 ms and then every 200 ms.
        synchronized (this) {
            repeatTimer = new Timer();
            repeatTimer.schedule(new TimerTask() {
                private int key = action;

                public final void run() {
                    // getController is read on each tick, so repeats go to whatever controller is
                    // current by then.
                    if (getController().canRepeat()) {
                        try {
                            getController().repeatKey(key);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 200, 200);
        }

        System.gc();
        Runtime.getRuntime().gc();

        // The time is taken after the handler and the garbage collection, so the 200 ms window is
        // counted from when the work ends.
        lastInputTime = System.currentTimeMillis();
    }

    /**
     * Release is never debounced, so it always stops repeating and clears the highlight, even for
     * a dropped press.
     */
    public final void keyReleased(int keyCode) {
        cancelRepeat();

        int action = KeyMapper.mapKey(keyCode);

        controller.onKeyUp(action);

        if (controller.hasSoftKeys()) {
            if (action == 1000) {
                leftHeld = false;
                repaintSoftKeys(false);
            } else if (action == 2000) {
                rightHeld = false;
                repaintSoftKeys(false);
            }
        }
    }

    public final void pointerPressed(int x, int y) {
        if ((System.currentTimeMillis() - lastInputTime) < inputDelayMs) {
            return;
        }

        boolean consumed = false;

        // Taps below softTop go to the soft-key handlers and never reach the content.
        if (controller.hasSoftKeys()) {
            int softHeight = UiPainter.getSoftKeyBarHeight();
            int softTop = getHeight() - softHeight;

            if (y > softTop) {
                int width = getWidth();

                // Width 240 gives edge 80: x 0–80 onLeftSoftKey, 160–239 onRightSoftKey, 81–119
                // prevChapter, 120–159 nextChapter.
                if (controller.chapterNav) {
                    int edge = width / 3;
                    if (x <= edge) {
                        controller.onLeftSoftKey();
                    } else if (x >= width - edge) {
                        controller.onRightSoftKey();
                    } else if (x < width / 2 && x > edge) {
                        controller.prevChapter();
                    } else {
                        controller.nextChapter();
                    }
                } else if (x < width / 2) {
                    controller.onLeftSoftKey();
                } else {
                    controller.onRightSoftKey();
                }

                consumed = true;
            }
        }

        boolean hasTitle = controller.hasTitleBar();
        // Taps on the title bar are swallowed.
        if (!consumed && hasTitle && y < UiPainter.getTitleBarHeight()) {
            consumed = true;
        }

        if (!consumed) {
            // Content gets coordinates relative to its own area: with a 20-pixel title, a tap at y
            // 50 arrives as 30.
            int adjustedY = y;
            if (hasTitle) {
                adjustedY -= UiPainter.getTitleBarHeight();
            }
            controller.onPointer(x, adjustedY);
        }

        lastInputTime = System.currentTimeMillis();
    }

    public final void pointerDragged(int x, int y) {
    }

    public final void pointerReleased(int x, int y) {
    }

    /**
     * The title goes to the native Canvas only on J9 or Intent platforms.
     */
    public final void setTitle(String title) {
        if (!allowsTitle()) {
            super.setTitle(title);
        }
    }

    /**
     * Standard devices get no Commands here because paint draws the labels itself. The old
     * commands are removed first so repeated calls do not pile up labels.
     */
    public final void setSoftKeyLabels(String left, String right) {
        if (!isStandardDevice()) {
            if (leftCommand != null) {
                removeCommand(leftCommand);
                leftCommand = null;
            }

            if (rightCommand != null) {
                removeCommand(rightCommand);
                rightCommand = null;
            }

            if (left != null) {
                // In MIDP a lower number means higher priority: BlackBerry ranks the right command
                // first, other platforms rank the left one first.
                int priority = 1;
                if (isBlackBerry) {
                    priority = 2;
                }

                leftCommand = new Command(left, Command.CANCEL, priority);
                addCommand(leftCommand);
            }

            if (right != null) {
                int priority = 1;
                if (isBlackBerry) {
                    priority = 1;
                } else {
                    priority = 2;
                }

                rightCommand = new Command(right, Command.OK, priority);
                addCommand(rightCommand);

                // On J9 and Intent a right-only label set still gets an empty-labelled CANCEL
                // command on the left.
                if ((isJ9 || isIntentDevice) && left == null) {
                    leftCommand = new Command("", Command.CANCEL, 1);
                    addCommand(leftCommand);
                }
            }
        }
    }

    /**
     * A command becomes a synthetic press and release, so it goes through the same 200 ms
     * debounce; a dropped press still gets its release.
     */
    public final void commandAction(Command cmd, Displayable s) {
        if (leftCommand != null && cmd == leftCommand) {
            keyPressed(1000);
            keyReleased(1000);
        }

        if (rightCommand != null && cmd == rightCommand) {
            keyPressed(2000);
            keyReleased(2000);
        }
    }

    public static boolean isStandardDevice() {
        return (!isBlackBerry && !isJ9 && !isIntentDevice);
    }

    public static boolean allowsTitle() {
        return (!isJ9 && !isIntentDevice);
    }

    /**
     * A release can be lost while the canvas is hidden, so repeating and both highlights are
     * cleared here.
     */
    public final void hideNotify() {
        cancelRepeat();

        leftHeld = false;
        rightHeld = false;

        super.hideNotify();
    }

    /**
     * Repaints only the bottom soft-key strip; flush forces the repaint to finish before
     * returning.
     */
    private void repaintSoftKeys(boolean flush) {
        int h = UiPainter.getSoftKeyBarHeight();
        int w = getWidth();
        int y = getHeight() - h;

        repaint(0, y, w, h);

        if (flush) {
            serviceRepaints();
        }
    }

    public final void paint(Graphics g) {
        try {
            int w = getWidth();
            int h = getHeight();
            int titleHeight = 0;
            int softHeight = 0;
            String title = null;
            String leftText = null;
            String rightText = null;

            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipWidth = g.getClipWidth();
            int clipHeight = g.getClipHeight();

            // Outside full-screen mode, the content area is the screen minus both bars: height 320
            // with 20-pixel bars leaves 280 pixels starting at y 20.
            if (!controller.fullScreen) {
                title = controller.getTitle();

                if (controller.hasTitleBar()) {
                    titleHeight = UiPainter.getTitleBarHeight();
                }

                if (controller.hasSoftKeys()) {
                    leftText = controller.leftLabel;
                    rightText = controller.rightLabel;
                    if (leftText == null) {
                        leftText = "";
                    }
                    if (rightText == null) {
                        rightText = "";
                    }
                    softHeight = UiPainter.getSoftKeyBarHeight();
                }

                h -= (titleHeight + softHeight);

                g.translate(0, titleHeight);
                g.clipRect(0, 0, w, h);
            }

            if (ItemList.clipVisible(g, 0, 0, w, h)) {
                ItemList.setupBackground(g);
                g.setColor(UiPainter.getContentColor());
                controller.paintContent(g);
            }

            // Undoes the content offset (zero in full-screen mode) and restores the caller's clip
            // before each bar is drawn.
            g.translate(0, -titleHeight);
            g.setClip(clipX, clipY, clipWidth, clipHeight);

            // Each bar is drawn only if it overlaps the clip and is clipped to its own strip.
            if (titleHeight > 0 && ItemList.clipVisible(g, 0, 0, w, titleHeight)) {
                g.clipRect(0, 0, w, titleHeight);
                ItemList.drawTitle(g, title, w, titleHeight);
                g.setClip(clipX, clipY, clipWidth, clipHeight);
            }

            if (softHeight > 0) {
                int softY = getHeight() - softHeight;

                if (ItemList.clipVisible(g, 0, softY, w, softHeight)) {
                    g.translate(0, softY);
                    g.clipRect(0, 0, w, softHeight);

                    g.setColor(AppResources.colorShadow);
                    g.fillRect(0, 0, w, softHeight);

                    ItemList.drawSoftKeysBar(g, leftText, leftHeld, rightText, rightHeld, w, softHeight);

                    g.translate(0, -softY);
                    g.setClip(clipX, clipY, clipWidth, clipHeight);
                }
            }
        } catch (Throwable t) {
            // ignore paint errors
        }

        System.gc();
        Runtime.getRuntime().gc();
    }

    public static ItemList getController() {
        return controller;
    }
}
