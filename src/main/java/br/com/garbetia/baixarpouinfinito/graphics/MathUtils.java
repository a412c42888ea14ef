package br.com.garbetia.baixarpouinfinito.graphics;

public class MathUtils {
	/**
	 * Calcula o tamanho do vetor com o X e Y especificados.
	 */
	public static double magnitude(float x, float y) {
		// Computed in double; magnitude(3, 4) returns 5.0.
		return Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
	}
	
	public static double distance(float x1, float y1, float x2, float y2) {
		return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
	}
	
	/**
	 * Interpolação de Catmull-Rom entre x1 e x2, com x de 0 a 1.
	 */
	public static float hermiteInterpolate(float x, float x0, float x1, float x2, float x3) {
		// Returns x1 at x = 0 and x2 at x = 1; x0 and x3 only shape the curve between them.
		return (float) (0.5 * (2 * x1 +
				  (-x0 + x2) * x +
				  (2 * x0 - 5 * x1 + 4 * x2 - x3) * Math.pow(x, 2) +
				  (-x0 + 3 * x1 - 3 * x2 + x3) * Math.pow(x, 3)));
	}
	
	/**
	 * Mesma interpolação de {@link #hermiteInterpolate(float, float, float, float, float)}.
	 */
	public static float hermiteInterpolateAlt(float x, float x0, float x1, float x2, float x3) {
		// Same formula as hermiteInterpolate, so a change to one must go to the other.
		return (float) (0.5 * (2 * x1 + (-x0 + x2) * x +
				(2 * x0 - 5 * x1 + 4 * x2 - x3) * Math.pow(x, 2) +
				(-x0 + 3 * x1 - 3 * x2 + x3) * Math.pow(x, 3)));
	}
}
