/*
 * Models a falling sprite: each paint call moves it 15 pixels down, then draws the owner's banana
 * image shifted by the owner's scroll offset.
 */
import javax.microedition.lcdui.Graphics;

public final class Projectile {

    int startX;
    int rowY;
    private final FonkyMonky_N7650 owner;

    public Projectile(FonkyMonky_N7650 owner, int startX, int rowY) {
        this.owner = owner;
        this.startX = startX;
        this.rowY = rowY;
    }

    public final void paint(Graphics graphics) {
        rowY += 15;
        graphics.drawImage(owner.bananaIcon, startX + owner.scrollX, rowY, Graphics.TOP | Graphics.LEFT);
    }
}
