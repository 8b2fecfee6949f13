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
   * For security events: the local path of the file attached to the event, uploaded with it and
   * deleted afterwards.
   */
  public String subtitle;

  /**
   * 是否可用
   */
  public boolean enabled;

  public long timestamp;

  public int index;

}
