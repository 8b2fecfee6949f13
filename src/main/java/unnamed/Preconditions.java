package unnamed;

public final class Preconditions {

  /**
   * Returns number unchanged when above zero; zero or negative throws IllegalArgumentException
   * whose message starts with msg.
   */
  public static int checkPositive(int number, String msg) {
    if (number <= 0) {
      throw new IllegalArgumentException(msg + " > 0 required but it was " + number);
    }
    return number ;
  }

}
