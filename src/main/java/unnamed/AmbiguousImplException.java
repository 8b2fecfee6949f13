/*
 * Unchecked exception for an interface that has several implementation classes and no default;
 * forAmbiguousImpl builds a message that names the class.
 */
package unnamed;

public class AmbiguousImplException extends RuntimeException {
  public AmbiguousImplException(String message) {
    super(message);
  }

  public static AmbiguousImplException forAmbiguousImpl(Class clazz){
    return new AmbiguousImplException("因为"+clazz.getCanonicalName()+"有多个实现类," +
            "Router无法决定默认使用哪个来构造实例;" +
            "你可以通过@RouterService的defaultImpl参数设置一个默认的实现类");
  }
}
