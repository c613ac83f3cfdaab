/*
 * Holds a 2D point whose x and y are set only by the constructor.
 */
package allaNo;

public class Punkt2DAc {

	private double x;
	private double y;

	public Punkt2DAc(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

}
