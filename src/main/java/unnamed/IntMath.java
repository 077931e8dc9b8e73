/*
 * Restricts an int to [min, max]; for example, clamp(12, 0, 10) gives 10.
 */
package unnamed;

public class IntMath {

  public static int clamp(int val, int min, int max) {
    return val < min ? min : val > max ? max : val;
  }
}
