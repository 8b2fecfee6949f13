/*
 * Runnable tagged with a type string, such as TYPE_LOG or TYPE_BIZ, which getRunnableType returns.
 */
package unnamed;

public class NamedRunnable implements Runnable {
   public static String TYPE_LOG="log";
   public static String TYPE_BIZ="business";
   private String type="";
   public NamedRunnable(String type) {
       this.type = type;
   }
   @Override
   public void run() {

   }
   public String getRunnableType(){
       return this.type;
   }
}
