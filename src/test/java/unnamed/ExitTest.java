/*
 * Checks that the right soft key on the main menu ends the MIDlet: the emulator holds a context
 * for the instance before the press and none after it.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.webdunia.ui.CSMIDlet;

public class ExitTest extends MidletHarness
{
    @Test
    public void exitSoftKeyEndsTheMidlet() throws Exception
    {
        assertNotNull(MIDletBridge.getMIDletContext(CSMIDlet.instance));
        press(-7);
        assertNull(MIDletBridge.getMIDletContext(CSMIDlet.instance));
    }
}
