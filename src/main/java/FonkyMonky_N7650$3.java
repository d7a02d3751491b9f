import javax.microedition.lcdui.Graphics;

public final class FonkyMonky_N7650$3 {

    int startX;
    int rowY;
    private final FonkyMonky_N7650 owner;

    public FonkyMonky_N7650$3(FonkyMonky_N7650 owner, int startX, int rowY) {
        this.owner = owner;
        this.startX = startX;
        this.rowY = rowY;
    }

    public final void paint(Graphics graphics) {
        // Each call moves the row down 15 pixels, so the drop accumulates across paints.
        rowY += 15;
        graphics.drawImage(owner.bananaIcon, startX + owner.bananaOffsetX, rowY, 20);
    }
}
