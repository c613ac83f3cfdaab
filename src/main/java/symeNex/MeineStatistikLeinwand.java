package symeNex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

//  = Beschreibung Klasse MeineStatistikLeinwand =
//  Realisierung eines Zeichenbretts. Die Zeichnung muss brettbezogen erfolgen.
//          |(0/0)                               x^
//          |                                    |
//          |                                    |
//          |                                    |
//          |                                    |
//          o---------------                      >---------------
//          |y                                      x
//          |                                     x^
//          |                                     |
//          \||/                                   |
//           `                                     >---------------
//                                                 y
// # Linienzug
//   Aus den Punkten (x1, y1), (x2, y2), (x3, y3), ... , (xn, yn),
//   (xn+1, yn+1) die Linienzüge
//   (x1,y1), (x2,y2), (x2,y2), (x3,y3), ..., (xn,yn), (xn,yn), (xn+1,yn+1)
//   kommen zur Zeichnung.
//   Der Linienzug "= Polygon" ist geschlossen.
//
// = Bufferkonzept =
// Requests an das MeineStatistikLeinwand-Objekt erfolgen immer an das
// BufferedImage bufImg, dessen Inhalt anschliessend in paintComponent()
// ins JPanel gezeichnet wird.
//
// = Buffervergroesserung =
// Wird das Panel ueber den Bufferbereich hinaus vergrößert, wird der Buffer
// entsprechend vergrößert. Der bisherige Inhalt bleibt oben links erhalten.
public class MeineStatistikLeinwand extends JPanel {

	//  = Instanzvariablen =
	private int breiteBuf, hoeheBuf;    // Breite und Hoehe des Puffers

	private BufferedImage bufImg;       // Puffer Image, in das gezeichnet wird
	private Graphics2D grBufImg;        // Graphic dazu
	private BufferedImage bufTmp;
	private Graphics2D grBufTmp;

	float[] dash = { 5, 2};              // Dash pattern fuer gestrichelte Linie

	//  = Konstruktor =
	//  Konstruiert eine neue Leinwand.
	public MeineStatistikLeinwand(int breite, int hoehe) {
		breiteBuf = breite;
		hoeheBuf = hoehe;
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent arg0) {
				// This runs on every resize, including the first layout. Smaller sizes leave the
				// buffer untouched.
				vergroessereBufImg(getWidth(), getHeight());
				}
		});
		initBuffer();
	}
	
	@Override
	public void paintComponent(Graphics grPnl) {
		Graphics2D g2d = (Graphics2D) grPnl;
		g2d.drawImage(bufImg, 0, 0, this);
		repaint();
	}
	
	//Initialisiert den Buffer.
	public void initBuffer() {
		bufImg = new BufferedImage(breiteBuf, hoeheBuf, BufferedImage.TYPE_INT_RGB);
		grBufImg = bufImg.createGraphics();
		// The background color must be set before clearRect, because clearRect fills with the
		// background color.
		grBufImg.setBackground(Color.WHITE);		//Hintergrundfarbe fuer clearRect
		clearBufImg();								//Buffer weiss fuellen
			
		// The hints apply only to drawing done after this point. They are set again each time the
		// buffer is recreated.
		grBufImg.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		grBufImg.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	}
	
	//Leert den Puffer.
	public void clearBufImg() {
		grBufImg.clearRect(0, 0, breiteBuf, hoeheBuf);
	}
	
	//Vergroessert den Buffer auf die neue Panelgroesse.
	public void vergroessereBufImg(int breite, int hoehe) {
		//Bufferimg wird nur nach rechts und unten vergroessert.
		//Nach oben oder links rueckt nichts.
		if(breite > breiteBuf || hoehe > hoeheBuf) {
			if(breite > breiteBuf)
				breiteBuf = breite;
			if(hoehe > hoeheBuf)
				hoeheBuf = hoehe;
			bufTmp = new BufferedImage(breiteBuf, hoeheBuf, BufferedImage.TYPE_INT_RGB);
			grBufTmp = bufTmp.createGraphics();
			grBufTmp.setBackground(Color.WHITE);
			grBufTmp.clearRect(0, 0, breiteBuf, hoeheBuf);
			// Order matters here. The old buffer is copied into bufTmp before initBuffer()
			// replaces bufImg, and it is copied back afterwards. Example: a 400x300 buffer with
			// the panel resized to 500x250 becomes 500x300, and the old picture stays in the
			// top-left 400x300.
			grBufTmp.drawImage(bufImg, 0, 0, null);
			grBufTmp.dispose();
			// This creates a new white bufImg and grBufImg with the enlarged size and the
			// antialiasing hints. Any stroke, color or font set before is not carried over.
			initBuffer();
			grBufImg.drawImage(bufTmp, 0, 0, null);
		}
	}
	
	//  = Zeichenmethoden =
	
	//--- Linien, Polygone, Rechtecke

	public enum LinienArt { SOLID, DASH };  // Linienarten

	/** Verwaltet den Stil der Linien waehrend der Zeichnung.
	 * @param dicke Dicke der Linie in Pixel
	 * @param pen Stil der Linie
	 */
	
	public void setzeLinienStil(float dicke, LinienArt pen) {
	
		//Setzt den Stil auf durchgezogen oder gestrichelt.
		switch(pen) {
			case SOLID:
				grBufImg.setStroke(new BasicStroke(dicke, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				break;
			case DASH:
				// The dash pattern is 5 pixels drawn and 2 pixels left blank. Butt caps keep each
				// dash at exactly its length, whereas round caps would extend it by the line
				// thickness.
				grBufImg.setStroke(new BasicStroke(dicke, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 1.0f, dash, 0.0f));
				break;
			}
	}
	
	//Setzt den Stil auf Default. (Fuer Lines etc. im Zeichenbrett.)
	private void setzeLinienStilDefault(){
		grBufImg.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
	}
		
	/** Zeichnet einen Pixel.
	 * @param sp X-Koord. des Pixel
	 * @param ze Y-Koord. des Pixel
	 * @param farbe Farbe zum Zeichnen
	 */
	public void zeichnePixel(int sp, int ze, Color farbe) {
		// This writes the color directly into the image with no stroke or antialiasing.
		// Coordinates outside the buffer make setRGB throw ArrayIndexOutOfBoundsException.
		bufImg.setRGB(sp, ze, farbe.getRGB());
	}
	
	//  -> setzeLinienStil()
	/** Zeichnet eine Linie in den Buffer. Der Stil wird variiert.
	 */
	public void zeichneLinie2D(int x1, int y1, int x2, int y2, float dicke, 
		LinienArt pen, Color farbe) {
		setzeLinienStil(dicke, pen);
		Line2D.Double linie2d = new Line2D.Double(x1, y1, x2, y2);
		grBufImg.setColor(farbe);
		grBufImg.draw(linie2d);
		// This resets to the 1-pixel solid stroke, so later drawLine or draw calls do not inherit
		// the thickness or dashes.
		grBufImg.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));	//Zurueckstellen!
	}
	
	//  -> setzeLinienStil()
	/** Zeichnet ein Rechteck in den Buffer. Der Stil wird variiert.
	 */
	public void zeichneRechteck2DPix(int x1, int y1, int x2, int y2, 
		float dicke, LinienArt pen, Color col, boolean gefuellt) {
		// A rectangle with zero width or height is not drawn at all.
		if(x1 == x2 || y1 == y2) {
			return;
		}
		
		//Ecken tauschen, sodass x1,y1 die linke obere Ecke ist.
		if(x1 >= x2) {
			int tmp = x1;
			x1 = x2;
			x2 = tmp;
		}
		if(y1 >= y2) {
			int tmp = y1;
			y1 = y2;
			y2 = tmp;
		}
		setzeLinienStil(dicke, pen);
		Rectangle2D.Double recht2d = new Rectangle2D.Double(x1, y1, x2 - x1, y2 - y1);
		grBufImg.setColor(col);
		if(gefuellt)
			grBufImg.fill(recht2d);
		grBufImg.draw(recht2d);
	}
	
	//  -> setzeLinienStil()
	/** Zeichnet einen Kringel in den Buffer.
	 * @param xM X-Koordinate des Mittelpunkts
	 * @param yM Y-Koordinate des Mittelpunkts
	 * @param radiusPix Radius in Pixel
	 * @param dicke
	 * @param col
	 * @param gefuellt
	 */
	public void zeichneKringel(int xM, int yM, int radiusPix, float dicke, 
		Color col, boolean gefuellt) {
		// This is the top-left corner of the bounding box. Example: xM=100, yM=50, radiusPix=5
		// gives a box from (95,45) with size 10x10.
		int x1 = xM - radiusPix;								//Vereinfachung des Handlings
		int y1 = yM - radiusPix;
		setzeLinienStil(dicke, LinienArt.SOLID);
		Ellipse2D.Double ellip2d = new Ellipse2D.Double(x1, y1, 2*radiusPix, 2*radiusPix);
		if(gefuellt)
			grBufImg.setColor(col);
		else
			grBufImg.setColor(Color.WHITE);
		grBufImg.fill(ellip2d);
		grBufImg.setColor(col);
		grBufImg.draw(ellip2d);
	}
	
	//  -> setzeLinienStil()
	//  -> setzeLinienStilDefault()
	/** Malt ein Kreuz in col mit mindestens der durch radiusPix definierten
	 * Kantenlaenge.
	 * @param xM X-Koordinate, auf die das Kreuz kommen soll
	 * @param yM Y-Koordinate, auf die das Kreuz kommen soll
	 * @param radiusPix Halbe Kantenlaenge
	 * @param dicke
	 * @param col
	 */
	public void zeichneKreuz(int xM, int yM, int radiusPix, float dicke, 
		Color col) {
		// The two diagonals span from xM-radiusPix to xM+radiusPix. Example: radiusPix=4 gives
		// lines 8 pixels long along each axis.
		int x1 = xM - radiusPix;								//Vereinfachung des Handlings
		int y1 = yM - radiusPix;
		int x2 = xM + radiusPix;
		int y2 = yM + radiusPix;
		setzeLinienStil(dicke, LinienArt.SOLID);
		grBufImg.setColor(col);
		grBufImg.drawLine(x1, y1, x2, y2);
		grBufImg.drawLine(x1, y2, x2, y1);
		setzeLinienStilDefault();							//Wieder zurueckstellen
	}
	
	//  -> setzeLinienStil()
	/** Zeichnet ein Polygon in den Buffer.
	 * @param xListe X-Koordinaten des Polygonzuges
	 * @param yListe Y-Koordinaten des Polygonzuges
	 * @param dicke Linienstaerke
	 * @param pen Linienstil
	 * @param randFarbe
	 * @param fuellFarbe
	 * @param gefuellt
	 */
	public void zeichnePolygon2DPix(int[] xListe, int[] yListe, float dicke, 
		LinienArt pen, Color randFarbe, Color fuellFarbe, boolean gefuellt) {
		int xLen = xListe.length;
		int yLen = yListe.length;
		// Empty or mismatched coordinate arrays draw nothing. A single point gives a path of zero
		// length.
		if(xLen == 0 || xLen != yLen) {
			return;
		}
		
		GeneralPath gp = new GeneralPath();					//Per Java2D
		
		gp.moveTo(xListe[0], yListe[0]);
		for(int i = 1; i < xLen; i++) {
			gp.lineTo(xListe[i], yListe[i]);
		}
		// This closes the path back to the first point, so the outline always ends where it began.
		gp.lineTo(xListe[0], yListe[0]);
		
		setzeLinienStil(dicke, pen);
		// The fill color is set even when the polygon is not filled; the outline is then drawn
		// over it in randFarbe.
		grBufImg.setColor(fuellFarbe);
		if(gefuellt)
			grBufImg.fill(gp);
		grBufImg.setColor(randFarbe);
		grBufImg.draw(gp);
	}


	/** Schreibt einen String nach x/y-Koordinaten
	 * @param text Zu schreibender String
	 * @param xpos x-Koordinate des Textanfangs (links unten)
	 * @param ypos y-Koordinate des Textanfangs (links unten)
	 */
	public void schreibeText(String text, int xpos, int ypos, Font fontTxt, Color farbe) {
		grBufImg.setFont(fontTxt);
		grBufImg.setColor(farbe);
		// ypos is the text baseline, so parts of letters that descend below it extend past ypos.
		grBufImg.drawString(text, xpos, ypos);
	}
	
	//  = bildInsClipboard =
	/** Kopiert das Bild ins System-Clipboard.
	 */
	public void bildInsClipboard() {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		ImageTransferable selection = new ImageTransferable(bufImg);
		// With no owner given, there is no notification when another program takes over the
		// clipboard.
		clipboard.setContents(selection, null);
	}
	
	//  = innere Klasse ImageTransferable =
	//  Enthält das Bild zum Transferieren als "Blaupause".
	public class ImageTransferable implements Transferable {
		private Image theImage;
		
		public ImageTransferable(Image image) {
			theImage = image;
		}
		
		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { DataFlavor.imageFlavor };
		}
		
		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return flavor.equals(DataFlavor.imageFlavor);
		}
		
		public Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException {
			// Only imageFlavor is served; any other flavor raises UnsupportedFlavorException.
			if(flavor.equals(DataFlavor.imageFlavor)) {
			return theImage;
			} else {
				throw new UnsupportedFlavorException(flavor);
			}
		}
	}

}
