/*
 * Supplies a menu entry's text and what selecting it does.
 */
package unnamed;

public interface MenuAction
{
    String getText();

    void perform();
}
