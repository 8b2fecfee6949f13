package unnamed;

public class OrderInfo3 {
  public int type;

  public String factor;

  public int quantity;

  public String merchantId;

  public String code;

  public String name;

  public String description;

  /**
   * Status starts at -1 rather than 0, so an object whose status was never assigned can be told
   * apart from status 0.
   */
  public int status = -1;

  public String url;

  public int count;

  /**
   * 货币类型
   */
  public String currency = "AED";

  public String title;

  public String token;

  public String message;

  public int level;

  public String imagePath;

  /**
   * 是否可用
   */
  public boolean enabled;

  public long timestamp;

  public int index;

}
